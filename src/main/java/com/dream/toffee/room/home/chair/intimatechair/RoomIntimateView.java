/*
 * Custom MVP layout for the two-seat intimate chair area: an owner avatar and a partner avatar
 * over a full-width background image, with a collapsible list of background choices. The presenter
 * drives it through the contract methods, pushing chair state, effects, names, heartbeat values
 * and background lists. The view reads chair and room data back from the presenter and forwards
 * clicks to it. The background and the name-plate images are loaded with Glide from an image id,
 * and each header's gravity depends on the player's sex and the stored heartbeat strings. Once the
 * view has been visible, each layout pass publishes avatar and screen coordinates on the EventBus.
 */
package com.dream.toffee.room.home.chair.intimatechair;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.room.chair.ChairItems;
import com.dream.toffee.room.home.chair.intimatechair.bgadapter.RoomIntimateAdapter;
import com.dream.toffee.room.home.chair.intimatechair.bgadapter.RoomIntimateItemView;
import com.dream.toffee.room.home.chair.userchair.ChairAdminDialog;
import com.dream.toffee.room.plugin.emoji.EmojiView;
import com.dream.toffee.widgets.dialog.ActionCallback2;
import com.dream.toffee.widgets.dialog.ConfirmCallback;
import com.dream.toffee.widgets.dialog.TipDialog;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalsarel.util.ImageFileSaver;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MvpLayout;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.ChairCoordinateBean;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

/**
 * 亲密背景View
 */
public class RoomIntimateView extends MvpLayout implements RoomIntimateViewContract {
    private String TAG = "RoomIntimateView";
    @BindView(com.dream.toffee.modules.room.R.id.room_cv_owner_header)
    public RoomIntimateItemView mOwnerHeader;
    @BindView(com.dream.toffee.modules.room.R.id.room_cv_intimate_header)
    public RoomIntimateItemView mIntimateHeader;

    @BindView(com.dream.toffee.modules.room.R.id.tv_gv_head_name)
    public TextView mTvNameLeft;
    @BindView(com.dream.toffee.modules.room.R.id.room_tv_name_right)
    public TextView mTvNameRight;

    @BindView(com.dream.toffee.modules.room.R.id.room_intimate_bg)
    public ImageView mIvBg;

    @BindView(com.dream.toffee.modules.room.R.id.tv_intimate_text_bg)
    public TextView mTvTextBg;

    @BindView(com.dream.toffee.modules.room.R.id.up_arrow)
    public View mUpArrow;

    /**
     * Created in initViews; bindListeners and the arrow handlers use it, so initViews must have
     * run before either of them.
     */
    private RoomIntimateAdapter adapter;
    @BindView(com.dream.toffee.modules.room.R.id.room_rv_right_bg_list)
    public RecyclerView mRecyclerView;

    @BindView(com.dream.toffee.modules.room.R.id.down_arrow)
    public View mDownArrow;


    @BindView(com.dream.toffee.modules.room.R.id.room_owner_leave_status)
    public View mLeaveStatus;


    @BindView(com.dream.toffee.modules.room.R.id.room_llt_bg_preview)
    public View mLltBgPreview;

    /**
     * Set to true the first time this view becomes VISIBLE and never cleared in this class, so
     * from then on every onLayout publishes coordinates, even after the view is hidden again.
     */
    private boolean visible = false;

    @Override
    public int getContentViewId() {
        return com.dream.toffee.modules.room.R.layout.room_intimate_view;
    }

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own RoomIntimateViewPresenter;
        // the handlers below cast mPresenter to that type.
        return newPresenter();
    }

    @NonNull
    protected RoomIntimateViewPresenter newPresenter() {
        return new RoomIntimateViewPresenter();
    }

    public RoomIntimateView(@NonNull Context context) {
        super(context);
    }

    public RoomIntimateView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomIntimateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews() {
        // ButterKnife fills the @BindView fields and the arrow click handlers through
        // RoomIntimateView_ViewBinding; those fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // Sizes the background to the full screen width with a height of 0.6 times that width: a
        // 1080 px wide screen gives a 1080 x 648 image.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvBg.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth(getContext());
        layoutParams.height = (int) (0.6f * DensityUtil.getScreenWidth(getContext()));
        mIvBg.requestLayout();
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The cast relies on the RecyclerView's default animator being a SimpleItemAnimator;
        // turning off change animations stops updated rows from cross-fading when the adapter
        // refreshes an item.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new RoomIntimateAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A positive id fetches the main background and the left and right name-plate images from URLs
     * built by ImageUrls; an id of zero or below clears all three.
     */
    private void loadBackgroundImage(final long imageId) {
        Logger.debug(TAG, "loadImageBg imageId：%d", imageId);
        if (imageId > 0) {
            //  亲密背景图片
            Logger.info(TAG, ImageUrls.getFriendBgUrlById(imageId));
            // With DiskCacheStrategy.NONE the image is not kept in Glide's disk cache, so a later
            // load of the same URL cannot be served from disk.
            Glide.with(getContext())
                    .load(ImageUrls.getFriendBgUrlById(imageId))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(mIvBg);

            //   亲密背景名称底图
            Glide.with(getContext()).load(ImageUrls.getFriendNameLeftUrl(imageId))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(DensityUtil.dip2px(getContext(), 116.0F), DensityUtil.dip2px(getContext(), 27.0F)) {
                        // Each name-plate bitmap, requested at 116 x 27 dp, becomes the background
                        // of a name TextView rather than an image, so the name text is drawn on
                        // top of it.
                        @Override
                        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            mTvNameLeft.setBackground(new BitmapDrawable(bitmap));
                        }
                    });

            Glide.with(getContext()).load(ImageUrls.getFriendNameRightUrl(imageId))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(DensityUtil.dip2px(getContext(), 116.0F), DensityUtil.dip2px(getContext(), 27.0F)) {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            mTvNameRight.setBackground(new BitmapDrawable(bitmap));
                        }
                    });

        } else {
            clearBackground();
        }
    }

    @Override
    protected void bindListeners() {
        // Tapping the owner avatar asks the presenter for the first chair's name; tapping the
        // partner avatar asks it to refresh the chair state.
        mOwnerHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RoomIntimateViewPresenter) mPresenter).showFirstChairName();
            }
        });

        mIntimateHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RoomIntimateViewPresenter) mPresenter).refreshChairState();
            }
        });

        adapter.setOnItemClickListener(new RoomIntimateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RoomProtos2.ImageEntry item) {
                // An entry with imageId 0 takes the partner off the chair; any other entry moves
                // the chair using that entry's friendId and imageId.
                if (item.imageId == 0){
                    ((RoomIntimateViewPresenter) mPresenter).unbindChairPlayer();
                }else {
                    ((RoomIntimateViewPresenter) mPresenter).moveChair(item.friendId, item.imageId);
                }

            }
        });
    }


    @OnClick(com.dream.toffee.modules.room.R.id.down_arrow)
    public void downArrowClick(View v) {
        // The list opens only when the adapter has entries; with an empty adapter the arrows still
        // swap and the text strip still hides, but no list appears.
        if (adapter.getItemCount() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(GONE);
        }
        mUpArrow.setVisibility(View.VISIBLE);
        mTvTextBg.setVisibility(GONE);
        mDownArrow.setVisibility(GONE);
    }

    @OnClick(com.dream.toffee.modules.room.R.id.up_arrow)
    public void upArrowClick(View v) {
        // Reverses downArrowClick: the list hides, the text strip returns and the arrows swap
        // back.
        mRecyclerView.setVisibility(GONE);
        mTvTextBg.setVisibility(View.VISIBLE);
        mUpArrow.setVisibility(GONE);
        mDownArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshChair(boolean show) {
        // Both refresh entry points reload from the presenter's current second-chair data through
        // loadChairInfo.
        loadChairInfo();
    }

    @Override
    public void reloadChair() {
        loadChairInfo();
    }

    public void setInTimateViewVisible(int visibility) {
        setVisibility(visibility);
    }

    private void clearBackground() {
        // Clears both the background drawable and the image source of the main view, because
        // Glide's into(ImageView) sets the image source; both name-plate backgrounds are removed
        // as well.
        mIvBg.setBackground(null);
        mIvBg.setImageDrawable(null);
        mTvNameLeft.setBackground(null);
        mTvNameRight.setBackground(null);
    }

    @Override
    public void updateChairEffect(boolean isOwner, List<ProtoMessages2.AssetItem> assetItems, boolean showAnimation) {
        Logger.debug(TAG, "updateChairEffect");
        // A null list leaves both headers untouched; isOwner selects the owner header, otherwise
        // the partner header gets the effect.
        if (assetItems != null) {
            if (isOwner) {
                mOwnerHeader.showEffect(assetItems, showAnimation);
            } else {
                mIntimateHeader.showEffect(assetItems, showAnimation);
            }
        }
    }

    @Override
    public void setIntimateViewVisibility(int v) {
        setVisibility(v);
    }

    /**
     * Heartbeat strings from the presenter: "0" puts a header on the left and any other value on
     * the right. Both start at "0", so headers sit on the left until updateHeartbeat is called.
     */
    private String heartbeatMan = "0", heartbeatWoman = "0";

    @Override
    public void updateHeartbeat(String heartbeatMan, String heartbeatWoman) {
        Logger.info(TAG, "heartbeatMan=" + heartbeatMan + ",heartbeatWoman=" + heartbeatWoman);
        this.heartbeatMan = heartbeatMan;
        this.heartbeatWoman = heartbeatWoman;
        // Applies gravity at once, so the headers move as soon as new heartbeat values arrive.
        updateHeaderGravity();
    }

    private void updateHeaderGravity() {
        // A header's gravity changes only when its chair has a player; the second chair drives the
        // partner header and the first chair drives the owner header.
        ChairBean intimateItem = ((RoomIntimateViewPresenter) mPresenter).getSecondChair();
        ChairBean ownItem = ((RoomIntimateViewPresenter) mPresenter).getFirstChair();
        if (intimateItem != null && intimateItem.getChair() != null && intimateItem.getChair().player != null) {
            int sex = intimateItem.getChair().player.sex;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIntimateHeader.intimateLayout.getLayoutParams();
            mIntimateHeader.intimateLayout.setLayoutParams(applyGravity(sex, layoutParams));
        }
        if (ownItem != null && ownItem.getChair() != null && ownItem.getChair().player != null) {
            int sex = ownItem.getChair().player.sex;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mOwnerHeader.intimateLayout.getLayoutParams();
            mOwnerHeader.intimateLayout.setLayoutParams(applyGravity(sex, layoutParams));
        }
    }

    /**
     * Mutates and returns the given params: sex 1 reads heartbeatMan, sex 2 reads heartbeatWoman,
     * and any other value leaves gravity unchanged. For example, sex 2 with heartbeatWoman "3"
     * gives Gravity.RIGHT, and with "0" gives Gravity.LEFT.
     */
    private FrameLayout.LayoutParams applyGravity(int sex, FrameLayout.LayoutParams layoutParams) {
        if (1 == sex) {
            layoutParams.gravity = "0".equals(heartbeatMan) ? Gravity.LEFT : Gravity.RIGHT;
        } else if (2 == sex) {
            layoutParams.gravity = "0".equals(heartbeatWoman) ? Gravity.LEFT : Gravity.RIGHT;
        }
        return layoutParams;
    }

    @Override
    public void setNameText(String nameText) {
        mTvNameLeft.setText(nameText);
    }

    @Override
    public void updateBgList(List<RoomProtos2.ImageEntry> bgImagesBeans) {
        adapter.setItems(bgImagesBeans);
    }

    /**
     * 下麦
     *
     * @param chairIndex 座位号
     * @param userId     用户id
     */
    @Override
    public void showGetOffDialog(final int chairIndex, final long userId) {
        // The context must be an Activity; while that activity is finishing, nothing is shown.
        if (((Activity) (getContext())).isFinishing()) {
            return;
        }
        final TipDialog tipDialog = new TipDialog((Activity) getContext());
        tipDialog.setMessage("您确定要下麦吗？");
        tipDialog.setCancelListener(new ActionCallback2() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        });
        // Confirming passes the seat index and user id to the presenter's confirmLeaveChair;
        // cancelling only dismisses the dialog.
        tipDialog.setSubmitListener(new ConfirmCallback() {
            @Override
            public void run() {
                ((RoomIntimateViewPresenter) mPresenter).confirmLeaveChair(chairIndex, userId);
            }
        });
        tipDialog.show();
    }

    @Override
    public void showChairAdminDialog(final int seatIndex) {
        if (((Activity) (getContext())).isFinishing()) {
            return;
        }
        String[] items;

        // The click handler switches on these positions (0 take the seat, 1 lock, 2 cancel), so
        // reordering the array means updating the switch as well.
        items = new String[]{"上麦", "上锁", "取消"};
        final ChairAdminDialog dialog = new ChairAdminDialog();
        dialog.setItems(items);
        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoomIntimateViewPresenter presenter = (RoomIntimateViewPresenter) mPresenter;
                switch (position) {
                    case 0:
                        // Taking the seat requires the presenter to report an intimate friend; the
                        // current user's id is then invited to seatIndex, and otherwise a toast
                        // says only the owner's close friend may take it.
                        if (presenter.hasIntimateFriend()) {
                            presenter.inviteToSeat(seatIndex, presenter.getUserId());
                        } else {
                            ToastUtils.showToast("房主的挚友才能上麦哦~");
                        }
                        break;
                    case 1:
                        // Lock goes to the presenter's admin menu with the seat index and the
                        // fixed value 1; Cancel falls to default, and every choice dismisses the
                        // dialog afterwards.
                        presenter.showChairAdminMenu(seatIndex, 1);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "ChairAdminDialog");
    }

    @Override
    public void updateChairState(RoomProtos2.Chair entry) {
        RoomProtos2.MemberInfo player = entry.player;
        RoomIntimateItemView view;
        // Chair id 0 updates the owner header; every other id updates the partner header.
        if (entry.id == 0) {
            view = mOwnerHeader;
        } else {
            view = mIntimateHeader;
        }
        if (view != null) {
            if (player != null) {
                // The decor view shows when the player is banned from speaking or when the chair's
                // audio value is 1.
                view.decorView.setVisibility(player.chairBanSpeak || entry.audio == 1 ? View.VISIBLE : GONE);
                // 禁言
                if (player.chairBanSpeak) {
                    // A speaking ban overrides every other flag: the ripple is stopped and hidden,
                    // and the ring is hidden.
                    view.rippleBackground.stop();
                    view.rippleBackground.setVisibility(View.GONE);
                    view.ringImage.setVisibility(View.GONE);
                } else {
                    // 麦上禁麦
                    boolean soundOnoff = player.soundOnoff;
                    // With the chair mic on, or with accompaniment on, the ripple and ring follow
                    // soundOnoff; with both off they stay stopped. In the stopped cases the ring
                    // hides but the ripple keeps its current visibility.
                    if (player.chairSpeakOnoff) {
                        if (soundOnoff) {
                            view.rippleBackground.start();
                            view.rippleBackground.setVisibility(View.VISIBLE);
                            view.ringImage.setVisibility(View.VISIBLE);
                        } else {
                            view.rippleBackground.stop();
                            view.ringImage.setVisibility(View.GONE);
                        }
                    } else {
                        if (player.accompanyOnoff) {
                            // 有配乐时打开麦
                            if (soundOnoff) {
                                view.rippleBackground.start();
                                view.rippleBackground.setVisibility(View.VISIBLE);
                                view.ringImage.setVisibility(View.VISIBLE);
                            } else {
                                view.rippleBackground.stop();
                                view.ringImage.setVisibility(View.GONE);
                            }
                        } else {
                            view.rippleBackground.stop();
                            view.ringImage.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // An empty chair stops and hides all speaking indicators, and the decor view then
                // depends only on the audio value.
                view.rippleBackground.stop();
                view.rippleBackground.setVisibility(View.GONE);
                view.ringImage.setVisibility(View.GONE);
                // 禁言
                view.decorView.setVisibility(entry.audio == 1 ? View.VISIBLE : GONE);
            }
        }
    }

    /**
     * 播放表情
     *
     * @param emojiBean 要播放的表情
     * @param repeat    播放次数
     * @param chairId   要播放的麦上
     */
    @Override
    public void playEmojiAnimation(EmojiConfigData.EmojiBean emojiBean, int repeat, int chairId) {
        // Chair 0 plays on the owner header and any other id on the partner header; the chosen
        // header must contain an EmojiView with id emojiImage, or the cast fails.
        RoomIntimateItemView item = chairId == 0 ? mOwnerHeader : mIntimateHeader;
        EmojiView view = (EmojiView) item.findViewById(com.dream.toffee.modules.room.R.id.emojiImage);
        view.playEmoji(emojiBean, repeat);
    }

    /**
     * 更新座位特效
     *
     * @param chairId      麦上ID,0表示房主,1表示情侣座头像
     */
    @Override
    public void updatePlayerEffect(int chairId, List<ProtoMessages2.AssetItem> assetEntries) {
        Logger.debug("RoomIntimateItemView", "setbg playerEffectChange");
        // Ids other than 0 and 1 are ignored; on the chosen header, hideViews runs before
        // showEffect, and the effect is always animated.
        if (chairId == 0) {
            mOwnerHeader.hideViews();
            mOwnerHeader.showEffect(assetEntries, true);
        } else if (chairId == 1) {
            mIntimateHeader.hideViews();
            mIntimateHeader.showEffect(assetEntries, true);
        }
    }

    /**
     * 房主在线/离线状态
     */
    @Override
    public void setOwnerStatus(boolean hasOnline) {
        // An offline owner gets the leave marker and an avatar at 10% opacity; online restores
        // full opacity and hides the marker.
        mLeaveStatus.setVisibility(hasOnline ? GONE : View.VISIBLE);
        ImageFileSaver.setAlpha(mOwnerHeader.avatarView, hasOnline ? 1.0F : 0.1F);
    }

    @Override
    public void setIntimateNameText(String name) {
        mTvNameRight.setText(name);
    }

    /**
     * 麦上操作权限盖板
     */
    @Override
    public void showBgPreview(RoomProtos2.MemberInfo item) {
        // The overlay shows only in an intimate room (type 21, as every handler of this view checks)
        // when the chair has a player and the current user is a manager. In that case the presenter
        // is also asked to prepare leave-chair for that player's id.
        if (item != null && ((RoomIntimateViewPresenter) mPresenter).isManager() && ((RoomIntimateViewPresenter) mPresenter).getRoomType() == 21) {
            mLltBgPreview.setVisibility(View.VISIBLE);
            ((RoomIntimateViewPresenter) mPresenter).requestLeaveChair(item.id);
        } else {
            mLltBgPreview.setVisibility(GONE);
        }
        // Runs on both branches, so header gravity is refreshed from the current chair players
        // each time the overlay is re-evaluated.
        updateHeaderGravity();
    }

    @Override
    public void refreshBgList() {
        // The presenter's getRoomHeat value is used as the background image id, so a value of 0 or
        // below clears the background.
        loadBackgroundImage(((RoomIntimateViewPresenter) mPresenter).getRoomHeat());
    }

    /**
     * 重置两个头像
     */
    @Override
    public void resetHeaders() {
        // The null checks let this run safely before ButterKnife has bound the headers or after
        // unbind has cleared them.
        if (mOwnerHeader!=null){
            mOwnerHeader.resetChairViews();
        }
        if (mIntimateHeader!=null){
            mIntimateHeader.resetChairViews();
        }
    }

    /**
     * 获取情侣座数据并加载
     */
    private void loadChairInfo() {
        // Only the second chair decides the outcome. If it exists, the overlay is re-evaluated for
        // its player, which may be null, and the background reloads. Otherwise the presenter's
        // image list and the shown background are both cleared.
        ChairBean chairBean = ((RoomIntimateViewPresenter) mPresenter).getSecondChair();
        if (chairBean != null && chairBean.getChair() != null) {
            showBgPreview(chairBean.getChair().player);
            loadBackgroundImage(((RoomIntimateViewPresenter) mPresenter).getRoomHeat());
        } else {
            ((RoomIntimateViewPresenter) mPresenter).clearRoomImages();
            clearBackground();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            visible = true;
        }
        Logger.debug("可见", "mIsVisible：" + visible);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger.verbose("RoomIntimateView", "onLayout changed=%b", changed);
        Logger.debug("可见", "onLayout：" + visible);
        // Owner and screen coordinates are queued on the owner avatar, so they are read after the
        // current layout pass; the partner's coordinate goes out separately after a delay. Each
        // layout pass queues new runnables, so several passes send several sets of events.
        if (visible) {
            sendCoordinatesOnLayout();
            // 延迟200ms后发送情侣座头像坐标
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendIntimateCoordinate();
                }
            }, 200);
        }
    }

    /**
     * 发送房主坐标和屏幕坐标
     */
    private void sendCoordinatesOnLayout() {
        if (mOwnerHeader != null && mOwnerHeader.avatarView != null) {
            mOwnerHeader.avatarView.post(new Runnable() {
                @Override
                public void run() {
                    sendOwnerCoordinate();
                    sendScreenCoordinate();
                }
            });
        }
    }

    /**
     * 发送伴侣头像左上角的坐标
     */
    private void sendIntimateCoordinate() {
        Rect intimate = new Rect();
        // Reads the partner avatar's visible bounds in global coordinates; x is moved left by
        // Kerry.dip2px(4) and the event carries chair index 1.
        mIntimateHeader.avatarView.getGlobalVisibleRect(intimate);
        ChairCoordinateBean intimateCoordinateBean = new ChairCoordinateBean();
        int x = intimate.left - Kerry.dip2px(4);
        int y = intimate.top;
        intimateCoordinateBean.setX(x);
        intimateCoordinateBean.setY(y);
        EventBus.post(new ChairItems.ChairPosition(1, intimateCoordinateBean));
    }

    /**
     * 发送房主头像左上角的坐标
     */
    private void sendOwnerCoordinate() {
        Rect owner = new Rect();
        // Unlike the partner coordinate, the owner's top-left is sent unadjusted and as a separate
        // event type that carries no chair index.
        mOwnerHeader.avatarView.getGlobalVisibleRect(owner);
        ChairCoordinateBean ownerCoordinateBean = new ChairCoordinateBean();
        ownerCoordinateBean.setX(owner.left);
        ownerCoordinateBean.setY(owner.top);
        Logger.verbose("gift_event", "send RoomOwerCoordinateAction x = %d, y= %d", owner.left, owner.top);
        EventBus.post(new ChairItems.ChairCoordinateEntry(ownerCoordinateBean));
    }

    /**
     * 发送屏幕坐标
     */
    private void sendScreenCoordinate() {
        ChairCoordinateBean screenCoordinateBean = new ChairCoordinateBean();
        // A point left of screen centre at two thirds of the height: a 1080 x 1920 screen gives x
        // = 540 - 60 = 480 and y = 1280.
        screenCoordinateBean.setX(Kerry.getScreenWidth(getContext()) / 2 - 60);
        screenCoordinateBean.setY((int) (Kerry.getScreenHeight(getContext()) * 0.6666667F));
        Logger.debug("gift_event", "send ScreenCoordinateAction");
        EventBus.post(new ChairItems.ChairCoordinateItem(screenCoordinateBean));
    }
}

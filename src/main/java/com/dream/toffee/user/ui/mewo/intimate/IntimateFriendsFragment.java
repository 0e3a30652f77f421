/*
 * Lists the user's intimate friends and handles title changes, removal and a one-time guide
 * overlay. IntimateFriendsPresenter (mPresenter, cast at each use) loads the list and config, then
 * calls back into the view methods below. An edit tap checks whether the title may change and
 * whether the level is high enough, then opens a title popup and dims the window until it closes.
 * showDeleteDialog and showTitlePopup store friendId and title. The delete confirmation and the
 * success toast read them later.
 */
package com.dream.toffee.user.ui.mewo.intimate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.im.decor.ListDividerDecoration;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.mewo.adapter.BestFriendAdapter;
import com.dream.toffee.user.ui.mewo.view.BestFriendDetailView;
import com.dream.toffee.user.ui.mewo.view.DeleteFriendDialog;
import com.dream.toffee.user.ui.mewo.view.popup.IntimateTitlePopup;
import com.dream.toffee.widgets.WrapContentLinearLayoutManager;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.ResourceUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.PreferenceUtil;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import java.util.List;

import app.proto2.ProtoMessages3;

public class IntimateFriendsFragment extends MVPBaseFragment implements IntimateFriendsView {

    private RecyclerView recyclerView;
    private BestFriendAdapter adapter;
    private IntimateTitlePopup titleChangePopup;
    private ConfirmDialog deleteDialog;
    private LinearLayout emptyLayout;
    private DeleteFriendDialog titlePopup;
    /**
     * Set by showDeleteDialog or showTitlePopup. dismissIntimate2 and onDeleteSuccess read it.
     */
    private String title;
    /**
     * The friend the delete confirmation acts on: whichever id was stored last.
     */
    private long friendId;

    @Override
    public int getContentViewId() {
        return R.layout.user_best_friend_layout;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        emptyLayout = findViewById(R.id.ll_his_tip_layout);
        recyclerView = findViewById(R.id.rv_user_friend);
    }

    @Override
    public void setView() {

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        ListDividerDecoration dividerDecoration = ListDividerDecoration.createVertical(getContext(), Color.parseColor("#EEEEEE"), ResourceUtils.dp2px(16));
        // The adapter is created here, not in findView. setListener dereferences it, so
        // setListener needs setView to have run first.
        adapter = new BestFriendAdapter(getActivity(), ((IntimateFriendsPresenter) mPresenter).isOffStatusEnabled());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        ((IntimateFriendsPresenter) mPresenter).loadIntimates();
        ((IntimateFriendsPresenter) mPresenter).loadIntimateConfig();
    }

    @Override
    public void setListener() {
        // 点击亲密称号修改
        adapter.setOnEditClickListener(new BestFriendAdapter.OnEditClickListener() {
            @Override
            public void onEdit(ProtoMessages3.FriendInfo item) {
                ((IntimateFriendsPresenter) mPresenter).changeIntimateTitle2();
                ProtoMessages3.TitleStyle intimate = ServiceManager.getService(IntimateService.class).getIntimateByType(item.type2);
                // Only an explicit false blocks the edit. When the type is not found (null), the
                // popup is allowed.
                if (intimate != null && !intimate.titleCanChange) {
                    EventBus.post(new LoginModels.PasswordInfo(mActivity.getString(R.string.user_intimate_title_change_tips)));
                    return;
                }
                // If the threshold is 5 and expLevel is 3, a tip naming the threshold is posted
                // and no popup opens.
                if (item.expLevel < ((IntimateFriendsPresenter) mPresenter).getFriendValue()) {
                    EventBus.post(new LoginModels.PasswordInfo(mActivity.getString(R.string.user_intimate_min_level_tip, ((IntimateFriendsPresenter) mPresenter).getFriendValue())));
                    return;
                }
                // A new popup is made on each tap. refreshData, onTitleChanged and
                // showRechargeDialog act on the latest one held in this field.
                titleChangePopup = new IntimateTitlePopup(mActivity, item, ((IntimateFriendsPresenter) mPresenter).getFriendLevel(), ((IntimateFriendsPresenter) mPresenter).getFriendType());

                if (titleChangePopup.getDecorView() != null) {
                    titleChangePopup.showAtLocation(titleChangePopup.getDecorView(), Gravity.CENTER, 0, 0);
                }

                // The window is dimmed to half. The dismiss listener below restores full opacity
                // however the popup closes.
                setWindowAlpha(0.5f);
                titleChangePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });

                titleChangePopup.setListener(new IntimateTitlePopup.OnTitleConfirmListener() {
                    @Override
                    public void onConfirm(String title) {
                        // With an empty title the popup stays open. Otherwise the update is sent,
                        // and the popup is dismissed only in onTitleChanged.
                        if (StringUtil.isEmpty(title)) {
                            EventBus.post(new LoginModels.PasswordInfo(mActivity.getString(R.string.user_intimate_title_change_empty)));
                        } else {
                            ((IntimateFriendsPresenter) mPresenter).updateIntimateTitle(((IntimateFriendsPresenter) mPresenter).getUserId(), item.friendId, title);
                        }
                    }
                });
            }
        });

    }

    private void setWindowAlpha(float alpha) {

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Built lazily and only once, by the first showDeleteDialog. The same dialog is reused after
     * that.
     */
    public void initDeleteDialog(){
        deleteDialog = new ConfirmDialog(getContext(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                if(deleteDialog != null && deleteDialog.isShowing()){
                    deleteDialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                // Removes the friend whose id is stored in friendId at the moment of confirming.
                dismissIntimate2();
                if(deleteDialog != null && deleteDialog.isShowing()){
                    deleteDialog.dismiss();
                }
            }
        });

        String message = ResourceUtils.getString(R.string.delete_friend_text);
        // Colours from just after the first newline to the end. For "A\nB", indexOf gives 1, so
        // "B" (2..3) is coloured. With no newline, the start is -1+1=0 and the whole text is
        // coloured.
        SpannableString spannableString = colorText(message,message.indexOf("\n")+1,message.length(),Color.parseColor("#FF7844"));
        deleteDialog.setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        deleteDialog.setPositiveText(ResourceUtils.getString(R.string.confirm));
        deleteDialog.setContent(spannableString);
        // A tap outside the dialog does not close it. Only the two buttons do.
        deleteDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showIntimateList(List<ProtoMessages3.FriendInfo> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // The empty layout shows for an empty list and is hidden again once rows exist.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
        }

        // The preference flag is set only when the guide is tapped, so every list update may show
        // it until then.
        if (((IntimateFriendsPresenter) mPresenter).isOffStatusEnabled() && !PreferenceUtil.getInstance(mActivity).getBoolean("intimate_detail_guide", false)) {
            showGuide();
        }
    }

    @Override
    public void showDeleteDialog(long friendId, String name) {

        this.friendId = friendId;
        this.title = name;

        // The dialog content is fixed. Only friendId and title change between shows.
        if(deleteDialog == null){
            initDeleteDialog();
        }
        deleteDialog.show();
    }

    private void dismissIntimate2(){
        ServiceManager.getService(IntimateService.class).dismissIntimate(friendId);
    }

    @Override
    public void onDeleteSuccess() {
        // Builds the toast from the stored title and friendId.
        ToastUtils.showToast("" + title + "" + friendId + "");
        // Re-reads the whole list from the service instead of removing the row locally.
        showIntimateList(ServiceManager.getService(IntimateService.class).getIntiFriendList());
        // IntimateRecordPresenter handles this tag by reloading the history list from page 1.
        EventBus.post(new IntimateResult.IntimateTag());
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        // Toggles whether the adapter's rows can be edited.
        adapter.setEditable(isEnabled);
    }

    @Override
    public void refreshData() {
        // Only an open popup is updated: its max title length comes from the friend level, and its
        // money from the friend type.
        if (titleChangePopup != null && titleChangePopup.isShowing()) {
            titleChangePopup.setMaxTitleLength(((IntimateFriendsPresenter) mPresenter).getFriendLevel());
            titleChangePopup.setMoney(((IntimateFriendsPresenter) mPresenter).getFriendType());
        }

        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTitleChanged(long userId, String title) {
        // Every row whose friendId matches has its title set in place and is redrawn on its own.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            ProtoMessages3.FriendInfo m = (ProtoMessages3.FriendInfo) adapter.getItem(i);
            if (m != null && userId == m.friendId) {
                m.intimateTitle = title;
                adapter.notifyItemChanged(i);
            }
        }

        // Dismissing the popup also runs its dismiss listener, which restores the window alpha.
        if (titleChangePopup != null)
            titleChangePopup.dismiss();

        EventBus.post(new LoginModels.PasswordInfo(mActivity.getString(R.string.personal_modify_success)));
    }

    @Override
    public void showRechargeDialog() {
        if (titleChangePopup != null) {
            // The keyboard is hidden before the popup is dismissed, and only then is the recharge
            // prompt shown.
            titleChangePopup.hideKeyboard();
            titleChangePopup.dismiss();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(mActivity.getString(R.string.certification_dialog_title))
                .setMessage(getResources().getString(R.string.room_gift_send_recharge))
                .setPositiveButton(mActivity.getString(R.string.go_chage), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pay manager is initialised with the hosting activity. The cancel
                        // button does nothing.
                        ServiceManager.getService(PayManagerProvider.class).getPayManager().init(getActivity());

                    }
                })
                .setNegativeButton(ResourceUtils.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        dialog.show();
    }

    private SpannableString colorText(String message,int start,int end,int color){
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The end index is exclusive. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to
        // text inserted at either edge.
        spannableString.setSpan(span,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showTitlePopup(long userId, String title, int x, int y) {
        this.friendId = userId;
        this.title = title;
        if(titlePopup == null){
            // Created once, with argument 1, then reused with new friend info on each call.
            titlePopup = new DeleteFriendDialog(getContext(),1);
        }

        // getView is null when the fragment has no view, and then the popup is not shown. x and y
        // are used as given because of NO_GRAVITY.
        if(getView() != null){
            titlePopup.setFriendInfo(this.friendId,this.title);
            titlePopup.showAtLocation(getView(),Gravity.NO_GRAVITY,x,y);
        }
    }

    protected IntimateFriendsPresenter newPresenter() {
        return new IntimateFriendsPresenter();
    }

    public void showGuide() {

        // Posted so it runs after layout. Before the first row is laid out, findViewByPosition
        // returns null and the guide is skipped.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                int[] location = new int[2];
                View view = recyclerView.getLayoutManager().findViewByPosition(0);

                if (view == null) {
                    return;
                }

                TextView firstItem = ((BestFriendDetailView) view.findViewById(R.id.view_best_friend_item)).findViewById(R.id.tv_best_friend_name);
                firstItem.getLocationOnScreen(location);

                final View guideView = View.inflate(mActivity, R.layout.intimate_title_change_guide_layout, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


                ImageView ivCircle = guideView.findViewById(R.id.iv_circle);
                RelativeLayout.LayoutParams ivCircleParam = (RelativeLayout.LayoutParams) ivCircle.getLayoutParams();
                // The circle sits 5dp above and 34dp right of the name's top-left corner. At
                // density 2 with the name at (100,400)px: top 390, left 168.
                ivCircleParam.topMargin = location[1] - DensityUtil.dp2px(mActivity, 5);
                ivCircleParam.leftMargin = location[0] + DensityUtil.dp2px(mActivity, 34);
                ivCircle.setLayoutParams(ivCircleParam);

                ImageView ivGuide = guideView.findViewById(R.id.iv_guide);
                RelativeLayout.LayoutParams ivGuideParam = (RelativeLayout.LayoutParams) ivGuide.getLayoutParams();
                // The guide starts 87.5dp left of the circle. At density 2: 168-175 = -7px.
                ivGuideParam.leftMargin = (location[0] + DensityUtil.dp2px(mActivity, 34)) - DensityUtil.dp2px(mActivity, 87.5f);
                ivGuide.setLayoutParams(ivGuideParam);

                mActivity.addContentView(guideView, params);

                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay is hidden, not removed. Setting the flag stops later
                        // showIntimateList calls from adding it again.
                        guideView.setVisibility(View.GONE);
                        PreferenceUtil.getInstance(mActivity).putBoolean("intimate_detail_guide", true);
                    }
                });
            }
        });
    }
}

/*
 * Shows a draggable floating card with the current room's name, ID and owner avatar, and hides it
 * on a close tap, a content tap, or a leave-room event received while attached. Each touch first
 * goes through onInterceptTouchEvent, which records the press and takes over the gesture once the
 * finger strays more than touchSlop pixels. onTouchEvent then moves the card by changing its
 * translation, clamped to the screen using the position cached in onSizeChanged. Both touch
 * methods share lastRawX and lastRawY, so each move step is measured from the previous event.
 * updateRoomInfo fills in the card and shows it.
 */
package com.dream.toffee.widgets.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaria.view.TranslationCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.R;
import com.dalsarel.Kerry;
import com.dalsarel.util.CircleBorderTransform;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.data2.RoomInfo;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppFloatingGroup extends LinearLayout {
    private LinearLayout floatLayout;
    private LinearLayout textLayout;
    private ImageView avatarView;
    private TextView nameView;
    private TextView idView;
    private int lastRawX;
    private int lastRawY;

    private OnFloatClickListener clickListener;

    /**
     * Fixed distance of 10 raw pixels from the press point; beyond it the gesture becomes a drag
     * instead of a tap on a child view.
     */
    private final int touchSlop;
    /**
     * True only while a move arrives more than 300 ms after the press; down and up both reset it
     * to false.
     */
    public boolean isClick;
    public long pressTime;
    public long moveTime;

    private float downRawX;
    private float downRawY;

    public AppFloatingGroup(@NonNull Context context) {
        this(context, null);
    }

    public AppFloatingGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppFloatingGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = 10;
        isClick = false;
        // Screen size is read once here and serves as the outer bound for the drag clamps in
        // onTouchEvent.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Attaching the inflated layout to this view must happen before initViews, whose
        // findViewById lookups search these children.
        LayoutInflater.from(context).inflate(R.layout.tip_address, this, true);
        initViews();
    }

    private void initViews() {
        final View closeView = findViewById(R.id.ll_close);
        avatarView = (ImageView) findViewById(R.id.civ_float_imag);
        nameView = (TextView) findViewById(R.id.tv_float_name);
        idView = (TextView) findViewById(R.id.tv_float_id);
        floatLayout = (LinearLayout) findViewById(R.id.float_layout);
        textLayout = (LinearLayout) findViewById(R.id.llt_text);

        // Each tap target tells the listener, if one is set, before hiding the card: close reports
        // onCloseClick, while the avatar and the text block both report onContentClick.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("悬浮  关闭点击");
                if (clickListener != null) {
                    clickListener.onCloseClick();
                }
                hide();
            }
        });
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("悬浮  头像点击");
                if (clickListener != null) {
                    clickListener.onContentClick();
                }
                hide();
            }
        });
        textLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("悬浮  文字点击");
                if (clickListener != null) {
                    clickListener.onContentClick();
                }
                hide();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits onLeaveRoom to the time the
        // card is in a window.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Delivered on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRoom(RoomEvents.LeaveRoomEvent event) {
        hide();
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        clickListener = listener;
    }

    /**
     * Only a VISIBLE card changes, so an INVISIBLE one stays INVISIBLE; forceHide sets GONE
     * unconditionally.
     */
    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(GONE);
        }
    }

    public int screenHeight;
    public int screenWidth;
    /**
     * Screen position [x, y] captured in onSizeChanged; the drag clamps treat it as the origin
     * that translation offsets from.
     */
    int[] mCoords = new int[2];

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getLocationOnScreen(mCoords);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the children, so their click listeners do not
        // fire, and sends the remaining events to onTouchEvent.
        boolean dispatchParents = false;
        int currentX = (int) ev.getRawX();
        int currentY = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = false;
                pressTime = System.currentTimeMillis();
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                Logger.log("悬浮 ACTION_DOWN isClick:" + isClick);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTime = System.currentTimeMillis();
                if (moveTime - pressTime > 300) {//按下时间超过0.3秒
                    isClick = true;
                } else {
                    isClick = false;
                }
                // Example: down at (100, 200) and a move to (105, 212) gives dy = 12 > 10, so the
                // drag is intercepted.
                if (Math.abs(downRawX - ev.getRawX()) > touchSlop || Math.abs(downRawY - ev.getRawY()) > touchSlop) {
                    dispatchParents = true;
                }
                Logger.log("悬浮 ACTION_MOVE isClick:" + isClick);
                Logger.log("悬浮  moveTime:" + moveTime + " move间隔:" + (moveTime - pressTime));
                break;
            case MotionEvent.ACTION_UP:
                isClick = false;

                Logger.log("悬浮 ACTION_UP isClick:" + isClick);
                break;
        }

        // Saving the position here lets the first move handled by onTouchEvent measure its delta
        // from the last intercepted event.
        lastRawX = currentX;
        lastRawY = currentY;
        return dispatchParents;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dx = currentX - lastRawX;
                int dy = currentY - lastRawY;

                // New offset = current translation + movement since the previous event.
                int translationX = (int) (dx + TranslationCompat.getTranslationX(this));
                int translationY = (int) (dy + TranslationCompat.getTranslationY(this));

                // Example: mCoords[0] = 40, screenWidth = 1080, width 300 limits translationX to
                // -40..740, keeping the left edge at or past 0 and the right edge at or before
                // 1080.
                if (translationX < -mCoords[0]) {
                    translationX = -mCoords[0];
                }
                if (translationX > (screenWidth - mCoords[0] - getMeasuredWidth())) {
                    translationX = screenWidth - mCoords[0] - getMeasuredWidth();
                }

                // The top clamp keeps the card at least 25 dp below the top of the screen.
                if (translationY < -mCoords[1] + Kerry.dp2px(25.0F)) {
                    translationY = -mCoords[1] + Kerry.dp2px(25.0F);
                }
                if (translationY > (screenHeight - mCoords[1] - getMeasuredHeight())) {
                    translationY = screenHeight - mCoords[1] - getMeasuredHeight();
                }

                TranslationCompat.setTranslationX(this, translationX);
                TranslationCompat.setTranslationY(this, translationY);
                break;
        }

        lastRawX = currentX;
        lastRawY = currentY;
        Logger.log("悬浮  父容器消费---");
        // Always consuming the event keeps the rest of the gesture coming here, even when the
        // touch lands outside any clickable child.
        return true;
    }

    /**
     * 更新房间昵称等信息
     */
    public void updateRoomInfo() {
        RoomInfo roomInfo = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo();
        // The card is shown only for a positive owner ID; otherwise its visibility is left as it
        // was.
        if (roomInfo.getOwnerId() > 0) {
            setVisibility(View.VISIBLE);
            nameView.setText(roomInfo.getRoomName());
            // Prefers the room ID and falls back to the owner ID; for example, room 0 with owner 5
            // shows "ID 5".
            idView.setText("ID " + (roomInfo.getRoomId() > 0 ? roomInfo.getRoomId() : roomInfo.getOwnerId()));
            String icon = ServiceManager.getService(RoomContext.class).getRoomSession().getOwnerInfo().getIcon();
            // An empty or null icon loads the default head drawable; both branches apply the
            // circular border and cache the transformed result on disk.
            if (TextUtils.isEmpty(icon)) {
                Glide.with(Kerry.getContext())
                        .load(R.drawable.skin_ic_default_round_dark_head)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .transform(new CircleBorderTransform())
                        .into(avatarView);
            } else {
                Glide.with(Kerry.getContext()).load(ImageUrls.getCompressedImageUrl(icon, 2))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .transform(new CircleBorderTransform())
                        .into(avatarView);
            }
        }
    }

    public void setId(String yyId) {
        // Updates the ID text only while the card is visible, so calling it never makes a hidden
        // card reappear.
        if (getVisibility() == View.VISIBLE) {
            idView.setText("ID " + yyId);
        }
    }

    public void forceHide() {
        setVisibility(GONE);
    }

    /**
     * Callbacks fire from the tap handlers just before the card hides itself.
     */
    public interface OnFloatClickListener {
        void onCloseClick();

        void onContentClick();
    }
}

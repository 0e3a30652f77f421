/*
 * Keeps a room chat list from jumping while the user reads it, and holds messages back until the
 * room is marked ready. A touch listener uses each drag's direction to decide whether new messages
 * may scroll the list (mShouldScroll). Messages that arrive while that is off, or before inRoom is
 * set, go into a buffer instead of the adapter. The buffer is handed to the adapter when the list
 * comes to rest at its bottom, when the new-message tip is tapped, or through refreshMessages.
 * inRoom starts from the room's ready flag and is set, together with that flag, on the first
 * scroll stop the layout manager reports. setMessageTipView has to be called before any path that
 * shows or hides the tip.
 */
package com.dream.toffee.room.home.talk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dream.toffee.room.entry.flow.IntentFlow;
import com.dream.toffee.widgets.ScrollerLinearLayoutManager;
import com.dream.toffee.widgets.chat.ChatListController;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.im.bean.Message;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天记录性质的controller,提供更丰富的聊天记录控制
 */
public class TalkRecordView extends ChatListController {

    /**
     * Passed as the first argument each time buffered messages are handed to
     * adapter.replaceMessages.
     */
    private static final int CACHE_MAX_MSG_COUNT = 500;
    private float mDownX; // 手指按下时的水平坐标
    private float mDownY; // 手指按下时的垂直坐标
    private float mUpY; // 手指松开时的垂直坐标
    private float mMoveX; // 手指移动时的水平坐标
    private float mMoveY; // 手指移动时的垂直坐标
    /**
     * False while the last drag moved more vertically than horizontally; new messages then go to
     * the buffer and only the tip is shown.
     */
    private boolean mShouldScroll = true;

    /**
     * Messages held back from the adapter; emptied each time they are handed over with
     * replaceMessages.
     */
    private CopyOnWriteArrayList<Message> mCopyOnWriteArrayList = new CopyOnWriteArrayList<>();

    private LinearLayout mNewMessageTip;
    /**
     * Set only in onScrollStop and never cleared in this class, so the empty-layout retry there
     * runs at most once.
     */
    private boolean mLoadingHistory;

    /**
     * Whether the room has been marked ready; before that, touches are ignored, scrollToLatest
     * does nothing and incoming messages are buffered.
     */
    private boolean inRoom;

    @SuppressLint("ClickableViewAccessibility")
    public TalkRecordView(Context mContext, RecyclerView mChatRecord) {
        super(mContext, mChatRecord);
        inRoom = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().isReady();
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every return in this listener is false, so the RecyclerView still gets each
                // event and the listener only observes touches.
                if (!inRoom) {
                    return false;
                }
                EventBus.post(new IntentFlow.IntentEmptyMarker());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mMoveX = event.getRawX();
                        mMoveY = event.getRawY();
                        int shiftX = (int) Math.abs(mMoveX - mDownX);
                        int shiftY = (int) Math.abs(mMoveY - mDownY);

                        // A drag that moves at least as far vertically as horizontally counts as
                        // reading and turns auto-scroll off; e.g. from (100,100) to (110,160)
                        // gives shiftX 10 and shiftY 60, so mShouldScroll becomes false.
                        if (shiftX > shiftY) {
                            mShouldScroll = true;
                        } else {
                            mShouldScroll = false;
                        }
                        Logger.verbose("TalkRecordView", " ACTION_MOVE , mShouldScroll:%b", mShouldScroll);

                        break;
                    case MotionEvent.ACTION_UP:
                        mUpY = event.getRawY();

                        Logger.verbose("TalkRecordView", " ACTION_UP Math.abs(mUpY - mDownY)  =%d", (int) Math.abs(mUpY - mDownY));
                        // A release within 5 px vertically of the press, such as down at y=100 and
                        // up at y=103, is treated as a tap and turns auto-scroll back on; a longer
                        // drag keeps the value set during the moves.
                        if (Math.abs(mUpY - mDownY) >= 5) {
                            return false;
                        }
                        mShouldScroll = true;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        mDownY = event.getRawY();
                        mDownX = event.getRawX();
                        Logger.verbose("TalkRecordView", " ACTION_DOWN mShouldScroll = %b", mShouldScroll);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further toward its
                // end, i.e. the bottom is shown.
                boolean isCanUpScroll = recyclerView.canScrollVertically(1);
                Logger.verbose("TalkRecordView",
                        " onScrollStateChanged newState =%d, mShouldScroll:%b isCanUpScroll:%b"
                        , newState
                        , mShouldScroll
                        , isCanUpScroll);

                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !isCanUpScroll) {
                    handleIdleAtBottom();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            private void handleIdleAtBottom() {
                if (!inRoom) {
                    return;
                }
                // Only when auto-scroll had been turned off are the buffered messages handed over
                // and the list jumped to the last item; scrollToLatest is forced because
                // mShouldScroll is still false at that point.
                if (!mShouldScroll && adapter != null) {
                    if (mCopyOnWriteArrayList.size() > 0) {
                        adapter.replaceMessages(CACHE_MAX_MSG_COUNT, new ArrayList<>(mCopyOnWriteArrayList));
                        mCopyOnWriteArrayList.clear();
                    }
                    scrollToLatest(false, true);
                }
                mShouldScroll = true;
                mNewMessageTip.setVisibility(View.GONE);
            }
        });

        layoutManager.setOnScrollStopListener(new ScrollerLinearLayoutManager.OnScrollStopListener() {
            @Override
            public void onScrollStop() {

                // Before the room is ready, a scroll stop with no visible item (both positions -1)
                // means nothing has been laid out yet, so the scroll to the last item is retried
                // and the room is not marked ready on this stop.
                if (!mLoadingHistory && !inRoom) {
                    mLoadingHistory = true;
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    Logger.verbose("RoomService_historyMessage", "lastPosition = %d,firstPosition=%d", lastPosition, firstPosition);
                    if (lastPosition == -1 && firstPosition == -1) {
                        Logger.info("RoomService_historyMessage", "smooth to last position maybe failure,now smooth to last position again");
                        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                        return;
                    }
                }
                // refreshMessages runs while inRoom is still false, so it hands over the buffered
                // history but its scroll to the latest item returns early.
                if (!inRoom) {
                    refreshMessages();
                }
                // Marks the room ready both here and in the shared room info, so a TalkRecordView
                // constructed afterwards reads it as ready.
                inRoom = true;
                ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().setReady(true);
            }
        });
    }

    @Override
    public void addMessage(@NonNull Message pMessage) {
        // Type 7 messages are only logged, with an extra note when the id matches the current
        // user's id; below they are handled like any other message.
        if (pMessage.getType() == 7) {
            Logger.info("TalkRecordView", "the message is hitEgg");
            if (pMessage.getId() == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
                Logger.info("TalkRecordView", "the message is self send");
            }
        }

        if (mShouldScroll && inRoom) {
            Logger.debug("TalkRecordView", "mShouldScroll is true,the message type is :%d", pMessage.getType());
            adapter.addMessage(pMessage);
        } else {
            Logger.debug("TalkRecordView", "mShouldScroll is false,the message type is :%d", pMessage.getType());
            mCopyOnWriteArrayList.add(pMessage);
        }
        // Non-forced smooth scroll: with auto-scroll off this only shows the new-message tip, and
        // before the room is ready it does nothing.
        scrollToLatest(true, false);
    }

    @Override
    public void addMessages(@NonNull List list, boolean show) {
        // With show set, messages are buffered until the room is ready and passed to the
        // superclass afterwards; without it they are merged into the buffer, which goes to the
        // adapter at once only if auto-scroll is on and the room is ready.
        if (show) {
            Logger.debug("RoomService_historyMessage", "show list and list size = %d", list.size());
            if (!inRoom) {
                mCopyOnWriteArrayList.addAll(list);
            } else {
                super.addMessages(list, show);
            }
        } else {
            if (mShouldScroll && inRoom) {
                Logger.info("RoomService_historyMessage", "show method ,add cacheMessages to list");
                mCopyOnWriteArrayList.addAll(list);
                adapter.replaceMessages(CACHE_MAX_MSG_COUNT, new ArrayList<>(mCopyOnWriteArrayList));
                mCopyOnWriteArrayList.clear();
            } else {
                Logger.info("RoomService_historyMessage", "show method ,add messages to cacheMessages");
                mCopyOnWriteArrayList.addAll(list);
            }
            scrollToLatest(true, false);
        }
    }

    public void showRecentMessages(@NonNull List history) {
        Logger.debug("RoomService_historyMessage", "showRecentMessage size = %d", history.size());
        // Inserts the history at the top of the list and scrolls toward the newest item; the
        // resulting scroll stop runs the onScrollStop handler set in the constructor.
        adapter.insertMessages(0, history);
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        // A history that fits the list never scrolls, so no scroll stop would make the room ready.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the check to a later pass of the UI thread; the idle state is
                // passed to the layout manager directly only when the list cannot move toward its
                // end.
                if (!recyclerView.canScrollVertically(1)) {
                    layoutManager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    @Override
    public void onMessagesLoaded(@NonNull List history) {
        adapter.insertMessages(0, history);
        Logger.debug("RoomService_historyMessage", "insertNewestRecord size = %d", adapter.getMessages().size());

        // Unlike showRecentMessages, this has no fallback for a list that does not scroll.
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 滑动到最新一条消息;force为true时即使mShouldScroll为false也滑动
     */
    private void scrollToLatest(boolean isSmooth, boolean force) {
        // Before the room is ready nothing is scrolled and the tip is left as it is.
        if (!inRoom) {
            return;
        }
        // The last item sits at getItemCount() - 1; with 5 items the scroll targets position 4.
        int scrollPosition = adapter.getItemCount();
        Logger.verbose("TalkRecordView", " scrollToPosition ready start mShouldScroll:%b, isSmooth:%b", mShouldScroll, isSmooth);
        if (!mShouldScroll && !force) {
            mNewMessageTip.setVisibility(View.VISIBLE);
        } else {
            if (isSmooth) {
                recyclerView.smoothScrollToPosition(scrollPosition - 1);
            } else {
                recyclerView.scrollToPosition(scrollPosition - 1);
            }
            mNewMessageTip.setVisibility(View.GONE);
        }
    }

    public void setMessageTipView(LinearLayout view) {
        mNewMessageTip = view;
        // Tapping the tip hands over the buffer and jumps to the newest message.
        mNewMessageTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshMessages();
            }
        });
    }

    @Override
    public void onClear() {
        super.onClear();
    }

    @Override
    public void onDestroy() {
        // Only the auto-scroll flag is reset; the buffer and inRoom keep their values.
        mShouldScroll = true;
    }

    /**
     * Hands buffered messages to the adapter, jumps without animation to the newest item, turns
     * auto-scroll back on and hides the tip; the jump is forced so it happens even while
     * mShouldScroll is false.
     */
    public void refreshMessages() {
        Logger.info("RoomService_historyMessage", "refreshMsg");
        if (adapter != null) {
            if (mCopyOnWriteArrayList.size() > 0) {
                adapter.replaceMessages(CACHE_MAX_MSG_COUNT, new ArrayList<>(mCopyOnWriteArrayList));
                mCopyOnWriteArrayList.clear();
            }
            scrollToLatest(false, true);
        }
        mShouldScroll = true;
        mNewMessageTip.setVisibility(View.GONE);
    }

}

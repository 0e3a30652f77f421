/*
 * Shows one conversation as a scrolling message list with an input panel, a voice recorder and
 * several prompt buttons, and forwards user actions to a ChatFragmentPresenter built from the
 * friend field. The presenter holds the messages: the adapter is given the list from getMessages,
 * appendMessage adds to that list, and the presenter drives the screen back through the
 * ChatFragmentView methods. Pictures pass through a chain of activity results: the camera (100) or
 * the gallery (200) opens ImagePreviewActivity (400), and its result is checked and then sent.
 * friend and conversationType must be set, normally through newInstance arguments, before setView
 * and updateTitle run, because both are used there without null checks.
 */
package com.dream.toffee.im.ui.chat.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.dream.toffee.common.MediaPlayerManager;
import com.dream.toffee.im.R;
import com.dream.toffee.im.image.ImagePreviewActivity;
import com.dream.toffee.im.model.ImageMessage;
import com.dream.toffee.im.model.MessageFactory;
import com.dream.toffee.im.model.RedEnvelopeMessage;
import com.dream.toffee.im.model.VoiceMessage;
import com.dream.toffee.im.ui.message.MessageGreetHintDialog;
import com.dream.toffee.im.weight.refresh.RotateRefreshHeader;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.utils.ActivityUtil;
import com.dream.toffee.widgets.button.GradientButton;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dream.toffee.widgets.voice.ChatAudioPanelView;
import com.dalsarel.core.ResourceTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.BaseDialogFragment;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.StringUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.qcloud.timchat.utils.FileUtil;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.CustomMessage;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.bean.TMessage;
import com.galdador.xhx.serviceapi.im.bean.TextMessage;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.im.state.ImStateHolder;
import com.galdador.xhx.serviceapi.room.RoomContext;

import app.proto2.RedEnvelopeProto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChatFragmentView so that the presenter can refresh the list, append messages, flag
 * send errors and start the recording, camera and picker flows.
 */
@Route(path = "/im/ui/ChatFragment")
public class ChatFragment extends MVPBaseFragment implements ChatFragmentView {

    View contentLayout;
    View allViewCover;
    /**
     * Host context saved in onAttach. It is used for logging, dialogs, the file provider authority
     * and the host check in the back button handler.
     */
    Context context;
    private RecyclerView recyclerView;
    private ChatInput inputPanel;
    private ChatAdapter adapter;
    TextView titleText;
    TextView ignoreText;
    SmartRefreshLayout refreshLayout;
    ImageView backButton;
    View popupAnchor;
    ImageView menuImage;
    /**
     * Scrolls the list to its end on every relayout. The first touch-down on the list removes it
     * and clears this field, so later relayouts no longer pull the view back to the bottom.
     */
    View.OnLayoutChangeListener layoutChangeListener;
    private LinearLayoutManager layoutManager;
    /**
     * Camera output file created in showLoading and checked again in onActivityResult for request
     * 100.
     */
    private File tempFile;
    private TIMConversationType conversationType;
    public FriendBean friend;
    /**
     * Runs typingResetTask. Its pending callback is removed in onDestroyView and whenever a new
     * typing or end signal arrives.
     */
    private Handler handler = new Handler();
    /**
     * Set by setTouchAllowed and read by the cover's touch listener on every event.
     */
    private boolean touchBlocked = false;
    /**
     * Restores the normal title 3 seconds after the last TYPING signal, unless a newer TYPING
     * signal reposts it or an END signal cancels it.
     */
    private Runnable typingResetTask = new Runnable() {
        @Override
        public void run() {
            updateTitle();
        }
    };
    private LinearLayout strangerPromptLayout;
    private ImageView closeStrangerPromptButton;
    private ChatAudioPanelView audioPanel;
    /**
     * The last finished recording. The record listener sets this field and audioDuration just
     * before calling sendAudio, which reads them back.
     */
    private String audioPath;
    private long audioDuration;

    @Override
    protected MvpPresenter createPresenter() {
        return createChatPresenter();
    }

    /**
     * Stores the conversation type under "mType", with null replaced by C2C, and the friend under
     * "FriendBean". onAttach and the ARouter injector read these same keys.
     */
    public static ChatFragment newInstance(FriendBean friendBean, TIMConversationType conversationType) {
        Bundle args = new Bundle();
        args.putSerializable("mType", conversationType == null ? TIMConversationType.C2C : conversationType);
        args.putSerializable("FriendBean", friendBean);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter receives friend as it is at the moment of the call. Before onAttach or
     * injection has filled the field, that value is null.
     */
    protected ChatFragmentPresenter createChatPresenter() {
        return new ChatFragmentPresenter(friend);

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
    public void initBefore() {

    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    /**
     * Reads friend and type from the arguments, defaulting a missing type to C2C. Without
     * arguments both keep their current values, and setView needs a non-null conversationType
     * because a switch on a null enum throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Bundle args = getArguments();
        if (args != null) {
            friend = (FriendBean) args.getSerializable("FriendBean");
            conversationType = (TIMConversationType) args.getSerializable("mType");
            if (conversationType == null) {
                conversationType = TIMConversationType.C2C;
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.im_fragment_chat;
    }

    /**
     * appendMessage and showSendError work on the list returned here, and setView hands the
     * adapter the list from this same presenter call.
     */
    private List<TMessage> getMessageList() {
        return ((ChatFragmentPresenter) mPresenter).getMessages();
    }

    /**
     * setView and setListener use these views without null checks, so they depend on this method
     * having run first.
     */
    @Override
    public void findView() {
        allViewCover = findViewById(R.id.all_view_cover);
        contentLayout = findViewById(R.id.content_layout);
        inputPanel = (ChatInput) findViewById(R.id.input_panel);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        backButton = (ImageView) findViewById(R.id.btnBack);
        titleText = (TextView) findViewById(R.id.txtTitle);
        ignoreText = (TextView) findViewById(R.id.tv_bar_ignore);
        menuImage = (ImageView) findViewById(R.id.menu_img);
        popupAnchor = findViewById(R.id.popup_anchor);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        strangerPromptLayout = (LinearLayout) findViewById(R.id.im_chat_stranger_prompt_layout);
        closeStrangerPromptButton = (ImageView) findViewById(R.id.im_chat_close_stranger_prompt);
        audioPanel = (ChatAudioPanelView) findViewById(R.id.v_audio_panel);
        focusPromptLayout = (RelativeLayout) findViewById(R.id.im_chat_focus_prompt_layout);
        focusButton = (GradientButton) findViewById(R.id.im_chat_focus);
        focusCloseButton = (ImageView) findViewById(R.id.im_chat_focus_close);
        redEnvelopeButton = findViewById(R.id.btnSendRedEnvelope);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setView() {
        // Reads context, which onAttach sets.
        Logger.info("im_log", "activity = %s ChatFragment onCreate friendBean= %s",context.getClass().getSimpleName(), friend);
        ActivityUtil.setRoomDialogBackground(mActivity, contentLayout);
        inputPanel.setChatView(this);
        refreshLayout.setRefreshHeader(new RotateRefreshHeader(mActivity));
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableLoadMore(false);
        adapter = new ChatAdapter();
        adapter.setFriend(friend);
        recyclerView.setAdapter(adapter);
        // The adapter shows the list returned by the presenter. Later changes to it reach the
        // screen only through the notifyDataSetChanged calls in this class.
        adapter.setMessages(getMessageList());

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down resets the input panel's mode and detaches the auto-scroll
                // listener, once only. Returning false leaves the event to the list, so scrolling
                // still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        inputPanel.resetMode();
                        if (layoutChangeListener != null) {
                            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
                            layoutChangeListener = null;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Assigning the listener inside the call keeps a reference that the touch handler can
        // remove later. Each relayout calls hideTyping, which scrolls to the last item.
        recyclerView.addOnLayoutChangeListener(layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                hideTyping();
            }
        });
        adapter.setListener(new ChatAdapter.ChatAdapterListener() {
            @Override
            public void onAvatarClick(long userId) {
                // Opens the user page for the tapped avatar, with room id and room type both 0.
                ARouter.getInstance().build("/user/ui/MeowControl")
                        .withLong("playerid", userId)
                        .withLong("room_id", 0L)
                        .withLong("room_type", 0L).navigation();
            }

            @Override
            public void onResendClick(TMessage msg) {
                // A resend passes the existing TIMMessage to the presenter again instead of
                // building a new one. A null message is ignored.
                if (msg != null) {
                    ((ChatFragmentPresenter) mPresenter).sendMessage(msg.getMessage());
                }
            }
        });
        registerForContextMenu(recyclerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((ChatFragmentPresenter) mPresenter).loadHistoryMessages();
                // The header closes after a fixed 3-second delay whatever the load does.
                // showMessageList and showEmpty close it sooner when the presenter reports back.
                ChatFragment.this.refreshLayout.finishRefresh(3000);

            }
        });

        // Keeps the title to one line of at most 20 ems, ending in an ellipsis.
        titleText.setMaxEms(20);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        // Only C2C chats get their title set here, and Group and System chats keep the layout's
        // title. onResume still calls updateTitle for every type.
        switch (conversationType) {
            case C2C:
                updateTitle();
                break;
            case Group:

                break;
            case System:

                break;
        }
        ((ChatFragmentPresenter) mPresenter).refreshDraft();

        // The panel is limited to a minimum of 1 and a maximum of 60 in its own time unit.
        // onTooShort does nothing, so nothing is sent for a clip it reports.
        audioPanel.setMinRecordTime(1);
        audioPanel.setMaxRecordTime(60);
        audioPanel.setRecordListener(new ChatAudioPanelView.RecordListener() {
            @Override
            public void onFinish(String path, long duration) {
                // sendAudio sends only when the path is non-empty and the duration is above zero.
                audioPath = path;
                audioDuration = duration;
                sendAudio();
            }

            @Override
            public void onTooShort() {

            }
        });
        // Uses the same visibility rule as refreshAfterStatus, which is called again right after.
        redEnvelopeButton.setVisibility(((ChatFragmentPresenter) mPresenter).isFeatureOpen() ? View.VISIBLE : View.GONE);
        refreshAfterStatus();
    }

    /**
     * Cancels a pending title reset so that it cannot touch the title after the view is gone, and
     * stops all playback through MediaPlayerManager. It also resumes the room that
     * showFeatureDialog may have paused. The presenter is told only after the base class has torn
     * down the view.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(typingResetTask);
        MediaPlayerManager.getInstance().stopAll();
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().resumeRoom();
        super.onDestroyView();
        ((ChatFragmentPresenter) mPresenter).onDestroyView();
    }

    /**
     * Closes the pull header and turns pulling off, so no further history load can start from the
     * list.
     */
    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Opens the greet-hint dialog for the given user id through showUserDialog.
     */
    @Override
    public void showRoomById(long playUserId) {
        showUserDialog(playUserId);
    }

    /**
     * Shows the stranger banner when isStranger is true and hides it otherwise. It does nothing
     * while the layout is still unbound.
     */
    @Override
    public void setFriendState(boolean isStranger) {
        if (strangerPromptLayout != null) {
            strangerPromptLayout.setVisibility(isStranger ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * true shows the focus prompt and false hides it. The input panel is not touched.
     */
    @Override
    public void setSendEnabled(boolean enable) {
        if (focusPromptLayout != null) {
            focusPromptLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showChairTip() {
        inputPanel.resetVoiceState();
    }

    @Override
    public void showEnvelopeResponse(RedEnvelopeProto.OpenEnvelopeResponse gifts) {
        ServiceManager.getService(RoomPluginsHost.class).getBubbleMgr().showImRedEnvelopeDialog(gifts);
    }

    /**
     * Needs a non-null friend. It opens the private red-envelope dialog for friend.getId().
     */
    public void showSendRedEnvelopeDialog() {
        ServiceManager.getService(RoomPluginsHost.class).getBubbleMgr().showPrivateSendRedEnvelopeDialog(friend.getId());
    }

    @Override
    public void refreshAfterStatus() {

        // The red-envelope button is visible only while the presenter reports the feature as open.
        redEnvelopeButton.setVisibility(((ChatFragmentPresenter) mPresenter).isFeatureOpen() ? View.VISIBLE : View.GONE);

    }

    /**
     * Pauses the room, starts the audio panel recording and blocks touches through the cover.
     * showNameChange, which stops the recording, and showTyping, which cancels it, are its
     * counterparts, and both resume the room and allow touches again.
     */
    @Override
    public void showFeatureDialog() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().pauseRoom();
        audioPanel.startRecording();
        setTouchAllowed(false);
    }

    /**
     * Ends recording with stopRecording, while showTyping ends it with cancelRecording.
     */
    @Override
    public void showNameChange() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().resumeRoom();
        audioPanel.stopRecording();
        setTouchAllowed(true);
    }

    @Override
    public void showTyping() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().resumeRoom();
        audioPanel.cancelRecording();
        setTouchAllowed(true);
    }

    // While touches are not allowed, the cover view swallows them
    private void setTouchAllowed(boolean allow) {
        touchBlocked = !allow;
    }

    /**
     * Greet-hint dialog cached together with the user id it was built for.
     */
    private MessageGreetHintDialog dialog;
    private long dialogUserId;

    /**
     * The dialog is built on the first call and reused for the same user; it is shown at 80% width.
     */
    public void showUserDialog(long playUserId) {
        // For example, showing user 5 and then user 7 builds two dialogs, and showing user 7 again
        // reuses the second.
        if (dialog == null || dialogUserId != playUserId) {
            dialog = new MessageGreetHintDialog(context, playUserId);
            dialogUserId = playUserId;
        }
        dialog.setWidthRatio(0.8F);
        dialog.show();
    }

    @Override
    public void setListener() {
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive friend id opens the user page.
                if(friend.getId() > 0) {
                    ARouter.getInstance().build("/user/ui/MeowControl")
                            .withLong("playerid", friend.getId())
                            .withLong("room_id", 0L)
                            .withInt("room_type", 0).navigation();
                }
            }
        });
        allViewCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so views under the cover receive nothing
                // while recording. false lets the event pass through.
                return touchBlocked;
            }
        });
        ignoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Hides the focus prompt for this view only and sends nothing to the presenter.
        focusCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusPromptLayout.setVisibility(View.GONE);
            }
        });
        // Asks the presenter to clear the unread count and then hides the focus prompt.
        focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatFragmentPresenter) mPresenter).clearUnreadCount();
                focusPromptLayout.setVisibility(View.GONE);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The host is identified by its simple class name. Inside RoomActivity the
                    // chat is either a visible ChatFragmentDialog, which is dismissed, or a
                    // stacked page, which a PopBackStackEvent asks to pop. Any other host activity
                    // is finished.
                    if (context.getClass().getSimpleName().equals("RoomActivity")) {
                            FragmentActivity fragmentActivity = (FragmentActivity) context;
                            BaseDialogFragment normalDialog = null;
                            List<Fragment> visibleFragments = getVisibleFragments(fragmentActivity.getSupportFragmentManager());
                            boolean isFind = false;
                            if (visibleFragments!=null){
                                // If several visible fragments have that name, the last one found
                                // is the one dismissed.
                                for (int i = 0; i < visibleFragments.size(); i++) {
                                    if (visibleFragments.get(i).getClass().getSimpleName().equals("ChatFragmentDialog")) {
                                        normalDialog = (BaseDialogFragment) visibleFragments.get(i);
                                        isFind = true;
                                    }
                                }
                            }
                            if (isFind) {
                                if (normalDialog != null) {
                                    // dismissAllowingStateLoss does not throw when the host's
                                    // state has already been saved.
                                    normalDialog.dismissAllowingStateLoss();
                                }
                            } else {
                                EventBus.post(new ImEvents.PopBackStackEvent());
                            }
                    } else {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
            }
        });
        closeStrangerPromptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strangerPromptLayout.setVisibility(View.GONE);
            }
        });
        redEnvelopeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendRedEnvelopeDialog();
            }
        });
    }

    private View redEnvelopeButton;
    private RelativeLayout focusPromptLayout;
    private GradientButton focusButton;
    private ImageView focusCloseButton;

    /**
     * Collects the manager's fragments that are both added and visible, skipping null slots. It
     * returns an empty list when none match.
     */
    private List<Fragment> getVisibleFragments(FragmentManager fragmentManager) {
        List<Fragment> allFragments = fragmentManager.getFragments();
        List<Fragment> visibleFragments = new ArrayList<>();
        visibleFragments.clear();
        for (int i=0; i<allFragments.size(); i++) {
            Fragment fragment = allFragments.get(i);
            if (fragment!=null){
                if(fragment.isAdded()&&fragment.isVisible()) {
                    visibleFragments.add(fragment);
                }
            }
        }
        return visibleFragments;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the title on every resume, so it follows the session's current entry for this
        // friend.
        updateTitle();
    }

    /**
     * Looks up friend.getId() in the IM session's friend map and needs a non-null friend. On a
     * miss it shows the friend's own name. A FriendItem shows its alias when that is non-empty and
     * its name otherwise, so an empty alias with the name "A" shows "A". Any other bean shows its
     * name. A hit also replaces friend through setFriend, which redraws the adapter.
     */
    private void updateTitle() {
        FriendBean friendBean = (FriendBean) ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems().get(friend.getId());
        if (friendBean == null) {
            titleText.setText(friend.getName());
        } else {
            if (friendBean instanceof FriendItem) {
                FriendItem friendItem = (FriendItem) friendBean;
                titleText.setText(StringUtil.isNotEmpty(friendItem.getAlias()) ? friendItem.getAlias() : friendItem.getName());
            } else {
                titleText.setText(friendBean.getName());
            }

            setFriend(friendBean);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Text still in the input is wrapped as a TextMessage and passed to recallMessage, and
        // null is passed when the input is empty. The conversation is then marked as read.
        if (inputPanel.getText().length() > 0) {
            TextMessage textMessage = new TextMessage(inputPanel.getText());
            ((ChatFragmentPresenter) mPresenter).recallMessage(textMessage.getMessage());
        } else {
            ((ChatFragmentPresenter) mPresenter).recallMessage(null);
        }
        ((ChatFragmentPresenter) mPresenter).markAsRead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("im_log", "activity = %s ChatFragment onDestroy friendBean= %s",context.getClass().getSimpleName(), friend);
        // Resets the shared ImStateHolder state to 0 each time this fragment is destroyed.
        ImStateHolder.getInstance().setState(0);
    }

    @Override
    public void showRoomInvite(long teamOwnerId, long greetRoomId, String roomName, int hujiNumber) {
        // Compares teamOwnerId with the current room's id. If they are equal it shows the
        // same-room toast, and otherwise RoomEnterService enters the greet room with all four
        // values.
        if(teamOwnerId == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId()){
            ToastUtils.showToast( getString(R.string.im_is_same_room) );
        }else {
            ServiceManager.getService(RoomEnterService.class).enterGreetRoom(teamOwnerId, greetRoomId, roomName, hujiNumber);
        }
    }

    @Override
    public void showMessageList(List<TMessage> messages, int lastReadIndex) {
        // Redraws from the presenter's list and uses the messages parameter only for its size. It
        // then closes the header and scrolls to lastReadIndex.
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        recyclerView.scrollToPosition(lastReadIndex);
        // A null page or one shorter than 20 turns pulling off. For example, a page of 12 disables
        // further history pulls, while a page of exactly 20 keeps them enabled.
        if (messages == null || messages.size() < 20) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void showNewMessage(TIMMessage msg2) {
        // A null message only redraws the list. Otherwise the factory converts it, and a null
        // result is dropped. Every path ends with hideTyping, which scrolls to the newest item.
        if (msg2 == null) {
            adapter.notifyDataSetChanged();
        } else {
            TMessage message = MessageFactory.createMessage(msg2);
            if (message != null) {
                // Custom messages that fail isValidCustomMessage are handled as signals, not shown
                // as content. Of those, only FOLLOW_GREET is appended, and other types are
                // ignored.
                if (message instanceof CustomMessage && !CustomMessage.isValidCustomMessage(msg2)) {
                    CustomMessage.Type type = ((CustomMessage) message).getType();
                    switch (type) {
                        case TYPING:
                            titleText.setText(getString(R.string.chat_typing));
                            // Removing the callback before posting keeps a single pending reset. A
                            // stream of TYPING signals therefore keeps the typing title until 3
                            // seconds after the last one.
                            handler.removeCallbacks(typingResetTask);
                            handler.postDelayed(typingResetTask, 3000);
                            break;
                        case END:
                            updateTitle();
                            handler.removeCallbacks(typingResetTask);
                            break;
                        case FOLLOW_GREET:
                            appendMessage(message);
                            break;
                    }
                } else {
                    appendMessage(message);
                }
            }
        }
        hideTyping();
    }

    /**
     * setHasTime receives the current last message, or null when the list is empty, before the new
     * message is added. A full adapter refresh follows.
     */
    private void appendMessage(final TMessage message) {
        if (getMessageList().size() == 0) {
            message.setHasTime(null);
        } else {
            message.setHasTime(getMessageList().get(getMessageList().size() - 1));
        }
        getMessageList().add(message);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void hideTyping() {
        // Scrolls to the last adapter item 140 ms later. It is called after appends, relayouts and
        // image results, so each of them ends at the newest message.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 140);
    }

    @Override
    public void showSendError(int sendCode, String errorReason, TIMMessage message) {
        // Matches list entries by the unique id of their TIMMessage. The loop does not stop at the
        // first match, so every entry with that id is handled. 6011 shows a toast, 80001 sets the
        // entry's description, and 120002 and 120003 set the passed message's custom int, with
        // 120003 also storing errorReason. Other codes only trigger a redraw.
        long uniqueId = message.getMsgUniqueId();
        for (TMessage tMessage : getMessageList()) {
            if (tMessage.getMessage().getMsgUniqueId() == uniqueId) {
                switch (sendCode) {
                    case 6011:
                        ToastUtils.showToast(getString(R.string.im_error_low_version));
                        break;
                    case 80001:
                        tMessage.setDesc(getString(R.string.chat_content_bad));
                        break;
                    case 120002:
                        message.setCustomInt(120002);
                        break;
                    case 120003:
                        message.setCustomInt(120003);
                        message.setCustomStr(errorReason);
                        break;
                }

            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToBottom() {
        // Starts a system content picker for any image type with request code 200.
        // onActivityResult resolves the returned Uri to a path.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 200);
    }

    @Override
    public void showLoading() {
        // First sends any pending red-envelope reply. It then creates a temp image file, exposes
        // it under the "<package>.fileprovider" authority and starts the camera with request code
        // 100, which writes the photo to that file.
        sendPendingAck();
        tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile);
        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intentPhoto, 100);
    }

    @Override
    public void hideLoading() {
        // Sends the input text as a TextMessage through sendAndShow and then clears the input.
        sendPendingAck();
        TextMessage textMessage = new TextMessage(inputPanel.getText());
        ((ChatFragmentPresenter) mPresenter).sendAndShow(textMessage.getMessage());
        inputPanel.setText("");
    }

    /**
     * sendPendingAck runs only when a clip is actually about to be sent.
     */
    public void sendAudio() {
        if (!TextUtils.isEmpty(audioPath) && audioDuration > 0) {
            sendPendingAck();
            TMessage message = new VoiceMessage(audioPath, audioDuration);
            ((ChatFragmentPresenter) mPresenter).sendAndShow(message.getMessage());
        }
    }

    /**
     * Sends plain text straight through the IM provider rather than through the presenter's
     * sendAndShow. Nothing is appended to the list here.
     */
    private void sendMessageToUser(long userId, String message) {
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getMessageOps().sendTextMessage(userId, message, null);
    }

    /**
     * Looks only at the newest message. If it is a RedEnvelopeMessage flagged as a red-envelope
     * reply, its content is sent to the friend ahead of the user's own outgoing message. A null or
     * empty list returns at once.
     */
    private void sendPendingAck() {

        List<TMessage> messageList = ((ChatFragmentPresenter) mPresenter).getMessages();
        if (messageList == null || messageList.size() <= 0)
            return;

        TMessage tMessage = messageList.get(messageList.size() - 1);

        if (tMessage instanceof RedEnvelopeMessage) {
            if (((RedEnvelopeMessage) tMessage).isRedEnvelopeReply()) {
                sendMessageToUser(friend.getId(), ((RedEnvelopeMessage) tMessage).getMessageContent());

            }
        }
    }


    @Override
    public void hideInput() {
        // Only C2C chats send the TYPING custom message, through sendOnlineMessage. Other types
        // send nothing. The TYPING branch of showNewMessage handles such a message when one
        // arrives.
        if (conversationType == TIMConversationType.C2C) {
            TMessage message = new CustomMessage(CustomMessage.Type.TYPING);
            ((ChatFragmentPresenter) mPresenter).sendOnlineMessage(message.getMessage());
        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

        if (draft != null) {
            // Appends the draft's rendered elements after whatever is already typed instead of
            // replacing it. A null draft is ignored.
            inputPanel.getText().append((TextMessage.getString(draft.getElems(), context, ResourceTool.dp2px(33), 1)));
        }
    }

    /**
     * Needs the adapter created in setView. It updates friend for both this fragment and the
     * adapter and then redraws the list.
     */
    public void setFriend(FriendBean friend) {
        this.friend = friend;
        adapter.setFriend(friend);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshName() {
        updateTitle();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, final View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 needs the camera file to exist, and request 200 resolves the picked Uri to a
        // path. Both continue to the preview with request 400, whose result is checked and then
        // sent.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && tempFile != null && tempFile.exists()) {
                openImagePreview(tempFile.getPath());
            }
        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                openImagePreview(FileUtil.getFilePath(context, data.getData()));
            }
        } else if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK) {
                // isOri is passed to ImageMessage unchanged.
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only the image header is read into options, and no
                // pixels are loaded. outWidth stays 0 when the file has no decodable size.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                if (file.exists()) {
                    // An empty file with no decodable size gets the not-exist toast. A file over
                    // 10 MiB, which is 10,485,760 bytes, gets the too-large toast: a 12 MB file of
                    // 12,582,912 bytes is refused.
                    if (file.length() == 0 && options.outWidth == 0) {
                        ToastUtils.showToastOnMain(context, getString(R.string.chat_file_not_exist));
                    } else if (file.length() > 10 * 1024 * 1024) {
                        ToastUtils.showToastOnMain(context, getString(R.string.chat_file_too_large));
                    } else {
                        Logger.debug("im_log", "send ImageMessage");
                        ImageMessage imageMessage = new ImageMessage(path, isOri);
                        ((ChatFragmentPresenter) mPresenter).sendAndShow(imageMessage.getMessage());
                    }
                } else {
                    ToastUtils.showToastOnMain(context, getString(R.string.chat_file_not_exist));
                }
                // Scrolls to the newest item whether or not the image was sent.
                hideTyping();
            }
        }
    }

    private void openImagePreview(String originalPath) {
        // A null path is ignored, so no preview opens and nothing is sent.
        if (originalPath != null) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtra("path", originalPath);
            startActivityForResult(intent, 400);
        }
    }
}

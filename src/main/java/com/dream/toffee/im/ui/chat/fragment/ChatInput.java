/*
 * Chat input bar that switches among text, emoticon, voice and image-picker modes and reports to a
 * ChatFragmentView. setMode is the single switch: it records the mode, then shows or hides the
 * text panel, voice panel, emoticon grid and keyboard. Keyboard and emoticon-panel changes go
 * through a Handler with a 100 ms delay, so one is hidden before the other appears. The emoji grid
 * is built only on the first switch to EMOTICON. setChatView must be called before the user
 * interacts, because the touch, text and handler paths call chatCallback without a null check. The
 * view's context must be an Activity, since clicks and permission requests cast it to one.
 */
package com.dream.toffee.im.ui.chat.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.common.util.KeyboardUtil;
import com.dream.toffee.im.R;
import com.dream.toffee.widgets.dialog.SelectImageDialog;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.service.im.ImCloud;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.dream.toffee.utils.PermissionUtil;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class ChatInput extends LinearLayout implements TextWatcher, View.OnClickListener {

    private final int limit = 100;
    /**
     * Current mode. The emoticon button toggles against it, and resetMode compares it with NONE.
     */
    private InputMode inputMode = InputMode.TEXT;
    private long lastTime;
    private LinearLayout textPanel;
    private TextView voicePanel;
    private ImageButton voiceButton;
    private ImageButton keyboardButton;
    private ImageButton imageButton;
    private TextView sendButton;
    private View emoticonPanel;
    private EditText input;
    private ImageButton emoticonButton;
    private GridView emoticonGrid;
    private EmojiAdapter emojiAdapter;
    private ChatFragmentView chatCallback;
    /**
     * Set once initEmoticons has built the grid, so EMOTICON mode builds it only once.
     */
    private boolean emoticonsLoaded;

    /**
     * Inflates chat_input into this layout, then wires the child views. initViews must run before
     * initTouchListeners, because the latter uses voicePanel.
     */
    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        setBackgroundResource(R.color.white);
        setOrientation(LinearLayout.VERTICAL);
        initViews();
        initTouchListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending keyboard and emoticon-panel messages, so they cannot reach views or
        // chatCallback after the bar leaves the window.
        super.onDetachedFromWindow();
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    private void initViews() {
        textPanel = (LinearLayout) findViewById(R.id.text_panel);

        imageButton = findViewById(R.id.btn_image);
        imageButton.setOnClickListener(this);

        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        voiceButton = findViewById(R.id.btn_voice);
        voiceButton.setOnClickListener(this);

        emoticonButton = findViewById(R.id.btnEmoticon);
        emoticonButton.setOnClickListener(this);

        keyboardButton = findViewById(R.id.btn_keyboard);
        keyboardButton.setOnClickListener(this);
        voicePanel = (TextView) findViewById(R.id.voice_panel);

        input = findViewById(R.id.input);
        input.addTextChangedListener(this);
        input.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press on the field returns to TEXT mode. Returning false lets the EditText
                // still handle the touch and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setMode(InputMode.TEXT);
                    chatCallback.hideTyping();
                }
                return false;
            }
        });

        emoticonPanel = findViewById(R.id.emoticonPanel);
        emoticonGrid = (GridView) findViewById(R.id.emoticonGrid);
        // Seven columns; EmojiAdapter.isBottomRow assumes the same count.
        emoticonGrid.setNumColumns(7);

        // Enter-to-send is wired only when AppConfig reports a debug build.
        if (AppConfig.isDebug()) {
            setEnterKeyListener();
        }

        // Sets the initial send/image button state from the field's current text.
        updateSendButton();
    }

    /*
     *  回车键触发发送按钮的点击事件
     * */
    private void setEnterKeyListener() {
        if (input != null) {
            input.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            // Treats an Enter key-down as a tap on the send button and consumes
                            // the key.
                            onClick(sendButton);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListeners() {
        findViewById(R.id.delete_emoji).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEmoji();
            }
        });

        // Registered on the bar itself, so it sees only touches that no child has handled.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume every touch event
                return true;
            }
        });

        // Press-and-hold voice panel. The return value decides whether this listener consumes each
        // event.
        voicePanel.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                boolean isRelease = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Starts the hold only when record permission is already granted and
                        // checkVoiceAllowed returns false. Otherwise the down event is not
                        // consumed.
                        if (checkRecordPermission() && !checkVoiceAllowed()) {
                            voicePanel.setText(R.string.chat_loosen_talk);
                            chatCallback.showFeatureDialog();
                            setButtonsEnabled(false);
                        } else {
                            isRelease = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // A release inside the panel's screen bounds ends the hold normally. A
                        // release outside goes through resetVoiceState, which calls showTyping
                        // instead of showNameChange.
                        if (isReleaseTouch(v, rawX, rawY)) {
                            chatCallback.showNameChange();
                            voicePanel.setText(R.string.chat_press_talk);
                            setButtonsEnabled(true);
                        } else {
                            resetVoiceState();
                        }
                        break;
                    // A cancelled gesture is handled like a release inside the panel.
                    case MotionEvent.ACTION_CANCEL:
                        chatCallback.showNameChange();
                        voicePanel.setText(R.string.chat_press_talk);
                        setButtonsEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        isRelease = false;
                }
                return isRelease;
            }
        });
    }

    /**
     * The raw event coordinates and getViewRect are both in screen space, so the test holds
     * wherever the bar sits on screen.
     */
    private boolean isReleaseTouch(View v, float rawX, float rawY) {
        //如果手指松开的时候，x,y坐标在这个控件内就认为是完成录音。
        RectF rect = ChatInput.getViewRect(v);
        if (rect.contains(rawX, rawY)) {
            return true;
        }
        return false;
    }

    /**
     * 当用户点击删除表情时的表现
     * 注意：这里不只是简单的setText("") 而是删除最后一个表情，一个表情占2个字符
     */
    private void deleteEmoji() {
        String oldText = input.getText().toString();
        // Each grid emoji is one code point above U+FFFF, so it takes two UTF-16 chars. If the
        // last two chars match a grid emoji, both are removed; "abc" becomes "ab" because "bc" is
        // not in the list. With no adapter loaded, or only one char, just the last char is
        // removed, and empty text is left alone.
        if (oldText.length() > 1 && emojiAdapter != null) {
            String lastLetter = oldText.substring(oldText.length() - 2);
            if (emojiAdapter.getEmojis().contains(lastLetter)) {
                oldText = oldText.substring(0, oldText.length() - 2);
            } else {
                oldText = oldText.substring(0, oldText.length() - 1);
            }
            input.setText(oldText);
            // Moves the cursor back to the end after the text is replaced.
            input.setSelection(input.getText().length());
        } else if (oldText.length() > 0) {
            oldText = oldText.substring(0, oldText.length() - 1);
            input.setText(oldText);
            input.setSelection(input.getText().length());
        }
    }

    /**
     * The image and keyboard buttons stay disabled while a voice hold is in progress.
     */
    private void setButtonsEnabled(boolean enabled) {
        imageButton.setEnabled(enabled);
        keyboardButton.setEnabled(enabled);
    }

    void resetVoiceState() {
        chatCallback.showTyping();
        voicePanel.setText(R.string.chat_press_talk);
        setButtonsEnabled(true);
    }

    /**
     * Returns true when voice is blocked, meaning the room session shows the user on a chair; a
     * toast explains why.
     */
    private boolean checkVoiceAllowed() {
        boolean result = false;
        //在麦位上时不能录语音
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getMyInfo().isOnChair()) {
            String notice = getResources().getString(R.string.im_can_not_im_voice_in_chair);
            ToastUtils.showToast(notice);
            result = true;
        }
        return result;
    }

    /**
     * Screen-space bounds of a view. A view at (0, 1800) sized 1080×150 gives left 0, top 1800,
     * right 1080 and bottom 1950.
     */
    public static RectF getViewRect(View positionView) {
        int[] positions = new int[2];
        positionView.getLocationOnScreen(positions);
        return new RectF(positions[0], positions[1], positions[0] + positionView.getWidth(), positions[1] + positionView.getHeight());
    }

    /**
     * On Android 6.0 (M) and later, a missing RECORD_AUDIO permission triggers a request with code
     * 0x01 and returns false, so the current press does nothing more. Earlier versions return
     * true.
     */
    private boolean checkRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                return true;
            } else {
                PermissionUtil.requestPermissions((Activity) getContext(), "需要申请麦克风", 0x01, Manifest.permission.RECORD_AUDIO);
                return false;
            }

        }

        return true;
    }

    /**
     * VIDEO has no branch in setMode, so setting it only records the mode.
     */
    public enum InputMode {
        TEXT,
        VOICE,
        EMOTICON,
        MORE, VIDEO, NONE
    }

    public void setChatView(ChatFragmentView v) {
        chatCallback = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty.
        boolean hasContent = s != null && s.toString().trim().length() > 0;
        updateSendButton();
        if (hasContent) {
            // hideInput is called only when there is non-blank text.
            chatCallback.hideInput();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateSendButton() {
        // Send and image buttons are never shown together; send appears only when the trimmed text
        // is non-empty.
        String text = input.getText().toString().trim().replaceAll("\n", "").replaceAll("\t", "");
        boolean hasContent = text.length() > 0;
        sendButton.setVisibility(hasContent ? VISIBLE : GONE);
        imageButton.setVisibility(hasContent ? GONE : VISIBLE);
    }

    private List<String> getEmojiList() {
        List<String> emojiList = new ArrayList<>();
        // Inclusive range of 80 code points. Character.toChars turns each one into a two-char
        // string.
        for (int i = 0x1F600; i <= 0x1F64F; i++) {
            emojiList.add(codePointToString(i));
        }
        return emojiList;
    }

    private String codePointToString(int point) {
        return new String(Character.toChars(point));
    }

    /**
     * Returns early if the layout has no grid, leaving emoticonsLoaded false, so the next EMOTICON
     * switch tries again.
     */
    private void initEmoticons() {
        if (emoticonGrid == null) {
            return;
        }
        List<String> emojis = getEmojiList();
        emojiAdapter = new EmojiAdapter();
        emoticonGrid.setAdapter(emojiAdapter);
        emojiAdapter.setEmojis(emojis);

        emoticonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String emoticon = emojiAdapter.getEmoji(position);
                // Appends the emoji at the end of the text, not at the cursor, then moves the
                // cursor to the end.
                input.append(emoticon);
                input.setSelection(input.getText().length());
            }
        });
        emoticonsLoaded = true;
    }

    @Override
    public void onClick(View v) {
        // This cast runs on every click, whichever button was tapped.
        Activity activity = (Activity) getContext();
        int id = v.getId();
        if (id == R.id.btn_send) {
            ImCloud.getInstance().getLoginUser();
            // hideLoading is called only for non-blank text.
            if (!StringUtil.isEmpty(getText().toString().trim())) {
                chatCallback.hideLoading();
            }

        } else if (id == R.id.btn_image) {
            // MORE closes the keyboard and emoticon panel before the image source dialog opens.
            setMode(InputMode.MORE);
            showMorePanel();
        } else if (id == R.id.btn_voice) {
            if (activity != null) {
                // VOICE is entered only when the audio permission is already held. Otherwise a
                // request is made and the mode stays as it was.
                if (checkAudioPermission(activity)) {
                    setMode(InputMode.VOICE);
                }
            }

        } else if (id == R.id.btn_keyboard) {
            setMode(InputMode.TEXT);
        } else if (id == R.id.btnEmoticon) {
            // Toggles between emoticon and text modes.
            setMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        }
    }

    /**
     * Offers album or camera. Each callback acts only if its permission is already granted;
     * otherwise a request is made and that tap does nothing more.
     */
    private void showMorePanel() {
        SelectImageDialog dialog = new SelectImageDialog(getContext());
        dialog.setListener(new SelectImageDialog.SelectImageCallback() {
            @Override
            public void onAlbum() {
                if (chatCallback != null) {
                    if (checkStoragePermission((Activity) getContext())) {
                        chatCallback.scrollToBottom();
                    }
                }
            }

            @Override
            public void onTakePicture() {
                if (chatCallback != null) {
                    if (checkCameraPermission((Activity) getContext())) {
                        chatCallback.showLoading();
                    }
                }
            }
        });
        dialog.show();
    }

    public Editable getText() {
        return input.getText();
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setInputMode(InputMode inputMode) {
        setMode(inputMode);
    }

    /**
     * Runs the delayed panel switches on the thread that built the view: what 1 shows the keyboard
     * and what 2 shows the emoticon panel, and both then call hideTyping. onDetachedFromWindow
     * removes these same codes.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    KeyboardUtil.setKeyboardVisible(input, true);
                    chatCallback.hideTyping();
                    break;
                case 2:
                    emoticonPanel.setVisibility(View.VISIBLE);
                    chatCallback.hideTyping();
                    break;
                default:
                    break;
            }
        }
    };

    private void setMode(InputMode inputMode) {
        this.inputMode = inputMode;
        switch (inputMode) {
            // NONE and MORE both close the keyboard and emoticon panel and deselect the emoticon
            // button.
            case NONE:
            case MORE:
                hideKeyboard();
                emoticonPanel.setVisibility(View.GONE);
                emoticonButton.setSelected(false);
                break;
            case EMOTICON:
                // The grid is built on first use.
                if (!emoticonsLoaded) {
                    initEmoticons();
                }
                switchPanel(true);
                break;
            case TEXT:
                switchPanel(false);
                break;
            case VOICE:
                showVoiceMode();
                break;
            default:
                break;
        }
    }

    private void hideKeyboard() {
        KeyboardUtil.setKeyboardVisible(input, false);
    }

    /**
     * Shows the text panel and focuses the input, then takes one of three keyboard/panel
     * transitions.
     */
    private void switchPanel(boolean showEmojis) {
        voicePanel.setVisibility(GONE);
        textPanel.setVisibility(VISIBLE);
        voiceButton.setVisibility(VISIBLE);
        keyboardButton.setVisibility(GONE);
        input.requestFocus();
        emoticonButton.setSelected(showEmojis);
        // Leaving a visible emoticon panel: hide it now, then raise the keyboard 100 ms later.
        if (!showEmojis && emoticonPanel.getVisibility() == View.VISIBLE) {
            emoticonPanel.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(1, 100);
        } else if (showEmojis) {
            // Entering emoticons: drop the keyboard now, then show the panel 100 ms later.
            KeyboardUtil.setKeyboardVisible(input, false);
            handler.sendEmptyMessageDelayed(2, 100);
        } else {
            // The panel is already hidden, so the keyboard message is queued without delay.
            emoticonPanel.setVisibility(View.GONE);
            handler.sendMessage(handler.obtainMessage(1));
        }

        updateSendButton();
    }

    /**
     * The voice layout replaces the text panel. Send is hidden and image shown regardless of the
     * typed text, which stays in the field.
     */
    private void showVoiceMode() {
        input.clearFocus();
        emoticonPanel.setVisibility(View.GONE);
        voicePanel.setVisibility(VISIBLE);
        textPanel.setVisibility(GONE);
        voiceButton.setVisibility(GONE);
        keyboardButton.setVisibility(VISIBLE);
        KeyboardUtil.setKeyboardVisible(input, false);
        sendButton.setVisibility(GONE);
        imageButton.setVisibility(VISIBLE);
        emoticonButton.setSelected(false);
    }

    /**
     * Grid adapter over emoji strings. setEmojis keeps the list by reference.
     */
    private static class EmojiAdapter extends BaseAdapter {

        private List<String> emojis = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return getEmoji(position);
        }

        public void setEmojis(List<String> emojis) {
            this.emojis = emojis;
            notifyDataSetChanged();
        }

        public List<String> getEmojis() {
            return emojis;
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        public String getEmoji(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmojiViewHolder holder;
            // Standard view recycling: the holder is stored as the view's tag on first inflation
            // and reused after that.
            if (convertView == null) {
                holder = new EmojiViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_emoji_item, parent, false);
                holder.emojiText = (TextView) convertView.findViewById(R.id.emoji_item);
                holder.bottomSpace = convertView.findViewById(R.id.bottom_space);
                convertView.setTag(holder);
            } else {
                holder = (EmojiViewHolder) convertView.getTag();
            }
            holder.emojiText.setText(emojis.get(position));
            // Only cells in the last row show the bottom spacer.
            holder.bottomSpace.setVisibility(isBottomRow(position) ? View.VISIBLE : View.GONE);
            return convertView;
        }

        /**
         * Last-row test for a 7-column grid. When the count divides by 7, the last 7 positions
         * qualify; otherwise the last count % 7 do. With 80 emojis that is positions 77–79; with
         * 77 it is 70–76.
         */
        private boolean isBottomRow(int position) {
            boolean isBottomRow = true;
            if (getCount() % 7 == 0) {
                if (position < getCount() - 7) {
                    isBottomRow = false;
                }
            } else {
                if (position < getCount() - (getCount() % 7)) {
                    isBottomRow = false;
                }
            }
            return isBottomRow;
        }

        class EmojiViewHolder {
            TextView emojiText;
            //最后一行显示的底部留白
            View bottomSpace;
        }


    }

    /**
     * The camera, audio and storage checks share one pattern. On M and later, a missing permission
     * is requested with code 100 and false is returned without waiting for the result.
     */
    private boolean checkCameraPermission(Activity activity) {
        if (needsRuntimePermission() && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            return false;
        }
        return true;
    }

    private boolean checkAudioPermission(Activity activity) {

        if (needsRuntimePermission() && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
            return false;
        }
        return true;

    }

    private boolean checkStoragePermission(Activity activity) {

        if (needsRuntimePermission() && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return false;
        }
        return true;
    }

    private boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Switches to NONE only if not already there, which closes the keyboard and emoticon panel.
     */
    public void resetMode() {
        if (inputMode != InputMode.NONE) {
            setMode(InputMode.NONE);
        }
    }
}

/*
 * Abstract base that wraps an IM SDK message for a chat row, leaving summary, item filling,
 * updating and saving to subclasses while it drives shared row state on a ChatBaseViewHolder.
 * message is never assigned here, so a subclass must set it before any method that reads it.
 * setHasTime should run before getBubbleView, since getBubbleView reads hasTime to show the time
 * label and also renders the desc label. Send status, error text and revoke handling are all read
 * from the wrapped message's status and custom fields each time a row is drawn.
 */
package com.galdador.xhx.serviceapi.im.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.qcloud.timchat.utils.TimeUtil;

/**
 * 消息的基类
 */
public abstract class TMessage {

    protected final String TAG = "TMessage";

    protected TIMMessage message;
    /**
     * Written by setTimestamp only; getTimestamp reads the wrapped message instead.
     */
    protected long timestamp;
    protected boolean hasTime;
    /**
     * Kept apart from message.status(); showStatus and isSendFail read the SDK status, not this
     * field.
     */
    protected TIMMessageStatus mStatus;
    private String desc; //消息额外信息

    public TMessage() {

    }

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 获取时间戳
     */
    public long getTimestamp() {
        // Comes from the wrapped message, so the timestamp field has no effect on this result.
        return message.timestamp();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 消息的简略描述信息
     */
    public abstract String getSummary();

    /**
     * 消息是否是自己发出的
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 在视图中填充消息内容
     */
    public abstract void initMessageItem(ChatBaseViewHolder viewHolder);

    /**
     * 在气泡视图和自定义样式容器之间切换显示
     */
    public void changeRootView(ChatBaseViewHolder viewHolder, boolean showBubble) {
        // Exactly one of the bubble and the custom container is visible afterward; getBubbleView
        // also refreshes the time and desc labels as a side effect.
        getBubbleView(viewHolder).setVisibility(showBubble ? View.VISIBLE : View.GONE);
        viewHolder.customStyleContainer.setVisibility(!showBubble ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取消息的界面视图
     */
    public FrameLayout getBubbleView(ChatBaseViewHolder viewHolder) {
        // systemMessage serves as the time label here; checkRevoke reuses it for the revoke text.
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE:View.GONE);
        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        showDesc(viewHolder);
        return viewHolder.bubbleMessage;
    }

    /**
     * Rows without an error view skip both the status icons and the error description.
     */
    public void showStatus(ChatBaseViewHolder viewHolder){
        if (viewHolder.error == null)
            return;
        switch (message.status()){
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.errorMsg.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.errorMsg.setVisibility(View.GONE);
                break;
            case SendFail:
                // Tags the retry icon with this message so a click handler can recover it from the
                // view.
                viewHolder.error.setTag(this);
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs after the switch so that a DISCARD_ERROR_MSG code can hide the error icon even when
        // the status is SendFail.
        showErrorDesc(viewHolder);
    }

    /**
     * 更新消息视图
     */
    public abstract void updateMessage(ChatBaseViewHolder viewHolder, Context context);

    /**
     * 保存消息
     */
    public abstract void save();

    /**
     * 获取撤回消息的简要信息
     */
    protected String getRevokeSummary(){
        // Returns null for any status other than revoked, so callers fall through to their normal
        // summary.
        if(message.status() == TIMMessageStatus.HasRevoked ) {
            if (message.isSelf())
                return "你撤回了一条消息";
            else
                return String.format("'%1$s'撤回了一条消息", message.getSender());
        }else {
            return null;
        }
    }

    public void remove() {
        message.remove();
    }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * The first message, with no predecessor, always shows its time.
     */
    public void setHasTime(TMessage lastMessage) {
        if (lastMessage == null) {
            hasTime = true;
        } else {
            hasTime = false;
            long lastTime = lastMessage.message.timestamp();
            long curTime = message.timestamp();
            // The label appears only when the gap exceeds 5 * 60 units: previous time 100 and
            // current 400 differ by 300, giving no label, while 401 gives one.
            hasTime = (curTime - lastTime <= 5 * 60 ? false : true);
        }
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * 清除消息所在视图
     */
    public void clearView(ChatBaseViewHolder viewHolder){
        // Goes through getBubbleView, so the time and desc labels are refreshed while the bubble
        // is emptied.
        getBubbleView(viewHolder).removeAllViews();
        viewHolder.customStyleContainer.removeAllViews();
        if (viewHolder.leftUnRead != null)
            viewHolder.leftUnRead.setVisibility(View.GONE);
    }

    /**
     * For a revoked message, hides the bubble and puts the subclass summary into the system text
     * view, then returns true so the caller can skip normal rendering.
     */
    protected boolean checkRevoke(ChatBaseViewHolder viewHolder){
        boolean isRevoke = false;
        if (message.status() == TIMMessageStatus.HasRevoked) {
            viewHolder.bubbleMessage.setVisibility(View.GONE);
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(getSummary());
            isRevoke = true;
        }
        return isRevoke;
    }

    public String getSender() {
        return message.getSender() == null ? "":message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Hidden when desc is null or empty, and also when it equals the not-friend low-level code
     * "20006"; any other value is shown as it stands.
     */
    private void showDesc(ChatBaseViewHolder viewHolder) {
        if (viewHolder.rightDesc != null) {
            if (desc == null || desc.equals("")) {
                viewHolder.rightDesc.setVisibility(View.GONE);
            } else {

                if (desc.equals(ImConstant.IM_NOT_FRIEND_LOW_LEVEL_MSG_CODE + "")) {
                    //等级限制状态下，屏蔽此消息
                    viewHolder.rightDesc.setVisibility(View.GONE);
                } else {
                    viewHolder.rightDesc.setVisibility(View.VISIBLE);
                    viewHolder.rightDesc.setText(desc);
                }

            }
        }
    }

    /**
     * SHOW_ERROR_MSG shows the custom string when it is non-empty and hides the label otherwise;
     * DISCARD_ERROR_MSG hides the error icon; any other code leaves both views as they were.
     */
    protected void showErrorDesc(ChatBaseViewHolder viewHolder){
        if(message.getCustomInt() == ImChatErrorCode.SHOW_ERROR_MSG){
            if(TextUtils.isEmpty(message.getCustomStr())){
                viewHolder.errorMsg.setVisibility(View.GONE);
            } else {
                viewHolder.errorMsg.setVisibility(View.VISIBLE);
                viewHolder.errorMsg.setText(message.getCustomStr());
            }

        }else if(message.getCustomInt() == ImChatErrorCode.DISCARD_ERROR_MSG){
            viewHolder.error.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the stored field, which can differ from message.status().
     */
    public TIMMessageStatus getStatus() {
        return mStatus;
    }

    public void setStatus(TIMMessageStatus mStatus) {
        this.mStatus = mStatus;
    }

}

/*
 * Adapts one IM SDK conversation to the Conversation base, wiring in the inherited type and
 * identify fields from the peer. The list summary and sort time come from comparing the newest
 * message, set through setLastMessage, against any saved draft: whichever has the later timestamp
 * wins, and a tie goes to the message. The display name comes from the friend profile cache and
 * falls back to the peer id.
 */
package com.galdador.xhx.serviceapi.im.bean;

import android.content.Context;

import com.dalvenix.core.app.BaseApp;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.galdador.xhx.service.api.R;

public class NormalConversation extends Conversation {

	private TIMConversation conversation;
	private TMessage lastMessage;

	public NormalConversation(TIMConversation conversation) {
		this.conversation = conversation;
		// type and identify are inherited fields, filled once from the wrapped conversation.
		type = conversation.getType();
		identify = conversation.getPeer();
	}

	public void setLastMessage(TMessage lastMessage) {
		this.lastMessage = lastMessage;
	}

	public void navToDetail(Context context) {

	}

	@Override
	public String getLastMessageSummary() {
		String summary = "";

		if(conversation.hasDraft()) {
			TextMessage textMessage = new TextMessage(conversation.getDraft());
			// With a draft at time 100 and a last message at 120, the message summary is shown; a
			// draft at 130 instead gives the draft label followed by the draft text.
			if(lastMessage!=null&&lastMessage.getTimestamp()>=conversation.getDraft().getTimestamp()){
				summary = lastMessage.getSummary();
			}else{
				summary = BaseApp.getContext().getString(R.string.conversation_draft) + textMessage.getSummary();
			}
		} else{
			summary = lastMessage==null?"":lastMessage.getSummary();
		}
		return summary;

	}

	@Override
	public String getName() {
		// Recomputed on every call and cached in the inherited name field; the peer id is used
		// when no profile is found.
		FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
		name = profile == null ? identify : profile.getName();
		return name;
	}

	@Override
	public long getUnreadNum() {
		// Returns 0 when no conversation is held.
		return conversation == null ? 0 : conversation.getUnreadMessageNum();
	}

	@Override
	public void readAllMessage() {
		if (conversation != null) {
			// Marks the conversation as read with a null argument; both callback results are
			// ignored.
			conversation.setReadMessage(null, new TIMCallBack() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onError(int code, String desc) {

				}
			});
		}
	}

	@Override
	public long getLastMessageTime() {
		// Uses the same draft-versus-message rule as the summary, so sorting and preview agree;
		// with no draft and no message it returns 0.
		if(conversation.hasDraft()) {
			if(lastMessage!=null&&lastMessage.getMessage().timestamp()>=conversation.getDraft().getTimestamp()){
				return lastMessage.getMessage().timestamp();
			}else{
				return conversation.getDraft().getTimestamp();
			}
		}else{
			return lastMessage == null ? 0 : lastMessage.getMessage()== null ? 0 : lastMessage.getMessage().timestamp();
		}
	}

	public TIMConversationType getType() {
		return conversation.getType();
	}

	public String getPeer() {
		return conversation.getPeer();
	}

	public TIMConversation getConversation() {
		return conversation;
	}

}

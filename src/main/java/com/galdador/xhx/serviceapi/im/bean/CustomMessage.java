/*
 * Wraps an IM custom-element message, turns the element's desc and payload into a Type plus an
 * invite, follow or typing-status value, and renders the result into a chat row. The TIMMessage
 * constructor reads element 0 and passes it to parseToAll, which handles desc "1" and "9" itself
 * and sends every other desc to parse, which reads the JSON typing status. The Type constructor
 * instead builds an outgoing typing or end-typing element. updateMessage and getSummary choose
 * their output from whichever of mInviteBean, mGreetBean and followBean is set, checked in that
 * order. The static helpers classify a TIMMessage by its desc without building an instance.
 */
package com.galdador.xhx.serviceapi.im.bean;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.ToastUtils;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.JsonUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.galdador.xhx.service.api.R;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.im.state.ImStateHolder;
import com.galdador.xhx.serviceapi.im.imElem.BroadcastGreet;
import com.galdador.xhx.serviceapi.im.imElem.FollowBean;
import com.galdador.xhx.serviceapi.im.imElem.InviteBean;
import com.galdador.xhx.serviceapi.room.RoomContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 *
 *聊天自定义消息类
 */
public class CustomMessage extends TMessage {

    /**
     * Taken from the runtime class, so a subclass logs under its own name; parse and the Type
     * constructor log with it, while updateMessage uses mClsName.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * The userAction value that the Type constructor writes for both TYPING and END, and that
     * parse maps back to one of them.
     */
    private final int TYPE_INPUT = 14;

    /**
     * parseToAll and parse assign only SHARE_ROOM, FOLLOW_GREET, TYPING, END and INVALID; the
     * other constants can reach this class only through setType.
     */
    public enum Type {TYPING, INVALID, SHARE_ROOM,GREET,END,CLEAR_MESSAGE,FOLLOW_GREET,RED_ENVELOPE,RED_ENVELOPE_REPLY}

    /**
     * Stays null for an instance built with the Type constructor until setType is called.
     */
    private Type type;

    /**
     * The raw desc of element 0; only the TIMMessage constructor fills it, so getDesc returns null
     * for outgoing typing messages.
     */
    private String desc;

    /**
     * Holds the decoded UTF-8 JSON for desc "1" or "9", or the actionParam of a userAction 14
     * payload, and is otherwise null.
     */
    private String data;

    /**
     * Parsed from the payload of a desc "9" message; updateMessage and getSummary fall back to it
     * after the invite and greet beans.
     */
    private FollowBean followBean;

    /**
     * Fetched lazily in showGreetMessage, where it holds the cached left margin for the greet
     * image.
     */
    private ImStateHolder mChatCache;


    public BroadcastGreet getGreetBean() {
        return mGreetBean;
    }

    /**
     * No code in this class assigns it; when it is set and the message is not from self,
     * updateMessage also draws the greet background.
     */
    BroadcastGreet mGreetBean;

    /**
     * Set by parseToAll for desc "1"; while it is non-null, updateMessage draws the room invite
     * card instead of text.
     */
    InviteBean mInviteBean;


    /**
     * Element 0 must be a TIMCustomElem or the cast throws ClassCastException;
     * isValidCustomMessage checks this, and the desc, without throwing.
     */
    public CustomMessage(TIMMessage message) {
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parseToAll(elem);
    }

    /**
     * If getDesc returns null, the first equals throws NullPointerException before anything is
     * parsed.
     */
    protected void parseToAll(TIMCustomElem elem) {
        desc = elem.getDesc();
        if (desc.equals("1")){
            type = Type.SHARE_ROOM;
            try {
                data = new String(elem.getData(), "UTF-8");
                if (desc.equals("1")) {
                    mInviteBean =JsonUtil.fromJson(data,InviteBean.class);
                    // For a received invite, the sender id is parsed with Long.valueOf and stored
                    // as the follow id; a non-numeric sender throws, and the catch below swallows
                    // it after mInviteBean has already been assigned.
                    if (!isSelf()){
                        mInviteBean.setFollowId(Long.valueOf(getSender()));
                    }

                }
            } catch (Exception e) {
                // Any failure here keeps type at SHARE_ROOM; if decoding or JSON parsing failed,
                // mInviteBean stays null and updateMessage takes the plain-text path.
                e.printStackTrace();
            }
        }else if (desc.equals("9")){
            type = Type.FOLLOW_GREET;
            try {
                data = new String(elem.getData(), "UTF-8");
                if (desc.equals("9")) {
                    // Only UnsupportedEncodingException and JsonSyntaxException are caught, so on
                    // bad JSON the type stays FOLLOW_GREET and followBean stays null.
                    followBean = new Gson().fromJson(data,FollowBean.class);
                }
            } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }else {
            // Every other desc, including "0" and "3", goes through parse, which recognizes only
            // the typing payload.
            parse(elem.getData());
        }
    }

    /**
     * The type argument only selects the payload, and the local data shadows the field, so the
     * type, data and desc fields stay null and getType returns null until setType is called.
     */
    public CustomMessage(Type type) {
        message = new com.galdador.xhx.service.im.ImCloud.Msg();
        String data = "";
        JSONObject json = new JSONObject();
        TIMCustomElem elem = new TIMCustomElem();
        try {
            switch (type) {
                case TYPING:
                    // Produces a payload with userAction 14 and actionParam
                    // EIMAMSG_InputStatus_Ing, which parse reads back as TYPING.
                    json.put("userAction", TYPE_INPUT);
                    json.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = json.toString();
                    break;
                case END:
                    json.put("userAction", TYPE_INPUT);
                    json.put("actionParam", "EIMAMSG_InputStatus_End");
                    data = json.toString();
                    break;
                // Any other type leaves data empty, so the element carries a zero-length payload.
                default:
                    break;
            }

        } catch (JSONException e) {
            Log.e(TAG, "generate json error");
        }
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type t) {
        type = t;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    private void parse(byte[] data) {
        // Resetting to INVALID first means that bad JSON, a missing userAction or an action other
        // than 14 all end as INVALID.
        type = Type.INVALID;
        try {
            String customStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(customStr);
            int action = jsonObj.getInt("userAction");
            switch (action) {
                case TYPE_INPUT:
                    type = Type.TYPING;
                    this.data = jsonObj.getString("actionParam");
                    // For example, actionParam EIMAMSG_InputStatus_End gives END, and any
                    // unrecognized actionParam leaves TYPING; if actionParam is missing, getString
                    // throws after type became TYPING, so TYPING remains.
                    if(this.data.equals("EIMAMSG_InputStatus_End")){
                        type = Type.END;
                    }else if(this.data.equals("EIMAMSG_InputStatus_Ing")){
                        type = Type.TYPING;
                    }
                    break;
                default:
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "parse json error");
        }
    }

    /**
     * 初始化布局
     *
     */
    @Override
    public void initMessageItem(ChatBaseViewHolder viewHolder) {
        // Reuses the holder's customRoot so that a recycled holder keeps one text view; the first
        // bind creates it from the application context with 14sp white text.
        TextView message = viewHolder.customRoot;
        if (message == null) {
            message = new TextView(BaseApp.getContext());
            message.setTextSize(14f);
            message.setTextColor(BaseApp.getContext().getResources().getColor(R.color.white));
            viewHolder.customRoot = message;
        }
        getBubbleView(viewHolder).addView(message);
    }

    /**
     * 刷新内容
     * @param viewHolder
     * @param context
     */
    static private final String mClsName = "CustomMessage";
    /**
     * A revoked message returns as soon as checkRevoke shows its notice. Otherwise the row shows
     * either the invite card in customStyleContainer or text in customRoot, then the message
     * status, then the greet background for greets received from others.
     */
    @Override
    public void updateMessage(final ChatBaseViewHolder viewHolder, Context context) {
        Log.d(mClsName,"收到自定义消息");
        if(checkRevoke(viewHolder)){//在检查是否被撤回了，如果返回ture便是被撤回了，只需要将撤回提示显示，方法结束
            return;
        }
        changeRootView(viewHolder,true);
        View textView;
        //判断是否是邀请类型的自定义的消息
        if (mInviteBean!=null) {
            // The container becomes the click target, the bubble is hidden and the card layout is
            // inflated straight into the container.
            textView = viewHolder.customStyleContainer;
            viewHolder.bubbleMessage.setVisibility(View.GONE);
            viewHolder.customStyleContainer.setVisibility(View.VISIBLE);
            View redEnvelope = LayoutInflater.from(context).inflate(R.layout.im_v_room_invite, viewHolder.customStyleContainer);
            TextView roomName = redEnvelope.findViewById(R.id.room_name);
            roomName.setText(mInviteBean.getRoomName());
            TextView roomId = redEnvelope.findViewById(R.id.room_id);
            // roomId2 is shown unless it is 0: roomId2 0 with roomId 1234 shows "ID: 1234", and
            // roomId2 88 shows "ID: 88".
            roomId.setText(String.format("ID: %d",mInviteBean.getRoomId2() ==0L? mInviteBean.getRoomId():mInviteBean.getRoomId2()));
            TextView onlineCount = redEnvelope.findViewById(R.id.online_count);
            onlineCount.setText(String.format("在线：%d",mInviteBean.getOnlineCount()));
        }else {
            textView = viewHolder.customRoot;
            if (mGreetBean != null){
                String str = mGreetBean.getContent();
                viewHolder.customRoot.setText(str);
            }else if (followBean != null){
                viewHolder.customRoot.setText(followBean.getContent());
            } else{
                // Clearing the text keeps a recycled holder from showing the previous row's
                // content.
                viewHolder.customRoot.setText("");
            }
        }
        // The listener is set on both paths but does something only for invites.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInviteBean!=null) {
                    // Compares roomId, not roomId2, with the current room from RoomContext; a
                    // match only shows a toast, and any other room posts an InviteEvent.
                    if (mInviteBean != null &&
                            mInviteBean.getRoomId()== ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId()){
                        ToastUtils.showById(R.string.api_is_same_room);
                    }else {
                        EventBus.post(new ImEvents.InviteEvent(mInviteBean));
                    }
                }
            }
        });
        showStatus(viewHolder);//显示消息状态
        // Here message is the wrapped TIMMessage, so only greets received from others get the
        // background.
        if (mGreetBean != null && !message.isSelf()) {//如果是系统打招呼背景，则会显示打招呼备案
            showGreetMessage(viewHolder);
        }
    }


    /**
     * 显示系统默认招呼的背景图案
     *
     * @param viewHolder 本条消息的view holder
     */
    private void showGreetMessage(final ChatBaseViewHolder viewHolder) {
        if (mChatCache == null) {
            mChatCache = ImStateHolder.getInstance();
        }
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.greetMessageImg.getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) viewHolder.bubbleMessage.getLayoutParams();
        // Fixes the bubble width at 208dp before the greet image is positioned against it.
        lp2.width = DensityUtil.dpToPx(viewHolder.bubbleMessage.getContext(),208);
        viewHolder.bubbleMessage.setLayoutParams(lp2);
        viewHolder.receiverInfoText.setVisibility(View.VISIBLE);
        // A positive cached margin is applied at once; otherwise the margin is computed after
        // layout, once the bubble's width is known.
        if (mChatCache.getState() > 0) {
            lp.leftMargin = mChatCache.getState();
            viewHolder.greetMessageImg.setLayoutParams(lp);
            viewHolder.greetMessageImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bubbleMessage.post(new Runnable() {
                @Override
                public void run() {
                    int width = viewHolder.bubbleMessage.getWidth();
                    // Centres the image under the bubble, e.g. a 624px bubble and a 120px image
                    // give 312 - 60 = 252; a result of 0 or less is cached too but fails the > 0
                    // test, so the next greet row measures again.
                    int left = width / 2 - lp.width / 2;
                    lp.leftMargin = left;
                    viewHolder.greetMessageImg.setLayoutParams(lp);
                    mChatCache.setState(left);
                    viewHolder.greetMessageImg.setVisibility(View.VISIBLE);
                }
            });
        }
        viewHolder.greetMessageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the greet image posts a GreetEvent carrying this message's greet bean.
                EventBus.post(new ImEvents.GreetEvent(mGreetBean));
            }
        });
    }

    /**
     * 该条消息在消息列表的显示摘要
     *
     * @return 消息摘要
     */
    @Override
    public String getSummary() {
        // Uses the same priority as updateMessage (invite, greet, follow) and returns an empty
        // string for typing or unparsed messages.
        if(mInviteBean != null)
            return "来这个房间聊聊天呗～";
        else if(mGreetBean != null){
            return mGreetBean.getContent();
        }else if (followBean != null) {
            return followBean.getContent();
        }
        return "";
    }

    /**
     * 本地保存消息
     *
     */
    @Override
    public void save() {

    }

    /**
     * 获取自定义消息内容
     *
     * @return 自定义消息内容
     */
    public String getData() {
        return data;
    }

    /**
     * Any failure returns false, such as a non-custom first element, a null desc or a non-numeric
     * desc; desc "9" gives true and "2" gives false.
     */
    public static boolean isValidCustomMessage(TIMMessage msg){
        try{
            String desc = ((TIMCustomElem) msg.getElement(0)).getDesc();
            int type = Integer.parseInt(desc);
            return isValidCustomMessage(type);
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Only 0, 1, 3 and 9 are accepted; parseToAll handles 1 and 9 itself and sends 0 and 3 to
     * parse.
     */
    public static boolean isValidCustomMessage(int customMessageType){
        switch (customMessageType){
            case 0:
            case 1:
            case 3:
            case 9:
                return true;
            default:
                return false;
        }
    }

    //判断是否为红包消息
    public static boolean isRedEnvelopeMsg(TIMMessage msg) {
        // Any desc other than "3", such as the empty desc of a typing message, gives false.
        if(msg!=null && msg.getElement(0).getType() == TIMElemType.Custom){
            String desc =((TIMCustomElem) msg.getElement(0)).getDesc();
            if (desc.equals("3")){
                return true;
            }
        }
        return false;
    }


    /**
     * Matches desc "9", which parseToAll turns into FOLLOW_GREET with a followBean, not into the
     * GREET type.
     */
    public static boolean isGreetMsg(TIMMessage msg) {
        if(msg!=null && msg.getElement(0).getType() == TIMElemType.Custom){
            String desc =((TIMCustomElem) msg.getElement(0)).getDesc();
            if (desc.equals("9")){
                return true;
            }
        }
        return false;
    }

}

/*
 * Holds the views of one chat row so that message classes can fill them on each bind. The
 * constructor only passes the item view up, so every field starts null until something assigns it,
 * as CustomMessage does for customRoot. CustomMessage inflates the invite card into
 * customStyleContainer while hiding bubbleMessage, and it places greetMessageImg by setting its
 * left margin.
 */
package com.galdador.xhx.serviceapi.im.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChatBaseViewHolder extends RecyclerView.ViewHolder {

    public ChatBaseViewHolder(View itemView) {
        super(itemView);
    }

    // 用户头像
    public ImageView avatar;
    // 当有文字消息时，文字内容区域
    public TextView textRoot;
    // 当有自定义消息时，文字内容区域
    public TextView customRoot;
    // 当有语音消息时，语音内容区域
    public View voiceRoot;
    // 当有图片消息时，图片缩略区域
    public ImageView imageRoot;
    // 当是多条转发消息时，文字缩略区域
    public TextView rightDesc;
    // 当本地或发送错误时，与该条消息右对齐的感叹号
    public ImageView error;
    // 本条消息为未读消息时，与该条消息左对齐的小红点
    public View leftUnRead;
    // 当发送成功的消息对方未读时，与该条消息左对齐的"未读"文字提示
    public TextView systemMessage;
    // 当是群消息的时候，显示名字
    public TextView receiverInfoText;
    public TextView errorMsg;
    public ProgressBar sending;
    //气泡区域
    public FrameLayout bubbleMessage;

    public RelativeLayout panel;
    //自定义样式容器
    public FrameLayout customStyleContainer;

    //打招呼标志区域
    public ImageView greetMessageImg;

}

/*
 * Wraps an IM message and treats its text elements as its content. A message arrives ready-made,
 * is built from typed text as a new ImCloud.Msg holding one text element, or is built from a draft
 * whose elements getString first flattens to one string. getSummary joins the message's text
 * elements through the same getString. updateMessage puts that summary in the holder's TextView,
 * which initMessageItem creates only when the holder has none and adds to the bubble. save does
 * nothing.
 */
package com.galdador.xhx.serviceapi.im.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.dalvenix.core.app.BaseApp;
import com.galdador.xhx.service.im.ImCloud;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本消息: the text elements of one message.
 */
public class TextMessage extends TMessage {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * s must be non-null because toString is called on it; an empty string still gives one text
     * element with empty text.
     */
    public TextMessage(CharSequence s) {
        message = new ImCloud.Msg();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s.toString());
        message.addElement(elem);
    }

    public TextMessage(TIMMessageDraft draft) {
        // Only the draft's text survives: a draft with the text "hi" and an image element becomes
        // a one-element text message "hi".
        this(getString(draft.getElems(), BaseApp.getContext(), 0, 0));
    }

    /** The text of the text elements, in order; other elements add nothing. */
    public static CharSequence getString(List<TIMElem> elems, Context context, int size, int type) {
        // context, size and type are not read; only plain text is appended.
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A null list counts as empty, so the result is an empty string rather than an exception.
        for (TIMElem e : elems == null ? new ArrayList<TIMElem>() : elems) {
            if (e instanceof TIMTextElem) {
                text.append(((TIMTextElem) e).getText());
            }
        }
        return text;
    }

    @Override
    public String getSummary() {
        // The elements are copied by index into a list because getString takes a List.
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
        }
        return getString(elems, BaseApp.getContext(), 0, 0).toString();
    }

    @Override
    public void initMessageItem(ChatBaseViewHolder viewHolder) {
        TextView text = viewHolder.textRoot;
        // A recycled holder keeps its TextView, so a view is created only the first time.
        if (text == null) {
            text = new TextView(BaseApp.getContext());
            viewHolder.textRoot = text;
        }
        getBubbleView(viewHolder).addView(text);
    }

    @Override
    public void updateMessage(ChatBaseViewHolder viewHolder, Context context) {
        // A revoked message returns here before the text and status are touched.
        if (checkRevoke(viewHolder)) {
            return;
        }
        changeRootView(viewHolder, true);
        viewHolder.textRoot.setText(getSummary());
        showStatus(viewHolder);
    }

    @Override
    public void save() {
    }
}

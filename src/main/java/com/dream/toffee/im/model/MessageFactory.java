/*
 * Maps an IM SDK message to the app's message model by looking only at its first element. Text and
 * face elements become text messages, images and sounds get their own models, and custom elements
 * are split further by their description string. Any other element type yields null, so callers
 * must handle a null result.
 */
package com.dream.toffee.im.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.galdador.xhx.serviceapi.im.bean.CustomMessage;
import com.galdador.xhx.serviceapi.im.bean.TMessage;
import com.galdador.xhx.serviceapi.im.bean.TextMessage;

public class MessageFactory {
    
    /**
     * 根据imsdk的TIMMessage创建一个Message
     */
    public static TMessage createMessage(TIMMessage message) {
        TMessage mMessage = null;
        TIMElemType timElemType = message.getElement(0).getType();
        switch (timElemType) {
            case Text:
            case Face:
                mMessage = new TextMessage(message);
                break;
            case Image:
                mMessage = new ImageMessage(message);
                break;
            case Sound:
                mMessage = new VoiceMessage(message);
                break;
            case Custom:
                mMessage = createCustomMessage(message);
                break;
            default:
                break;
        }
        return mMessage;
    }

    /**
     * 如果是自定义消息，还需要进行区分自定义消息类型来创建不同的Message
     */
    private static TMessage createCustomMessage(TIMMessage message) {
        CustomMessage customMsg = null;
        // The cast holds because createMessage calls this only when the first element's type is
        // Custom.
        final TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
        String des = customElem.getDesc();
        // The desc values "3" and "0" select RedPackageMessage and RedEnvelopeMessage; any other
        // desc falls back to CustomMessage.
        switch (des){
            case "3":
                customMsg = new RedPackageMessage(message);
                break;
            case "0":
                customMsg = new RedEnvelopeMessage(message);
                break;
            default:
                customMsg = new CustomMessage(message);
        }
        return customMsg;
    }
}

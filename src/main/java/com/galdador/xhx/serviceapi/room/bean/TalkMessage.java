/*
 * Wraps a TalkBean as a Message: toBuild parses JSON into the bean, and getOptions turns it back
 * into bytes through toJson.
 */
package com.galdador.xhx.serviceapi.room.bean;

import com.dalsarel.http.internal.Convert;
import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.im.bean.Message;

import java.io.Serializable;

@DontProguardClass
public class TalkMessage extends Message implements Serializable {
    private TalkBean data;

    public void setData(TalkBean data) {
        this.data = data;
    }

    public TalkMessage(long type) {
        super(type);
    }

    public TalkBean getData() {
        return data;
    }

    public void toBuild(String jsonStr) {
        try {
            // Any exception leaves data null.
            data = Convert.fromJson(jsonStr, TalkBean.class);
        } catch (Exception e) {
            data = null;
        }
    }

    public byte[] getOptions() {
        // Needs data set first, by setData or a successful toBuild; the bytes use the platform
        // default charset.
        return data.toJson().getBytes();
    }

}

/*
 * Calls NoticeBannerTrack's private buildNoticeText through reflection, with a template that names
 * the receiver before the sender, and checks both the filled-in text and that a
 * ForegroundColorSpan covers exactly the sender's name.
 */
package com.dream.toffee.gift.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dream.toffee.common.data.FlyScreenBean;

import app.proto2.GiftProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class NoticeBannerTrackTest {
    @Test
    public void aNoticeNamingTheReceiverFirstColoursTheSendersName() throws Exception {
        FlyScreenBean bean = new FlyScreenBean();
        bean.setFromName("Ann");
        bean.setToName("Bo");
        bean.setNoticeContent("");
        GiftProto.GiftStyle style = new GiftProto.GiftStyle();
        style.contentPrefix = "%to_name got a gift from %from_name";
        // getDeclaredMethod finds the private method, and setAccessible lets invoke call it from
        // the test.
        Method build = NoticeBannerTrack.class.getDeclaredMethod("buildNoticeText", FlyScreenBean.class, GiftProto.GiftStyle.class);
        build.setAccessible(true);
        Spanned text = (Spanned) build.invoke(new NoticeBannerTrack(RuntimeEnvironment.getApplication()), bean, style);
        assertEquals("Bo got a gift from Ann", text.toString());
        boolean senderColoured = false;
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // In "Bo got a gift from Ann", the part "Bo got a gift from " is 19 characters, so Ann
            // runs from 19 to 22; any colour span with exactly those bounds passes.
            senderColoured |= text.getSpanStart(span) == 19 && text.getSpanEnd(span) == 22;
        }
        assertTrue("the sender's name is coloured", senderColoured);
    }
}

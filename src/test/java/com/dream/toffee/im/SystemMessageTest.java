package com.dream.toffee.im;

import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.SysMsgBean;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: the server's notice of a purchase arrives as a system message and is kept in the system message list. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    @Test
    public void purchaseNoticeBecomesASystemMessage() {
        AppRun.login("12400000001");
        Events events = new Events();
        ServiceManager.get(GiftService.class).buyGift(2, 3);
        events.await(ImEvents.NewSystemMessageEvent.class);
        events.close();
        boolean kept = false;
        for (SysMsgBean m : ServiceManager.get(ImProvider.class).getIImSession().getSysMsgList2()) {
            kept |= m.getContent() != null && m.getContent().contains("3 x Heart");
        }
        assertTrue(kept);
    }
}

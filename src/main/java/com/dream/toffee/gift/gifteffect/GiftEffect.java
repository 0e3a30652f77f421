/*
 * Contract for a gift animation that attaches its view to a parent, exposes its duration, box
 * countdown and GiftAnimBean, reports loaded resources through LoadListener, and is released with
 * destroy. The nested factory chooses the concrete effect from the animation file's extension.
 */
package com.dream.toffee.gift.gifteffect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.FileUtil2;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.user.UserComponent;

/**
 * 礼物特效的接口类
 */

public interface GiftEffect {
    void destroy();

    View getView();

    void attachTo(ViewGroup parent);

    long getDuration();

    int getBoxCountDown();

    GiftAnimBean getAnimBean();

    void setLoadListener(GiftEffect.LoadListener listener);

    //资源加载成功的回调接口
    public interface LoadListener {
        void onLoaded();
    }

    //根据动画文件类型创建礼物特效的工厂
    public static class GiftEffectFactory {
        public GiftEffectFactory() {
        }

        public static GiftEffect create(Context context, GiftAnimBean bean) {
            int giftId = bean.getGiftId();
            Logger.debug("gift", "isGem=%b, sender=%d", new Object[]{bean.isGemAnim(), bean.getSenderId()});
            // Gem animations sent by the logged-in user look up the animation path by box id;
            // every other case uses the gift id.
            if (bean.isGemAnim() && bean.getSenderId() == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
                giftId = bean.getBoxId();
            }

            //判断是否为SVGA动画文件
            String src = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAnimPath(giftId);
            // Only an extension equal to ".svga" selects SvgaGiftEffect; any other result gets
            // WebGiftEffect. The bean, not the resolved id, is passed to either constructor.
            boolean isSvga = ".svga".equals(FileUtil2.getExtension(src));
            return isSvga ? new SvgaGiftEffect(context, bean) : new WebGiftEffect(context, bean);
        }
    }
}

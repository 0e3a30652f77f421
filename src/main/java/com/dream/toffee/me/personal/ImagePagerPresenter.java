/*
 * Starts photo deletions through the user profile manager and passes successful results back to
 * the attached view. onRemovePhoto receives the result event on the main thread and calls
 * onPhotoDeleted with the echoed index only when a view is attached and the result is non-null and
 * successful.
 */
package com.dream.toffee.me.personal;

import com.dalvenix.core.service.ServiceManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;

public class ImagePagerPresenter extends MvpPresenter<OnPhotoDeleteListener>
{
    public void deletePhoto(long id, String url, int position)
    {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().deleteZonePhoto(id, url, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemovePhoto(UserInfoEvents.ZonePhotoDeleteResult res)
    {
        if(getView()!=null&&res!=null&&res.isSuccess())
        {
            getView().onPhotoDeleted(res.getPosition());
        }
    }
}

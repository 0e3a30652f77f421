/*
 * Loads and changes the session user's album through the profile manager and feeds the results
 * back to AlbumView. loadAlbum records the user id and starts queryImageData; the answer arrives
 * as an AfTimeHolder event on the main thread. That event is forwarded only if it matches the
 * recorded id and carries a pic list. Uploads start from handlePickResult or uploadPhotoFile; a
 * successful upload event reloads the album, while a failed one shows its message as a toast.
 */
package com.dream.toffee.user.ui.personal.album;

import android.content.Intent;
import android.text.TextUtils;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;
import com.galdador.xhx.serviceapi.user.model.UserModels;
import com.zhihu.matisse.Matisse;
import com.dream.toffee.widgets.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumPresenter extends MvpPresenter<AlbumView> {
    /**
     * Id of the last requested album, used to drop events that belong to other users.
     */
    private long userId;

    @Override
    public void onCreate() {
        super.onCreate();
        loadAlbum(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
    }

    public void loadAlbum(long userId) {
        this.userId = userId;
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().queryImageData(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMasterPhoto(UserModels.AfTimeHolder result) {
        if (getView() != null && result.getUserId() == this.userId) {
            if (result.getPicList() != null && result.getPicList().pics != null) {
                getView().showPhotoList(result.getPicList());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPhoto(UserInfoEvents.ZonePhotoUploadResult result) {
        if (result.isSuccess()) {
            loadAlbum(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
        } else {
            ToastUtils.showToast(result.getMessage());
        }
    }

    public long getUserId() {
        // Reads the session on each call rather than returning the stored userId.
        return ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
    }

    public void uploadPhoto(long pid, String url, int index) {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().deleteZonePhoto(pid, url, index);
    }

    public void handlePickResult(Intent data) {
        if (data != null) {
            // Only the first selected path is uploaded; nothing happens if the intent is null or
            // holds no paths.
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                uploadPhotoFile(paths.get(0));
            }
        }
    }

    public void uploadPhotoFile(String path) {
        // Null or empty paths are skipped.
        if (!TextUtils.isEmpty(path)) {
            ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().uploadZonePhoto(path);
        }
    }
}

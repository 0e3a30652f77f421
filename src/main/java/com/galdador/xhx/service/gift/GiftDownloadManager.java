/*
 * A lazily created singleton that registers the gift catalogue, starts downloads of animation
 * packages and hands the catalogue to GiftDataManager. downloadGifts indexes every gift by id and
 * requests a download for each gift of getGifType 1 that has a network URL and passes
 * shouldDownload. It then calls setGiftData without waiting for the downloads, starts unpacking
 * the bundled js.zip in the background if needed, and posts a NoopGiftResult. setGiftDataManager
 * must be called before downloadGifts. downloadGiftAnim fetches one animation on demand and posts
 * a GiftCountHolder when it succeeds.
 */
package com.galdador.xhx.service.gift;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.executor.ExecutorCenter;
import com.dalvenix.core.executor.ExecutorTask;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.storage.StorageManager;
import com.dalvenix.core.util.FileUtil2;
import com.galdador.xhx.serviceapi.gift.GiftDownloadUtils;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.account.UserAsset;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GiftDownloadManager {
    /**
     * Maps a gift id to its unzip directory; filled by the download success callbacks.
     */
    private SparseArray<String> unzipPaths = new SparseArray<>();
    /**
     * Accumulates entries across calls and is passed to GiftDataManager, which keeps this same
     * instance.
     */
    private SparseArray<GiftsBean> giftsById = new SparseArray<>();
    /**
     * volatile, together with the second null check under the lock, makes other threads see a
     * fully built instance and ensures only one is created.
     */
    private static volatile GiftDownloadManager instance;
    private GiftDataManager giftDataManager;
    private String downloadDir;

    private GiftDownloadManager() {
    }

    public static GiftDownloadManager getInstance() {
        if (instance == null) {
            synchronized (GiftDownloadManager.class) {
                if (instance == null) {
                    instance = new GiftDownloadManager();
                }
            }
        }
        return instance;
    }

    public void downloadGifts(final List<GiftsBean> giftList, String giftDir) {
        if (giftList == null || giftList.size() == 0) {
            Logger.error("GiftDownloadManager", "GitConfig is null");
            return;
        }
        downloadDir = giftDir;
        Logger.debug("GiftDownloadManager", "start download");
        for (final GiftsBean g : giftList) {
            // Every gift is indexed, including those skipped below. A repeated id replaces its
            // earlier entry, and ids from earlier calls stay in the array.
            giftsById.append(g.getGiftId(), g);
            if (g.getGifType() != 1) {
                continue;
            }

            if (!TextUtils.isEmpty(g.getMutAnimationUrl()) && URLUtil.isNetworkUrl(g.getMutAnimationUrl())
                    && shouldDownload(g)) {
                Logger.info("GiftDownloadManager", "download url = " + g.getMutAnimationUrl());
                // Each callback captures its own g, so a result is recorded under the right gift
                // id. A failure is only logged.
                GiftDownloadUtils.downloadGift(giftDir, g.getMutAnimationUrl(), new GiftDownloadUtils.DownloadCallback() {
                    @Override
                    public void onSuccess(String unzipPath) {
                        Logger.info("GiftDownloadManager", "Gift id = " + g.getGiftId() + "  unzipPath= " + unzipPath);
                        unzipPaths.append(g.getGiftId(), unzipPath);
                    }

                    @Override
                    public void onError() {
                        Logger.error("GiftDownloadManager", "error==" + g.getMutAnimationUrl());
                    }
                });
            }
        }
        // Dereferences giftDataManager, so setGiftDataManager has to be called before this method.
        giftDataManager.setGiftData(giftList, giftsById);
        unzipBigAnimJs(giftDir);
        EventBus.post(new GiftResult.NoopGiftResult());

    }

    /**
     * Gifts of type 5 always download. Otherwise, when the user's asset is known and both charm
     * and wealth are at most 0, only gifts with dynamic 0 download; for example, charm 0, wealth 0
     * and dynamic 1 gives false. A null asset, or any positive charm or wealth, downloads every
     * gift that reaches this check.
     */
    private boolean shouldDownload(GiftsBean gift) {
        if (gift == null) {
            return false;
        }

        if (gift.getType() == 5) {
            return true;
        }

        UserAsset asset = ServiceManager.getService(UserComponent.class).getUserSession().getAsset();
        if (asset != null && asset.getCharm() <= 0 && asset.getWealth() <= 0) {
            return gift.getDynamic() == 0;
        }

        return true;
    }


    public void setGiftDataManager(GiftDataManager dataManager) {
        giftDataManager = dataManager;
    }

    /**
     * Unpacks into <media dir>/<giftDir>/ and skips the work while its js subfolder exists. The
     * unzip runs as an ExecutorCenter task, so downloadGifts returns before it finishes, and
     * failures are only logged.
     */
    private void unzipBigAnimJs(final String giftDir) {
        final String zipJsPath = StorageManager.getInstance().getDir(StorageManager.DirType.Media).getPath()
                + File.separator + giftDir + File.separator;
        String jsPath = zipJsPath + "js" + File.separator;
        if (FileUtil2.exists(jsPath)) {
            return;
        }
        Logger.info("GiftDownloadManager", "start gift unzip");
        ExecutorCenter.getInstance().execute(new ExecutorTask() {
            @NonNull
            @Override
            public String name() {
                return "GiftDownloadManager.readBigAnimJs()";
            }

            @Override
            public void run() {
                try {
                    if (FileUtil2.assetExists(BaseApp.getContext(), "js.zip", true)) {
                        File[] files = FileUtil2.unzip(FileUtil2.openAsset(BaseApp.getContext(), "js.zip"), zipJsPath, "");
                        int sz = files.length;
                        Logger.info("GiftDownloadManager", "unzip js.zip file length =" + sz);
                        // An empty result from unzip is logged as a failure but not retried.
                        if (sz == 0) {
                            Logger.error("GiftDownloadManager", "unzip js.zip file failure");
                        }
                    } else {
                        Logger.error("GiftDownloadManager", "readBigAnimJs failure");
                    }

                } catch (IOException e) {
                    Logger.error("GiftDownloadManager", "readBigAnimJs error " + e.getMessage());
                }
            }
        });

    }

    /**
     * Unlike downloadGifts, this has no shouldDownload check and does not record the unzip path;
     * success posts a GiftCountHolder carrying the gift id. animBean must be non-null, because its
     * id is read for the first log line.
     */
    public void downloadGiftAnim(final GiftAnimBean animBean, String giftDir) {
        Logger.debug("GiftDownloadManager", "start download gift anim id = %d ", animBean.getGiftId());
        if (!TextUtils.isEmpty(animBean.getMutAnimationPath()) && URLUtil.isNetworkUrl(animBean.getMutAnimationPath())) {
            Logger.info("GiftDownloadManager", "download url = " + animBean.getMutAnimationPath());
            GiftDownloadUtils.downloadGift(giftDir, animBean.getMutAnimationPath(), new GiftDownloadUtils.DownloadCallback() {
                @Override
                public void onSuccess(String unzipPath) {
                    Logger.info("GiftDownloadManager", "Gift id = " + animBean.getGiftId() + "  unzipPath= " + unzipPath);
                    EventBus.post(new GiftResult.GiftCountHolder(animBean.getGiftId()));
                }

                @Override
                public void onError() {
                    Logger.error("GiftDownloadManager", "error==" + animBean.getMutAnimationPath());
                }
            });
        }
    }
}

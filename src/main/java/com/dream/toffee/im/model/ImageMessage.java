/*
 * Shows an image chat message: one reused ImageView is placed in the holder's style container, and
 * each bind picks what to draw from the message status. Sending or failed messages draw the local
 * file. Sent messages draw the local file if it still exists, otherwise the cached or downloaded
 * thumbnail, and a tap opens the big-image screen by local path or by uuid. loadImage sizes the
 * view from the file's bounds and applies Glide cropping and corner rounding. The view tag ties a
 * view to the message bound last, so delayed thumbnail tasks skip views that have been recycled
 * since.
 */
package com.dream.toffee.im.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dream.toffee.im.R;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.ClickFilter;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.StringUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.galdador.xhx.service.im.ImCloud;
import com.tencent.qcloud.timchat.utils.FileUtil;
import com.galdador.xhx.serviceapi.im.bean.ChatBaseViewHolder;
import com.galdador.xhx.serviceapi.im.bean.TMessage;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageMessage extends TMessage {

    /**
     * Pixel bounds for the bubble image, taken from 150 dp and 200 dp; adjustImageSize gives
     * minSize to the dimension that is larger in the source image and maxSize to the other.
     */
    private static final int minSize = DensityUtil.dip2px(BaseApp.getContext(), 150f);
    private static final int maxSize = DensityUtil.dip2px(BaseApp.getContext(), 200f);
    /**
     * Uuid of the thumbnail, set while binding a sent message; the original-image click handler
     * reads it at tap time, so it stays empty until a Thumb entry has been seen.
     */
    private String thumbUuid = "";
    /**
     * Main-thread handler that hands download callbacks back to the UI thread before they touch
     * views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ClickFilter clickGuard = new ClickFilter();
    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds an outgoing image message from a local file; level 0 is set when the original is
     * requested and 1 otherwise.
     */
    public ImageMessage(String path, boolean original) {
        this.message = new ImCloud.Msg();
        TIMImageElem image = new TIMImageElem();
        image.setPath(path);
        image.setLevel(original ? 0 : 1);
        message.addElement(image);
    }

    /**
     * 打开大图
     */
    private void openBigImageByPath(String imageUrl) {
        // Returns without navigating when clickGuard.isFastClick(this, 250) is true, so quick
        // repeated taps open the viewer only once.
        if(clickGuard.isFastClick(this, 250))
        {
            return;
        }
        // Model 1 tells the viewer to load straight from the given path; the uuid variant uses
        // model 2.
        ARouter.getInstance().build("/im/ui/ChatBigImageActivity")
                .withInt("model", 1)
                .withString("path", imageUrl)
                .navigation();
    }

    /**
     * 使用图片id展示图片
     */
    private void openBigImageByUuid(String thunbUuid, String oriUuid, long imgSize) {
        if(clickGuard.isFastClick(this, 250))
        {
            return;
        }
        // Model 2 carries the thumbnail uuid, the original uuid and the original's size instead of
        // a path.
        ARouter.getInstance().build("/im/ui/ChatBigImageActivity")
                .withInt("model", 2)
                .withString("thumbUuid", thunbUuid)
                .withString("originalId", oriUuid)
                .withLong("imageSize", imgSize)
                .navigation();
    }

    @Override
    public void initMessageItem(ChatBaseViewHolder holder) {
        // The ImageView is created once per holder and kept on it, so later binds reuse it.
        if (holder.imageRoot == null) {
            holder.imageRoot = createImageView(holder.itemView.getContext());
        }
        // FrameLayout params are required here because adjustImageSize casts the view's layout
        // params to FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getCustomStyleContainer(holder).addView(holder.imageRoot, layoutParam);
    }

    @Override
    public void updateMessage(ChatBaseViewHolder holder, Context context) {
        changeRootView(holder, false);
        final ImageView imageView = holder.imageRoot;
        // Tags the view with the message now bound to it; ThumbLoadTask compares this tag to skip
        // a view that has since been bound to another message.
        imageView.setTag(R.id.im_image_message, this);

        if (isSelf()) {
            imageView.setBackgroundResource(R.drawable.im_image_myself_bg);
        } else {
            imageView.setBackgroundResource(R.drawable.im_image_friend_bg);
        }
        // Outline clipping exists from API 21 and clips the image to the outline of the background
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setClipToOutline(true);
        }
        try {
            // Only the first element is read; if it is not an image, nothing more is drawn.
            if (!(message.getElement(0) instanceof TIMImageElem)) {
                return;
            }
            final TIMImageElem imageElem = (TIMImageElem) message.getElement(0);
            if (imageElem == null) {
                return;
            }

            // Statuses other than SendFail, Sending and SendSucc leave the view as it was last
            // bound.
            switch (message.status()) {
                case SendFail:
                    Logger.info("im_log", "send message fail");
                    // a failed message still shows its local image
                case Sending:
                    showStatus(holder);
                    // Before upload, the only image available is the local file at the element's
                    // path.
                    showLocalImage(holder, new File(imageElem.getPath()));
                    Logger.info("im_log", "message.status() = " + "Sending");
                    // The tap handler is set only when a path exists; otherwise the container
                    // keeps whatever listener an earlier bind left on it.
                    if (StringUtil.isNotEmpty(imageElem.getPath())) {
                        getCustomStyleContainer(holder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openBigImageByPath(imageElem.getPath());
                            }
                        });
                    }
                    break;
                case SendSucc:
                    showStatus(holder);
                    // The image list holds entries by type; only Original and Thumb are handled
                    // here, and any other type is passed over.
                    for (final TIMImage timImage : imageElem.getImageList()) {
                        if (timImage.getType() == TIMImageType.Original) {
                            getCustomStyleContainer(holder).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String oriUuid = timImage.getUuid();
                                    Logger.info(ImageMessage.class.getSimpleName(), "原图");
                                    String path = imageElem.getPath();
                                    // The local file is preferred because it needs no download; it
                                    // is present for images sent from this device while the file
                                    // remains.
                                    if (StringUtil.isNotEmpty(path) && new File(path).exists()) {
                                        openBigImageByPath(path);
                                    } else {
                                        // The original is downloaded only when it is not already
                                        // cached, and the result is announced through an
                                        // ImageDownloadEvent keyed by both uuids. The viewer opens
                                        // right away either way.
                                        if (!FileUtil.isCacheFileExist(oriUuid)) {
                                            timImage.getImage(FileUtil.getCacheFilePath(oriUuid), new TIMCallBack() {
                                                @Override
                                                public void onError(int code, String desc) {
                                                    EventBus.post(new ImEvents.ImageDownloadEvent(ImEvents.ImageDownloadEvent.FAIL, thumbUuid, oriUuid));
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    EventBus.post(new ImEvents.ImageDownloadEvent(ImEvents.ImageDownloadEvent.SUCCESS, thumbUuid, oriUuid));
                                                }
                                            });
                                        }
                                        openBigImageByUuid(thumbUuid, oriUuid, timImage.getSize());
                                    }
                                }
                            });
                        } else if (timImage.getType() == TIMImageType.Thumb) {
                            Logger.info(ImageMessage.class.getSimpleName(), "缩略图");
                            // Stored on the instance so the original-image click handler can pass
                            // it to the viewer.
                            thumbUuid = timImage.getUuid();
                            String path = imageElem.getPath();
                            if (StringUtil.isNotEmpty(path) && new File(path).exists()) {
                                loadImage(context, imageView, new File(path));
                                // This break leaves the loop over the image list, not the switch,
                                // so entries after the thumbnail are not examined on this bind.
                                break;
                            }
                            // A cached thumbnail is drawn at once; otherwise the fail drawable
                            // shows until the download finishes.
                            if (FileUtil.isCacheFileExist(thumbUuid)) {
                                showThumb(context, holder, thumbUuid);
                            } else {
                                final ImageView thumbView = holder.imageRoot;
                                thumbView.setImageResource(com.dream.toffee.R.drawable.default_loadfail);
                                // The callback may run off the UI thread, so both outcomes post a
                                // ThumbLoadTask to the main handler; the empty uuid on error makes
                                // it show the fail drawable.
                                timImage.getImage(FileUtil.getCacheFilePath(thumbUuid), new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        Logger.error("ImageMessage", "getImage failed. code: " + i + " errmsg: " + s);
                                        handler.post(new ThumbLoadTask(thumbView, "", ImageMessage.this));
                                    }

                                    @Override
                                    public void onSuccess() {
                                        handler.post(new ThumbLoadTask(thumbView, thumbUuid, ImageMessage.this));
                                    }
                                });
                            }
                        }
                    }
            }
        } catch (Exception e) {
            // Any failure while binding is logged and reported instead of thrown, so the item
            // simply shows what was set before the failure.
            e.printStackTrace();
            EventBus.reportException(e, (e.getMessage() == null) ? "have Exception " : e.getMessage());
        }
    }

    private FrameLayout getCustomStyleContainer(ChatBaseViewHolder holder) {
        return holder.customStyleContainer;
    }

    @Override
    public String getSummary() {
        // A revoked message's summary takes precedence over the generic image summary.
        String summary = getRevokeSummary();
        if (summary == null) {
            summary = BaseApp.getContext().getString(R.string.im_summary_image);
        }
        return summary;
    }

    @Override
    public void save() {
        // Assumes the first element is an image. Only the Original entry is saved, into the cache
        // under its uuid plus .jpg.
        TIMImageElem imageElem = (TIMImageElem) message.getElement(0);
        for (final TIMImage timImage : imageElem.getImageList()) {
            if (timImage.getType() != TIMImageType.Original) {
                continue;
            }
            final String uuid = timImage.getUuid();

            // An existing file counts as already saved: a toast says so and the loop stops.
            if (FileUtil.isCacheFileExist(uuid + ".jpg")) {
                Toast.makeText(BaseApp.getContext(), BaseApp.getContext().getString(com.tencent.qcloud.R.string.save_exist), Toast.LENGTH_SHORT).show();
                break;
            } else {
                // Download failures are only logged and produce no message for the user.
                timImage.getImage(FileUtil.getCacheFilePath(uuid + ".jpg"), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.error("ImageMessage", "getFile failed. code: " + i + " errmsg: " + s);
                    }

                    @Override
                    public void onSuccess() {
                        Toast.makeText(BaseApp.getContext(), BaseApp.getContext().getString(com.tencent.qcloud.R.string.save_succ), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * The min and max bounds limit the view until adjustImageSize sets exact layout sizes;
     * CENTER_CROP fills the box.
     */
    private ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setMinimumHeight(minSize);
        imageView.setMaxHeight(maxSize);
        imageView.setMaxWidth(maxSize);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    private void showThumb(Context context, ChatBaseViewHolder holder, String uuid) {
        if (context == null) {
            return;
        }

        try {
            ImageView image = holder.imageRoot;
            getCustomStyleContainer(holder).setVisibility(View.VISIBLE);
            loadImage(context, image, new File(FileUtil.getCacheFilePath(uuid)));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn("im_log", "ImageMessage showThumb has exception: %s", e.getMessage());
        }
    }

    /**
     * Reads only the bounds (inJustDecodeBounds), so no bitmap is allocated. Example: a 300x600
     * source has outWidth < outHeight and gets width maxSize and height minSize. A 600x300 source
     * gets width minSize and height maxSize. Equal sides keep maxSize for both.
     */
    private void adjustImageSize(File file, ImageView view) {
        int width = maxSize;
        int height = maxSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth < options.outHeight) {
            height = minSize;
        } else if (options.outWidth > options.outHeight) {
            width = minSize;
        }
        // Requires the view to sit in a FrameLayout with FrameLayout params already, as
        // initMessageItem arranges.
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) view.getLayoutParams();
        fl.height = height;
        fl.width = width;
        view.setLayoutParams(fl);
    }

    private void loadImage(Context context, ImageView view, File file) {
        // Every corner is rounded except the top right for own messages and the top left for
        // others' messages.
        jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType where;
        if (isSelf()) {
            where = jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
        } else {
            where = jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
        }

        // Sizing runs first so the view has fixed bounds before Glide measures it.
        adjustImageSize(file, view);
        // CenterCrop runs before the 20 dp corner rounding, so the corners are cut on the cropped
        // bitmap; RESULT keeps the transformed bitmap in the disk cache.
        Glide.with(context).load(file).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .skipMemoryCache(false).placeholder(com.dream.toffee.R.drawable.default_loadfail)
                .transform(new Transformation[]{
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                        new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, DensityUtil.dip2px(context, 20f), 0, where)
                })
                .into(view);
    }

    /**
     * 显示本地图片
     */
    private void showLocalImage(ChatBaseViewHolder holder, File file) {
        // Uses the image view's own context for Glide, where the other paths pass in the bind
        // context.
        ImageView contentImageView = holder.imageRoot;
        Context context = contentImageView.getContext();
        loadImage(context, contentImageView, file);
    }

    /**
     * Holds the view weakly, so a pending post does not keep a recycled view or its Activity
     * alive, and leaves it alone once it has been bound to another message.
     */
    private static class ThumbLoadTask implements Runnable {
        private WeakReference<ImageView> viewRef;
        private String uuid;
        private ImageMessage message;

        public ThumbLoadTask(ImageView view, String uuid, ImageMessage message) {
            this.viewRef = new WeakReference<>(view);
            this.uuid = uuid;
            this.message = message;
        }

        @Override
        public void run() {
            ImageView image = viewRef.get();
            // Acts only while the view still exists and still carries the tag of the message that
            // posted this task.
            if (image != null && image.getContext() != null && image.getTag(R.id.im_image_message) == message) {
                // Glide is not started for a non-Activity context or for an Activity that is
                // finishing.
                if (!(image.getContext() instanceof Activity) || ((Activity) image.getContext()).isFinishing()) {
                    return;
                }
                // An empty uuid means the thumbnail download failed.
                if (StringUtil.isEmpty(uuid)) {
                    image.setImageResource(com.dream.toffee.R.drawable.default_loadfail);
                } else {
                    // Loads the cached thumbnail without disk caching, limited to a maxSize square
                    // and center-cropped.
                    Glide.with(image.getContext())
                            .load(new File(FileUtil.getCacheFilePath(uuid)))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .placeholder(com.dream.toffee.R.drawable.default_loadfail)
                            .skipMemoryCache(false).crossFade()
                            .override(maxSize, maxSize)
                            .centerCrop().into(image);
                }
            }
        }
    }
}

/*
 * Shows one image full screen and picks its source from the int extra "bigimag". Mode 1 loads
 * picUrl through ImageCacheUtil, or through Glide with a delete button for certification and
 * feedback files. Mode 2 loads a room card URL built by ImageUrls, mode 3 a local file path and
 * mode 5 picUrl directly. Mode 0 loads a file Uri, and then a memory-cached or downloaded bitmap
 * for picUrl. Modes 2 and 5, and mode 0 when picUrl is set, add a save button that loads the URL
 * again and writes it as a .jpg.
 */
package com.dream.toffee.widgets.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dream.toffee.R;
import com.dream.toffee.common.photo.PhotoView;
import com.dalsarel.data.ImageCacheUtil;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.HttpCallback;
import com.dalsarel.util.ImageFileSaver;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.dream.toffee.widgets.toast.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

public class ShowBigImage extends Activity {
    private PhotoView photoView;
    private LinearLayout saveLayout;
    /**
     * Decides whether pressing back returns RESULT_OK.
     */
    private boolean resultSet;
    /**
     * Set to this activity in onCreate; mode 5 passes it to Glide.
     */
    Context context;
    /**
     * Filled in mode 0 from the memory cache or a finished download. The save listener uses it
     * when its own Glide load fails.
     */
    private Bitmap cachedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_show_big_image);
        context = this;
        photoView = (PhotoView) findViewById(R.id.image);
        saveLayout = (LinearLayout) findViewById(R.id.llt_save_pic);
        Uri uri = getIntent().getParcelableExtra("uri");
        // Defaults to 0 when missing. Values other than 0, 1, 2, 3 and 5 load nothing but still
        // get the tap-to-close handler.
        int local = getIntent().getIntExtra("bigimag", 0);
        final String velrinoPic = getIntent().getStringExtra("picUrl");
        final String fileName = getIntent().getStringExtra("fileName");
        final String photoType = getIntent().getStringExtra("photoType");
        if (local == 1) {
            // Files named certification or feedback skip the cache helper and get a delete button
            // instead.
            if (!("certification".equals(fileName)) && !("feedback".equals(fileName))) {
                ImageCacheUtil.getInstance().getAllBitmap(velrinoPic, fileName, new ImageCacheUtil.OnBitmapCallback() {
                    @Override
                    public void success(boolean allCache, Bitmap bitmap) {
                        photoView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void failed() {
                        // On failure the drawable is set as the background, not as the image.
                        photoView.setBackgroundResource(R.drawable.msg_state_fail_resend);
                    }
                });
            } else {
                ImageView llt_delete_pic = (ImageView) findViewById(R.id.llt_delete_pic);
                llt_delete_pic.setVisibility(View.VISIBLE);
                llt_delete_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts EnabledHolder(true) only for photoType "face" and false otherwise,
                        // then closes the screen.
                        if ("face".equals(photoType)) {
                            EventBus.post(new AppHolders.EnabledHolder(true));
                        } else {
                            EventBus.post(new AppHolders.EnabledHolder(false));
                        }
                        finish();
                    }
                });
                // RESULT caches the decoded, transformed image on disk rather than the source
                // data.
                Glide.with(BaseApp.getContext())
                        .load(velrinoPic)
                        .placeholder(R.drawable.default_loadfail)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(photoView);
            }
        } else if (local == 2) {
            // The same card URL, built with argument 0, is both shown and passed to the save
            // button, so the saved file matches what is displayed.
            Glide.with(BaseApp.getContext())
                    .load(ImageUrls.getDateRoomCardUrl(velrinoPic, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(photoView);
            setupSaveButton(ImageUrls.getDateRoomCardUrl(velrinoPic, 0));
        } else if (local == 3) {
            ImageView llt_delete_pic = (ImageView) findViewById(R.id.llt_delete_pic);
            // Here the delete button is hidden and picUrl is read as a file path.
            llt_delete_pic.setVisibility(View.GONE);
            Glide.with(BaseApp.getContext())
                    .load(new File(velrinoPic))
                    .placeholder(R.drawable.default_loadfail)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(photoView);
        } else if (local == 5) {
            // Uses the activity context instead of the application context, so Glide ties this
            // request to the activity's lifecycle.
            Glide.with(context)
                    .load(velrinoPic)
                    .placeholder(R.drawable.default_loadfail)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(photoView);
            setupSaveButton(velrinoPic);
        } else if (local == 0) {
            // Mode 0 needs extras; without them nothing is loaded.
            if (getIntent().getExtras() != null) {
                String remotepath = getIntent().getExtras().getString("remotepath");
                // With a Uri, the image is loaded only when its path is non-empty and the file
                // exists. Without a Uri, remotepath is handed to loadRemoteImage.
                if (uri != null) {
                    String filePath = uri.getPath();
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            Glide.with(BaseApp.getContext())
                                    .load(uri)
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .into(photoView);
                        }
                    }
                } else {
                    loadRemoteImage(remotepath);
                }
                // Runs after the Uri branch, whether or not that branch loaded anything.
                if (!TextUtils.isEmpty(velrinoPic)) {
                    ImageCacheUtil cacheUtil = ImageCacheUtil.getInstance();
                    cachedBitmap = cacheUtil.getCacheBitmap(velrinoPic);
                    // A memory-cache hit is shown at once, with no network request.
                    if (cachedBitmap != null) {
                        photoView.setImageBitmap(cachedBitmap);
                        Logger.debug("聊天 图片xyp--- showBigImage imageCache:");
                    } else {
                        // On a cache miss the URL is fetched, and the success object is treated as
                        // the raw response bytes.
                        HttpClient.paramRequest(velrinoPic).execute(new HttpCallback() {
                            @Override
                            public void onSuccess(Object object, Call call, Response res) {
                                handleResponse((byte[])object, call, res);
                            }

                            public void handleResponse(final byte[] data, Call call, Response res) {
                                Logger.debug("聊天 图片xyp---showBigImage data:" + data.length);
                                // 跳过前 14 字节的头部数据
                                int copyDatalen = data.length - 14;
                                // Example: a 1000-byte response yields a 986-byte array copied
                                // from offset 14.
                                byte[] copyData = new byte[copyDatalen];
                                System.arraycopy(data, 14, copyData, 0, copyDatalen);
                                // The trimmed bytes are decoded to a Bitmap without animation.
                                // SOURCE caches the undecoded input on disk.
                                Glide.with(BaseApp.getContext())
                                        .load(copyData)
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .dontAnimate()
                                        .into(new SimpleTarget() {

                                            @Override
                                            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                                onBitmapReady((Bitmap) resource, glideAnimation);
                                            }

                                            public void onBitmapReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                // Keeping the bitmap lets the save listener fall
                                                // back to it. Caching it under picUrl lets the next
                                                // opening hit getCacheBitmap.
                                                cachedBitmap = resource;
                                                ImageCacheUtil.getInstance().putCacheBitmap(velrinoPic, resource);
                                                photoView.setImageBitmap(resource);
                                            }
                                        });
                            }

                        });
                    }
                    // Set up on both the cache-hit path and the download path.
                    setupSaveButton(velrinoPic);
                }
            }
        }
        photoView.enable();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the image closes the screen, in every mode.
                finish();
            }
        });

    }

    private void setupSaveButton(final String url) {
        saveLayout.setVisibility(View.VISIBLE);
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: ".../img/photo.png" gives fileName "photo.png" and name "photo.jpg".
                // The extension is always replaced with .jpg.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                final String name = fileName.substring(0, fileName.lastIndexOf(".")) + ".jpg";
                // If a file with that name already exists in the save directory, a toast is shown
                // and nothing is written.
                if (new File(ImageFileSaver.getDir(AppConfig.dirName), name).exists()) {
                    ToastUtils.showToast("该图片已经存在！");
                } else {
                    // Loads the URL again as a Bitmap. preload fetches it without a target view,
                    // and the listener does the saving.
                    Glide.with(BaseApp.getContext())
                            .load(url)
                            .asBitmap()
                            .listener(new RequestListener<String, Bitmap>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                    // If the load fails, the bitmap kept in mode 0 is saved
                                    // instead. In other modes it stays null and nothing is saved.
                                    if (cachedBitmap != null) {
                                        saveBitmap(name, cachedBitmap);
                                    }
                                    // Returning false from either callback lets Glide go on with
                                    // its own handling of the result.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    saveBitmap(name, resource);
                                    return false;
                                }
                            })
                            .preload();
                }
            }
        });
    }

    private void loadRemoteImage(String remotepath) {
    }

    @Override
    public void onBackPressed() {
        if (resultSet) {
            // RESULT_OK is sent only when resultSet is true; otherwise no result is set before
            // finishing.
            ShowBigImage.this.setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Both save paths end here, with the .jpg name built in setupSaveButton.
     */
    private void saveBitmap(String names, Bitmap resource) {
        try {
            // The image is saved at quality 100. An IOException is printed and a failure toast is
            // shown.
            ImageFileSaver.saveBitmap("velrino", this, names, resource, 100, new ImageFileSaver.SaveCallback() {
                @Override
                public void onSaved(String imagePath) {
                    // The success toast comes from the saver's callback, not from the call
                    // returning.
                    ToastUtils.showToast("保存成功");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("保存失败");
        }
    }
}

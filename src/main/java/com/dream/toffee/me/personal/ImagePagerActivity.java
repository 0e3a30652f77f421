/*
 * Shows a full-screen, swipeable preview of album images and lets the viewer save the current one
 * to the device's Pictures folder or, if they own the album, delete it. The static start method
 * passes the list, start index, optional size and owner id as Intent extras and keeps the removal
 * callback in a static field; readIntentExtras loads these in findView, and setView then builds
 * the pager and the dot indicators. Deletion goes through ImagePagerPresenter, whose success event
 * comes back through onPhotoDeleted. Saving runs on a background executor: Glide downloads the
 * file to its cache, and the file is then copied and media-scanned. Closing by the back key or by
 * a photo tap returns result 1 if anything was deleted, else 0.
 */
package com.dream.toffee.me.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.toffee.R;
import com.dream.toffee.me.bean.ImageBean;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.executor.ExecutorCenter;
import com.dalvenix.core.executor.ExecutorTask;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import uk.co.senab.photoview.PhotoView;

/**
 * Description :   相册预览
 */
public class ImagePagerActivity extends MVPBaseActivity implements View.OnClickListener, OnPhotoDeleteListener {

    /**
     * List read from the Intent and shared by save, delete and the dots. The adapter keeps its own
     * copy, so after each removal setImages must be called again.
     */
    private ArrayList<ImageBean> imageList;
    /**
     * Start index from the Intent, 0 by default; it sets only the first page and dot.
     */
    private int position;
    private LinearLayout guideGroup;
    /**
     * One dot per image, rebuilt by updateGuide; onPageSelected marks the dot whose index equals
     * the new page.
     */
    private List<View> guideViews = new ArrayList<>();
    private ViewPager pager;
    private ImagePagerAdapter adapter;
    public ImageSize imageSize;
    private ImageView imageView;
    private TextView cancelView;
    private TextView saveView;
    private LinearLayout lineLayout;
    private ImageView deleteView;
    /**
     * Last gallery file written by copyToGallery; it is assigned on the executor thread.
     */
    private File file;
    /**
     * Read from the "fromOrder" extra, which start never adds, so it stays false unless another
     * caller sets it. When true, delete is hidden and raw URLs are used for display and saving.
     */
    private boolean fromOrder;
    /**
     * Album owner's id; it is compared with the logged-in user's id to decide whether delete is
     * offered and whether placeholder entries are dropped.
     */
    private long playerId = 0;
    /*
     是否删除过图片 如果删除过 点击返回按钮 , 通知详情页资料被改变
     */
    private Boolean deleted = false;
    /**
     * Set when a delete request is sent and cleared in onPhotoDeleted only while images remain, so
     * repeated taps on delete send one request at a time.
     */
    private boolean deleting = false;
    /**
     * Static so the caller's callback survives the hop through the Intent; start sets it and
     * finish clears it.
     */
    private static OnPhotoRemoveListener removeListener;

    /**
     * Does nothing for a null or empty list, and the cast requires the caller to pass an
     * ArrayList. The extra keys must match readIntentExtras, and the result comes back under
     * request code 101 with an int extra "result".
     */
    public static void start(Activity activity, List<ImageBean> imgUrls, int position, ImageSize imageSize, long playerId, OnPhotoRemoveListener removeListener) {
        if (imgUrls == null || imgUrls.size() == 0) {
            return;
        }
        ImagePagerActivity.removeListener = removeListener;
        Intent intent = new Intent(activity, ImagePagerActivity.class);

        intent.putExtra("imgurls", (ArrayList) imgUrls);
        intent.putExtra("position", position);
        intent.putExtra("imagesize", imageSize);
        intent.putExtra("playerid", playerId);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * On Lollipop and later, lays the content out under a fully transparent status bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态全透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //这个flag的 View.SYSTEM_UI_FLAG_LAYOUT_STABLE 和 View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 是必须设置的
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * onClick casts mPresenter to ImagePagerPresenter, so the presenter built here must keep that
     * type.
     */
    @NonNull
    protected ImagePagerPresenter buildPresenter() {
        return (new ImagePagerPresenter());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_imagepager;
    }

    /**
     * The extras are read here, so imageList, playerId and fromOrder are ready only after
     * findView; setView relies on them.
     */
    @Override
    public void findView() {
        readIntentExtras();
        pager = (ViewPager) findViewById(R.id.pager);
        lineLayout = (LinearLayout) findViewById(R.id.line_layout);
        imageView = (ImageView) findViewById(R.id.image_iv);
        deleteView = (ImageView) findViewById(R.id.del_iv);
        cancelView = (TextView) findViewById(R.id.cancel);
        saveView = (TextView) findViewById(R.id.perservation);
        guideGroup = (LinearLayout) findViewById(R.id.guideGroup);
    }

    @Override
    public void setView() {
        // Delete is shown only when the viewer owns the album and the page was not opened from an
        // order.
        if (playerId == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId() && !fromOrder) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(this);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        adapter = new ImagePagerAdapter(this);
        adapter.setImages(imageList);
        adapter.setImageSize(imageSize);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is selected, the one at the new page index.
                for (int i = 0; i < guideViews.size(); i++) {
                    guideViews.get(i).setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager and the dots both start from the same index taken from the Intent.
        pager.setCurrentItem(this.position);
        updateGuide(guideGroup, this.position, imageList);
    }

    @Override
    public void setListener() {
        cancelView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    /**
     * When the viewer owns the album, only the first entry with id -1 is removed. The break right
     * after the removal also keeps the loop, which is bounded by the original size, from reading
     * past the shortened list.
     */
    private void readIntentExtras() {
        this.position = getIntent().getIntExtra("position", 0);
        this.imageList = (ArrayList<ImageBean>) getIntent().getSerializableExtra("imgurls");
        this.imageSize = (ImageSize)getIntent().getSerializableExtra("imagesize");
        this.playerId = getIntent().getLongExtra("playerid", 0);
        fromOrder = getIntent().getBooleanExtra("fromOrder", false);
        //判断是否是本人，如果是本人，把多余的数据占位数据删除
        if(playerId == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()
            && imageList != null){
            int size = imageList.size();
            for(int i = 0; i < size; i++){
                if(imageList.get(i).getId() == -1){
                    imageList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * A null or empty list leaves the existing dots untouched. Otherwise, for example, three
     * images with position 1 give three dots with only the middle one selected, each with a 10 px
     * left margin.
     */
    private void updateGuide(LinearLayout guideGroup, int position, ArrayList<ImageBean> imageList) {
        if (imageList != null && imageList.size() > 0) {
            guideGroup.removeAllViews();
            guideViews.clear();
            for (int i = 0; i < imageList.size(); i++) {
                View guideView = new View(this);
                guideView.setBackgroundResource(R.drawable.selector_guide_bg);

                guideView.setSelected(i == position);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.gudieview_width)
                        , getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
                params.setMargins(10, 0, 0, 0);
                guideGroup.addView(guideView, params);
                guideViews.add(guideView);
            }
        }
    }

    /**
     * Any exception thrown while dispatching a touch is printed and swallowed, and the event is
     * then reported as not consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatch = false;
        try {
            dispatch = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dispatch;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        } else if (v.getId() == R.id.image_iv) {
            // 8 is View.GONE, so tapping image_iv toggles the action bar between shown and hidden,
            // each with its pop animation.
            if (8 == lineLayout.getVisibility()) {
                lineLayout.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in);
                lineLayout.startAnimation(loadAnimation);
            } else {
                lineLayout.setVisibility(View.GONE);
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_out);
                lineLayout.startAnimation(loadAnimation);
            }
        } else if (v.getId() == R.id.cancel) {
            lineLayout.setVisibility(View.GONE);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_out);
            lineLayout.startAnimation(loadAnimation);
        } else if (v.getId() == R.id.perservation) {
            // When not from an order, the saved URL is built by ImageUrls from the stored URL and
            // the photo id. The bar is hidden whether or not a save started.
            int position = pager.getCurrentItem();
            String urlSave;
            if (fromOrder) {
                urlSave = imageList.get(position).getImageUrl();
            } else {
                urlSave = ImageUrls.getDynamicImageUrl(imageList.get(position).getImageUrl(),
                    imageList.get(position).getId());
            }
            if (!StringUtil.isEmpty(urlSave)) {
                saveImage(urlSave);
            }
            lineLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.del_iv) {
            // The index sent with the request comes back in the result event and picks the entry
            // that onPhotoDeleted removes.
            if (!deleting) {
                deleting = true;
                int position = pager.getCurrentItem();
                if (!imageList.get(position).getImageUrl().isEmpty()) {
                    ((ImagePagerPresenter) mPresenter).deletePhoto(imageList.get(position).getId(), imageList.get(position).getImageUrl(), position);
                } else {
                    ((ImagePagerPresenter) mPresenter).deletePhoto(imageList.get(position).getId(), "", position);
                }
            }

        }

    }

    /**
     * Runs the copy on the executor because downloadToCache blocks until Glide finishes the
     * download.
     */
    private void saveImage(final String url) {
        ExecutorCenter.getInstance().execute(new ExecutorTask() {
            @NonNull
            @Override
            public String name() {
                return "saveFile";
            }

            @Override
            public void run() {
                copyToGallery(url);
            }
        });

    }

    /**
     * 保存文件
     */
    public void copyToGallery(String urlSave) {

        String filePath = downloadToCache(urlSave);
        //获取外部存储Pictures目录
        File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        //获取绝对路径
        File sdcardPictureDir = sdCard.getAbsoluteFile();
        //自定义存储的目标目录
        File sdcardPictureDirSelfFile = new File(sdcardPictureDir, "velrinoPhoto");

        //保存到相册
        if (!sdcardPictureDirSelfFile.exists()) {
            sdcardPictureDirSelfFile.mkdirs();
        }

        String fileName;
        String suffix = urlSave.substring(urlSave.lastIndexOf(".") + 1);
        if (suffix.equals("gif") || suffix.equals("GIF")) {
            fileName = System.currentTimeMillis() + ".gif";
        } else {
            fileName = System.currentTimeMillis() + ".jpg";
        }
        //把缓存文件复制到相册目录
        boolean copied = false;
        try {
            // If the download failed, filePath is null and new File(null) throws a
            // NullPointerException, which the catch below absorbs, so copied stays false and
            // nothing is broadcast.
            File input = new File(filePath);
            file = new File(sdcardPictureDirSelfFile, fileName);
            if (input.exists()) {
                InputStream fosfrom = new FileInputStream(filePath);//源文件
                try {
                    FileOutputStream fosto = new FileOutputStream(file);//目标文件
                    try {
                        // Copies in 1444-byte chunks. The output stream is closed before the input
                        // stream, and both are closed even if a read or write throws.
                        byte bt[] = new byte[1444];
                        int c;
                        while ((c = fosfrom.read(bt)) != -1) {
                            fosto.write(bt, 0, c);
                        }
                    } finally {
                        fosto.close();
                    }
                } finally {
                    fosfrom.close();
                }
                copied = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The media scan makes the new file show up in the gallery. It runs only when this save
        // copied the file.
        if (copied && file != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            // Posts a success notice with the album-saved string. This runs on the executor
            // thread, not the main thread.
            EventBus.post(new LoginModels.PasswordInfo(true,getString(R.string.hall_albumsave)));
        }
    }

    /**
     * 下载到cache
     *
     * @return 返回cache路径
     */
    private String downloadToCache(String url) {
        com.bumptech.glide.request.FutureTarget<File> futureTarget = Glide
                .with(ImagePagerActivity.this)
                .load(url)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        String path = null;
        try {
            path = futureTarget.get().getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * The entry is dropped only when the index is in range and a remove listener is set, and the
     * listener receives the id before the removal. When the list becomes empty, the activity
     * finishes with result 1. Otherwise the index is clamped: deleting index 2 of three images
     * leaves two, so the pager moves to index 1.
     */
    @Override
    public void onPhotoDeleted(int position) {
        this.deleted = true;
        if (imageList.size()>position&&removeListener != null) {
            removeListener.onPhotoRemoved(imageList.get(position).getId(), position);
            imageList.remove(position);
        }

        adapter.setImages(imageList);
        if (imageList.size() == 0) {
            Intent mIntent = new Intent();
            mIntent.putExtra("result", 1);
            setResult(Activity.RESULT_OK, mIntent);
            this.finish();
        } else {
            if (position >= imageList.size()) {
                position = imageList.size() - 1;
            }
            updateGuide(guideGroup, position, imageList);
            pager.setCurrentItem(position);
            deleting = false;
        }
    }


    /**
     * The back key finishes with result 1 if any delete succeeded and 0 otherwise, the same values
     * a photo tap uses; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            if (deleted) {
                mIntent.putExtra("result", 1);
            } else {
                mIntent.putExtra("result", 0);
            }
            setResult(Activity.RESULT_OK, mIntent);
            this.finish();
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    /**
     * Pages come from the adapter's own copy of the list. Because getItemPosition always returns
     * POSITION_NONE, every notifyDataSetChanged rebuilds all pages, which keeps them in line with
     * the indices after a delete shifts them.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageBean> imageBeans = new ArrayList<>();
        private Context context;

        private LayoutInflater inflater;
        private ImageView imageView = null;
        private View mCurrentView;
        private int position;
        private ImageSize imageSize;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list keeps the current contents, but the pager is still notified.
         */
        public void setImages(List<ImageBean> imageBeans) {
            if (imageBeans != null) {
                this.imageBeans.clear();
                this.imageBeans.addAll(imageBeans);
            }
            notifyDataSetChanged();
        }

        public void setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
        }

        @Override
        public int getCount() {
            return imageBeans == null ? 0 : imageBeans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentView = (View) object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * The layout root must be a FrameLayout and R.id.image must be a PhotoView, or the casts
         * below throw. A photo tap hides the action bar if it is visible and otherwise closes the
         * preview with the same result as the back key. The spinner is added last, so it sits on
         * top.
         */
        @Override
        public Object instantiateItem(final ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            this.position = position;
            imageLayout.setTag(position);
            if (imageLayout != null) {

                final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

                final ProgressBar spinner = new ProgressBar(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                spinner.setLayoutParams(lp);

                ((PhotoView) imageView).setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        if (lineLayout.getVisibility() == View.VISIBLE) {
                            lineLayout.setVisibility(View.GONE);
                            Animation loadAnimation = AnimationUtils.loadAnimation(ImagePagerActivity.this, R.anim.pop_out);
                            lineLayout.startAnimation(loadAnimation);
                        } else {
                            Intent mIntent = new Intent();
                            if (deleted) {
                                mIntent.putExtra("result", 1);
                            } else {
                                mIntent.putExtra("result", 0);
                            }
                            setResult(Activity.RESULT_OK, mIntent);
                            finish();
                        }
                    }

                    public void onOutsidePhotoTap() {

                    }
                });
                // With an ImageSize, a centered, center-cropped ImageView of exactly that pixel
                // size is layered into the page.
                if (imageSize != null) {
                    this.imageView = new ImageView(context);
                    FrameLayout.LayoutParams bigImageParams = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                    bigImageParams.gravity = Gravity.CENTER;
                    this.imageView.setLayoutParams(bigImageParams);
                    this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((FrameLayout) imageLayout).addView(this.imageView);
                }
                ((FrameLayout) imageLayout).addView(spinner);

                String url;
                // Outside orders, the URL is rewritten by ImageUrls.getSizedImageUrl with size
                // code 5.
                if (fromOrder) {
                    url = imageBeans.get(position).getImageUrl();
                } else {
                    url = ImageUrls.getSizedImageUrl(imageBeans.get(position).getImageUrl(), 5);
                }
                Logger.debug("ImagePagerActivity", "url = %s", url);
                // Caches the image on disk, shows a 10% thumbnail first and shows the spinner from
                // load start until the load succeeds or fails.
                Glide
                        .with(context)
                        .load(url)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.default_loadfail)
                        .into((new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                spinner.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                spinner.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                                super.onResourceReady(resource, transition);
                                spinner.setVisibility(View.GONE);
                            }
                        }));
                // Index 0 puts the new page below any pages already in the container.
                view.addView(imageLayout, 0);
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        guideViews.clear();
        super.onDestroy();
    }

    /**
     * Clears the static listener on every exit path so the caller's callback is not held after the
     * preview closes.
     */
    @Override
    public void finish() {
        super.finish();
        removeListener = null;
    }

    /**
     * Serializable so it can travel as the "imagesize" extra; it gives the pixel size of the extra
     * view in each page.
     */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

}

/*
 * Full-screen viewer for a chat image that picks its source from the model extra. A remote url is
 * downloaded once into the cache under a name derived from the url, and a local path is shown
 * directly. Otherwise the cached original is shown if its length equals imageSize, and the cached
 * thumbnail is shown if not; model 2 swaps in the original when an ImageDownloadEvent for
 * originalId arrives. Background work hands results back through mainHandler, and ShowImageTask
 * touches views only while the activity is alive. Tapping the image closes the screen; the save
 * button copies the shown file to the save directory on an executor and reports by toast.
 */
package com.dream.toffee.im.image;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.im.R;
import com.dream.toffee.im.util.MediaScanner;
import com.dream.toffee.im.util.SubsamplingConfigurer;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.RequestCallback;
import com.dalsarel.util.ImageFileSaver;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.executor.ExecutorCenter;
import com.dalvenix.core.executor.ExecutorTask;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.util.StringUtil;
import com.tencent.qcloud.timchat.utils.FileUtil;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import okhttp3.Response;
import okhttp3.Call;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/im/ui/ChatBigImageActivity")
public class ChatBigImageActivity extends SupportActivity {
	public static final String TAG = ChatBigImageActivity.class.getSimpleName();

	// 4 = remote url, 1 = local path, otherwise cached original/thumbnail ids
	int model;
	/**
	 * Package-private so the intent-extra injector can assign these fields directly.
	 */
	String url;
	String path;
	long imageSize;  //原图大小

	String thumbUuid;
	String originalId;
	boolean showSave = true;

	/**
	 * True once the original is known to be fully cached; in the cached-id mode, saveImage refuses
	 * to save until then.
	 */
	boolean cacheReady = false;

	/**
	 * Cache file name used in the url mode; stays empty if deriving it throws.
	 */
	String localFileName = "";

	@BindView(R.id.photoView)
	SubsamplingScaleImageView mImageView;

	@BindView(R.id.saveBtn)
	ImageButton mSaveBtn;

	@BindView(R.id.progressBar)
	ProgressBar mProgressBar;

	Context context;

	/**
	 * Main-looper handler through which executor and network callback threads post UI work.
	 */
	private Handler mainHandler;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_activity_chat_big_image);
		ActivityStatusBar.setStatusTranslucent(this);
		context = this;
		mainHandler = new Handler(Looper.getMainLooper());
		ButterKnife.bind(this);
		// Subscribes to ImageDownloadEvent; the matching unregister is in onDestroy.
		EventBus.register(this);

		// Kept hidden until ShowImageTask has put an image on screen.
		mSaveBtn.setVisibility(View.GONE);
		SubsamplingConfigurer.configure(mImageView);

		if (model == 4) {
			mProgressBar.setVisibility(View.VISIBLE);
			try {
				// Takes the segment between the last slash and the last dot: a url ending in
				// /a/b12.png gives b12.jpg; a url with no dot after the last slash, or a null url,
				// throws here instead.
				localFileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")) + ".jpg";
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error(TAG, e.getMessage());
			}
			// A copy cached by an earlier visit is shown straight away instead of being downloaded
			// again.
			if (!FileUtil.isCacheFileExist(localFileName)) {
				if (StringUtil.isNotEmpty(url)) {
					HttpClient.getRequest(url).execute(new RequestCallback() {
						@Override
						public void onSuccess(Object o, Call call, Response response) {
							onDataLoaded((byte[]) o, call, response);
						}

						public void onDataLoaded(final byte[] data, Call call, Response response) {
							// The bytes are trimmed and written on an executor thread, and
							// showImage posts the display back to the main thread.
							ExecutorCenter.getInstance().execute(new ExecutorTask() {
								@Override
								public void run() {
									Logger.info(TAG, "onSuccess in ui thread ? " + (Looper.myLooper() == Looper.getMainLooper()));

									// drop the first 14 bytes of the downloaded data
									int len = data.length - 14;
									byte[] copyData = new byte[len];
									System.arraycopy(data, 14, copyData, 0, len);

									FileUtil.createFile(copyData, localFileName);
									String fullPath = FileUtil.getCacheFilePath(localFileName);
									showImage(fullPath, false);
								}

								@NonNull
								@Override
								public String name() {
									return TAG + " download old Message";
								}
							});
						}

						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							Logger.warn(TAG, "old message image download error , old message url is %s error:%s", url, e.getMessage());
							showLoadFailed();
						}
					});
				}
			} else {
				showImage(FileUtil.getCacheFilePath(localFileName), false);
			}
		} else if (model == 1) {
			showImage(path, false);
			mProgressBar.setVisibility(View.GONE);
		} else {
			mProgressBar.setVisibility(View.VISIBLE);

			// For any model other than 1 or 4, the original is shown when fully cached; otherwise
			// the thumbnail is used with the spinner kept on.
			boolean thumbReady = FileUtil.isCacheFileExist(thumbUuid);

			boolean originalExist = FileUtil.isCacheFileExist(originalId);
			if (originalExist) {
				String fullPath = FileUtil.getCacheFilePath(originalId);
				File orgCachedFile = new File(fullPath);
				//验证文件大小是否一直
				cacheReady = orgCachedFile.length() == imageSize;
			}

			// A length mismatch, for example 40,000 of 120,000 bytes, counts as a partial file and
			// is not shown.
			if (cacheReady) {
				showImage(FileUtil.getCacheFilePath(originalId), false);
				mProgressBar.setVisibility(View.GONE);
			} else if (thumbReady) {
				String fullPath = FileUtil.getCacheFilePath(thumbUuid);
				mProgressBar.setVisibility(View.VISIBLE);
				// Passing true keeps the progress bar visible because the thumbnail is only a
				// placeholder until the original arrives.
				showImage(fullPath, true);
			}
		}
	}

	/**
	 * Shows a failure toast and a placeholder image in place of the photo.
	 */
	private void showLoadFailed() {
		mProgressBar.setVisibility(View.GONE);
		ToastUtils.showToast("图片下载失败");
		ImageSource defaultImageSource = ImageSource.resource(com.dream.toffee.R.drawable.default_loadfail);
		mImageView.setImage(defaultImageSource);
	}

	/**
	 * Always posts instead of setting the image directly, so executor threads can call it as well.
	 */
	private void showImage(String path, boolean loading) {
		mainHandler.post(new ShowImageTask(this, path, loading));
	}

	/**
	 * Called when the download event reports success; if the file is still absent nothing changes
	 * and cacheReady stays false.
	 */
	private void loadCachedImage() {
		if (FileUtil.isCacheFileExist(originalId)) {
			showImage(FileUtil.getCacheFilePath(originalId), false);
			cacheReady = true;
		}
	}

	@OnClick(value = {R.id.photoView, R.id.saveBtn})
	public void onViewClicked(View view) {
		int v_id = view.getId();
		if (v_id == R.id.photoView) {
			finish();
		} else if (v_id == R.id.saveBtn) {
			saveImage();
		}
	}

	/**
	 * Runs the copy off the main thread; identical or empty paths skip the copy and only show a
	 * toast.
	 */
	private void copyFile(final String oriPath, final String newPath) {

		ExecutorCenter.getInstance().execute(new ExecutorTask() {
			@Override
			public String name() {
				return "FileUtil.copyFile";
			}

			@Override
			public void run() {
				if (!StringUtil.isEmpty(oriPath) && !StringUtil.isEmpty(newPath)) {
					if (oriPath.equals(newPath)) {
						ToastUtils.showToast(getString(R.string.im_save_image_save_early) + newPath);
					} else {
						// Only a real copy result goes through SaveResultTask, which runs on the
						// main thread.
						boolean result = FileUtil.copyFile(oriPath, newPath);
						mainHandler.post(new SaveResultTask(result, newPath));
					}
				} else {
					ToastUtils.showToast(getString(R.string.im_save_image_fail));
				}
			}
		});
	}

	/**
	 * Non-static so it can read the activity's context field.
	 */
	private class SaveResultTask implements Runnable {
		private boolean success;
		private String savedPath;

		public SaveResultTask(boolean success, String path) {
			this.success = success;
			this.savedPath = path;
		}

		@Override
		public void run() {
			try {
				if (success) {
					final MediaScanner mediaScanner = new MediaScanner(context);
					mediaScanner.scanFile(savedPath);
					ToastUtils.showToast("图片保存成功,保存目录: " + savedPath);
					Logger.debug(TAG, "new Path = %s", savedPath);
				} else {
					ToastUtils.showToast("图片下载失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Picks the source per model. The destination is the save directory plus a file name: the
	 * local path's last segment, localFileName, or the original's cache file name with .jpg
	 * appended.
	 */
	private void saveImage() {
		String dir = AppConfig.saveDir;
		if (model == 1) {
			String name = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
			String newPath = ImageFileSaver.getDirPath(dir) + name;
			copyFile(path, newPath);
		} else if (model == 4) {
			if (StringUtil.isNotEmpty(localFileName)) {
				String sourcePath = FileUtil.getCacheFilePath(localFileName);
				String targetPath = ImageFileSaver.getDirPath(dir) + localFileName;
				copyFile(sourcePath, targetPath);
			}
		} else {
			// Until the original is confirmed in the cache only the thumbnail is available, so
			// saving is refused.
			if (!cacheReady) {
				ToastUtils.showToast("图片正在下载...");
			} else {
				File file = new File(FileUtil.getCacheFilePath(originalId));
				String oriPath = file.getPath();
				String fileName = oriPath.substring(oriPath.lastIndexOf(File.separator) + 1, oriPath.length());
				String newPath = ImageFileSaver.getDirPath(dir) + fileName + ".jpg";
				copyFile(oriPath, newPath);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ImEvents.ImageDownloadEvent event) {
		// Ignores events for other image ids and for any model other than 2. A failed status shows
		// the placeholder; any other status tries to load the cached original.
		if (event != null && event.getImageId() != null) {
			if (model == 2 && originalId.equals(event.getImageId())) {
				if (event.getStatus() == ImEvents.ImageDownloadEvent.STATUS_FAILED) {
					showLoadFailed();
				} else {
					loadCachedImage();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before teardown stops events from reaching a destroyed activity.
		EventBus.unregister(this);
		super.onDestroy();
	}

	/**
	 * Static and holding only a weak reference, so a post still pending after finish neither keeps
	 * the activity alive nor updates its views.
	 */
	private static class ShowImageTask implements Runnable {
		WeakReference<ChatBigImageActivity> activityRef;
		String path;
		boolean keepProgress;

		public ShowImageTask(ChatBigImageActivity activity, String path, boolean keepProgress) {
			this.activityRef = new WeakReference<>(activity);
			this.path = path;
			this.keepProgress = keepProgress;
		}

		@Override
		public void run() {
			ChatBigImageActivity activity = activityRef.get();
			if (activity != null && !activity.isFinishing()) {
				ImageSource fileImageSource = ImageSource.uri(Uri.fromFile(new File(path)));
				activity.mImageView.setImage(fileImageSource);

				// keepProgress is true only for the thumbnail, whose spinner stays until the
				// original replaces it.
				if (!keepProgress) {
					activity.mProgressBar.setVisibility(View.GONE);
				}

				if (activity.showSave) {
					activity.mSaveBtn.setVisibility(View.VISIBLE);
				} else {
					activity.mSaveBtn.setVisibility(View.GONE);
				}
			}
		}
	}
}

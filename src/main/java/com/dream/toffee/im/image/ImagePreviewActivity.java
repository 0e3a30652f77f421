/*
 * Shows a local image from the path extra and returns it to the caller. The title bar's action
 * returns RESULT_OK with the path and the checkbox state under isOri, but only after loadImage has
 * found the file. Otherwise it shows a toast and stays open. The checkbox label includes the
 * file's size as formatted by formatSize.
 */
package com.dream.toffee.im.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.dream.toffee.im.R;
import com.dream.toffee.im.util.SubsamplingConfigurer;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.ActivityStatusBar;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.util.StringUtil;
import com.tencent.qcloud.ui.TemplateTitle;

import java.io.File;

public class ImagePreviewActivity extends SupportActivity{
	private String path;
	private TemplateTitle titleBar;
	private CheckBox oriCheckBox;
	private SubsamplingScaleImageView imageView;
	private Context context;
	/**
	 * Set by loadImage; gates the send action so a missing file is never returned.
	 */
	private boolean imageLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_activity_image_preview);
		ActivityStatusBar.setStatusTranslucent(this);
		context = this;

		path = getIntent().getStringExtra("path");
		oriCheckBox = (CheckBox) findViewById(R.id.isOri);
		imageView = (SubsamplingScaleImageView) findViewById(R.id.image_view);

		SubsamplingConfigurer.configure(imageView);

		titleBar = (TemplateTitle) findViewById(R.id.imagePreviewTitle);
		titleBar.setMoreTextAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(imageLoaded) {
					final Intent data = new Intent();
					data.putExtra("path", path);
					data.putExtra("isOri", oriCheckBox.isChecked());
					setResult(RESULT_OK, data);
					finish();
				} else {
					ToastUtils.showToast(getString(R.string.im_send_image_not_exit));
				}
			}
		});

		loadImage();
	}

	private void loadImage() {
		// An empty or absent path leaves the view blank and imageLoaded false.
		if (!StringUtil.isEmpty(path)) {
			File file = new File(path);
			if(file.exists()) {
				ImageSource fileImageSource = ImageSource.uri(Uri.fromFile(file));
				imageView.setImage(fileImageSource);
				oriCheckBox.setText(
						getString(R.string.chat_image_preview_ori) + "(" + formatSize(file.length()) + ")");
				imageLoaded = true;
			}else {
				ImageSource defaultImageSource = ImageSource.resource(com.dream.toffee.R.drawable.default_loadfail);
				imageView.setImage(defaultImageSource);
				imageLoaded = false;
			}
		}
	}

	/**
	 * Integer division rounds down at each step, so 1,500 bytes shows 1K and 3,000,000 bytes shows
	 * 2M.
	 */
	private String formatSize(long size) {
		StringBuilder sb = new StringBuilder();
		if(size < 1024) {
			sb.append(size).append("B");
		} else if(size < 1024 * 1024) {
			sb.append(size / 1024).append("K");
		} else {
			sb.append(size / 1024 / 1024).append("M");
		}
		return sb.toString();
	}
}

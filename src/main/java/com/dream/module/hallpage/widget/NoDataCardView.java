/*
 * Shows an empty-state image in place of a hall card's content when its module has no data items,
 * and the content otherwise. bind stores the module bean and the card holder, both required
 * non-null, then updateView switches between the two layouts.
 */
package com.dream.module.hallpage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dream.module.hallpage.card.CardActions;
import com.dream.module.hallpage.config.HallConfig;
import com.dream.module.hallpage.hallimpl.R;
import com.dream.module.hallpage.model.HallMod;
import com.dalvenix.core.util.DensityUtil;
import com.dream.module.hallpage.util.image.ImageLoaderProvider;
import com.dream.module.hallpage.util.image.LoadCallback;

public class NoDataCardView extends RelativeLayout {

	ImageView noDataImage;

	RelativeLayout emptyLayout;

	HallMod hallModBean;

	protected CardActions.HallCardHolder holder;

	public NoDataCardView(Context context) {
		this(context, null);
	}

	public NoDataCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoDataCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.hall_card_no_data, this, true);
		noDataImage = (ImageView) findViewById(R.id.hall_card_no_data_iv);
		emptyLayout = (RelativeLayout) findViewById(R.id.hall_card_empty_rl);
	}


	public HallMod getHallModBean() {
		return hallModBean;
	}

	public void bind(HallMod item, CardActions.HallCardHolder holder) {
		this.hallModBean = item;
		this.holder = holder;
		updateView();
	}

	public void updateView() {
		// Only an exactly empty item list counts as no data; the empty image path is joined to
		// HallConfig.defaultText with a slash.
		if (hallModBean.getDataItems().size() == 0) {
			String url = HallConfig.defaultText + "/" + hallModBean.getEmptyImg();
			ImageLoaderProvider.getInstance().loadBitmap(url, Integer.MIN_VALUE, Integer.MIN_VALUE, new LoadCallback() {
				@Override
				public void onResourceReady(Bitmap bitmap) {
					if (bitmap != null) {
						ViewGroup.LayoutParams layoutParams = noDataImage.getLayoutParams();
						// Half the bitmap's pixel width and height, by integer division, become
						// dp, so a 200x120 image is shown at 100x60 dp.
						layoutParams.width = DensityUtil.dip2px(getContext(), bitmap.getWidth() / 2);
						layoutParams.height = DensityUtil.dip2px(getContext(), bitmap.getHeight() / 2);
						noDataImage.setLayoutParams(layoutParams);
						noDataImage.setImageBitmap(bitmap);
					}
				}
			});
			// Visibility switches at once, without waiting for the image, so the empty area shows
			// before its bitmap loads.
			holder.contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.VISIBLE);
		}
	}
}

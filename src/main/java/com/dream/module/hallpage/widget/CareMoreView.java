/*
 * Renders the title bar above a hall module card and decides whether the card's content area is
 * shown. bind stores the module bean and card holder, then updateLayout takes one of two paths.
 * Modules with content get the label, the control icon, label margins and the expand state; others
 * get only a top margin on the content area. Clicking the icon notifies an optional listener and,
 * for control rule 4, flips the content between shown and hidden.
 */
package com.dream.module.hallpage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.module.hallpage.card.CardActions;
import com.dream.module.hallpage.config.HallConfig;
import com.dream.module.hallpage.hallimpl.R;
import com.dream.module.hallpage.model.HallMod;
import com.dalvenix.core.util.DensityUtil;
import com.dream.module.hallpage.util.image.ImageLoaderProvider;
import com.dream.module.hallpage.util.image.LoadCallback;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.DensityUtil;

public class CareMoreView extends RelativeLayout {

	public RelativeLayout labelLayout;

	public ImageView expandIcon;

	public TextView titleView;

	HallMod hallModBean;

	/**
	 * Defaults to 0; only the values 1 and 2 change the layout, by shrinking the label's top
	 * margin, and it must be set before bind to have effect.
	 */
	public int previousStyleId;

	CardActions.HallCardHolder holder;

	public CareMoreView(Context context) {
		this(context, null);
	}

	public CareMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CareMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.hall_card_common_label, this, true);
		labelLayout = (RelativeLayout) findViewById(R.id.hall_label_rl);
		expandIcon = (ImageView) findViewById(R.id.hall_card_label_iv);
		titleView = (TextView) findViewById(R.id.hall_card_label_tv);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public HallMod getHallModBean() {
		return hallModBean;
	}

	/**
	 * 绑定模块
	 *
	 * @param hallModBean 模块bean
	 */
	public void bind(HallMod hallModBean, CardActions.HallCardHolder holder) {
		// Both arguments must be non-null: updateLayout reads the bean at once and every path
		// touches holder.contentLayout.
		this.hallModBean = hallModBean;
		this.holder = holder;
		updateLayout();
	}

	public int getPreviousStyleId() {
		return previousStyleId;
	}

	public void setPreviousStyleId(int previousStyleId) {
		this.previousStyleId = previousStyleId;
	}

	private void updateLayout() {
		if (hallModBean.hasContent()) {
			bindContent();
			resetLayoutMargins();
			updateExpandIcon();
		} else {
			applyDefaultMargin();
		}
	}

	private void bindContent() {
		holder.contentLayout.setVisibility(View.VISIBLE);
		labelLayout.setVisibility(hallModBean.isShowTitle() ? View.VISIBLE : View.GONE);
		titleView.setText(hallModBean.getTitle());
		if (hallModBean.isShowCtrlBtn()) {
			expandIcon.setVisibility(View.VISIBLE);
			String url = HallConfig.defaultText + "/" + hallModBean.getCtrlBtnImgUrl();
			Logger.logf("caremoreview", "icon url :%s  titile: %s", url, hallModBean.getTitle());
			// Captures the bean bound now so the callback can tell whether this view has since
			// been rebound to another module.
			final HallMod boundBean = hallModBean;
			ImageLoaderProvider.getInstance().loadBitmap(url, Integer.MIN_VALUE, Integer.MIN_VALUE, new LoadCallback() {
				@Override
				public void onResourceReady(Bitmap bitmap) {
					// A load that finishes after a later bind is dropped, so a recycled view never
					// shows the previous module's icon.
					if (bitmap != null && boundBean == hallModBean) {
						ViewGroup.LayoutParams layoutParams = expandIcon.getLayoutParams();
						// The bitmap's pixel size is halved with integer division and then treated
						// as dp, so a 61x40 bitmap gives 30x20 dp before dip2px converts to
						// pixels.
						layoutParams.width = DensityUtil.dip2px(getContext(), bitmap.getWidth() / 2);
						layoutParams.height = DensityUtil.dip2px(getContext(), bitmap.getHeight() / 2);
						expandIcon.setLayoutParams(layoutParams);
						expandIcon.setImageBitmap(bitmap);
						// setImageBitmap replaced whatever drawable updateExpandIcon chose
						// earlier, so it runs again to restore the expand or rotated drawable for
						// style 15 modules.
						updateExpandIcon();
					}
				}
			});
		} else {
			expandIcon.setVisibility(View.INVISIBLE);
		}
		expandIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onMoreClick();
			}
		});
	}

	private void applyDefaultMargin() {
		// 更多模块消失
		labelLayout.setVisibility(View.GONE);
		holder.contentLayout.setVisibility(View.VISIBLE);
		// The first module (index 0) gets a 10 dp top gap, every later one 20 dp; the casts assume
		// contentLayout sits in a LinearLayout.
		if (hallModBean.getNowIndex() == 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
			params.topMargin = DensityUtil.dip2px(getContext(), 10.0F);
			holder.contentLayout.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
			params.topMargin = DensityUtil.dip2px(getContext(), 20.0F);
			holder.contentLayout.setLayoutParams(params);
		}
	}

	private void updateExpandIcon() {
		// Only style 15 with control rule 4 is handled here; other modules keep whatever
		// visibility bindContent set.
		if (hallModBean.getStyle() == 15
				&& hallModBean.getCtrlBtnRule() == 4) {
			// With 6 or more items the content starts collapsed behind the rotated icon; with none
			// the icon is hidden; with 1 to 5 the content is shown expanded.
			if (hallModBean.getDataItems().size() > 5) {
				holder.contentLayout.setVisibility(View.GONE);
				expandIcon.setImageResource(R.drawable.my_collection_icon_expand_rotate);
			} else if (hallModBean.getDataItems().size() == 0) {
				expandIcon.setVisibility(View.GONE);
			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				expandIcon.setImageResource(R.drawable.my_collection_icon_expand);
			}
		}
	}

	private void resetLayoutMargins() {
		// The content loses its top margin and the label takes a 17 dp one instead, the reverse of
		// applyDefaultMargin.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
		params.topMargin = 0;
		holder.contentLayout.setLayoutParams(params);

		RelativeLayout.LayoutParams labelLp = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
		labelLp.topMargin = DensityUtil.dip2px(getContext(), 17.0F);
		labelLayout.setLayoutParams(labelLp);

		// 前一个样式为 1 或 2 时缩小顶部距离
		if (previousStyleId == 1
				|| previousStyleId == 2) {
			labelLp.topMargin = DensityUtil.dip2px(getContext(), 5.0F);
			labelLayout.setLayoutParams(labelLp);
		}
	}

	private onMoreClickListener moreClickListener;

	// 每个模块的更多点击
	public void setMoreClickedListener(onMoreClickListener listener) {
		this.moreClickListener = listener;
	}

	protected void onMoreClick() {
		Logger.log("HallCareMoreView", "onMoreClick ---- " + moreClickListener);
		if (moreClickListener != null) {
			moreClickListener.onMoreClick(hallModBean);
		}
		// The listener is called first, then the toggle, and the toggle depends only on rule 4,
		// not on style 15.
		if (hallModBean.getCtrlBtnRule() == 4) {
			toggleExpand();
		}
	}

	public void toggleExpand() {
		if (holder.contentLayout.getVisibility() == View.VISIBLE) {
			holder.contentLayout.setVisibility(View.GONE);
			expandIcon.setImageResource(R.drawable.my_collection_icon_expand_rotate);
		} else {
			holder.contentLayout.setVisibility(View.VISIBLE);
			expandIcon.setImageResource(R.drawable.my_collection_icon_expand);
		}
	}

	public interface onMoreClickListener {
		void onMoreClick(HallMod hallModBean);
	}
}

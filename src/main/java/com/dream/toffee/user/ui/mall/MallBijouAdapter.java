/*
 * Binds a list of shop asset entries to adapter rows. getView inflates a row once and caches its
 * child views in a ViewHolder, along with the row's starting background and text colors. On every
 * bind it loads the icon and an optional background image, sets the colors and the bag count, and
 * shows either a price or an explanation. The cached defaults are restored at the start of each
 * bind, so a recycled row does not keep styling from the item it showed before.
 * setSelectedPosition only stores an index, and the highlight changes when rows are next bound.
 */
package com.dream.toffee.user.ui.mall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.user.R;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.bag.BagService;

import java.util.List;

import app.proto2.ShopProtos;

public class MallBijouAdapter extends BaseAdapter {

    private Context context;
    private List<ShopProtos.AssetInfo> bijouList;

    /**
     * -1 means no choice has been made yet; getView then highlights position 0.
     */
    private int selectedPosition = -1;

    public MallBijouAdapter(Context context, List<ShopProtos.AssetInfo> bijouList) {
        this.context = context;
        this.bijouList = bijouList;
    }

    @Override
    public int getCount() {
        return this.bijouList.size();
    }

    @Override
    public Object getItem(int position) {
        return bijouList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the asset.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null root, so no parent supplies layout params while inflating.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.user_item_mall_bijou, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_bijou_name);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_bijou_price);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.bgLayout = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            viewHolder.bijouIcon = (ImageView) convertView.findViewById(R.id.iv_bijou);
            viewHolder.goldIcon = (ImageView) convertView.findViewById(R.id.iv_bijou_glod);
            viewHolder.bijouImage = (ImageView) convertView.findViewById(R.id.iv_img);
            // Captured once from the freshly inflated row; these are the values that every later
            // bind resets to.
            viewHolder.defaultBg = viewHolder.bgLayout.getBackground();
            viewHolder.defaultNameColors = viewHolder.nameText.getTextColors();
            viewHolder.defaultNumColors = viewHolder.numText.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopProtos.AssetInfo assetInfo = this.bijouList.get(position);
        ImageLoader2.loadCdnImage(this.context, assetInfo.assetImage, viewHolder.bijouIcon, false);
        viewHolder.nameText.setText(assetInfo.assetName);
        // Cancels any background load still pending on this recycled row, so an older image cannot
        // land on the new item. The default background is then restored for items that have no
        // background image.
        Glide.clear(viewHolder.bgLayout);
        viewHolder.bgLayout.setBackground(viewHolder.defaultBg);
        if (!TextUtils.isEmpty(assetInfo.backgroundImage)) {
            // The URL joins the configured base and the relative path with a slash; for example,
            // the path bg/a.png becomes base/bg/a.png.
            Glide.with(this.context).load(AppConfig.IMAGE_BASE_URL + "/" + assetInfo.backgroundImage)
                    .into(new ViewTarget(viewHolder.bgLayout) {
                        @Override
                        public void onResourceReady(Object obj, GlideAnimation animation) {
                            applyBackground((GlideDrawable) obj, animation);
                        }

                        public void applyBackground(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                            // getCurrent takes the drawable's current state, and the animation
                            // argument is not applied.
                            view.setBackground(drawable.getCurrent());
                        }
                    });
        }
        // Color.parseColor throws on an unknown color string. Catching it keeps a bad value from
        // breaking the row, and the text colors are then left at their defaults.
        viewHolder.nameText.setTextColor(viewHolder.defaultNameColors);
        // Both colors are reset first, so a recycled row does not keep the color of the item it
        // showed before.
        viewHolder.numText.setTextColor(viewHolder.defaultNumColors);
        if (!TextUtils.isEmpty(assetInfo.numColor)) {
            try {
                viewHolder.nameText.setTextColor(Color.parseColor(assetInfo.numColor));
                viewHolder.numText.setTextColor(Color.parseColor(assetInfo.numColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The count is asked of the bag service on every bind, so the label shows the count at the
        // time the row is drawn.
        int bagItemNum = ServiceManager.getService(BagService.class).getBagItemNum(assetInfo.assetId);
        // A zero count hides the label but keeps its space, so
        // the layout does not shift.
        if (bagItemNum != 0) {
            viewHolder.numText.setVisibility(View.VISIBLE);
            viewHolder.numText.setText("X" + bagItemNum);
        } else {
            viewHolder.numText.setVisibility(View.INVISIBLE);
        }
        // Only active == 1 shows a price with the gold icon. Otherwise the icon is GONE and
        // the explanation text is shown.
        if (assetInfo.active == 1) {
            viewHolder.goldIcon.setVisibility(View.VISIBLE);
            // Appending an empty string turns the value into a String for setText.
            viewHolder.priceText.setText(assetInfo.price + "");
        } else {
            viewHolder.goldIcon.setVisibility(View.GONE);
            viewHolder.priceText.setText(assetInfo.assetExplain + "");
        }
        // With nothing selected yet, the first item is shown as selected
        if (position == 0 && selectedPosition == -1) {
            viewHolder.bijouImage.setBackgroundResource(R.drawable.shop_bg_1_select);
        } else if (position == selectedPosition) {
            viewHolder.bijouImage.setBackgroundResource(R.drawable.shop_bg_1_select);
        } else {
            viewHolder.bijouImage.setBackgroundResource(R.drawable.me_store_goods_noselect_bg);
        }
        return convertView;
    }

    /**
     * Only records the index; the highlight moves when the adapter rebinds its rows, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Stored as the row's tag. It lets binds skip findViewById and keeps the row's original
     * background and colors for resetting.
     */
    final class ViewHolder {
        TextView nameText;
        TextView priceText;
        TextView numText;
        ImageView bijouIcon;
        ImageView goldIcon;
        ImageView bijouImage;
        LinearLayout bgLayout;
        Drawable defaultBg;
        ColorStateList defaultNameColors;
        ColorStateList defaultNumColors;
    }
}

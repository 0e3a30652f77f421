/*
 * Grid cell that shows one gift: its name, price, bag count, icon, special and activity marks, and
 * a selected highlight. Construction inflates the layout and looks up the bag and gift services.
 * onFinishInflate finds the child views, and setData and refresh need those fields. setData stores
 * the gift and its id, then refresh redraws every widget from it. The bag count that refresh reads
 * is written back to the bag service through setGiftAmountNum. Touching the cell plays a
 * shrink-and-bounce scale on the icon without consuming the touch.
 */
package com.dream.toffee.gift.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.gift.R;
import com.dalsarel.Kerry;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftDataManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

public class GiftItemView extends RelativeLayout {
    private GiftsBean gift;
    private TextView nameText;
    private TextView priceText;
    private ImageView giftImage;
    private ImageView selectImage;
    private TextView amountText;
    private ImageView specialImage;
    private ImageView limitImage;
    private RelativeLayout roomView;
    private BagService bagService;
    private GiftService giftService;
    private GiftDataManager giftDataManager;
    /**
     * Price text for gift id 8 while its bag count is below 3.
     */
    private String defaultPriceText = "00:00";
    /**
     * Id of the last gift given to setData, or -1 before any; returned by getFlag.
     */
    private int flag = -1;

    public GiftItemView(Context context) {
        super(context);
        init(context);
    }

    public GiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    public GiftsBean getData() {
        return this.gift;
    }

    /**
     * The gift must be non-null because its id is read at once. The child views must already
     * exist, since refresh writes to them.
     */
    public void setData(GiftsBean gift) {
        this.gift = gift;
        this.flag = gift.getGiftId();
        refresh();
    }

    /**
     * Runs from every constructor. The layout is inflated into this view itself. giftDataManager
     * is taken from the gift service, so that service must be registered before any cell is built.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_grid_item_view, this);
        this.bagService = ServiceManager.getService(BagService.class);
        this.giftService = ServiceManager.getService(GiftService.class);
        this.giftDataManager = this.giftService.getGiftDataManager();
    }

    private void findViews() {
        this.nameText = (TextView) findViewById(R.id.tv_gift_name);
        this.priceText = (TextView) findViewById(R.id.tv_gift_prices);
        this.giftImage = (ImageView) findViewById(R.id.iv_imgGiftItem);
        this.selectImage = (ImageView) findViewById(R.id.imgSelectGiftItem);
        this.amountText = (TextView) findViewById(R.id.flower_num);
        this.specialImage = (ImageView) findViewById(R.id.iv_special_gift);
        this.roomView = (RelativeLayout) findViewById(R.id.room_view);
        this.limitImage = (ImageView) findViewById(R.id.iv_limit_gift);
        // Returning false leaves the touch unconsumed, so the room view's own handling still
        // receives it after the animation starts.
        this.roomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                GiftItemView.this.playAnimation();
                return false;
            }
        });
    }

    private void refresh() {
        this.nameText.setText(this.gift.getName());
        // Price is made visible
        // first so an earlier gift's hidden state does not stick. Category 1 hides the price but
        // keeps its space.
        this.priceText.setVisibility(View.VISIBLE);
        if (this.gift.getCategoryId() == 1) {
            this.priceText.setVisibility(View.INVISIBLE);
        } else {
            this.priceText.setText(this.gift.getPrice() + "");
        }
        // A positive count goes through setGiftAmountNum, which also stores it in the bag service.
        // For gift id 8, that call overrides the price text and visibility set above.
        int gifts = this.bagService.getBagItemNum(this.gift.getGiftId());
        if (gifts > 0) {
            this.amountText.setVisibility(View.VISIBLE);
            setGiftAmountNum(gifts);
        } else {
            this.amountText.setVisibility(View.GONE);
        }
        String path = this.gift.getGiftIcon();
        Glide.with(Kerry.getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.RESULT).into(this.giftImage);
        Logger.debug("GiftItemView", "gift path = %s", path);
        // A non-null result from getGiftInfo with argument 1 shows the special mark; null hides
        // it.
        if (this.giftDataManager.getGiftInfo(this.gift.getGiftId(), 1) == null) {
            this.specialImage.setVisibility(View.GONE);
        } else {
            this.specialImage.setVisibility(View.VISIBLE);
        }
        // Hidden first so a reused cell drops the previous gift's mark when the new gift has no
        // activity URL.
        this.limitImage.setVisibility(View.GONE);
        String activtMarkUrl = this.gift.getActivtMarkUrl();
        if (!TextUtils.isEmpty(activtMarkUrl)) {
            this.limitImage.setVisibility(View.VISIBLE);
            Glide.with(Kerry.getContext()).load(activtMarkUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).into(this.limitImage);
        }
        // Selected cells return early with highlight colours. The unselected path resets text to
        // white.
        if (this.gift.isSelect()) {
            this.roomView.setBackgroundResource(R.drawable.gift_oval_fff200_10r);
            this.nameText.setTextColor(getResources().getColor(R.color.color_EE12EB));
            this.priceText.setTextColor(getResources().getColor(R.color.color_EE12EB));
            return;
        }
        this.roomView.setBackgroundResource(R.color.transparent);
        this.nameText.setTextColor(Color.WHITE);
        this.priceText.setTextColor(Color.WHITE);
    }

    /**
     * Changes the view only for a negative progress with 3 or more of this gift in the bag, and
     * then only hides the price. Nothing here shows it again.
     */
    public void setProgress(int progress) {
        if (progress < 0 && this.bagService.getBagItemNum(this.gift.getGiftId()) >= 3) {
            this.priceText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores amountNum in the bag service, then updates the labels. Gift id 8 always shows the
     * price and the count, even at 0: the price reads defaultPriceText below 3 and the full-count
     * text at 3 or more. For example, 2 gives "00:00" and "x2". Other gifts show "xN" only for N >
     * 0 and hide the count otherwise.
     */
    public void setGiftAmountNum(int amountNum) {
        this.bagService.updateBagItem(this.gift.getGiftId(), amountNum);
        if (this.gift.getGiftId() == 8) {
            this.priceText.setVisibility(View.VISIBLE);
            String priceTxt = this.defaultPriceText;
            if (amountNum >= 3) {
                priceTxt = "数量已满";
            }
            this.priceText.setText(priceTxt);
            this.amountText.setVisibility(View.VISIBLE);
            this.amountText.setText("x" + amountNum);
        } else if (amountNum > 0) {
            this.amountText.setVisibility(View.VISIBLE);
            this.amountText.setText("x" + amountNum);
        } else {
            this.amountText.setVisibility(View.GONE);
        }
    }

    /**
     * Only View.VISIBLE gives the selected background; any other value clears it.
     */
    public void setSelectViewVisible(int visibility) {
        // Uses the same background resources as the selected and unselected branches of refresh.
        if (visibility == View.VISIBLE) {
            this.roomView.setBackgroundResource(R.drawable.gift_oval_fff200_10r);
        } else {
            this.roomView.setBackgroundResource(R.color.transparent);
        }
    }

    private void playAnimation() {
        createScaleAnimator(this.giftImage).start();
    }

    /**
     * Returns an unstarted 500 ms animator that scales both axes through 1.0, 0.8, 0.5, 1.2, 0.9
     * and back to 1.0, so the view ends at normal size. Callers must call start.
     */
    public ObjectAnimator createScaleAnimator(View view) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("ScaleX", 1.0f, 0.8f, 0.5f, 1.2f, 0.9f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("ScaleY", 1.0f, 0.8f, 0.5f, 1.2f, 0.9f, 1.0f);
        ObjectAnimator re = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        re.setDuration(500L);
        return re;
    }

    public int getFlag() {
        return this.flag;
    }
}

/*
 * Mall screen that lists purchasable assets in a grid and lets the user buy one or give an owned
 * one to another user id. It passes itself to the MallPresenter it creates and implements
 * UserMallView, whose callbacks fill the grid, set the balance and drive the give dialog. A grid
 * tap only stores selectedIndex; the buy and give buttons read goodsList at that index, so they do
 * nothing until showGoods has delivered a list. In the give dialog the account label's text
 * doubles as lookup state: editing resets it, tapping queries the id, and showTransferUser writes
 * the answer.
 */
package com.dream.toffee.user.ui.mall;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.ResUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserProfile;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import java.util.Iterator;
import java.util.List;

import app.proto2.ShopProtos;

@Route(path = "/user/ui/mall/UserMallActivity")
public class UserMallActivity extends MVPBaseActivity implements UserMallView {
    private ImageView backButton;
    private RelativeLayout bijouTab;
    private RelativeLayout pointTab;
    private GridView goodsGrid;
    /**
     * Created and attached by the first showGoods call with a non-null list, then only notified on
     * later calls.
     */
    private MallBijouAdapter goodsAdapter;
    /**
     * The same list object passed to showGoods, with status 2 entries removed; it stays null until
     * then, which the buy and give handlers check.
     */
    private List<ShopProtos.AssetInfo> goodsList;
    /**
     * Built on the first buy tap and reused, so its listener is made once and reads
     * selectedAssetId at confirm time.
     */
    private ConfirmDialog buyDialog;
    /**
     * Replaced by a new dialog on every give; showTransferError and showTransferUser act on
     * whichever dialog is current.
     */
    private AlertDialog giveDialog;
    private ImageView menuImage;
    private TextView titleText;
    private ImageView rechargeButton;
    private TextView goldText;
    private TextView buyButton;
    private TextView giveButton;
    private LinearLayout pointBar;
    private View bijouLine;
    private View pointLine;
    private LinearLayout bottomBar;
    /**
     * Label inside the current give dialog, reassigned each time showGiveDialog runs;
     * showTransferUser writes the lookup result here.
     */
    private TextView giveAccountText;
    private View titleLine;
    private TextView currencyLabel;
    private TextView bijouText;
    private TextView pointsText;

    /**
     * The buy and give handlers show a select-an-item toast while this is zero or less; it starts
     * at 2000.
     */
    private int selectedCountDefault = 2000;
    /**
     * Asset id copied from goodsList when buy or give is tapped; the buy dialog's confirm passes
     * it to buyAsset.
     */
    private int selectedAssetId;
    /**
     * Grid position of the last tap. It starts at 0, so the first item is used if the user never
     * taps one.
     */
    private int selectedIndex;

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return createMallPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply a different MallPresenter;
     * createPresenter returns whatever this gives.
     */
    @NonNull
    protected MallPresenter createMallPresenter() {
        return new MallPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_shop_activity;
    }

    @Override
    public void findView() {
        ActivityStatusBar.setDrakStatusBar(this);
        titleLine = findViewById(R.id.title_line_view);
        bijouText = (TextView) findViewById(R.id.tv_bjou);
        pointsText = (TextView) findViewById(R.id.tv_points);
        pointBar = (LinearLayout) findViewById(R.id.ll_point);
        currencyLabel = (TextView) findViewById(R.id.iv_gold);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
        goldText = (TextView) findViewById(R.id.tv_mall_gold);
        rechargeButton = (ImageView) findViewById(R.id.iv_mall_chaege);
        titleText = (TextView) findViewById(R.id.txtTitle);
        buyButton = (TextView) findViewById(R.id.btn_mall_store_buy);
        giveButton = (TextView) findViewById(R.id.btn_me_store_giving);
        bijouLine = findViewById(R.id.view_line_bijou);
        pointLine = findViewById(R.id.view_line_point);
        bijouTab = (RelativeLayout) findViewById(R.id.rl_bijou);
        pointTab = (RelativeLayout) findViewById(R.id.rl_point);
        goodsGrid = (GridView) findViewById(R.id.mall_gridview);
        menuImage = (ImageView) findViewById(R.id.menu_img);
        backButton = (ImageView) findViewById(R.id.btnBack);

    }

    @Override
    public void setView() {
        titleLine.setVisibility(View.GONE);
        // The cast assumes the menu icon sits in a RelativeLayout. It is sized through
        // DensityUtil.dip2px to 26 dp square with a 20 dp right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuImage.getLayoutParams();
        params.width = DensityUtil.dip2px(menuImage.getContext(), 26.0f);
        params.height = DensityUtil.dip2px(menuImage.getContext(), 26.0f);
        params.rightMargin = DensityUtil.dip2px(menuImage.getContext(), 20.0f);
        menuImage.setLayoutParams(params);
        menuImage.setImageResource(R.drawable.store_nav_ic_help_pressed);
        titleText.setText("商城");
        // The first balance shown comes from the session's cached user info; showGold overwrites
        // it when called.
        goldText.setText("" + ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getGold());
        // Asks GiftService for the gift config. The give handler later looks each asset up through
        // GiftService's gift data manager and returns silently when it finds none.
        ServiceManager.get(GiftService.class).reqGiftConfig();
    }

    @Override
    public void setListener() {
        // Stores the tapped position for the buy and give handlers and passes it to the adapter.
        // notifyDataSetChanged then redraws the cells so they reflect the new selection.
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                UserMallActivity.this.selectedIndex = pos;
                UserMallActivity.this.goodsAdapter.setSelectedPosition(pos);
                UserMallActivity.this.goodsAdapter.notifyDataSetChanged();
            }
        });
        // Recharge only initialises the pay manager with the application context.
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceManager.get(PayManagerProvider.class).getPayManager().init(BaseApp.gContext);
            }
        });
        // Buy needs goodsList, an in-range selectedIndex and a non-null item at it. An item with
        // active 1 opens the confirm dialog. active 2 shows the item's assetExplain as a toast.
        // Any other value does nothing.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserMallActivity.this.selectedCountDefault <= 0) {
                    ToastUtils.showToast("请先选择物品");
                } else if (UserMallActivity.this.goodsList != null && UserMallActivity.this.selectedIndex < UserMallActivity.this.goodsList.size() && UserMallActivity.this.goodsList.get(UserMallActivity.this.selectedIndex) != null) {
                    if (UserMallActivity.this.goodsList.get(UserMallActivity.this.selectedIndex).active == 1) {
                        // Each of the price and the asset name is wrapped in an orange font tag.
                        // For example, price 300 becomes <font color="#FF7844">300</font> inside
                        // the formatted string, and Html.fromHtml below turns that into colored
                        // text.
                        CharSequence buyDesc = String.format(ResUtil.getString(com.dream.toffee.R.string.store_buy_money), new Object[]{"<font color=\"#FF7844\">", Long.valueOf(UserMallActivity.this.goodsList.get(UserMallActivity.this.selectedIndex).price), "</font>", "<font color=\"#FF7844\">", UserMallActivity.this.goodsList.get(UserMallActivity.this.selectedIndex).assetName, "</font>"});
                        // The id is fixed when the dialog opens, so a later grid tap does not
                        // change what onConfirm buys.
                        UserMallActivity.this.selectedAssetId = UserMallActivity.this.goodsList.get(UserMallActivity.this.selectedIndex).assetId;
                        UserMallActivity.this.showBuyDialog(Html.fromHtml(String.valueOf(buyDesc)));
                    } else if (UserMallActivity.this.goodsList.get(UserMallActivity.this.selectedIndex).active == 2) {
                        ToastUtils.showToast(UserMallActivity.this.goodsList.get(UserMallActivity.this.selectedIndex).assetExplain);
                    }
                }
            }
        });
        // Give checks, in order: the asset is known to GiftService's gift data (if not, it returns
        // silently), its transfer flag is non-zero, and the bag holds at least one. Each failed
        // check after the first shows its own toast; only when all pass does the give dialog open.
        giveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserMallActivity.this.selectedCountDefault <= 0) {
                    ToastUtils.showToast("请先选择物品");
                } else if (UserMallActivity.this.goodsList != null && UserMallActivity.this.selectedIndex < UserMallActivity.this.goodsList.size()) {
                    UserMallActivity.this.selectedAssetId = UserMallActivity.this.goodsList.get(UserMallActivity.this.selectedIndex).assetId;
                    GiftsBean bean = ServiceManager.get(GiftService.class).getGiftDataManager().getGiftById(UserMallActivity.this.selectedAssetId);
                    int bagNum = ServiceManager.get(BagService.class).getBagItemNum(UserMallActivity.this.selectedAssetId);
                    if (bean == null) {
                        return;
                    }
                    if (bean.getTransfer() == 0) {
                        ToastUtils.showToast("此物品不可赠与");
                    } else if (bagNum <= 0) {
                        ToastUtils.showToast("您的数量不足");
                    } else {
                        UserMallActivity.this.showGiveDialog(UserMallActivity.this.selectedAssetId);
                    }
                }
            }
        });
        // Switches back to bijou mode. The grid, bottom bar and recharge button are shown, the
        // balance is reread from the session's gold, and the currency label text is swapped.
        bijouTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMallActivity.this.bijouLine.setVisibility(View.VISIBLE);
                UserMallActivity.this.pointLine.setVisibility(View.GONE);
                UserMallActivity.this.pointBar.setVisibility(View.GONE);
                UserMallActivity.this.goodsGrid.setVisibility(View.VISIBLE);
                UserMallActivity.this.bottomBar.setVisibility(View.VISIBLE);
                UserMallActivity.this.goldText.setText("" + ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getGold());
                UserMallActivity.this.currencyLabel.setText("星钻");
                UserMallActivity.this.rechargeButton.setVisibility(View.VISIBLE);
                UserMallActivity.this.bijouText.setTypeface(Typeface.DEFAULT_BOLD);
                UserMallActivity.this.pointsText.setTypeface(Typeface.DEFAULT);
            }
        });
        // Points mode hides the grid and recharge button. The bottom bar becomes INVISIBLE, so it
        // keeps its space in the layout. The balance shows a fixed 0 with the points label;
        // nothing here loads a points balance.
        pointTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMallActivity.this.bijouLine.setVisibility(View.GONE);
                UserMallActivity.this.pointLine.setVisibility(View.VISIBLE);
                UserMallActivity.this.pointBar.setVisibility(View.VISIBLE);
                UserMallActivity.this.goodsGrid.setVisibility(View.GONE);
                UserMallActivity.this.bottomBar.setVisibility(View.INVISIBLE);
                bottomBar.setBackgroundResource(R.color.white);
                UserMallActivity.this.goldText.setText("0");
                UserMallActivity.this.currencyLabel.setText("积分");
                UserMallActivity.this.rechargeButton.setVisibility(View.GONE);
                UserMallActivity.this.bijouText.setTypeface(Typeface.DEFAULT);
                UserMallActivity.this.pointsText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMallActivity.this.finish();
            }
        });
        // Opens the mall help screen by its route path, using the app stack's top activity as the
        // navigation context.
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/ui/mall/MallExplainActivity").navigation(BaseApp.gStack.getTopActivity());
            }
        });
    }

    /**
     * Builds a fresh dialog for every give, bound to the asset chosen by the give button. The flow
     * is: type an id, tap the account label to look the id up, then tap give.
     */
    private void showGiveDialog(final int assetId) {
        this.giveDialog = new AlertDialog.Builder(this).create();
        // A transparent window background lets only the inflated layout show.
        this.giveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = View.inflate(this, R.layout.dialog_meow_nest_give_confirm, null);
        ((TextView) view.findViewById(R.id.tv_give_title)).setText(ResUtil.getString(R.string.meow_nest_give_dialog));
        final TextView giveBtn = (TextView) view.findViewById(R.id.btn_give_yes);
        TextView giveCancleBtn = (TextView) view.findViewById(R.id.btn_give_cancel);
        // Kept in a field so showTransferUser can update it when the lookup answer arrives.
        this.giveAccountText = (TextView) view.findViewById(R.id.tv_give_confirm_account);
        final EditText edttview = (EditText) view.findViewById(R.id.edt_give_id);
        edttview.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UserMallActivity.this.giveAccountText.setText(UserMallActivity.this.getResources().getString(R.string.meow_give_check));
                UserMallActivity.this.giveAccountText.setTextColor(UserMallActivity.this.getResources().getColor(R.color.color_3C3C3C));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // strip line breaks from the entered id
                int length = s.length();
                // Walks from the end, so removing a character never shifts the positions still to
                // be visited.
                while (length > 0) {
                    if (s.subSequence(length - 1, length).toString().equals("\n")) {
                        s.replace(length - 1, length, "");
                    }
                    length--;
                }
            }
        });
        // Back presses and outside touches cannot close it; here it closes through the cancel
        // button or showTransferError.
        this.giveDialog.setView(view);
        this.giveDialog.setCancelable(false);
        this.giveDialog.setCanceledOnTouchOutside(false);
        this.giveDialog.show();

        // The typed id is looked up only while the label still shows the check prompt, so taps
        // while checking, or after an answer, send no new query. The label then turns green with
        // the checking text until showTransferUser answers. Your own id is refused with a toast. A
        // non-numeric id makes Long.valueOf throw NumberFormatException, which is only logged.
        this.giveAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = edttview.getText().toString().trim();
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast(UserMallActivity.this.getResources().getString(R.string.meow_give_plz_input_userid));
                } else {
                    try {
                        long transferPlayerId = Long.valueOf(id).longValue();

                        if (transferPlayerId == ServiceManager.get(UserComponent.class).getUserSession().getMasterInfo().getId()) {
                            ToastUtils.showToast(UserMallActivity.this.getResources().getString(R.string.meow_give_cant_send_self));
                        } else if (UserMallActivity.this.getResources().getString(R.string.meow_give_check).equals(UserMallActivity.this.giveAccountText.getText().toString().trim())) {
                            UserMallActivity.this.giveAccountText.setText(UserMallActivity.this.getResources().getString(R.string.meow_give_checking));
                            UserMallActivity.this.giveAccountText.setTextColor(UserMallActivity.this.getResources().getColor(R.color.greeny));
                            ServiceManager.get(UserComponent.class).getUserBasicMgr().getProfileManager().queryUserInfo(7, transferPlayerId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debug("UserMallActivity", "check transfer id error %s", e.getMessage());
                    }
                }
            }
        });

        // Give does not wait for the lookup. Any numeric id other than the user's own goes
        // straight to transferGift(assetId, id, 1) for this dialog's asset. An empty id gets a
        // toast, and a parse failure is logged.
        giveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    long transferPlayerId;
                    String id = edttview.getText().toString().trim();
                    if (TextUtils.isEmpty(id)) {
                        ToastUtils.showToast("请输入用户ID");
                        return;
                    }
                    transferPlayerId = Long.valueOf(id).longValue();
                    if (transferPlayerId == ServiceManager.get(UserComponent.class).getUserSession().getMasterInfo().getId()) {
                        ToastUtils.showToast(UserMallActivity.this.getResources().getString(R.string.meow_give_cant_send_self));
                    } else {
                        transferPlayerId = Long.parseLong(edttview.getText().toString().trim());
                        ServiceManager.get(GiftService.class).transferGift(assetId, transferPlayerId, 1);
                    }
                } catch (Exception e) {
                    Logger.error("UserMallActivity", e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        giveCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMallActivity.this.giveDialog.dismiss();
            }
        });
    }

    /**
     * One ConfirmDialog is reused and only its content is replaced per call. Confirm buys
     * selectedAssetId and then dismisses. Both handlers check isShowing before dismissing.
     */
    private void showBuyDialog(CharSequence buyDesc) {
        if (this.buyDialog == null) {
            this.buyDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    if (UserMallActivity.this.buyDialog != null && UserMallActivity.this.buyDialog.isShowing()) {
                        UserMallActivity.this.buyDialog.dismiss();
                    }
                }

                @Override
                public void onConfirm() {
                    UserMallActivity.this.buyAsset(UserMallActivity.this.selectedAssetId);
                    if (UserMallActivity.this.buyDialog != null && UserMallActivity.this.buyDialog.isShowing()) {
                        UserMallActivity.this.buyDialog.dismiss();
                    }
                }
            });
        }
        this.buyDialog.setContent(buyDesc);
        this.buyDialog.setCanceledOnTouchOutside(false);
        this.buyDialog.show();
    }

    private void buyAsset(int assetId) {
        Logger.error("UserMallActivity", "StoreExt.Store server has stopped!");

    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    /**
     * A null list is ignored. Otherwise the given list itself is kept, and every status 2 entry is
     * removed from it through the iterator, so the caller's list shrinks too. For example,
     * statuses 1, 2, 1 leave two items. Using Iterator.remove avoids the
     * ConcurrentModificationException a for-each removal would raise.
     */
    @Override
    public void showGoods(List<ShopProtos.AssetInfo> assets) {
        if (assets != null) {
            this.goodsList = assets;
            Iterator<ShopProtos.AssetInfo> it = this.goodsList.iterator();
            while (it.hasNext()) {
                if (it.next().status == 2) {
                    it.remove();
                }
            }
            if (this.goodsAdapter == null) {
                this.goodsAdapter = new MallBijouAdapter(this, this.goodsList);
                this.goodsGrid.setAdapter(this.goodsAdapter);
            }

            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
        EventBus.report("UserMallActivity", "StoreExt.Store server has stopped!");

    }

    /**
     * Shows the message and closes the give dialog if it is open, so the next give starts with a
     * new dialog.
     */
    @Override
    public void showTransferError(String message) {
        ToastUtils.showToast(message);
        Logger.error("UserMallActivity", "StoreExt.Store server has stopped!");
        if (this.giveDialog != null && this.giveDialog.isShowing()) {
            this.giveDialog.dismiss();
        }
    }

    /**
     * There are three outcomes. A profile with an empty name means no such user: a toast is shown
     * and the label is reset to the check prompt so it can be tapped again. A named profile shows
     * the name in an orange font tag inside the confirmation text. A null profile shows the
     * failure text. The last two apply only while the give dialog is showing.
     */
    @Override
    public void showTransferUser(UserProfile profile) {
        Logger.info("UserMallActivity", "updateTransferPlayer ");
        if (profile != null && TextUtils.isEmpty(profile.getName())) {
            ToastUtils.showToast("没有此用户");
            giveAccountText.setText(getResources().getString(R.string.meow_give_check));
            giveAccountText.setTextColor(getResources().getColor(R.color.color_3C3C3C));
            return;
        }
        if (this.giveDialog != null && this.giveDialog.isShowing() && this.giveAccountText != null) {
            if (profile != null) {
                String content = String.format(getResources().getString(R.string.meow_give_diamon), new Object[]{"<font color=\"#FF5F00\">", profile.getName(), "</font>"});
                giveAccountText.setTextColor(getResources().getColor(R.color.color_3C3C3C));
                giveAccountText.setText(Html.fromHtml(content));
            } else {
                giveAccountText.setText(getResources().getString(R.string.meow_give_check_faild));
                giveAccountText.setTextColor(getResources().getColor(R.color.color_3C3C3C));
            }
        }
    }

    @Override
    public void showGold(ResponseModels.RoomHolder holder) {
        // Shows the gold from the holder's currency, replacing the session value set in setView.
        goldText.setText("" + holder.getCurrency().gold);

    }

}

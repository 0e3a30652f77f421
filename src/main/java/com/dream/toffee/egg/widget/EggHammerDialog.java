/*
 * Shows a purchase dialog where the user picks how many items to buy and sees the running price on
 * the buy button. Three preset rows set the count field to 5, 50 or 500 and mark themselves as
 * selected, and the user can also type a count. Every change of the field goes through the text
 * watcher into refreshTotal, which clamps the count to 0..999999 and writes count times 200 into
 * the button label. Pressing buy reads the same clamped count, hands it to the BuyListener set
 * through setBuyListener, and then closes the dialog.
 */
package com.dream.toffee.egg.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.egg.EggViewAnimHelper;
import com.dream.toffee.egg.R;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.widgets.dialog.HolderDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.service.ServiceManager;

public class EggHammerDialog extends HolderDialog {
    private EditText countEdit;
    private Button buyButton;
    private TextView hammerText;
    private BuyListener buyListener;
    private EggViewAnimHelper item;
    /**
     * These are the preset rows and their labels. After a tap, exactly one row and its label carry
     * the selected state, and typing in the field leaves that state as it is.
     */
    private LinearLayout priceLayoutF;
    private LinearLayout priceLayoutS;
    private LinearLayout priceLayoutT;
    private TextView priceTextF;
    private TextView priceTextS;
    private TextView priceTextT;

    public EggHammerDialog(Context context, EggViewAnimHelper item) {
        super(context);
        this.item = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.egg_hammer_dialog;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        countEdit = (EditText) holder.getView(R.id.edt_hammer_num);
        // Puts the cursor after whatever text the layout starts with, so typing appends.
        countEdit.setSelection(countEdit.getText().length());
        hammerText = (TextView) holder.getView(R.id.tv_hammer);
        buyButton = (Button) holder.getView(R.id.img_hammer_buy);
        priceLayoutF = (LinearLayout) holder.getView(R.id.layoutCubePriceF);
        priceLayoutS = (LinearLayout) holder.getView(R.id.layoutCubePriceS);
        priceLayoutT = (LinearLayout) holder.getView(R.id.layoutCubePriceT);
        priceTextF = (TextView) holder.getView(R.id.tvCubePriceF);
        priceTextS = (TextView) holder.getView(R.id.tvCubePriceS);
        priceTextT = (TextView) holder.getView(R.id.tvCubePriceT);
        priceLayoutF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceLayoutF.setSelected(true);
                priceLayoutS.setSelected(false);
                priceLayoutT.setSelected(false);

                priceTextF.setSelected(true);
                priceTextS.setSelected(false);
                priceTextT.setSelected(false);
                // Setting the text fires the text watcher below, which recomputes the button
                // price. The 50 and 500 rows work the same way.
                countEdit.setText("5");
            }
        });
        priceLayoutS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceLayoutF.setSelected(false);
                priceLayoutS.setSelected(true);
                priceLayoutT.setSelected(false);

                priceTextF.setSelected(false);
                priceTextS.setSelected(true);
                priceTextT.setSelected(false);
                countEdit.setText("50");
            }
        });
        priceLayoutT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceLayoutF.setSelected(false);
                priceLayoutS.setSelected(false);
                priceLayoutT.setSelected(true);

                priceTextF.setSelected(false);
                priceTextS.setSelected(false);
                priceTextT.setSelected(true);
                countEdit.setText("500");
            }
        });
        // The title is a fixed prefix followed by the tool name from the copywriting manager, read
        // once when the content is bound.
        hammerText.setText("购买" + ServiceManager.getService(EggService.class).getEggCopywritingMgr()
                .getCopywriting().getTool());
        initDefaults();
        // Fills the price label from the initial field text before the user changes anything.
        refreshTotal(0);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = refreshTotal(0);
                // refreshTotal returns the digits of a number in 0..999999, so the toast shows
                // when the count clamps to 0, for example on an empty field.
                if (TextUtils.isEmpty(temp)||Integer.valueOf(temp)<=0){
                    ToastUtils.showToast("您没有选择数量");
                }else {
                    if (buyListener != null) {
                        buyListener.onBuy(Integer.valueOf(temp));
                    }
                    dismiss();
                }
            }
        });

        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Removing the first zero changes s, and Android calls afterTextChanged again for
                // that change. So "007" loses one zero per nested call and ends as "7", while a
                // lone "0" is kept.
                if (s.toString().length() > 1 && content.startsWith("0")) {
                    s.replace(0, 1, "");
                }
                refreshTotal(0);
                // Moves the cursor back to the end, since the replace can shorten the text.
                countEdit.setSelection(s.length());
            }
        });
    }

    /**
     * gap shifts the typed value before clamping. The clamped count is returned as text, and
     * the buy button sends it.
     */
    private String refreshTotal(int gap) {
        String temp = countEdit.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            temp = "0";
        }
        // Leading zeros are stripped, so more than nine digits is already above the maximum.
        int count = temp.length() > 9 ? 999999 : Integer.valueOf(temp) + gap;
        if (count < 0) {
            count = 0;
        } else if (count > 999999) {
            count = 999999;
        }
        // For example, field "12" gives count 12 and the label is formatted with 2400. At the cap
        // the value is 199999800, which still fits in an int.
        buyButton.setText(context.getResources()
                .getString(R.string.egg_hammer_total_price, count * 200));
        temp = String.valueOf(count);
        return temp;
    }

    private void initDefaults() {

    }

    public void setBuyListener(BuyListener mBuyListener) {
        this.buyListener = mBuyListener;
    }

    public interface BuyListener {
        void onBuy(int count);
    }
}

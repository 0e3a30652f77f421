/*
 * Shows a dialog for buying bail units and reports the chosen count to a caller. The quantity text
 * field holds the only state. Three preset tiles write 5, 50 or 500 into it, and the user can also
 * type a value. A text watcher keeps the buy button's label set to the gold total, which is the
 * quantity times goldPerUnit. Tapping buy checks the quantity against the user's gold from the
 * session service. If there is too little gold it opens a recharge alert; otherwise it calls the
 * listener and closes.
 */
package com.almefen.slash.fish.ui.bail

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dream.toffee.widgets.dialog.HolderDialog
import com.dream.toffee.widgets.dialog.ViewHolder
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalsarel.Kerry
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.pay.PayManagerProvider as IPayService
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.galdador.xhx.serviceapi.user.account.AccountService as IUserSession
import com.almefen.slash.fish.R

class FishBuyBailDialog (context: Context) :
    HolderDialog(context) {

    /**
     * Stays null until setOnBuyListener is called. A successful purchase still dismisses the
     * dialog when it is null, so the count is then lost.
     */
    private var listener: FishBuyBailDialog.OnBuyListener? = null
    override fun getLayoutId(): Int {
        return R.layout.fish_buy_bail_dialog
    }

    override fun bindContent(helper: ViewHolder) {

        var edt = findViewById<EditText>(R.id.edtBailNum)
        // Puts the cursor at the end of any text the layout already placed in the field.
        edt.getText()?.length?.let { findViewById<EditText>(R.id.edtBailNum).setSelection(it) };
        // Each preset tile selects itself and its price text and clears the other two. Its setText
        // then fires the watcher added below, which refreshes the total.
        findViewById<LinearLayout>(R.id.layoutPriceF).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findViewById<LinearLayout>(R.id.layoutPriceF).isSelected = true;
                findViewById<LinearLayout>(R.id.layoutPriceS).isSelected = false;
                findViewById<LinearLayout>(R.id.layoutPriceT).isSelected = false;
                findViewById<TextView>(R.id.tvCubePriceF).isSelected = true;
                findViewById<TextView>(R.id.tvCubePriceS).isSelected = false;
                findViewById<TextView>(R.id.tvCubePriceT).isSelected = false;
                findViewById<EditText>(R.id.edtBailNum).setText("5");
            }
        })
        // Same pattern as the first tile, but it writes 50.
        findViewById<LinearLayout>(R.id.layoutPriceS)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<LinearLayout>(R.id.layoutPriceF)?.isSelected = false;
                findViewById<LinearLayout>(R.id.layoutPriceS)?.isSelected = true;
                findViewById<LinearLayout>(R.id.layoutPriceT)?.isSelected = false;
                findViewById<TextView>(R.id.tvCubePriceF)?.isSelected = false;
                findViewById<TextView>(R.id.tvCubePriceS)?.isSelected = true;
                findViewById<TextView>(R.id.tvCubePriceT)?.isSelected = false;
                findViewById<EditText>(R.id.edtBailNum)?.setText("50");
            }
        })
        // Same pattern again, but it writes 500.
        findViewById<LinearLayout>(R.id.layoutPriceT)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<LinearLayout>(R.id.layoutPriceF)?.isSelected = false;
                findViewById<LinearLayout>(R.id.layoutPriceS)?.isSelected = false;
                findViewById<LinearLayout>(R.id.layoutPriceT)?.isSelected = true;
                findViewById<TextView>(R.id.tvCubePriceF)?.isSelected = false;
                findViewById<TextView>(R.id.tvCubePriceS)?.isSelected = false;
                findViewById<TextView>(R.id.tvCubePriceT)?.isSelected = true;
                findViewById<EditText>(R.id.edtBailNum)?.setText("500");
            }
        })
        // Sets the first label before the watcher exists. An empty field counts as 0, so the label
        // starts with a total of 0.
        refreshTotal(0);
        findViewById<Button>(R.id.btnBuy)?.setOnClickListener({
            // The trim drops every character up to and including a space, not only whitespace.
            var num = findViewById<EditText>(R.id.edtBailNum)?.text.toString().trim { it <= ' ' };
            // An empty or zero quantity skips the gold check and shows the toast instead.
            if (!TextUtils.isEmpty(num) && Integer.valueOf(num) > 0) {
                var userService = SC.get(IUserService::class.java)
                var userSession: IUserSession = userService.getUserSession();
                var masterProfile = userSession.masterProfile;
                // Needed gold is the count times goldPerUnit. For example, 50 units cost 5000, so
                // a balance of 4000 opens the recharge alert and this dialog stays open.
                if (masterProfile.gold < Integer.valueOf(num) * goldPerUnit) {
                    showRechargeDialog();
                } else {
                    if (listener != null) {

                        listener?.onBuy(Integer.valueOf(num));
                    }
                    // The dialog closes only on this path, after the listener has been told the
                    // count.
                    this.dismiss();
                }
            } else {
                ToastUtils.showToast("您没有选择数量")
            }
        })
        findViewById<EditText>(R.id.edtBailNum)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The replace call edits the text again and re-enters this watcher, so zeros are
            // stripped one pass at a time: "007" becomes "07", then "7". A lone "0" is kept.
            override fun afterTextChanged(editable: Editable) {
                // Drop a leading zero from multi-digit input
                val temp = editable.toString();
                if(editable.toString().length > 1&&temp.startsWith("0")) {
                    editable.replace(0, 1, "");
                }
                refreshTotal(0);
                // Moves the cursor back to the end after the text changed, including after a
                // stripped zero.
                findViewById<EditText>(R.id.edtBailNum)?.setSelection(editable.length)
            }
        })

    }

    /**
     * Receives the number of units the user confirmed, which is always greater than zero.
     */
    interface OnBuyListener {
        fun onBuy(count: Int)
    }

    /**
     * Reads and trims the field, with empty meaning 0. It adds add, clamps the result at 0 and
     * writes buyNum times goldPerUnit into the button label. For example, "12" gives a total of
     * 1200. Both callers here pass 0.
     */
    private fun refreshTotal(add: Int): String {
        val edt = findViewById<EditText>(R.id.edtBailNum)
        var editTxt = edt.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(editTxt))
            editTxt = "0"
        var buyNum = editTxt.toInt() + add
        if (buyNum < 0)
            buyNum = 0
        findViewById<Button>(R.id.btnBuy).text = context.resources.getString(
            R.string.fish_bail_total_price,
            (buyNum * goldPerUnit)
        )
        return buyNum.toString()
    }

    /**
     * The positive button hands off to the pay manager. The negative button does nothing, so the
     * alert just closes and the buy dialog stays open.
     */
    fun showRechargeDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("提示").setMessage(context.resources.getString(R.string.room_gift_send_recharge))
            .setPositiveButton("充值",
                DialogInterface.OnClickListener { _, _ ->
                    //充值
                    SC.get(IPayService::class.java).payManager.init(context)
                }).setNegativeButton(Kerry.getString(R.string.dialog_cancel), NoOpClickListener)
        builder.show()
    }

    fun setOnBuyListener(listener: OnBuyListener?) {
        this.listener = listener
    }

    /**
     * Gives the cancel button a listener that does nothing, so pressing it only closes the alert.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // No operation
        }
    }

    /**
     * goldPerUnit is a var in the companion, so its value is shared by every instance of this
     * dialog.
     */
    companion object {
        private const val TAG = "FishBuyBailDialog"
        // Gold cost of one bail unit
        private var goldPerUnit = 100
    }
}

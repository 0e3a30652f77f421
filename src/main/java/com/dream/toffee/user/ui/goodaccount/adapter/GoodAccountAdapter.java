/*
 * Backs a list of nice-id rows given as strings: LoginModels.UNKNOWN_ID and LoginModels.UNSET_ID
 * draw the add and placeholder tiles, and any other string is a real id. displayMode chooses
 * between single selection, where the row equal to selectedAccount gets the chosen icon, and a
 * multi mode, where rows in selectedAccounts show the edit icon. Setters replace the data and call
 * notifyDataSetChanged. getView binds each recycled row through ViewHolder, which forwards clicks
 * to the listener set with setOnItemClickListener.
 */
package com.dream.toffee.user.ui.goodaccount.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.user.LoginModels;

import java.util.ArrayList;
import java.util.List;

/**
 * 靓号适配器
 */
public class GoodAccountAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be the caller's own list, because the constructor stores the reference and the setters
     * clear and refill it in place.
     */
    private List<String> accounts;
    /**
     * The adapter's own list for multi mode; setSelectedAccounts refills it rather than replacing
     * it.
     */
    private List<String> selectedAccounts = new ArrayList<String>();
    private String selectedAccount = "";
    /**
     * LoginModels.STATE_NONE means single selection in bind; any other value means multi mode.
     */
    private int displayMode;

    public void setAccountsWithSelection(List<String> accounts, int displayMode, String selectedAccount) {
        this.displayMode = displayMode;
        // Empty input still updates displayMode but leaves rows and selection untouched and does
        // not redraw.
        if (accounts == null || accounts.size() == 0) {
            return;
        }
        if (this.accounts == null) {
            this.accounts = new ArrayList();
        }
        this.selectedAccount = selectedAccount;
        this.accounts.clear();
        this.accounts.addAll(accounts);
        notifyDataSetChanged();
    }

    public GoodAccountAdapter(Context context, List<String> accounts, int displayMode, String selectedAccount) {
        this.context = context;
        // Stored by reference, not copied; it may be null, which getCount treats as zero rows.
        this.accounts = accounts;
        this.displayMode = displayMode;
        this.selectedAccount = selectedAccount;
    }

    @Override
    public Object getItem(int p) {
        return accounts == null ? null : accounts.get(p);
    }

    @Override
    public long getItemId(int p) {
        return p;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // A row view is inflated only when there is none to recycle; its holder is kept on the
            // view tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.nice_id_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Skips binding for positions past the end of the list.
        if (position + 1 <= accounts.size()) {
            holder.bind(accounts.get(position), position);
        }

        return convertView;
    }

    /**
     * 设置整个listview的数据
     */
    public void setAccounts(List<String> accounts, int displayMode) {
        this.displayMode = displayMode;
        if (null == this.accounts) {
            this.accounts = new ArrayList();
        }
        this.accounts.clear();
        // Unlike setAccountsWithSelection, null or empty input here clears all rows and redraws.
        if (null == accounts || accounts.size() == 0) {
            this.accounts.addAll(new ArrayList());
        } else {
            this.accounts.addAll(accounts);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        ConstraintLayout rootLayout;
        TextView numberText;
        TextView nameText;
        ImageView checkIcon;
        ImageView editIcon;

        public ViewHolder(View view) {
            numberText = view.findViewById(R.id.good_account_num);
            nameText = view.findViewById(R.id.good_account_tv);
            checkIcon = view.findViewById(R.id.good_account_item_iv);
            editIcon = view.findViewById(R.id.nice_id_edit);
            rootLayout = view.findViewById(R.id.root_layout);
        }

        void bind(String account, int position) {
            // Empty strings return before any view is touched, so the row keeps whatever it showed
            // when last bound.
            if (TextUtils.isEmpty(account)) {
                return;
            }
            // Reset first because a recycled row may have shown it; only the multi-mode branch
            // turns it back on.
            editIcon.setVisibility(View.GONE);

            if (LoginModels.UNKNOWN_ID.equals(account) || LoginModels.UNSET_ID.equals(account)) {
                nameText.setVisibility(View.GONE);
                numberText.setVisibility(View.GONE);

                // UNKNOWN_ID shows the add tile and UNSET_ID the placeholder tile; both hide the
                // two texts.
                if (LoginModels.UNKNOWN_ID.equals(account)) {
                    checkIcon.setImageResource(R.drawable.nice_id_add);
                } else if (LoginModels.UNSET_ID.equals(account)) {
                    checkIcon.setImageResource(R.drawable.nice_id_temp);
                }
            } else {
                nameText.setVisibility(View.VISIBLE);
                numberText.setVisibility(View.VISIBLE);

                // Shows the id's digit count, e.g. "88888" shows 5.
                numberText.setText(account.length() + "");
                nameText.setText(account);


                if (displayMode == LoginModels.STATE_NONE) {
                    if (selectedAccount.equals(account)) {
                        checkIcon.setImageResource(R.drawable.nice_id_choise_selector);
                    } else {
                        checkIcon.setImageResource(R.drawable.nice_id_choise_normal);
                    }
                } else {
                    // In multi mode every real row uses the normal check icon; selection shows
                    // only through the edit icon.
                    if (selectedAccounts == null || selectedAccounts.size() == 0) {
                        checkIcon.setImageResource(R.drawable.nice_id_choise_normal);
                        editIcon.setVisibility(View.GONE);
                    } else {
                        Logger.info("GoodAccountText", position + "--" + selectedAccounts.toString());
                        if (selectedAccounts != null && selectedAccounts.size() > 0 && selectedAccounts.contains(account)) {
                            checkIcon.setImageResource(R.drawable.nice_id_choise_normal);
                            editIcon.setVisibility(View.VISIBLE);
                        } else {
                            checkIcon.setImageResource(R.drawable.nice_id_choise_normal);
                            editIcon.setVisibility(View.GONE);
                        }
                    }
                }
            }


            // A new listener on each bind captures this row's account and position, so recycled
            // views report the row they now show. A listener must have been set with
            // setOnItemClickListener before any row is clicked.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(account, position);
                }
            });
        }
    }

    GoodAccountAdapter.OnItemClickListener itemClickListener;

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(GoodAccountAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setSelectedAccount(String selectedAccount) {
        this.selectedAccount = selectedAccount;
        notifyDataSetChanged();
    }

    /**
     * Copies into the adapter's own list; the argument must not be null, since addAll is called on
     * it directly.
     */
    public void setSelectedAccounts(List<String> selectedAccounts) {

        this.selectedAccounts.clear();
        this.selectedAccounts.addAll(selectedAccounts);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Receives the row's account string first and its index second, as passed from bind.
         */
        void onItemClick(String position, int pos);
    }


}

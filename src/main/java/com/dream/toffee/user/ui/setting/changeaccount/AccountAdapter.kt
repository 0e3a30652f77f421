/*
 * Binds one row per account plus a final add-account row. A click on an account row goes to
 * AccountClickListener.onClick with that account, and a click on the last row goes to
 * onNeedBindPhone. setSelectedUserId decides which row shows the selected mark.
 */
package com.dream.toffee.user.ui.setting.changeaccount

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dream.toffee.modules.user.R
import app.proto2.ProtoMessages5.ChatItem as SwitchAccount

/**
 * The linked accounts, the current one marked, and a last row to add an account.
 */
class AccountAdapter(private val context: Context, private val accounts: List<SwitchAccount>?) :
    RecyclerView.Adapter<AccountAdapter.Holder>() {

    interface AccountClickListener {
        fun onClick(view: View, account: SwitchAccount?)

        fun onNeedBindPhone()
    }

    private var listener: AccountClickListener? = null
    private var selectedUserId: Long = 0

    fun setOnAccountClickListener(listener: AccountClickListener) {
        this.listener = listener
    }

    fun setSelectedUserId(id: Long) {
        selectedUserId = id
    }

    /**
     * The count is one more than the list size; a null list gives 1, so the add row always
     * appears.
     */
    override fun getItemCount() = (accounts?.size ?: 0) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.user_item_change_account, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getOrNull yields null at position == size, which selects the add row.
        val account = accounts?.getOrNull(position)
        if (account == null) {
            holder.name.setText(R.string.user_add_account)
            holder.id.text = ""
            // Loading a null model clears any Glide request still bound to this recycled holder,
            // so an earlier account icon cannot arrive later on the add row.
            Glide.with(context).load(null as String?).into(holder.icon)
            holder.icon.setImageDrawable(null)
            holder.selected.visibility = View.GONE
            holder.itemView.setOnClickListener { listener?.onNeedBindPhone() }
            return
        }
        holder.name.text = account.name
        // id2 is shown when positive, else id: id2 = 0 and id = 123 gives "ID:123".
        holder.id.text = "ID:" + (if (account.id2 > 0) account.id2 else account.id)
        Glide.with(context).load(account.icon).into(holder.icon)
        // The mark shows when either id equals selectedUserId, matching whichever id the row
        // displays.
        holder.selected.visibility =
            if (account.id == selectedUserId || account.id2 == selectedUserId) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { v -> listener?.onClick(v, account) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_account_icon)
        val name: TextView = view.findViewById(R.id.tv_account_name)
        val id: TextView = view.findViewById(R.id.tv_account_id)
        val selected: ImageView = view.findViewById(R.id.iv_account_selected)
    }
}

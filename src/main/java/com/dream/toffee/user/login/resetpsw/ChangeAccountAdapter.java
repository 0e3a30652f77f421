/*
 * Shows a list of account ChatItem entries in a RecyclerView, each row with name, ID text and
 * avatar, and marks with a check icon the row whose effective ID equals selectedId. The effective
 * ID is id2 when it is positive, otherwise id. Row taps pass that row's item to whichever listener
 * is set when the tap happens, so the listener may be set before or after binding.
 */
package com.dream.toffee.user.login.resetpsw;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;

import java.util.List;

import app.proto2.ProtoMessages5;

public class ChangeAccountAdapter extends RecyclerView.Adapter<ChangeAccountAdapter.AccountViewHolder> {

    private Context context;
    private List<ProtoMessages5.ChatItem> accounts;
    /**
     * Compared against each row's effective ID; setSelectedId does not notify the adapter, so the
     * caller must refresh the list for the check icon to move.
     */
    private long selectedId;//当前选中账号ID

    public ChangeAccountAdapter(Context context, List<ProtoMessages5.ChatItem> accounts) {
        this.context = context;
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item's root are not applied by
        // the inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.change_account_item, null);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, final int position) {

        final ProtoMessages5.ChatItem item = accounts.get(position);
        holder.nameText.setText(item.name);
        // Effective ID for selection is id2 when positive, else id; with id2 0 and id 1234 the row
        // matches selectedId 1234, while the text below shows id either way.
        final long id = item.id2 > 0 ? item.id2 : item.id;
        holder.idText.setText("ID: " + item.id);

        com.dream.toffee.image.ImageLoader2.loadAvatar(context, item.icon, holder.avatarView, false);
        if (selectedId == id) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        holder.setPasswordButton.setVisibility(View.GONE);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickListener) {
                    clickListener.onClick(view, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return null != accounts ? accounts.size() : 0;
    }

    private OnAccountClickListener clickListener;

    public void setOnAccountClickListener(OnAccountClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnAccountClickListener {
        void onClick(View v, ProtoMessages5.ChatItem chatItem);
    }

    /**
     * Looks up the row's views once per created holder, so binding a recycled row does not repeat
     * findViewById.
     */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView checkIcon;
        TextView nameText;
        TextView idText;
        ImageView avatarView;
        RelativeLayout rootView;
        TextView setPasswordButton;

        public AccountViewHolder(View view) {
            super(view);
            checkIcon = view.findViewById(R.id.account_text);
            nameText = view.findViewById(R.id.name);
            idText = view.findViewById(R.id.id);
            avatarView = view.findViewById(R.id.avatar);
            rootView = view.findViewById(R.id.rootview);
            setPasswordButton = view.findViewById(R.id.btnSetPassword);
        }
    }
}

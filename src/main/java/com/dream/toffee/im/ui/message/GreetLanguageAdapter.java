/*
 * Lists greeting phrases from GreetAdapterBean items with a selection marker, in two display
 * modes. Mode 2 hides the edit icon and colours each row only by whether it is selected; any other
 * mode shows the edit icon, uses each bean's own colour, and marks the selected row only when its
 * text is non-empty and its id is at least 0. Selection is a single index set through
 * setSelectedPosition, which does not redraw rows, so the caller must notify the adapter
 * afterwards. Row taps go to LanguageItemClickListener and edit-icon taps to
 * LanguageSelectListener, both with the holder's current adapter position.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.im.R;
import com.galdador.xhx.serviceapi.im.bean.GreetAdapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 招呼语列表适配器
 *
 */
public class GreetLanguageAdapter extends RecyclerView.Adapter<GreetLanguageAdapter.LanguageViewHolder> {
    private Context context;
    /**
     * Adapter-owned list; getItems returns this same list, so edits made through it change the
     * rows without any notify call.
     */
    private List<GreetAdapterBean> items = new ArrayList<>();
    private LanguageSelectListener selectListener;
    private LanguageItemClickListener itemClickListener;
    /**
     * -1 means no selection, as it matches no row position.
     */
    private int selectedPosition = -1;
    /**
     * Display mode; only the value 2 is treated specially in bindLanguage.
     */
    private int mode;

    public GreetLanguageAdapter(Context context, List<GreetAdapterBean> items, int mode) {
        this.context = context;
        this.mode = mode;
        this.items.clear();
        this.items.addAll(items);

    }

    public List<GreetAdapterBean> getItems() {
        return items;
    }

    /**
     * Replaces every item and redraws the whole list, which also applies any selection set
     * earlier.
     */
    public void setItems(List<GreetAdapterBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    public LanguageViewHolder createLanguageHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.greet_item_language_layout, parent, false);
        return new LanguageViewHolder(view);
    }

    public void bindLanguage(@NonNull LanguageViewHolder holder, int position) {
        GreetAdapterBean bean = items.get(position);
        // A null entry is skipped entirely, so its recycled holder keeps the text and listeners of
        // its previous row.
        if (bean != null) {
            holder.greetTextView.setText(bean.getContent());
            // Both branches set the divider and the margin because holders are recycled; otherwise
            // a holder that once showed the last row would keep its hidden divider and extra
            // margin elsewhere.
            if (position == getItemCount() - 1) {
                holder.splitView.setVisibility(View.GONE);
                // The cast holds because RecyclerView gives its children
                // RecyclerView.LayoutParams, which extend MarginLayoutParams.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                // The 4dp bottom margin of the last row is converted to pixels with the screen
                // density; at density 2.0 it becomes 8 pixels.
                params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
                holder.itemView.setLayoutParams(params);
            } else {
                holder.splitView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
                holder.itemView.setLayoutParams(params);
            }
            // In mode 2 the selected row is recoloured and every other row is reset, so no colour
            // from a recycled row remains.
            if (mode == 2) {
                holder.editImage.setVisibility(View.GONE);
                if (position == selectedPosition) {
                    holder.selectImage.setVisibility(View.VISIBLE);
                    holder.greetTextView.setTextColor(Color.parseColor("#FE4F82"));
                } else {
                    holder.selectImage.setVisibility(View.INVISIBLE);
                    holder.greetTextView.setTextColor(Color.parseColor("#575757"));
                }
            } else {
                holder.editImage.setVisibility(View.VISIBLE);
                // The bean's colour is applied first and overridden only when the row is selected
                // and marked below.
                holder.greetTextView.setTextColor(bean.getColor());
                if (position == selectedPosition) {
                    // The text is read back from the view just set from bean.getContent(); an
                    // empty text or a negative id leaves the selected row unmarked and in the
                    // bean's own colour.
                    if (!holder.greetTextView.getText().toString().equals("") && bean.getId() >= 0) {
                        holder.selectImage.setVisibility(View.VISIBLE);
                        holder.greetTextView.setTextColor(Color.parseColor("#FE4F82"));
                    } else {
                        holder.selectImage.setVisibility(View.INVISIBLE);
                    }

                } else {
                    holder.selectImage.setVisibility(View.INVISIBLE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at tap time because the bound position can be stale
                        // after insertions or moves; it is negative when the holder is no longer
                        // in the adapter, and such taps are dropped.
                        int pos = holder.getAdapterPosition();
                        if (pos >= 0) {
                            itemClickListener.onClick(holder, pos);
                        }
                    }
                }
            });
            holder.editImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        int pos = holder.getAdapterPosition();
                        if (pos >= 0) {
                            selectListener.onSelectClick(holder, pos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only stores the index; rows keep their old marker until they are rebound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLanguageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        bindLanguage(holder, position);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectImage;
        public TextView greetTextView;
        /**
         * Private fields are still reachable from the enclosing adapter because the holder is a
         * nested class.
         */
        private ImageView editImage;
        private View splitView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            selectImage = itemView.findViewById(R.id.selectImg);
            greetTextView = itemView.findViewById(R.id.greet_text);
            editImage = itemView.findViewById(R.id.edit_greet_img);
            splitView = itemView.findViewById(R.id.split);
        }
    }

    public void setItemClickListener(LanguageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectListener(LanguageSelectListener listener) {
        this.selectListener = listener;
    }

    public interface LanguageItemClickListener {
        void onClick(LanguageViewHolder holder, int position);
    }

    public interface LanguageSelectListener {
        void onSelectClick(LanguageViewHolder holder, int position);
    }
}

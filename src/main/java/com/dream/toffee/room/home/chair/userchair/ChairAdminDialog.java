/*
 * Shows a bottom-sheet list of chair actions built from a string array. Callers must call
 * setItems, and setItemClickListener if taps matter, before setView runs. setView wraps the array
 * with Arrays.asList, which throws on a null array, and attaches the listener only if one is
 * already set. findView binds mLv through ButterKnife, so it has to run before setView uses the
 * list.
 */
package com.dream.toffee.room.home.chair.userchair;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.setting.dialog.RoomBottomDialogFragment;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import java.util.Arrays;

public class ChairAdminDialog extends RoomBottomDialogFragment {
    private String[] items;
    private AdapterView.OnItemClickListener itemClickListener;

    @BindView(R.id.chair_oper_lv)
    public ListView mLv;

    public void setItemClickListener(AdapterView.OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_chairs_admin_dialog;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        ButterKnife.bind(this, this.mContentView);
    }

    @Override
    public void setView() {
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(getContext(), R.layout.room_chair_admin_operation_item, Arrays.asList(this.items)) {
            @Override
            public void bind(CommonViewHolder holder, String data, int pos) {
                TextView textView = (TextView)holder.findView(R.id.room_chair_tv_operate);
                textView.setText(data);
                // Only the final position gets the bold style on the #FAFAFA fill; with three
                // items, that is position 2. Other rows set typeface and colour explicitly, so a
                // reused row view does not keep that style.
                if (pos == ChairAdminDialog.this.items.length - 1) {
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setBackgroundColor(Color.parseColor("#FAFAFA"));
                    return;
                }
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setBackgroundColor(Color.WHITE);
            }
        };
        this.mLv.setAdapter(adapter);
        // A listener set after setView has no effect on this list.
        if (this.itemClickListener != null){
            this.mLv.setOnItemClickListener(this.itemClickListener);
        }
    }

    @Override
    public void setListener() {

    }

    public void setItems(String[] itemsList){
        this.items = itemsList;
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns no presenter; the dialog works from its own fields alone.
        return null;
    }
}

/*
 * Shows a list of string actions in a dialog that is anchored to the bottom of the screen, spans
 * the full width and slides in from the bottom. The last row is bold on a light grey background.
 * Call setItems and setItemClickListener before setView runs, because setView builds the adapter
 * from items and attaches the listener only at that point. findView adjusts the window and then
 * binds mLv through ButterKnife, and setView depends on that binding.
 */
package com.velrino.app.user.ui.supermanager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import java.util.Arrays;

public class PlayerManagerDialog extends MVPBaseDialogFragment {
    @BindView(R.id.room_manager)
    public ListView mLv;
    private String[] items;
    private AdapterView.OnItemClickListener itemClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog has no title bar and uses the Widget_Dialog style.
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog);
    }
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public MvpPresenter createPresenter() {
        // This dialog has no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.player_manager_dialog;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        adjustWindow();
        ButterKnife.bind(this, mContentView);

    }

    @Override
    public void setView() {
        // Arrays.asList wraps the items array, so a null items array throws a NullPointerException
        // here.
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(getContext(), R.layout.player_manager_item, Arrays.asList(items)) {
            @Override
            public void bind(CommonViewHolder holder, String item, final int positon) {
                TextView tv = (TextView) holder.findView(R.id.player_operate);
                tv.setText(item);
                // Only the final position gets the bold, light grey look. The else branch resets
                // recycled rows, so that styling does not carry over to other positions.
                if (positon == items.length - 1) {
                    tv.setTypeface(null, Typeface.BOLD);
                    tv.setBackgroundColor(Color.parseColor("#FAFAFA"));
                } else {
                    tv.setTypeface(null, Typeface.NORMAL);
                    tv.setBackgroundColor(Color.WHITE);
                }
            }
        };
        mLv.setAdapter(adapter);
        // A listener set after setView has run never reaches the list.
        if (itemClickListener != null) {
            mLv.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public void setListener() {

    }

    public void setItems(String[] items){
        this.items = items;
    }
    private void adjustWindow() {
        Dialog dialog = getDialog();
        // Each step is checked for null, so the method does nothing when there is no dialog or
        // window.
        Window window = (dialog == null) ? null : dialog.getWindow();
        View decorView = (window == null) ? null : window.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full width, height of the content, with
            // decor padding removed so it spans edge to edge.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The dialog is anchored to the bottom and animated with AnimationFromBottom.
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.AnimationFromBottom;
            window.setAttributes(attributes);
        }
    }
}

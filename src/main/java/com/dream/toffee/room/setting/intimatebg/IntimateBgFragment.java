/*
 * Dialog that lists the room's shared backgrounds and lets the user apply one, clear the current
 * one, open the full-screen preview, or close. The presenter supplies the list and the current
 * image id when setView builds the adapter. Row taps and the clear label call into the presenter,
 * which sends the change request, so this class only wires views to those calls. In onStart the
 * dialog window is resized to 90% of screen width with a transparent background.
 */
package com.dream.toffee.room.setting.intimatebg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.modules.room.R;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;

import app.proto2.RoomProtos2;

public class IntimateBgFragment extends MVPBaseDialogFragment {
    private RecyclerView recyclerView;
    private IntimateBgAdapter adapter;
    private TextView noUserText;
    private View closeView;
    /**
     * Notified from onDismiss when it is set.
     */
    private DismissListener dismissListener;

    @Override
    protected MvpPresenter createPresenter() {
        // Every cast of mPresenter to IntimateBgPresenter below relies on this returning
        // newPresenter's result.
        return newPresenter();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears of the dismissal before the base class runs its own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null, and the window is adjusted only when both the window and a
        // context exist, after the base onStart, each time the fragment starts.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null && this.getContext() != null) {
                View decorView = window.getDecorView();
                // Clears the decor view's padding so it does not eat into the width set below.
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams paramsDialogFragment = window.getAttributes();
                // 90% of screen width, the same base the adapter uses when it sizes each row's
                // picture.
                paramsDialogFragment.width = (int) (0.9f * DensityUtil.getScreenWidth(this.getContext()));
                paramsDialogFragment.windowAnimations = R.style.visitingAnim;
                window.setAttributes(paramsDialogFragment);
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
            }
        }
    }

    protected IntimateBgPresenter newPresenter() {
        return new IntimateBgPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_setting_intimate_bg_dialog;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.room_rv_intimate_bg);
        noUserText = (TextView) findViewById(R.id.tv_no_user_bg);
        closeView = findViewById(R.id.v_close);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
    }

    @Override
    public void setView() {
        // Both values are read once here, so the list and the in-use marker reflect the session at
        // the moment the views are set up.
        adapter = new IntimateBgAdapter(((IntimateBgPresenter) mPresenter).getBgList(), ((IntimateBgPresenter) mPresenter).getCurrentImageId());
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new IntimateBgAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RoomProtos2.ImageEntry item) {
                ((IntimateBgPresenter) mPresenter).useIntimateBg(item);
            }

            @Override
            public void onPreviewClick(RoomProtos2.ImageEntry item) {
                // Opens the preview screen by route path without passing the tapped entry, and
                // greenChannel skips ARouter interceptors. The preview screen reads the room's
                // images from the session itself.
                ARouter.getInstance().build("/room/setting/preview/RoomIntimatePreViewActivity").greenChannel().navigation();
            }
        });
    }

    @Override
    public void setListener() {
        // The no-background label clears the room background through the presenter instead of
        // applying an entry.
        noUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IntimateBgPresenter) mPresenter).clearIntimateBg();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also runs onDismiss above, so the dismiss listener fires for the
                // close button too.
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lets a host react when the dialog closes, whatever closed it.
     */
    public interface DismissListener{
        void onDismissed();
    }
}

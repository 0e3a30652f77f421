/*
 * Bottom dialog that lists the date-mode chairs in a numbered grid and lets the user pick one
 * seated player as a date target. The chair list comes from the presenter when the dialog is
 * built. A tap on another user's seat stores that id, passes it to `chooseDateTarget` and rebinds
 * the grid so the marker moves. `show` sets the confirmed count and the current selection before
 * the dialog appears. The adapter then draws each seat from those fields and writes the count
 * label while it binds.
 */
package com.dream.toffee.room.home.chair.userchair.dating;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.home.chair.userchair.UserChairPresenter;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dalsarel.Kerry;
import com.dalsarel.util.ImageFileSaver;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.List;

import app.proto2.RoomProtos2;

public class DatingDialog extends ContentDialog {
    private GridView gridView;
    private TextView confirmNumberView;
    private List<ChairBean> chairs;
    private DatingAdapter adapter;
    private int confirmedCount;
    /**
     * The id that gets the selected marker; -1 marks no choice yet, which `initWindow` restores.
     */
    private long selectedUserId = -1;
    private UserChairPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.dating_dialog_layout;
    }

    public DatingDialog(Context context, UserChairPresenter presenter) {
        super(context);
        this.presenter = presenter;
        this.chairs = presenter.getDateChairList();
    }

    @Override
    public void bindContent(ViewHolder holder) {
        confirmNumberView = (TextView) holder.getView(R.id.tv_dating_confirm_number);
        gridView = (GridView) holder.getView(R.id.gv_dating_dialog);

        View headBg = holder.getView(R.id.flt_date_head_bg);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headBg.getLayoutParams();
        params.width = Kerry.SCREEN_WIDTH;
        // The header is full screen width with a height of 11 % of that width; on a 1080 px screen
        // this gives (int) 118.8 = 118 px.
        params.height = (int) (params.width * 0.11f);
        headBg.requestLayout();
        if (adapter == null) {
            adapter = new DatingAdapter(getContext(), R.layout.dating_dialog_item, chairs);
        }
        gridView.setAdapter(adapter);
        setItemClickListener();
    }


    /**
     * Empty seats (no player) and the user's own seat are ignored. Any other tap replaces the
     * previous choice, because only one id is stored.
     */
    private void setItemClickListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (chairs != null && chairs.size() > 0) {
                    final RoomProtos2.MemberInfo player = chairs.get(position).getChair().player;
                    if (player != null && player.id != presenter.getUserId()) {
                        selectedUserId = player.id;
                        presenter.chooseDateTarget(selectedUserId);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Sets the count and selection before showing, then places the dialog 10 dp below the y
     * coordinate in `location[1]`. `countdownSeconds` is not used here.
     */
    public void show(long countdownSeconds, int confirmNumber, final long selectedUserId, int[] location) {
        setWidthRatio(1.0f);
        this.confirmedCount = confirmNumber;
        this.selectedUserId = selectedUserId;
        setWrapContent(true);
        showAtOffset(0, location[1] + Kerry.dp2px(10.0F));
    }

    public void initWindow() {
        this.selectedUserId = -1;
    }

    /**
     * Does nothing before `bindContent` has found the label; in that case the stored count is not
     * changed either.
     */
    public void setConfirmedCount(int confirmedCount) {
        if (confirmNumberView != null) {
            this.confirmedCount = confirmedCount;
            confirmNumberView.setText(this.confirmedCount + "人已确定");
        }
    }

    /**
     * Binds one chair per grid cell and resets every styled property in both branches, so a
     * recycled cell never keeps the last seat's look.
     */
    class DatingAdapter extends BaseListAdapter<ChairBean> {
        private ColorStateList defaultNameColors;

        public DatingAdapter(Context context, int rid, List<ChairBean> datas) {
            super(context, rid, datas);
        }

        @Override
        public void bind(CommonViewHolder holder, ChairBean item, int position) {
            ImageView headImage = (ImageView) holder.findView(R.id.iv_dating_headimage);
            TextView pos = (TextView) holder.findView(R.id.tv_dating_serial_number);
            ImageView chosenImage = (ImageView) holder.findView(R.id.iv_chosen_mark);
            TextView name = (TextView) holder.findView(R.id.tv_dating_name);
            // Taken from the first name view before any recolor, so it holds the layout's default
            // colors that are put back on other players' seats.
            if (defaultNameColors == null) {
                defaultNameColors = name.getTextColors();
            }
            LinearLayout layout = (LinearLayout) holder.findView(R.id.llt_content);

            // Every item bind rewrites the label, which is how the count from `show` gets onto
            // the screen.
            confirmNumberView.setText(confirmedCount + "人已确定");
            final RoomProtos2.MemberInfo player = item.getChair().player;

            if (player != null) {
                ImageLoader2.loadAvatar(getContext(), player.icon, headImage, false);
            } else {
                ImageLoader2.loadResource(getContext(), R.drawable.room_date_chair_bg, headImage);
            }

            name.setText(player != null ? player.name : "");
            // The seat number is 1-based, so position 0 shows "1".
            pos.setText(position + 1 + "");
            if (player != null) {
                // The user's own seat gets a grey name, a faded head at 20 % alpha and always the
                // unselected marker, since it cannot be picked.
                if (player.id == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
                    name.setTextColor(Kerry.getColor(R.color.a2a2a2));
                    layout.setVisibility(View.VISIBLE);
                    pos.setVisibility(View.VISIBLE);
                    layout.setBackgroundResource(R.drawable.date_dialog_name_self_bg);
                    ImageFileSaver.applyAlpha(headImage, 0.2f);
                    chosenImage.setBackgroundResource(R.drawable.date_dialog_unselect_marker);

                } else {
                    name.setTextColor(defaultNameColors);
                    ImageFileSaver.applyAlpha(headImage, 1.0f);
                    layout.setVisibility(View.VISIBLE);
                    pos.setVisibility(View.VISIBLE);
                    if (player.id == selectedUserId) {
                        chosenImage.setBackgroundResource(R.drawable.date_dialog_select_marker);
                    } else {
                        chosenImage.setBackgroundResource(R.drawable.date_dialog_unselect_marker);
                    }
                }

                // Sex 1 gets the blue panel and number color and any other value gets the pink
                // ones. This runs last for every occupied seat, so it sets the final panel
                // background.
                if (player.sex == 1) {
                    layout.setBackgroundResource(R.drawable.datingroom_mail_name_bg);
                    pos.setTextColor(Kerry.getColor(R.color.color_4FACEA));
                } else {
                    layout.setBackgroundResource(R.drawable.datingroom_femail_name_bg);
                    pos.setTextColor(Kerry.getColor(R.color.color_D05AA6));
                }
            } else {
                // Empty seat: the name panel and number are hidden but still take space, so the
                // grid keeps its layout.
                layout.setBackgroundResource(0);
                layout.setVisibility(View.INVISIBLE);
                pos.setVisibility(View.INVISIBLE);
                chosenImage.setBackgroundResource(R.drawable.date_dialog_unselect_marker);
            }
        }
    }
}

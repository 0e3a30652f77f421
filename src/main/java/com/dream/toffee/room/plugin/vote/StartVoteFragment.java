/*
 * Bottom-anchored dialog for starting a room vote. It copies the occupied seats into a selectable
 * grid, takes a vote name (remembered across openings) and a duration from radio buttons, then
 * sends the selected players' ids to the vote service. The grid's click handler and launchVote
 * both depend on getSelectedChairs, which rebuilds the shared selectedChairs list from the adapter
 * each time it is called. setView must run before any click so that chairAdapter exists.
 */
package com.dream.toffee.room.plugin.vote;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.widgets.adapter.BaseListAdapter;
import com.dream.toffee.widgets.adapter.CommonViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.data.SharedData;
import com.dalsarel.util.CircleBorderTransform;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.BaseDialogFragment;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.vote.VoteApi;

import java.util.ArrayList;
import java.util.List;

import app.proto2.RoomProtos2;

public class StartVoteFragment extends BaseDialogFragment {

    // view
    TextView titleView;
    ImageView menuImage;
    EditText voteNameEdit;
    RadioGroup timeGroup;
    GridView playerGrid;
    Button launchButton;
    LinearLayout launchLayout;

    private Context context;
    private BaseListAdapter<ChairBean> chairAdapter;
    /**
     * Local copies of the room seats; only these copies carry the selection flag the grid toggles.
     */
    private List<ChairBean> chairs = new ArrayList<>();
    /**
     * Reused output buffer of getSelectedChairs, cleared and refilled on every call, so any
     * reference to it reflects the latest rebuild.
     */
    private List<ChairBean> selectedChairs = new ArrayList<>();
    /**
     * Debounces the launch button so one tap cannot send the same vote twice.
     */
    private ClickFilter clickGuard = new ClickFilter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events only arrive while the
        // dialog is visible.
        EventBus.register(this);
        // Styles the dialog as a full-width sheet pinned to the bottom with a transparent
        // background. This is skipped when the dialog has no window.
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
            wmLayoutParams.gravity = Gravity.BOTTOM;
            wmLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmLayoutParams.windowAnimations = R.style.visitingAnim;
            window.setAttributes(wmLayoutParams);
            int transparent = ContextCompat.getColor(context, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(transparent));
        }
    }

    /**
     * Exceptions from showing the dialog are logged and swallowed, so the caller does not crash
     * and the dialog simply does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("im_log", "StartVoteFragment has exception in show :" + e.getMessage());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.launch_vote_controller;
    }

    @Override
    public void initBefore() {
    }

    @Override
    public void findView() {
        titleView = (TextView) findViewById(R.id.txtTitle);
        menuImage = (ImageView) findViewById(R.id.menu_img);
        voteNameEdit = (EditText) findViewById(R.id.et_vote_name);
        timeGroup = (RadioGroup) findViewById(R.id.rg_time);
        playerGrid = (GridView) findViewById(R.id.gv_player_list);
        launchButton = (Button) findViewById(R.id.bt_launch_vote);
        launchLayout = (LinearLayout) findViewById(R.id.ll_launch);
    }

    @Override
    public void setView() {
        titleView.setText(getString(R.string.vote_launch_title));
        menuImage.setImageResource(R.drawable.vote_record);

        // 投票名称
        String voteName = SharedData.getInstance().getString("launch_vote_name");
        if (!TextUtils.isEmpty(voteName)) {
            voteNameEdit.setText(voteName);
        }

        // 设置光标的位置
        voteNameEdit.setSelection(voteNameEdit.getText().length());

        // 玩家列表
        List<ChairBean> userChairs = ServiceManager.getService(RoomContext.class).getRoomSession().getChairsInfo().getSeats();

        // Each seat is wrapped in a new ChairBean that starts selected, so by default every seated
        // player is a vote candidate. The selection state lives on these wrappers, not on the
        // session's beans.
        chairs.clear();
        for (int i = 0; i < userChairs.size(); i++) {
            final ChairBean oldBean = userChairs.get(i);
            final ChairBean newBean = new ChairBean(oldBean.getChair());
            newBean.setSelected(true);
            chairs.add(newBean);
        }

        // 设置数据
        setupChairGrid(chairs, R.layout.vote_chair_gv_item);
    }

    /**
     * The adapter is created only on the first call; later calls swap in the new items. The click
     * listener and adapter are reattached to the grid each time.
     */
    private void setupChairGrid(List<ChairBean> chairs, int rid) {
        if (chairAdapter == null) {
            chairAdapter = new BaseListAdapter<ChairBean>(context, rid, chairs) {

                @Override
                public void bind(CommonViewHolder commonViewHolder, ChairBean chairBean, int position) {
                    bindChair(commonViewHolder.getItemView(), chairBean);
                }
            };
        } else {
            chairAdapter.replaceItems(chairs);
        }

        playerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chairAdapter == null) {
                    return;
                }
                final ChairBean itemPosData = chairAdapter.getItem(position);
                if (itemPosData == null) {
                    return;
                }
                final RoomProtos2.MemberInfo player = itemPosData.getChair().player;
                // Empty seats (no player, or an id of 0 or less) cannot be toggled.
                if (player == null || player.id <= 0) {
                    return;
                }
                // At least one player must stay selected. With two selected, deselecting one
                // leaves one; trying to deselect that last one shows the prompt and changes
                // nothing.
                if (itemPosData.isSelected()) {
                    // 选中，判断长度
                    if (getSelectedChairs().size() <= 1) {
                        ToastUtils.showToast(getString(R.string.vote_selected_one_prompt));
                        return;
                    }
                    itemPosData.setSelected(false);
                } else {
                    // 未选中
                    itemPosData.setSelected(true);
                }
                // Writes the toggled bean back through the adapter so the grid redraws its
                // selection flag.
                chairAdapter.setItem(position, itemPosData);
            }
        });
        playerGrid.setAdapter(chairAdapter);
    }

    @Override
    public void setListener() {
        launchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭键盘
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(launchLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/room/VoteRecordController").navigation(context);
            }
        });

        // 发起投票
        launchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the previous accepted tap are ignored.
                if (clickGuard.isFastClick(this, 1000)) {
                    return;
                }
                launchVote();
            }
        });

        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }


    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    /**
     * Binds a grid cell for one seat. A seated player gets a circular avatar (falling back to the
     * default head) and a flag showing selection. An empty seat gets the chair image and never
     * shows the flag. When the seat has no member info at all, the views are left as they are.
     */
    public void bindChair(View convertView, ChairBean bean) {
        final RoomProtos2.MemberInfo player = bean.getChair().player;
        if (player == null) {
            return;
        }
        final TextView nickView = (TextView) convertView.findViewById(R.id.tv_gv_head_name);
        final ImageView headView = (ImageView) convertView.findViewById(R.id.civ_gv_head_img);
        final ImageView selectFlag = (ImageView) convertView.findViewById(R.id.iv_vote_select_flag);

        nickView.setText(player.name);
        if (player.id > 0) {
            if (!TextUtils.isEmpty(player.icon)) {
                final BitmapTransformation transform = new CircleBorderTransform();
                Glide.with(context).load(ImageUrls.getCompressedImageUrl(player
                        .icon, 0)).dontAnimate().error(R.drawable.skin_ic_default_round_dark_head).placeholder(R.drawable
                        .skin_ic_default_round_dark_head).diskCacheStrategy(DiskCacheStrategy.ALL).transform(transform)
                        .into(headView);
            } else {
                final BitmapTransformation transform = new CircleBorderTransform();
                Glide.with(context).load(R.drawable.skin_ic_default_round_dark_head).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).transform(transform).into(headView);
            }

            // 是否选中
            if (bean.isSelected()) {
                selectFlag.setVisibility(View.VISIBLE);
            } else {
                selectFlag.setVisibility(View.GONE);
            }
        } else {
            Glide.with(context).load(R.drawable.vote_chair).dontAnimate().transform(new CircleBorderTransform()).diskCacheStrategy(DiskCacheStrategy.NONE).into(headView);
            nickView.setBackgroundColor(Color.TRANSPARENT);
            selectFlag.setVisibility(View.GONE);
        }
    }

    /**
     * An empty name falls back to the default hint text and is not saved. A typed name is stored
     * so the next opening of setView pre-fills it.
     */
    private void launchVote() {
        // 获取投票名称
        String voteName = voteNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(voteName)) {
            voteName = getString(R.string.skin_vote_hint);
        } else {
            // 保存名字
            SharedData.getInstance().putString("launch_vote_name", voteName);
        }

        // 获取被投票的玩家
        List<ChairBean> votePalyers = getSelectedChairs();
        if (votePalyers.size() > 0) {
            // 发起投票
            // 获取选择的时间
            int timeValue = 3;
            for (int i = 0; i < timeGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) timeGroup.getChildAt(i);
                if (rb.isChecked()) {
                    timeValue = Integer.valueOf(rb.getText().toString().trim());
                    break;
                }
            }

            // 需要被投票的玩家id
            long[] playerIds = new long[selectedChairs.size()];
            for (int i = 0; i < selectedChairs.size(); i++) {
                playerIds[i] = selectedChairs.get(i).getChair().player.id;
            }

            // 启动投票
            ServiceManager.getService(VoteApi.class).startVote(voteName, timeValue, playerIds);

            // 关闭界面
            StartVoteFragment.this.dismiss();
        } else {
            // 没有选中玩家
            ToastUtils.showToast(getString(R.string.vote_selected_one_prompt));
        }
    }

    /**
     * Keeps only occupied seats whose flag is set. It dereferences chairAdapter, so it must not
     * run before setView has created the adapter.
     */
    private List<ChairBean> getSelectedChairs() {
        this.selectedChairs.clear();
        List<ChairBean> data = this.chairAdapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            ChairBean chair = data.get(i);
            RoomProtos2.MemberInfo player = chair.getChair().player;
            if (player != null && player.id > 0) {
                // 判断是否选中
                if (chair.isSelected()) {
                    selectedChairs.add(chair);
                }
            }
        }
        return this.selectedChairs;
    }
}

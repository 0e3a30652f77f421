/*
 * Screen that shows a room's admins alongside its members in one RecyclerView. Members are read at
 * once from the room session in setView, while the admin list arrives later through
 * AdminPresenter's events. Both lists live in this activity and are pushed to the adapter together
 * by refreshLists. Admin-change events patch the two lists in place rather than reloading them,
 * and returning from an activity with request code 100 requests the admin list again.
 */
package com.dream.toffee.room.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.LightActivity;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.modules.room.R2;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import app.proto2.RoomProtos2;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间人员设置
 */

@Route(path = "/room/settings/RoomAdminActivity")
public class RoomAdminActivity extends LightActivity implements RoomAdminView {

    /**
     * Current admins. The list is replaced whole on each admin-list event and patched by
     * admin-change events, so entries may be the same objects held in memberList.
     */
    private List<RoomProtos2.MemberInfo> adminList = new ArrayList<>();
    private List<RoomProtos2.MemberInfo> memberList = new ArrayList<>();

    /**
     * Shows admins and members together; refreshLists hands it both lists each time before
     * notifying.
     */
    private AdminListAdapter adapter = new AdminListAdapter();
    @BindView(R2.id.txtTitle)
    TextView mTitleTv;
    @BindView(R2.id.btnBack)
    ImageView mBtnBack;
    @BindView(R2.id.rvList)
    RecyclerView rvList;

    private long roomId;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return createAdminPresenter();
    }

    @NonNull
    protected AdminPresenter createAdminPresenter() {
        return new AdminPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_admin_list;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        roomId = getIntent().getLongExtra("", 0);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    public void setView() {
        mTitleTv.setText(getString(R.string.set_admin_text));
        // Members are filled in immediately, while admins appear only once the presenter's
        // admin-list event arrives, so the first render may show members only.
        loadMembers();
    }

    @Override
    public void setListener() {

    }

    @OnClick(R2.id.btnBack)
    public void onBack() {
        finish();
    }

    /**
     * Linear search by id over adminList that returns null when the id is absent; with duplicate
     * ids the first match wins.
     */
    private RoomProtos2.MemberInfo findAdminById(long id) {
        int size = adminList.size();
        for (int i = 0; i < size; i++) {
            RoomProtos2.MemberInfo member = adminList.get(i);
            if (member.id == id) {
                return member;
            }
        }
        return null;
    }

    /**
     * Same search over memberList; onAdminChanged skips users who are not found here.
     */
    private RoomProtos2.MemberInfo findMemberById(long id) {
        int size = memberList.size();
        for (int i = 0; i < size; i++) {
            RoomProtos2.MemberInfo member = memberList.get(i);
            if (member.id == id) {
                return member;
            }
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reloads the admins; other results are ignored here.
        if (requestCode == 100) {
            ((AdminPresenter) mPresenter).loadAdminList();
        }
    }

    @Override
    public void showAdminList(RoomEvents.AdminListEvent event) {
        // Clearing first makes repeated events replace the list rather than append to it.
        adminList.clear();
        adminList.addAll(event.getAdminList());
        refreshLists();
    }

    @Override
    public void onAdminChanged(RoomEvents.AdminChangeEvent event) {
        long userId = event.getUserId();
        int type = event.getAdminType();
        // Type 20 adds the member's own object to adminList so both lists share it. A user missing
        // from memberList is skipped without a refresh.
        if (type == 20) {
            RoomProtos2.MemberInfo member = findMemberById(userId);
            if (member != null) {
                // Guards against adding the same member twice when the event repeats.
                if (!adminList.contains(member)) {
                    adminList.add(member);
                }
                member.adminType = type;
                refreshLists();
            }
        } else if (type == 0 || type == 10 || type == 21) {
            // Types 0, 10 and 21 remove the user from the admins and record the new type on the
            // member entry. Any other type is ignored.
            RoomProtos2.MemberInfo member = findAdminById(userId);
            if (member != null) {
                adminList.remove(member);
            }
            RoomProtos2.MemberInfo member2 = findMemberById(userId);
            if (member2 != null) {
                member2.adminType = type;
            }
            // Redraws even when neither lookup matched.
            refreshLists();
        }

    }

    /**
     * Re-sets both lists on the adapter and redraws everything; it is called after every change to
     * either list.
     */
    private void refreshLists() {
        adapter.setAdminList(adminList);
        adapter.setOnlineList(memberList);
        adapter.notifyDataSetChanged();
    }

    private void loadMembers() {
        // Clearing first keeps a repeated call from duplicating members.
        memberList.clear();
        List<RoomProtos2.MemberInfo> list = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomSetting().getMembers();
        memberList.addAll(list);
        refreshLists();
    }
}

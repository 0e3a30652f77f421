/*
 * Shows the user's nice IDs in a grid and lets them pick one to use, switch to an edit mode to
 * select several and delete them, or buy an extra slot. findView binds the views and asks the
 * GoodAccountPresenter for the list, and results arrive through the NiceIdView callbacks.
 * onAccountsLoaded filters placeholders into accountList, settles selectedId and fills the
 * GoodAccountAdapter, and onClear reloads after a deletion. The shared state is mode (normal or
 * edit), selectedId (the single id to use) and selectedList (the batch to delete), kept in step
 * with the adapter, select-all checkbox and delete button. pageType, set through setup, decides
 * how back and errors close the screen.
 */
package com.dream.toffee.user.ui.goodaccount;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.goodaccount.adapter.GoodAccountAdapter;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpBaseLayout;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.user.LoginModels;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 靓号的布局
 */
public class NiceIdLayout extends MvpBaseLayout implements NiceIdView {

    /**
     * Kept for building dialogs, converting dp and finishing the host Activity; every constructor
     * sets it.
     */
    private Context context;
    private ConfirmDialog openGridDialog;
    /**
     * Ids picked in edit mode. It is handed to the adapter for highlighting and to
     * deleteGoodAccount, and emptied on select-all off, mode changes, successful deletion and
     * destroy.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * Routes a grid tap by its id, and for real ids by mode: in normal mode the tap replaces
     * selectedId, in edit mode it toggles the id in selectedList.
     */
    private GoodAccountAdapter.OnItemClickListener itemClickListener = new GoodAccountAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(String targetId, int position) {
            if (LoginModels.UNKNOWN_ID.equals(targetId)) {
                //点击了开启格子按钮
                showOpenGridDialog();
            } else if (LoginModels.UNSET_ID.equals(targetId)) {
                //点击了空白格
            } else {
                //点击了靓号
                if (mode == LoginModels.STATE_NONE) {
                    //选择使用id
                    selectedId = targetId;
                    if (adapter != null) {
                        adapter.setSelectedAccount(selectedId);
                        // Switching the default entry to its normal background shows that the
                        // default ID is no longer the chosen one.
                        mGoodAccountDefault.setBackgroundResource(R.drawable.nice_id_defauit_normal);
                    }
                } else {
                    //批量选择
                    if (selectedList != null && selectedList.size() > 0) {
                        if (!selectedList.contains(targetId)) {
                            selectedList.add(targetId);
                        } else {
                            selectedList.remove(targetId);
                        }
                    } else {
                        selectedList.add(targetId);
                    }
                    if (adapter != null) {
                        adapter.setSelectedAccounts(selectedList);
                    }
                    // After every toggle, the select-all box and delete button are brought in line
                    // with the new selection size.
                    updateCheckState();
                    updateDeleteButton();
                }
            }

        }
    };
    /**
     * Real ids from the last load, with empty, UNSET_ID and UNKNOWN_ID entries removed; select-all
     * copies it and updateCheckState compares against its size.
     */
    private List<String> accountList = new ArrayList<>();
    /**
     * The id clickUseBtn will apply. It can hold the default entry's full label text after
     * clickDefault, and it is cleared when that id is deleted.
     */
    private String selectedId;
    /**
     * LoginModels.STATE_NONE for normal selection, STATE_ACTIVE for editing; intoEdit flips it,
     * while filterAccounts and resetState force it back to normal.
     */
    private int mode;
    @BindView(R.id.txtTitle)
    TextView mTitle;
    @BindView(R.id.tv_name)
    TextView mGoodAccountEdit;
    @BindView(R.id.nice_id_default)
    TextView mGoodAccountDefault;
    @BindView(R.id.good_account_gridview)
    GridView mGoodAccountGridView;
    @BindView(R.id.btnBack)
    ImageView mBtnBack;
    @BindView(R.id.nice_id_btn)
    Button mUseBtn;
    @BindView(R.id.edit_layout)
    ConstraintLayout mEditLayout;
    @BindView(R.id.nice_id_edit_check)
    CheckBox mGoodAccountCheck;
    @BindView(R.id.nice_id_delete)
    Button mDeleteBtn;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.line)
    View line;
    /**
     * LoginModels.STEP_SIZE for page form, OFFSET for dialog form; read by applyDialogLayout,
     * back, showNormalMode and onError.
     */
    private int pageType;
    /**
     * Null in page form; in dialog form onError uses it to close the popup.
     */
    private NiceIdDialog dialogListener;
    boolean selectionChanged;
    GoodAccountAdapter adapter;
    private ConfirmDialog deleteDialog;
    private ConfirmDialog rechargeDialog;


    public NiceIdLayout(@NonNull Context context) {
        this(context, null);
        this.context = context;
    }

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // The rest of the class casts mPresenter to GoodAccountPresenter, so an override of
        // newPresenter must return that type.
        return newPresenter();
    }


    public NiceIdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * 判断靓号界面是以页面形式显示（在导航栏处），还是以dialog的形式弹出
     *
     * @param pageType 显示形式
     */
    public void setup(int pageType, NiceIdDialog dialog) {
        // Both callers shown create the layout and call setup right away, before adding it to a
        // view hierarchy.
        dialogListener = dialog;
        this.pageType = pageType;
    }

    public NiceIdLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @NonNull
    protected GoodAccountPresenter newPresenter() {
        return new GoodAccountPresenter();
    }


    @Override
    public void findView() {
        // Binding has to come before the list request, because its result writes into the bound
        // views.
        ButterKnife.bind(this);
        GoodAccountPresenter presenter = (GoodAccountPresenter) mPresenter;
        presenter.requestGoodAccountList();
    }


    @Override
    public void setView() {
        // Starts in normal mode and labels the default entry with a fixed prefix plus the session
        // user id; clickDefault later copies that whole label into selectedId, and clickUseBtn
        // recognises the prefix and maps it back to the numeric id.
        mTitle.setText(getResources().getString(R.string.good_account_tv));
        //初始化显示默认模式
        mode = LoginModels.STATE_NONE;
        //初始化自己的id
        mGoodAccountDefault.setText("默认ID:" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
        applyDialogLayout();
    }

    /**
     * 是toolbar中显示还是dialog
     */
    private void applyDialogLayout() {
        // Only dialog form changes the layout: no back button, a fixed 400 dp content height,
        // dialog backgrounds and no divider line; page form keeps the XML layout as is.
        if (pageType == LoginModels.OFFSET) {
            mBtnBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 400.0F));
            layout.setLayoutParams(layoutParams);
            rootLayout.setBackgroundResource(R.drawable.nice_id_dialog_bg);
            layout.setBackgroundResource(R.drawable.nice_id_dialog_bg);
            line.setVisibility(GONE);
        }
    }

    @Override
    public void setListener() {
        // Select-all: checking copies every real id into selectedList, unchecking empties it. Both
        // branches act only once the adapter exists, so before the first load the box toggles
        // without selecting anything.
        mGoodAccountCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = ((CheckBox) view).isChecked();
                Logger.info(LoginModels.TAG, "ischecked" + isChecked);
                if (isChecked) {
                    if (adapter != null) {
                        // Clearing first keeps addAll from adding ids that are already selected.
                        selectedList.clear();
                        if (accountList != null && accountList.size() > 0) {
                            selectedList.addAll(accountList);
                        }
                        adapter.setSelectedAccounts(selectedList);
                        updateDeleteButton();
                    }
                } else {
                    if (adapter != null) {
                        selectedList.clear();
                        adapter.setSelectedAccounts(selectedList);
                        updateDeleteButton();
                    }
                }
            }
        });
    }

    private void showOpenGridDialog() {
        if (openGridDialog == null) {
            // Built once and reused. The negative slot carries the confirm label and sends the
            // slot purchase, while the positive slot only closes the dialog.
            openGridDialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onPositive() {
                    openGridDialog.dismiss();
                }

                @Override
                public void onNegative() {
                    GoodAccountPresenter goodAccountPresenter = (GoodAccountPresenter) mPresenter;
                    goodAccountPresenter.buyNiceIdSolt();
                    openGridDialog.dismiss();
                }
            });
            openGridDialog.setTitle("开启格子");
            openGridDialog.setContent("开启靓号格子需要30000星钻，靓号格子用来存放靓号");
            openGridDialog.setNegativeText("确定");
            openGridDialog.setPositiveText("取消");
            openGridDialog.setWidthRatio(0.7f);
            openGridDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check keeps repeated taps from showing the dialog twice.
        if (!openGridDialog.isShowing()) {
            openGridDialog.show();
        }
    }


    @OnClick(R.id.btnBack)
    public void back() {
        // Only page form inside an Activity finishes anything; in dialog form the button is hidden
        // and this does nothing.
        if (pageType == LoginModels.STEP_SIZE && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 设置使用的靓号
     */
    @OnClick(R.id.nice_id_btn)
    public void clickUseBtn() {
        // An empty selectedId does nothing. The default label or the user's own id becomes the
        // numeric session id; for example a default label ending in 12345 turns into "12345",
        // which is then trimmed, parsed and sent as 12345. Any exception is caught and the tap has
        // no effect.
        try {
            if (!TextUtils.isEmpty(selectedId)) {
                if (selectedId.contains("默认ID") || selectedId.equals
                        (String.valueOf
                                (ServiceManager.getService(UserComponent.class)
                                        .getUserSession().getUserInfo().getId()))) {
                    selectedId = String.valueOf(ServiceManager.getService(UserComponent.class)
                            .getUserSession().getUserInfo().getId());
                }
                long id = StringUtil.parseLong(selectedId.trim());
                // An id of 0 is never sent to the presenter.
                if (id != 0) {
                    GoodAccountPresenter goodAccountPresenter = (GoodAccountPresenter) mPresenter;
                    goodAccountPresenter.setUseGoodAccount(id);
                }

            }
        } catch (Exception e) {

        }
    }


    /**
     * 进入编辑模式
     */
    @OnClick(R.id.tv_name)
    public void intoEdit() {
        // The same text view switches both ways: into edit mode, or back to normal mode with a
        // fresh list request.
        if (mode == LoginModels.STATE_NONE) {
            mode = LoginModels.STATE_ACTIVE;
            enterEditMode();
        } else {
            //显示普通模式
            mode = LoginModels.STATE_NONE;
            showNormalMode(true);
        }

    }

    /**
     * 删除靓号
     */
    @OnClick(R.id.nice_id_delete)
    public void clickDeleteBtn() {
        // Deletion needs edit mode and at least one selected id. The confirm dialog is built once;
        // its negative slot carries the confirm label and sends the delete request.
        if (mode == LoginModels.STATE_ACTIVE && !(selectedList == null || selectedList.size() == 0)) {
            if (deleteDialog == null) {
                deleteDialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void onNegative() {

                        GoodAccountPresenter goodAccountPresenter = (GoodAccountPresenter) mPresenter;
                        goodAccountPresenter.deleteGoodAccount(selectedList);
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setTitle("注意");
                deleteDialog.setContent("该操作会彻底清除靓号，不可恢复，是否继续？");
                deleteDialog.setNegativeText("确定");
                deleteDialog.setPositiveText("取消");
                deleteDialog.setWidthRatio(0.7f);
                deleteDialog.setCanceledOnTouchOutside(false);
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
    }

    /**
     * 设正常模式
     *
     * @param isReload 是否要刷新
     */
    private void showNormalMode(boolean isReload) {
        // Restores the normal controls, with the back button shown again only in page form.
        if (pageType == LoginModels.STEP_SIZE) {
            mBtnBack.setVisibility(View.VISIBLE);
        }
        mUseBtn.setVisibility(View.VISIBLE);
        mGoodAccountDefault.setVisibility(View.VISIBLE);
        mGoodAccountEdit.setText("编辑");
        mGoodAccountEdit.setTextColor(getResources().getColor(R.color.color_FF8A8A8A));
        mEditLayout.setVisibility(GONE);
        // When reloading, the list request drives the new selection through onAccountsLoaded.
        // Otherwise no request is sent: the default entry is highlighted and selectedId becomes
        // the user's own numeric id.
        if (isReload) {
            GoodAccountPresenter presenter = (GoodAccountPresenter) mPresenter;
            presenter.requestGoodAccountList();
        } else {
            mGoodAccountDefault.setBackgroundResource(R.drawable.nice_id_default);
            UserComponent userService = ServiceManager.getService(UserComponent.class);
            selectedId = String.valueOf(userService.getUserSession().getUserInfo().getId());
        }
        // Leaving edit mode always drops the batch selection, unchecks select-all and clears the
        // adapter's highlights.
        selectedList.clear();
        mGoodAccountCheck.setChecked(false);
        if (adapter != null) {
            adapter.setSelectedAccounts(new ArrayList());
        }
    }


    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        //进入编辑模式，普通模式中的控件被隐藏
        mBtnBack.setVisibility(View.GONE);
        mUseBtn.setVisibility(View.GONE);
        mGoodAccountDefault.setVisibility(View.GONE);
        mGoodAccountCheck.setChecked(false);
        mGoodAccountEdit.setText("完成");
        mGoodAccountEdit.setTextColor(getResources().getColor(R.color.COLOR_T9));
        mEditLayout.setVisibility(View.VISIBLE);
        // refreshGridData hands the adapter the current mode so the grid redraws for editing; it
        // is skipped before the first load because there is no adapter yet.
        if (adapter != null) {
            refreshGridData();
        }
        // The delete button is set to match the selection size as edit mode opens.
        updateDeleteButton();
    }


    @OnClick(R.id.nice_id_default)
    public void clickDefault() {
        // Marks the default entry as chosen and stores its label text, not a bare number, as
        // selectedId; clickUseBtn converts it later.
        mGoodAccountDefault.setBackgroundResource(R.drawable.nice_id_default);
        if (adapter != null) {
            selectedId = mGoodAccountDefault.getText().toString();
            adapter.setSelectedAccount(selectedId);
        }
    }

    @Override
    public void onAccountsLoaded(List<String> list, String useNiceId) {
        // A null or empty result returns early, leaving accountList, the grid and the mode as they
        // were.
        if (list == null || list.size() == 0) {
            Logger.info(LoginModels.TAG, "goodAccount list is null");
            return;
        }
        Logger.debug(LoginModels.TAG, "goodAccount list=%s", list.toString());
        // Filtering can switch edit mode back to normal when no real ids remain, so the mode check
        // below sees the updated value.
        filterAccounts(list);
        if (mode == LoginModels.STATE_NONE) {
            selectDefault(useNiceId);
            // In normal mode the grid receives the raw list, placeholder ids included, and taps on
            // those are handled by itemClickListener.
            showAccountGrid(list);
        } else {
            // In edit mode the adapter receives only the filtered accountList.
            refreshGridData();
        }
    }

    /**
     * 刷新靓号列表
     */
    private void refreshGridData() {
        // Precondition: adapter is non-null.
        adapter.setAccounts(accountList, mode);
    }

    /**
     * 过滤掉空值以及开启格子和空白格的占位项
     *
     * @param list 服务端返回的列表
     */
    private void filterAccounts(List<String> list) {
        // The previous load's ids are dropped before the new list is filtered in.
        if (accountList.size() > 0 && accountList != null)
            accountList.clear();
        for (String accountId : list) {
            if (TextUtils.isEmpty(accountId)) {
                continue;
            }
            if (LoginModels.UNSET_ID.equals(accountId)) {
                continue;
            }
            if (LoginModels.UNKNOWN_ID.equals(accountId)) {
                continue;
            }
            accountList.add(accountId);
        }
        // With no real ids left, normal mode hides the edit toggle, while edit mode falls back to
        // normal without reloading, which reselects the user's own id.
        if (accountList.size() == 0) {
            if (mode == LoginModels.STATE_NONE) {
                mGoodAccountEdit.setVisibility(GONE);

            } else {
                mode = LoginModels.STATE_NONE;
                showNormalMode(false);
            }
        }
    }

    /**
     * 对于选择id做一个展示
     *
     * @param useNiceId 正在使用的靓号
     */
    private void selectDefault(String useNiceId) {
        // Changes selectedId only when it is empty or equals the user's own id, so a different
        // pick survives reloads.
        Logger.debug(LoginModels.TAG, "useNideId=%s,selectData=%s", useNiceId, selectedId);
        String nowId = String.valueOf(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
        if (TextUtils.isEmpty(selectedId) || selectedId.equals(nowId)) {
            // The in-use nice id wins only when selectedId is empty, since the last clause
            // excludes the own-id case. Example with own id "100": selectedId null and useNiceId
            // "888" in the list gives "888"; selectedId "100" stays "100"; useNiceId "0" gives
            // "100".
            if (!TextUtils.isEmpty(useNiceId) && accountList.contains(useNiceId) && !"0".equals(useNiceId)
                    && !nowId.equals(useNiceId)
                    && (TextUtils.isEmpty(selectedId) || !selectedId.equals(nowId))) {
                mGoodAccountDefault.setBackgroundResource(R.drawable.nice_id_defauit_normal);
                selectedId = useNiceId;
            } else {
                mGoodAccountDefault.setBackgroundResource(R.drawable.nice_id_default);
                selectedId = nowId;
            }
        }
    }

    /**
     * The first call creates the adapter, attaches it to the grid and registers the tap listener;
     * later calls push the list, mode and selectedId into the existing adapter.
     */
    private void showAccountGrid(List<String> list) {
        Logger.debug(LoginModels.TAG, "showData", list.toString());
        if (adapter == null) {
            adapter = new GoodAccountAdapter(context, list, mode, selectedId);
            mGoodAccountGridView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
        } else {
            adapter.setAccountsWithSelection(list, mode, selectedId);
        }
    }


    /**
     * 设置全选按钮的状态
     */
    private void updateCheckState() {
        // Compares only the sizes: 3 of 3 selected checks the box, 2 of 3 unchecks it.
        selectionChanged = true;
        if (selectedList.size() != accountList.size()) {
            mGoodAccountCheck.setChecked(false);
            Logger.info(LoginModels.TAG, "setCheckFalse");
        } else {
            mGoodAccountCheck.setChecked(true);
            Logger.info(LoginModels.TAG, "setCheckTrue");
        }
    }

    /**
     * 更新操作删除按钮的ui
     */
    private void updateDeleteButton() {
        // The normal background is used when nothing is selected, the delete background otherwise.
        if (selectedList.size() == 0) {
            mDeleteBtn.setBackgroundResource(R.drawable.nice_id_delete_normal);
        } else {
            mDeleteBtn.setBackgroundResource(R.drawable.nice_id_delete);
        }
    }

    /**
     * 成功删除好账号
     */
    @Override
    public void onClear() {
        // If the id chosen for use was among those deleted, it is cleared so selectDefault can
        // pick again on reload.
        if (selectedList.contains(selectedId)) {
            selectedId = "";
        }
        selectedList.clear();
        mGoodAccountCheck.setChecked(false);
        updateDeleteButton();
        // mode is left unchanged, so in edit mode the reloaded list reaches the grid through
        // refreshGridData.
        GoodAccountPresenter goodAccountPresenter = (GoodAccountPresenter) mPresenter;
        goodAccountPresenter.requestGoodAccountList();
    }

    @Override
    public void onError(String msg) {
        // After the toast, page form finishes the Activity and dialog form asks NiceIdDialog to
        // dismiss the popup and destroy this layout.
        ToastUtils.showToast(msg);
        if (pageType == LoginModels.STEP_SIZE) {
            if (context instanceof Activity)
                ((Activity) context).finish();
        } else {
            if (dialogListener != null) {
                dialogListener.onClear();
            }
        }
    }

    @Override
    public void onDiamondCheck(String msg, boolean isEnough) {
        // Only a shortage reacts, by offering a recharge; a passing check does nothing here.
        if (!isEnough) {
            showRechargeDialog();
        }

    }

    private void showRechargeDialog() {
        if (rechargeDialog == null) {
            // Built once and reused; the negative slot carries the recharge label and hands the
            // context to the pay manager's init, while the positive slot only closes.
            rechargeDialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onPositive() {
                    rechargeDialog.dismiss();
                }

                @Override
                public void onNegative() {
                    ServiceManager.getService(PayManagerProvider.class).getPayManager().init(context);
                    rechargeDialog.dismiss();
                }
            });
            rechargeDialog.setTitle("提示");
            rechargeDialog.setContent("星钻不足，请充值");
            rechargeDialog.setNegativeText("充值");
            rechargeDialog.setPositiveText("关闭");
            rechargeDialog.setWidthRatio(0.7f);
            rechargeDialog.setCanceledOnTouchOutside(false);
        }
        if (!rechargeDialog.isShowing()) {
            rechargeDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then this layout's own state is reset.
        super.onDestroy();
        resetState();
    }

    /**
     * Empties both id lists, drops the cached confirm dialogs so they are rebuilt on next use, and
     * returns to normal mode.
     */
    private void resetState() {
        selectedList.clear();
        accountList.clear();
        if (openGridDialog != null) {
            openGridDialog = null;
        }
        if (deleteDialog != null) {
            deleteDialog = null;
        }
        if (rechargeDialog != null) {
            rechargeDialog = null;
        }
        mode = LoginModels.STATE_NONE;
    }

    @Override
    public int getContentViewId() {
        // Layout resource for this view, separate from the host containers activity_id_num and
        // nice_id_dialog.
        return R.layout.nice_id;
    }

}

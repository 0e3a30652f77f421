/*
 * Shows and handles the system-message list inside an MVP fragment whose presenter owns the
 * message list. After findView binds views, setView styles the screen and calls the presenter's
 * ignoreAll. The presenter then calls showEmptyState, which builds the adapter over the
 * presenter's own list, and refreshList whenever that list changes. A row tap either routes to the
 * bean's URL or parses its accessory to choose an action. One branch stores values that
 * showMessage later writes back to the IMMessage table before showing a dialog. onDestroy posts a
 * conversation-read event and tears down the bindings and dialogs.
 */
package com.dream.toffee.im.ui.message.system;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.common.ConfirmDialog;
import com.dream.toffee.common.data.FlyScreenBean;
import com.dream.toffee.common.router.RouterHelper;
import com.dream.toffee.im.R;
import com.dream.toffee.im.R2;
import com.dream.toffee.im.util.FlyScreenParser;
import com.dream.toffee.utils.ActivityUtil;
import com.dream.toffee.widgets.chat.ShowBigImage;
import com.dream.toffee.widgets.dialog.ContentDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.google.gson.Gson;
import com.dalsarel.Kerry;
import com.dalsarel.data.DKerry;
import com.dalsarel.util.DateFormatter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.StringUtils;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.MateMatchMsgBean;
import com.galdador.xhx.serviceapi.im.bean.SysMsgBean;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.List;

@Route(path = "/im/ui/SysMsgFragment")
public class SysMsgFragment extends MVPBaseFragment<SysMsgView, SysMsgPresenter> implements SysMsgView {

    /**
     * These fields are filled by ButterKnife in findView and cleared by the unbinder in onDestroy.
     */
    @BindView(R2.id.im_fragment_msg_root)
    View root;
    @BindView(R2.id.btnBack)
    View titleLineView;
    @BindView(R2.id.txtTitle)
    TextView txtTitle;
    @BindView(R2.id.tv_bar_ignore)
    TextView tvBarIgnore;
    @BindView(R2.id.im_msg_empty)
    View emptyView;
    @BindView(R2.id.im_sys_msg_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Null until showEmptyState runs; refreshList and updateMessageAccessory both check it first.
     */
    private SysMsgAdapter adapter;

    Unbinder unbinder;
    private Context context;
    private ConfirmDialog dialog;
    private ContentDialog congratsDialog;
    /**
     * These three values are set by the accessory branch of onItemClick and read by showMessage;
     * before that they are null and 0.
     */
    private String storedJson;
    private long storedMsgId;
    private String storedContent;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected SysMsgPresenter newPresenter() {
        return new SysMsgPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the layout manager and the back-button check, which tests whether
        // the host is SysMsgActivity.
        this.context = context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.im_fragment_sys_msg;
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void refreshList() {
        // Does nothing until the adapter exists. The adapter shares the presenter's list, so a
        // notify is enough to show new data, and the empty view follows that same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (mPresenter.getMessages().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void findView() {
        // mContentView must already be inflated by the base class; the returned unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, mContentView);
    }

    @Override
    public void setView() {
        ActivityUtil.setRoomDialogBackground(mActivity, root);
        tvBarIgnore.setText(getString(R.string.im_clear));
        txtTitle.setText(getString(R.string.skin_msg_type_system));
        // Runs after the title texts are set; what ignoreAll does is up to the presenter.
        mPresenter.ignoreAll();
    }

    @Override
    public void showEmptyState() {
        // Despite its name, this method builds the whole list: a layout manager, and an adapter
        // over the presenter's list, which is shared rather than copied.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<SysMsgBean> messages = mPresenter.getMessages();
        adapter = new SysMsgAdapter(context, messages);
        mRecyclerView.setAdapter(adapter);
        adapter.setMsgActionListener(new SysMsgAdapter.OnMsgActionListener() {
            @Override
            public void onLinkClick(final String link) {
                // Empty links are ignored. Parse or routing failures are caught and printed, so a
                // bad link does not crash the screen.
                if (!TextUtils.isEmpty(link)) {
                    try {
                        RouterHelper.route(Uri.parse(link), getActivity(), new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onItemClick(final SysMsgBean bean) {
                // Decision order: a non-empty routeUrl always wins. Otherwise the accessory is
                // tried in turn as a match-card message, a bijou-only message, a bijou-receive
                // message and finally a fly-screen bean.
                String accessory = bean.getAccessory();
                String routeUrl = bean.getRouteUrl();
                if (!TextUtils.isEmpty(routeUrl)) {
                    try {
                        RouterHelper.route(Uri.parse(routeUrl), getActivity(), new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!StringUtils.isEmpty(accessory)) {
                        MateMatchMsgBean matchMateMsgBean = MateMatchMsgBean
                                .parseMateMatchMsgMessage(accessory);
                        if (matchMateMsgBean != null) {
                            // A match-card accessory opens the card image full screen, with its
                            // path turned into a full URL.
                            Intent intent = new Intent(context, ShowBigImage.class);
                            intent.putExtra("bigimag", 5);
                            intent.putExtra("picUrl", ImageUrls.getFullUrl(matchMateMsgBean.getCardPath()));
                            startActivity(intent);
                        } else {
                            matchMateMsgBean = MateMatchMsgBean
                                    .parseMateMatchOnlyBijouMessage(accessory);
                            if (matchMateMsgBean != null) {
                                // The id is used both as the bijou id in the JSON and, in
                                // showMessage, as the row id to update.
                                storedJson = buildMsgJson(bean.getId(), bean.getContent());
                                storedMsgId = bean.getId();
                                storedContent = bean.getContent();
                                // This branch only stores the values and logs; nothing else is
                                // started here.
                                Logger.e("SysTemFragment", "StoreExt.Store server has stopped!");
                            } else {
                                MateMatchMsgBean matchMateMsgBeanRe = MateMatchMsgBean
                                        .parseMateMatchOnlyBijouReceiveMessage(accessory);
                                if (matchMateMsgBeanRe == null) {
                                    // The fly-screen parse runs only when the receive parse
                                    // returns null; a non-null receive result leads to no action.
                                    FlyScreenBean flyScreenBean = FlyScreenParser.parse(accessory);
                                    if (flyScreenBean != null) {
                                        ARouter.getInstance()
                                                .build("/gift/blackgold")
                                                .withSerializable("item", flyScreenBean)
                                                .navigation();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    public void showMessage(String msg) {
        // The msg argument is not read; the values stored by onItemClick are written to the
        // database and the dialog is shown.
        updateMessageAccessory(storedContent, storedJson, storedMsgId);
        showCongratsDialog(storedContent, storedJson, storedMsgId);
    }

    private void showCongratsDialog(String content, String url, long roomId) {
        // Built once and reused, so later calls only show the same dialog again.
        if (congratsDialog == null) {
            congratsDialog = new ContentDialog(getActivity()) {
                @Override
                public int getLayoutId() {
                    return R.layout.dialog_child;
                }

                @Override
                public void bindContent(ViewHolder holder) {
                    TextView msg = findViewById(R.id.tv_message);
                    TextView txtConfirm = findViewById(R.id.tv_submit);
                    msg.setText("恭喜获得唯爱之心，请前往房间查看");
                    txtConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            };
        }
        congratsDialog.show();
    }

    public String buildMsgJson(long bijouId, String bijouName) {
        // The JSON is prefixed with this fixed header and no separator, giving the header followed
        // directly by the serialized bean.
        String header = "33301001";

        MateMatchMsgBean bean = new MateMatchMsgBean(bijouId, bijouName);
        Gson gson = new Gson();
        // Gson serializes the bean with its declared class, so only fields of MateMatchMsgBean are
        // written.
        String json = gson.toJson(bean, MateMatchMsgBean.class);
        return header + "" + json;
    }

    private void updateMessageAccessory(String content, String json, long roomId) {
        ContentValues values = new ContentValues();
        values.put("type", 10);
        values.put("content", content);
        values.put("sendTime", DateFormatter.nowInSeconds());
        values.put("state", 0);
        values.put("formId", 10);
        // The account id comes from the current user session, which must already hold user info.
        values.put("accountId", ServiceManager
                .getService(UserComponent.class).getUserSession().getUserInfo().getId());
        values.put("accessory", json);
        // Updates the IMMessage row whose id matches the roomId argument; showMessage passes the
        // stored message id here.
        DKerry.sql()
                .update("IMMessage", values, "id = ?", new String[] {roomId + ""});
        // The messages are reloaded before the notify so the adapter redraws from the refreshed
        // list.
        mPresenter.loadMessages();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // The read event is posted first, so it goes out even if the cleanup below were to throw.
        EventBus.post(new ImEvents.ConversationReadEvent());
        // Unbinding nulls the bound view fields, so nothing may touch them after this point.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Showing dialogs are dismissed before their references are dropped, so no window is left
        // attached to a finishing activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (congratsDialog != null) {
            if (congratsDialog.isShowing()) {
                congratsDialog.dismiss();
            }
            congratsDialog = null;
        }
        super.onDestroy();
    }

    @OnClick({R2.id.btnBack, R2.id.tv_bar_ignore})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnBack) {
            // When the host is SysMsgActivity, back closes that activity; when embedded elsewhere,
            // the event asks the host to pop its back stack.
            if (context instanceof SysMsgActivity) {
                if (getActivity() != null) getActivity().finish();
            } else {
                EventBus.post(new ImEvents.PopBackStackEvent());
            }
        } else if (viewId == R.id.tv_bar_ignore) {
            // With an empty list, a debug prompt is shown instead of the confirm dialog.
            if (mPresenter.getMessages().isEmpty()) {
                ToastUtils.showDebugPrompt(getString(R.string.im_delete_none_msg));
            } else {
                showClearDialog();
            }
        }
    }

    private void showClearDialog() {
        // Built on first use and reused; the cancel handler checks the field because it runs
        // later, from the dialog.
        if (dialog == null) {
            dialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onConfirm() {
                    // Confirming asks the IM service to clear system messages; the list on screen
                    // changes only when the presenter is told and calls refreshList.
                    ServiceManager.getService(ImProvider.class).getIImBasicMgr().getSysMsgOps()
                            .clearSysMsgs();
                }
            });
            // The CharSequence cast selects that overload of setContent.
            dialog.setContent((CharSequence) getString(R.string.im_clear_dialog_context));
            // Outside touches and the back key cannot close the dialog, so the user must pick one
            // of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setPositiveText(Kerry.getString(R.string.dy_sure));
            dialog.setNegativeText(Kerry.getString(R.string.dy_cancel));
        }
        dialog.show();
    }
}

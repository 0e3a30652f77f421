/*
 * Bottom dialog where the user picks a greeting line, either from system quick greetings or from a
 * fixed number of user-editable custom slots, and posts it for sending. On view creation it
 * registers on the event bus and requests the greeting list; the GreetContentEvent reply feeds
 * setGreetContent, which refills systemContents and customContents and calls refreshGreetViews.
 * The select control on a custom slot opens GreetEditDialog; saving writes the text into the slot
 * at selectedIndex and passes it through onGreetItemClick to fetchByType or saveGreet, whose
 * callbacks post GreetUpdatedEvent and refresh the lists on the main handler. refreshGreetViews
 * dereferences the views and adapters that bindContent creates, so bindContent has to have run
 * before any content arrives.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dream.toffee.im.R;
import com.dream.toffee.im.decor.ShadowDrawable;
import com.dream.toffee.widgets.dialog.BottomDialogFragment;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.GreetAdapterBean;
import com.galdador.xhx.serviceapi.im.bean.GreetContentListBean;
import com.galdador.xhx.serviceapi.im.callback.ActionCallback;
import com.galdador.xhx.serviceapi.im.callback.ResultCallback;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageGreetFragment extends BottomDialogFragment {

    /**
     * COLOR_GRAY marks empty placeholder slots, and clicks on gray rows are ignored;
     * COLOR_SELECTED marks the picked custom row.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FE4F82");
    private static final int COLOR_DEFAULT = Color.parseColor("#575757");
    private static final int COLOR_GRAY = Color.parseColor("#AFAFAF");

    /**
     * Set through setContext; while it is null, bindContent builds nothing and incoming greeting
     * content is dropped.
     */
    private Context context;
    private TextView userGreetText;
    private RecyclerView greetRecyclerView;
    private TextView greetCountText;
    private RecyclerView customRecyclerView;
    private MaxHeightLinearLayout quickGreetLayout;
    private MaxHeightLinearLayout customGreetLayout;

    private GreetLanguageAdapter customAdapter;
    private GreetLanguageAdapter quickAdapter;
    /**
     * Backing lists handed to both adapters; they are cleared and refilled in place rather than
     * replaced.
     */
    private List<GreetAdapterBean> systemContents = new ArrayList<>();
    private List<GreetAdapterBean> customContents = new ArrayList<>();
    private GreetEditDialog editDialog;
    /**
     * Index of the custom slot opened for editing, read later by the save, failure and refresh
     * paths.
     */
    private int selectedIndex = 0;
    /**
     * Slot text captured before editing, written back when saving reports an error.
     */
    private String originalContent;
    /**
     * Last received content; getCustomSize gives the number of custom slots to display.
     */
    private GreetContentListBean contentBean;

    /**
     * Greeting posted when the send text is tapped; while null, the tap only dismisses.
     */
    private GreetAdapterBean selectedBean;

    public void setContext(Context cont) {
        context = cont;
    }

    /**
     * Custom entries take their id from the map key and follow the map's iteration order; system
     * entries get no id. Example: list {3:"Hi"} and system ["Hello","Hey"] give one custom bean
     * with id 3 and two system beans, then refreshGreetViews(-1) pads the slots without assigning
     * any id.
     */
    public void setGreetContent(GreetContentListBean contentListBean) {
        this.contentBean = contentListBean;
        systemContents.clear();
        customContents.clear();
        if (contentListBean.getList() != null) {
            Iterator<Map.Entry<Integer, String>> it = contentListBean.getList().entrySet().iterator();
            while (it != null && it.hasNext()) {
                Map.Entry<Integer, String> entry = it.next();
                GreetAdapterBean itemBean = new GreetAdapterBean(entry.getValue(), entry.getKey(), COLOR_DEFAULT);
                customContents.add(itemBean);
            }
        }
        if (contentListBean.getSystemContent() != null) {
            for (int i = 0; i < contentListBean.getSystemContent().length; i++) {
                GreetAdapterBean bean = new GreetAdapterBean(contentListBean.getSystemContent()[i], COLOR_DEFAULT);
                systemContents.add(bean);
            }
        }
        refreshGreetViews(-1);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before the request so the GreetContentEvent reply is not missed.
        EventBus.register(this);
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().requestGreetContentList();
    }

    @Override
    public void onDestroyView() {
        // Closes a still-open edit dialog, announces the dismissal, then unregisters so no events
        // reach a torn-down view.
        if (editDialog != null) {
            if (editDialog.isShowing()) {
                editDialog.dismiss();
            }
            editDialog = null;
        }
        EventBus.post(new ImEvents.GreetDialogDismissEvent());
        EventBus.unregister(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetContentEvent event) {
        if (context != null) {
            setGreetContent(event.getContentList());
        }
    }

    @Override
    protected Object createContentView(LayoutInflater inflater, ViewGroup container) {
        return createBottomView(inflater, container);
    }

    @Override
    protected View createBottomView(LayoutInflater inflater, ViewGroup container) {
        // The window feature and window attributes are set before super.createBottomView builds
        // the content, since Android requires feature requests before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.visitingAnim;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return super.createBottomView(inflater, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_message_greet_fragment_layout;
    }

    @Override
    public void bindContent(ViewHolder holder) {
        if (holder == null || context == null) {
            return;
        }
        userGreetText = (TextView) holder.getView(R.id.user_greet_text);
        greetRecyclerView = (RecyclerView) holder.getView(R.id.greet_recyclerview);
        greetCountText = (TextView) holder.getView(R.id.message_greet_count);
        customRecyclerView = (RecyclerView) holder.getView(R.id.custom_recyclerview);
        customGreetLayout = (MaxHeightLinearLayout) holder.getView(R.id.custom_greet_layout);
        // 209dp is converted to pixels for the current screen density to cap both list cards; the
        // quick card stays hidden until refreshGreetViews finds system greetings.
        customGreetLayout.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 209, this.getResources().getDisplayMetrics()));
        quickGreetLayout = (MaxHeightLinearLayout) holder.getView(R.id.quick_greet_layout);
        quickGreetLayout.setVisibility(View.GONE);
        quickGreetLayout.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 209, this.getResources().getDisplayMetrics()));
        // 10dp padding and 6dp corner radius, in pixels, for the white shadowed backgrounds of
        // both cards.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics());
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, this.getResources().getDisplayMetrics());
        ShadowDrawable.apply(customGreetLayout, Color.parseColor("#FFFFFF"), padding, Color.parseColor("#33000000"), radius, 0, 0);
        ShadowDrawable.apply(quickGreetLayout, Color.parseColor("#FFFFFF"), padding, Color.parseColor("#33000000"), radius, 0, 0);
        userGreetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedBean != null) {
                    EventBus.post(new ImEvents.SendGreetEvent(selectedBean.getContent()));
                }
                // The fragment-manager check keeps dismissal from running once the fragment is
                // detached.
                if (getFragmentManager() != null) {
                    dismissAllowingStateLoss();
                }
            }
        });

        customRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        greetRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        customAdapter = new GreetLanguageAdapter(context, customContents, 1);
        customRecyclerView.setAdapter(customAdapter);

        // The select control records which slot is being edited before opening the editor for it.
        customAdapter.setSelectListener(new GreetLanguageAdapter.LanguageSelectListener() {
            @Override
            public void onSelectClick(GreetLanguageAdapter.LanguageViewHolder holder, int index) {
                selectedIndex = index;
                showEditDialog(customContents.get(index));
            }
        });
        customAdapter.setItemClickListener(new GreetLanguageAdapter.LanguageItemClickListener() {

            @Override
            public void onClick(GreetLanguageAdapter.LanguageViewHolder holder, int position) {
                // Placeholder rows are recognised by their gray text color, so picking one does
                // nothing. Otherwise the quick selection is cleared and this row alone turns pink,
                // keeping one selection across both lists.
                int greetTextColor = holder.greetTextView.getCurrentTextColor();
                if (greetTextColor != COLOR_GRAY) {
                    clearQuickSelection();
                    resetColors();
                    customAdapter.getItems().get(position).setColor(COLOR_SELECTED);
                    customAdapter.setSelectedPosition(position);
                    customAdapter.notifyDataSetChanged();
                    selectedBean = customContents.get(position);
                }
            }
        });
        quickAdapter = new GreetLanguageAdapter(context, systemContents, 2);
        greetRecyclerView.setAdapter(quickAdapter);
        quickAdapter.setItemClickListener(new GreetLanguageAdapter.LanguageItemClickListener() {
            @Override
            public void onClick(GreetLanguageAdapter.LanguageViewHolder holder, int position) {
                // Choosing a quick greeting clears any custom selection first, so selectedBean
                // always comes from one list.
                clearCustomSelection();
                quickAdapter.setSelectedPosition(position);
                quickAdapter.notifyDataSetChanged();
                selectedBean = systemContents.get(position);
            }
        });
    }

    /**
     * index is the id returned by a save; when positive it is given to the slot at selectedIndex.
     * Empty entries, including old placeholders, are removed and then re-added as gray
     * placeholders with id -1 up to getCustomSize. Example: 5 slots with saved ids 3 and 7 add
     * three placeholders and show "(2/5)". With more entries than slots, emptyCount is negative,
     * the loop adds nothing and every entry stays listed.
     */
    private void refreshGreetViews(int index) {
        if (index > 0) {
            customContents.get(selectedIndex).setId(index);
        }
        Iterator<GreetAdapterBean> it = customContents.iterator();
        while (it.hasNext()) {
            if (it.next().getContent().equals("")) {
                it.remove();
            }
        }
        if (systemContents.size() > 0) {
            quickGreetLayout.setVisibility(View.VISIBLE);
            quickAdapter.setItems(systemContents);
        }
        int emptyCount = contentBean.getCustomSize() - customContents.size();
        if (emptyCount == 0) {
            customAdapter.setItems(customContents);
        } else {
            // Fill the remaining custom slots with empty placeholders
            for (int i = 0; i < emptyCount; i++) {
                customContents.add(new GreetAdapterBean("", -1, COLOR_GRAY));
            }
            customAdapter.setItems(customContents);
        }
        int fillCount = 0;
        // Only entries with a positive id count as filled, so placeholders with id -1 never add to
        // the count.
        for (int i = 0; i < customContents.size(); i++) {
            fillCount = customContents.get(i).getId() > 0 ? fillCount + 1 : fillCount;
        }
        greetCountText.setText("(" + fillCount + "/" + contentBean.getCustomSize() + ")");
    }

    /**
     * Gray placeholders keep their color; only a pink selected row goes back to the default color.
     */
    private void resetColors() {
        for (int i = 0; i < customAdapter.getItems().size(); i++) {
            if (customAdapter.getItems().get(i).getColor() == COLOR_GRAY) {
                customAdapter.getItems().get(i).setColor(COLOR_GRAY);
            }
            if (customAdapter.getItems().get(i).getColor() == COLOR_SELECTED) {
                customAdapter.getItems().get(i).setColor(COLOR_DEFAULT);
            }
        }
    }

    /**
     * Resets colors and sets the custom adapter's selected position to -1, the value used here for
     * no selection.
     */
    private void clearCustomSelection() {
        resetColors();
        customAdapter.setSelectedPosition(-1);
        customAdapter.notifyDataSetChanged();
    }

    private void clearQuickSelection() {
        quickAdapter.setSelectedPosition(-1);
        quickAdapter.notifyDataSetChanged();
    }

    /**
     * A slot with a positive id but empty text goes to fetchByType, whose success posts
     * GreetUpdatedEvent and refreshes on the main handler without using refreshRun. Every other
     * slot, including new ones with id -1, is saved with its current id.
     */
    private void onGreetItemClick(GreetAdapterBean bean, Runnable refreshRun) {
        if (bean.getId() > 0) {
            if (TextUtils.isEmpty(bean.getContent())) {
                ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().fetchByType(bean.getId(), new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        BaseApp.gMainHandle.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.post(new ImEvents.GreetUpdatedEvent());
                                refreshGreetViews(-1);

                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            } else {
                saveGreet(bean.getId(), bean, refreshRun);

            }
        } else {
            saveGreet(bean.getId(), bean, refreshRun);
        }
    }

    private void saveGreet(final int id, final GreetAdapterBean bean, final Runnable runnable) {
        // A positive code is taken as the stored id: code 12 gives the slot at selectedIndex id
        // 12, so it counts as filled. All view work runs through BaseApp.gMainHandle, with
        // refreshRun resetting adapter items before the lists are rebuilt.
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().saveGreetContent(id, bean.getContent(), new ResultCallback() {
            @Override
            public void onCode(int code) {
                final int temp = code;
                BaseApp.gMainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.post(new ImEvents.GreetUpdatedEvent());
                        if (runnable != null) {
                            runnable.run();
                        }
                        if (temp > 0) {
                            ToastUtils.showToast("");
                        }
                        refreshGreetViews(temp);
                    }
                });
            }

            @Override
            public void onCodeAndMessage(int code, String msg) {
                // On an error message the edited slot gets its pre-edit text back from
                // originalContent.
                ToastUtils.showToast(msg);
                customContents.get(selectedIndex).setContent(originalContent);
            }
        });
    }

    private void showEditDialog(final GreetAdapterBean bean) {
        // The current text is kept before editing so a failed save can restore it.
        originalContent = customContents.get(selectedIndex).getContent();
        editDialog = new GreetEditDialog(getActivity(), new GreetEditDialog.OnGreetSaveListener() {
            @Override
            public void onGreetSaved(String content) {
                // The saved text, the slot's id and the default color go into the slot, which is
                // then stored through onGreetItemClick.
                customContents.get(selectedIndex).setContent(content);
                customContents.get(selectedIndex).setId(bean.getId());
                customContents.get(selectedIndex).setColor(COLOR_DEFAULT);
                GreetAdapterBean greetItem = customContents.get(selectedIndex);
                MessageGreetFragment.RefreshRunnable refreshRunnable = new MessageGreetFragment.RefreshRunnable();
                onGreetItemClick(greetItem, refreshRunnable);
            }
        });
        editDialog.setGreetText(bean.getContent());
        editDialog.setWidthRatio(0.8f);
        editDialog.show();
    }

    /**
     * Hands the edited customContents back to the custom adapter after a save result, ahead of
     * refreshGreetViews.
     */
    private class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            customAdapter.setItems(customContents);
        }
    }
}

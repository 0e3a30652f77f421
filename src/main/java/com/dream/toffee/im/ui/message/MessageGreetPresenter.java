/*
 * Drives the greeting flow for a GreetView: it lazily owns a MessageGreetController to show the
 * greet fragment or pre-dialog, and releases it on close, text or view-destroy events. It also
 * mirrors greet lists into the view. sendGreetings sends the greeting text through basic ops; on
 * success it uses the expiry times and per-batch players kept in MessageCache to toast an outcome.
 * It then sends a broadcast greet to each player of every unexpired batch, and each broadcast
 * result posts GreetFinishEvent, while each success also posts MessageSentEvent for the
 * conversation list.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.util.Log;

import com.dream.toffee.im.MessageCache;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.TextUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.tencent.imsdk.TIMMessage;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.callback.ActionCallback;
import com.galdador.xhx.serviceapi.im.callback.MessageCallback;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;
import app.proto2.ProtoMessages3.PlayerProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageGreetPresenter extends MvpPresenter<GreetView> {

    /**
     * Created on demand by ensureHelper and set back to null by releaseHelper, so a later show
     * builds a fresh controller.
     */
    private MessageGreetController greetHelper;
    private Context context;
    /**
     * Copy of the last GreetListEvent's list; cleared and refilled in place so the view keeps
     * receiving the same list instance.
     */
    private List<PlayerProfile> userList = new ArrayList<>();

    public void showGreet(SupportActivity activity) {
        ensureHelper(activity);
        this.context = activity.getApplicationContext();
        greetHelper.showGreetFragment();
    }

    public void hideGreet(SupportActivity activity) {
        ensureHelper(activity);
        this.context = activity.getApplicationContext();
        greetHelper.showPreDialog();
    }

    private void ensureHelper(SupportActivity activity) {
        if (greetHelper == null) {
            greetHelper = new MessageGreetController(activity);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseHelper();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetTextEvent event) {
        // The helper is released even when the text is empty, so the greet UI closes either way;
        // only non-empty text reaches the view.
        releaseHelper();
        if (getView() != null && !TextUtil.isEmpty(event.getText())) {
            getView().setGreetText(event.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetCloseEvent event) {
        releaseHelper();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetListEvent event) {
        userList.clear();
        userList.addAll(event.getList());
        if (getView() != null) {
            getView().setData(userList);
        }
    }


    /**
     * hideAll runs before the reference is dropped, so the controller's UI is closed before it is
     * discarded.
     */
    private void releaseHelper() {
        if (greetHelper != null) {
            greetHelper.hideAll();
            greetHelper = null;
        }
    }

    public void resetGreet() {
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().refresh();
    }

    public void sendGreetings(final List<PlayerProfile> list, final String text, final Runnable afterSend) {

        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getBasicOps().sendGreeting(text, new ActionCallback() {

            @Override
            public void onFailure(int i, String s) {
                // The callback's message is shown as-is; no batch logic runs and afterSend is not
                // called.
                ToastUtils.showToast(s);
            }

            @Override
            public void onSuccess() {

                // Each id is an expiry time in seconds for one received batch, as recorded by
                // MessageListPresenter on GreetReceivedEvent; with no ids nothing further happens,
                // not even afterSend.
                List<Integer> all = MessageCache.getInstance().getIds();
                boolean has = false;
                if (all != null && all.size() != 0) {
                    has = true;
                } else {
                    has = false;
                }
                if (has == true) {
                    if (afterSend != null) {
                        afterSend.run();
                    }
                    // 与各批消息的失效时间（秒）比较
                    int nowTime = (int) (System.currentTimeMillis() / 1000);
                    // Ascending sort so the first and last entries are the earliest and latest
                    // expiry.
                    Collections.sort(all, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });

                    // Example: ids [100, 200] with nowTime 150 hit neither outer case, so the
                    // partial toast shows; nowTime 250 means all have expired, nowTime 50 means
                    // none have.
                    if (nowTime > all.get(all.size() - 1)) {
                        ToastUtils.showToast("这批消息已失效");
                    } else if (nowTime < all.get(0)) {
                        ToastUtils.showToast("打招呼成功");
                    } else {
                        ToastUtils.showToast("打招呼成功，部分已失效");
                    }

                    // Keeps only batches whose expiry is still in the future; with the example
                    // above leave becomes [200].
                    List<Integer> leave = new ArrayList<>();
                    leave.clear();
                    for (int i = 0; i < all.size(); i++) {
                        if (nowTime < all.get(i)) {
                            leave.add(all.get(i));
                        }
                    }
                    // No live batch: the cache is given null and GreetFinishEvent is posted once,
                    // and no broadcast is sent.
                    if (leave.size() == 0) {
                        MessageCache.getInstance().addMessages(null);
                        EventBus.post(new ImEvents.GreetFinishEvent());
                    } else {
                        List<PlayerProfile> persons = new ArrayList<>();
                        persons.clear();
                        for (int i = 0; i < leave.size(); i++) {
                            if (MessageCache.getInstance().getTypeMessages().containsKey(leave.get(i))) {
                                // A batch is skipped only when all its players are already
                                // collected; a partly overlapping batch is added whole and
                                // removeDuplicates drops the repeats.
                                if (!persons.containsAll(MessageCache.getInstance().getTypeMessages().get(leave.get(i)))) {
                                    persons.addAll(MessageCache.getInstance().getTypeMessages().get(leave.get(i)));
                                }
                            }
                        }
                        Log.d("MessageGreetPresenter", "the size is:" + persons.size());

                        // Sender id for the broadcast: getId2 when it is positive, otherwise
                        // getId.
                        long id2 = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId2() > 0
                                ? ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId2()
                                : ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
                        String nickname = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getName();
                        MessageCache.getInstance().addMessages(null);
                        List<PlayerProfile> sendPersons = removeDuplicates(persons);
                        for (int i = 0; i < sendPersons.size(); i++) {
                            // playerId is narrowed to int before it goes to sendBroadcastGreet and
                            // MessageSentEvent.
                            int userId = (int) sendPersons.get(i).playerId;
                            ServiceManager.getService(ImProvider.class).getIImBasicMgr().getMessageOps()
                                    .sendBroadcastGreet(userId, text, id2, nickname, new MessageCallback() {
                                @Override
                                public void onError(int i, String s) {
                                    // GreetFinishEvent is posted per recipient on both error and
                                    // success, so listeners receive it once for each player sent
                                    // to.
                                    EventBus.post(new ImEvents.GreetFinishEvent());
                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    EventBus.post(new ImEvents.GreetFinishEvent());
                                    EventBus.post(new ImEvents.MessageSentEvent(timMessage, userId));
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * Keeps the first occurrence of each element by equals, preserving order, with a linear
     * contains check per element; null or empty input is returned as the same reference.
     */
    public static <T> List<T> removeDuplicates(List<T> list) {
        if (list == null || list.size() == 0) {
            return list;
        }
        List<T> listTemp = new ArrayList<T>();
        for (T t : list) {
            if (!listTemp.contains(t)) {
                listTemp.add(t);
            }
        }
        return listTemp;
    }

}

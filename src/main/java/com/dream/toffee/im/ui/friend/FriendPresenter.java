/*
 * Reads either the friend map or the fans map from the IM session on the looper of
 * ServiceManager2's handler, sorts it, and posts it back as a list event. The presenter handles
 * that event on the main thread by refilling its items list in place and asking the view to
 * redraw. Messages 0 and 1 select friends and follows; requestData and the state-change events
 * choose between them by type. Name-change events only redraw one row. init must run before a list
 * event arrives, because those handlers use items directly.
 */
package com.dream.toffee.im.ui.friend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.dream.toffee.me.pinyin.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class FriendPresenter extends MvpPresenter<FriendView> {
    /**
     * 1 selects the friend list and 2 the follow list. Any other value requests follows in
     * requestData but is ignored by every other handler.
     */
    private int type;
    /**
     * Created in init and handed to FriendAdapter as the same object, so it is cleared and
     * refilled, never reassigned.
     */
    private List<FriendItem> items;
    private FriendPresenter.FriendHandler handler;

    public FriendPresenter(int type) {
        super();
        this.type = type;
        // Loading runs on whatever thread owns that looper, and results come back only through
        // EventBus.
        handler = new FriendHandler(ServiceManager2.getInstance().getHandler().getLooper());
    }

    public void init() {
        items = new ArrayList<>();
        requestData();
    }

    public List<FriendItem> getItems() {
        return items;
    }


    // type 1: 好友(消息0), 其他: 关注(消息1)
    private void requestData() {
        if (type == 1) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.FriendRefreshEvent event) {
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.FriendStateChangeEvent event) {
        if (type == 1) {
            handler.sendEmptyMessage(0);
        } else if (type == 2) {
            handler.sendEmptyMessage(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.FollowStateChangeEvent event) {
        if (type == 2) {
            handler.sendEmptyMessage(1);
        }
    }


    //通知显示IM好友列表罗列的界面,刷新好友列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.FriendListEvent event) {
        // Every list event reaches subscribers of both types, so this check keeps a follow list
        // from replacing the friend list.
        if (type == 1) {
            items.clear();
            items.addAll(event.getList());
            if (getView() != null) getView().refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.FollowListEvent event) {
        if (type == 2) {
            items.clear();
            items.addAll(event.getList());
            if (getView() != null) getView().refreshList();
        }
    }


    //修改好友名称。刷新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyFriendNameRsp(ImEvents.FriendNameChangeEvent event) {
        // Only the matching row is redrawn; the list is not regrouped or re-sorted.
        if (event != null && event.getName() != null) {
            if (getView() != null) {
                getView().refreshItem(event.getFriendId());
            }
        }
    }


    //用户修改昵称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChangeNameEvent(ImEvents.UserNameChangeEvent event) {
        if (event != null) {
            long userId = event.getUserId();
            if (getView() != null) {
                getView().refreshItem(userId);
            }
        }
    }


    /**
     * Static, so it holds no presenter reference and reports back only by posting events.
     */
    private static class FriendHandler extends Handler {
        private FriendHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    loadFriendList();
                    break;
                case 1:
                    loadFollowList();
                    break;
            }
        }

        //关注列表
        private void loadFollowList() {
            List<FriendItem> list = toList(ServiceManager.getService(ImProvider.class).getIImSession().getFansItems());
            sortItems(list);
            EventBus.post(new ImEvents.FollowListEvent(list));
        }

        //好友列表
        private void loadFriendList() {
            List<FriendItem> list = toList(ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems());
            sortItems(list);
            EventBus.post(new ImEvents.FriendListEvent(list));
        }

        /**
         * Copies the map's values into a new list. A null map yields an empty list, so the posted
         * event always carries a non-null list.
         */
        private List<FriendItem> toList(Map<Long, FriendItem> map) {
            List<FriendItem> result;
            if (map != null)
                result = new ArrayList<>(map.values());
            else
                result = new ArrayList<>(0);
            return result;
        }

        private void sortItems(List<FriendItem> list) {
            // Holds the FriendItem class lock during the sort, so other code that synchronizes on
            // that class waits until the sort ends.
            synchronized (FriendItem.class) {
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareFriends((FriendItem) o1, (FriendItem) o2);
                    }

                    // Puts nulls last, then in-room friends before the rest, then orders by the
                    // pinyin of the sort key. A key of "#" is replaced by "|", which compares
                    // after lowercase letters. For example: in-room "li" < in-room "wang" <
                    // out-of-room "an" < out-of-room "#".
                    public int compareFriends(FriendItem u1, FriendItem u2) {
                        int compareResult;
                        if (u1 == null && u2 == null) {
                            compareResult = 0;
                        } else if (u1 == null) {
                            compareResult = 1;
                        } else if (u2 == null) {
                            compareResult = -1;
                        } else {
                            String pinyin1 = PinyinUtil.toPinyin(u1.getSortKey());
                            String pinyin2 = PinyinUtil.toPinyin(u2.getSortKey());

                            if (pinyin1.equals("#")) {
                                pinyin1 = "|";
                            }

                            if (pinyin2.equals("#")) {
                                pinyin2 = "|";
                            }

                            if (u1.getInRoom()) {
                                if (!u2.getInRoom()) {
                                    compareResult = -1;
                                } else {
                                    if (pinyin1.equals(pinyin2)) {
                                        compareResult = 0;
                                    } else {
                                        compareResult = (pinyin1.compareTo(pinyin2) > 0) ? 1 : -1;
                                    }
                                }
                            } else if (u2.getInRoom()) {
                                compareResult = 1;
                            } else {
                                //都是false
                                if (pinyin1.equals(pinyin2)) {
                                    compareResult = 0;
                                } else if (pinyin1.compareTo(pinyin2) > 0) {
                                    compareResult = 1;
                                } else {
                                    compareResult = -1;
                                }
                            }
                        }
                        return compareResult;
                    }
                });
            }
        }
    }
}

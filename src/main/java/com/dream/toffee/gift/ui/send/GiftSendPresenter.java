/*
 * Keeps the gift panel's list of possible receivers, the chosen receivers and the gift picked on
 * each page, and turns a send action into a call on the gift or intimate service. The receiver
 * list is built once in the constructor from the room host and seated players, leaving out the
 * current user. Event-bus handlers on the main thread then change the selection, the cached gifts
 * and the chosen quantity. Gift and quantity are both looked up by selectedPage, so a page-change
 * event must arrive before a send matches the visible page. sendGift branches on category: 0 goes
 * through sendGiftToSelected and 1 through sendIntimateGift, both validating first and reporting
 * problems as toasts, while view updates are skipped when no view is attached.
 */
package com.dream.toffee.gift.ui.send;

import com.dream.toffee.gift.R;
import com.dream.toffee.gift.notice.dialog.NoticeGiftInputDialog;
import com.dream.toffee.gift.service.GiftPlayerEventBeans;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.ResourceUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;
import com.galdador.xhx.serviceapi.room.session.RoomSession;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.proto2.GiftProto;
import app.proto2.ProtoMessages3;
import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftSendPresenter extends MvpPresenter<GiftSendView2> {

    private GiftService giftService;

    /**
     * Set by sendGiftToSelected and read again when a message or notice dialog calls back, so the
     * callback sends to the single receiver chosen by the latest send.
     */
    private PlayerBean singleTarget;
    /**
     * Receiver ids for a multi-receiver send, filled in sendGiftToSelected and read by the dialog
     * callbacks the same way as singleTarget.
     */
    private List<Long> batchReceiverIds;
    /**
     * Quantity copied from giftCounts at send time; the dialog callbacks read this field when they
     * fire, not when they are created.
     */
    private int giftCount;

    private IntimateService intimateService;
    private UserComponent userService;
    private RoomContext roomService;
    private BagService bagService;
    /**
     * Possible receivers: the host and seated players, never the current user, with no two entries
     * sharing an id (see addCandidate).
     */
    private List<PlayerBean> roomPlayers = new ArrayList<>();
    /**
     * Receivers the next send targets; its size compared with roomPlayers decides the select-all
     * state.
     */
    private List<PlayerBean> selectedPlayers = new ArrayList<>();
    private Map<Integer, GiftsBean> giftsByPage = new HashMap<>();// <page offset, gift>
    /**
     * Seeded with 1 per category id by initGiftCounts, and written and read by selectedPage in
     * onGiftNumClicked and the send checks.
     */
    private Map<Integer, Integer> giftCounts = new HashMap<>(); // <gift type, giftCount>
    /**
     * Page index of the shown gift; it keys lookups in both giftsByPage and giftCounts.
     */
    private int selectedPage;

    /**
     * Looks up the services once and builds the receiver list and default quantities right away,
     * so a room session and a logged-in user must already exist when the presenter is created.
     */
    public GiftSendPresenter() {
        giftService = ServiceManager.getService(GiftService.class);
        intimateService = ServiceManager.getService(IntimateService.class);
        userService = ServiceManager.getService(UserComponent.class);
        roomService = ServiceManager.getService(RoomContext.class);
        bagService = ServiceManager.getService(BagService.class);
        initPlayers();
        initGiftCounts();

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("GiftSendPresenter", "onResume");
    }

    public List<PlayerBean> getSelectedPlayers() {
        return selectedPlayers;
    }

    public int getSelectedCount() {
        return selectedPlayers.size();
    }

    /**
     * Returns null until a GiftInfoEvent has cached a gift for the current page.
     */
    public GiftsBean getCurrentGift() {
        return giftsByPage.get(selectedPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSelectPlayer(GiftPlayerEventBeans.PlayerRoomEvent event) {
        if (event == null || event.getPlayer() == null) {
            return;
        }
        addSelected(event.getPlayer());
        notifySelectAll();
        notifySelectedCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSingleSelectPlayer(GiftPlayerEventBeans.PlayerSeatEvent event) {
        if (event == null || event.getPlayer() == null) {
            return;
        }
        PlayerBean playerBean = event.getPlayer();
        selectedPlayers.clear();
        addSelected(playerBean);
        notifySelectAll();
        notifySelectedCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelectSelectPlayer(GiftPlayerEventBeans.PlayerStatusEvent event) {
        if (event == null || event.getPlayer() == null) {
            return;
        }
        PlayerBean playerBean = event.getPlayer();
        for (int i = 0; i < selectedPlayers.size(); i++) {
            if (selectedPlayers.get(i).getId() == playerBean.getId()) {
                selectedPlayers.remove(i);
            }
        }
        notifySelectAll();
        notifySelectedCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleDelectSelectPlayer(GiftPlayerEventBeans.PlayerResultEvent event) {
        if (event == null || event.getPlayer() == null) {
            return;
        }
        selectedPlayers.clear();
        notifySelectAll();
        notifySelectedCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSelectPlayer(GiftPlayerEventBeans.PlayerListEvent event) {
        if (event == null || event.getPlayers() == null) {
            return;
        }
        selectedPlayers.clear();
        for (PlayerBean playerBean : event.getPlayers()) {
            if (playerBean.isSelected()) {
                selectedPlayers.add(playerBean);
            }
        }
        notifySelectedCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetSelectGift(GiftPlayerEventBeans.GiftInfoEvent event) {
        if (event == null || event.getGift() == null) {
            return;
        }
        GiftsBean gift = event.getGift();
        giftsByPage.put(event.getIndex(), gift);
        if (getView() != null && selectedPage == event.getIndex()) {
            getView().showGiftCover(gift.getGiftId(), gift.getCategoryId());
            getView().showGiftDetail(gift.getGiftId(), gift.getCategoryId());
            getView().setBuyButtonVisible(gift.getGiftConfigItem().isCanBuy);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(GiftPlayerEventBeans.CountEvent event) {
        if (event == null) {
            return;
        }
        selectedPage = event.getCount();
        if (getView() != null) {
            GiftsBean gift = giftsByPage.get(selectedPage);
            if (gift == null) {
                getView().setBuyButtonVisible(false);
            } else {
                getView().setBuyButtonVisible(gift.getGiftConfigItem().isCanBuy);
                getView().showGiftDetail(gift.getGiftId(), gift.getCategoryId());
            }
            if (gift != null && gift.getCategoryId() == 1) {
                getView().setSpinnerArrow(false);
            } else {
                getView().setSpinnerArrow(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardToPlayer(GiftPlayerEventBeans.PlayerEvent2 event) {
        if (event == null || event.getPlayer() == null) {
            return;
        }
        selectedPlayers.clear();
        event.getPlayer().setSelected(true);
        addCandidate(event.getPlayer());
        addSelected(event.getPlayer());
        notifySelectedCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftNumClicked(GiftPlayerEventBeans.GiftIdEvent event) {
        if (event == null || getView() == null) {
            return;
        }
        giftCounts.put(selectedPage, event.getValue());
        getView().showGiftNum(event.getValue());
    }

    /**
     * Rebuilds roomPlayers with the host first, so when the host also sits on a chair the host
     * entry stays and the chair entry only copies its selected flag onto it.
     */
    public void initPlayers() {
        roomPlayers.clear();
        addRoomHost();
        addRoomChairPlayers();
    }

    /**
     * Categories other than 0 and 1 fall through with no send and no toast.
     */
    public void sendGift() {
        GiftsBean gift = giftsByPage.get(selectedPage);
        if (gift != null) {
            if (gift.getCategoryId() == 0) {// 普通礼物
                sendGiftToSelected();
            } else if (gift.getCategoryId() == 1) {// 知己礼物（宝石）
                sendIntimateGift();
            }
        } else {
            ToastUtils.showToast("您还没有选择礼物");
        }
    }

    public void setSelectedPage(int page) {
        this.selectedPage = page;
    }

    public void initGiftCounts() {
        // Seeds a quantity of 1 for each category whose showPlace is 1; a null list leaves
        // giftCounts empty.
        List<GiftProto.GiftClassify> categories = ServiceManager.getService(GiftService.class).getGiftDataManager()
                .getGiftWallList();
        if (categories == null) {
            return;
        }
        for (GiftProto.GiftClassify category : categories) {
            if (category.showPlace == 1) {
                giftCounts.put(category.id, 1);
            }
        }

    }

    /**
     * Compares counts only: true when every candidate is selected, and also true when both lists
     * are empty.
     */
    private void notifySelectAll() {
        if (roomPlayers.size() == selectedPlayers.size()) {
            postEvent(new GiftPlayerEventBeans.GiftAgreeEvent(true));
        } else {
            postEvent(new GiftPlayerEventBeans.GiftAgreeEvent(false));
        }
    }

    private void postEvent(Object event) {
        EventBus.post(event);
    }

    private void addRoomHost() {
        // Copies the owner's fields into a new bean, so later setSelected calls on this entry
        // leave the session's owner object alone; the owner is skipped when that is the current
        // user.
        PlayerBean hostChair = ServiceManager.getService(RoomContext.class).getRoomSession().getOwnerInfo();
        long userId = ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getId();
        if (hostChair != null && hostChair.getId() != userId) {
            PlayerBean hostPlayerBean = new PlayerBean();
            hostPlayerBean.setId(hostChair.getId());
            hostPlayerBean.setName(hostChair.getName());
            hostPlayerBean.setCharmLevel(hostChair.getCharmLevel());
            hostPlayerBean.setWealthLevel(hostChair.getWealthLevel());
            hostPlayerBean.setIcon(hostChair.getIcon());
            roomPlayers.add(hostPlayerBean);
        }

    }

    private void addRoomChairPlayers() {
        // In a room of type 20 with more than one seat, only the occupant of seat index 1 becomes
        // a candidate; otherwise every seat is scanned. Seats whose player is null or has an id of
        // 0 or less are skipped.
        RoomSession roomContext = ServiceManager.getService(RoomContext.class).getRoomSession();
        PlayerBean hostChairBean = roomContext.getOwnerInfo();
        List<ChairBean> chairBeans = roomContext.getChairsInfo().getSeats();
        int chairCount = chairBeans.size();
        if (isSpecialRoom() && chairCount > 1) {
            RoomProtos2.MemberInfo players = chairBeans.get(1).getChair().player;
            if (players != null && players.id > 0) {
                PlayerBean playerBean = toPlayerBean(players, hostChairBean);
                addCandidate(playerBean);
            }
        } else {
            for (ChairBean chairBean : chairBeans) {
                RoomProtos2.MemberInfo players = chairBean.getChair().player;
                if (players != null && players.id > 0) {
                    PlayerBean playerBean = toPlayerBean(players, hostChairBean);
                    addCandidate(playerBean);
                }
            }
        }


    }

    private PlayerBean toPlayerBean(RoomProtos2.MemberInfo players, PlayerBean hostChairBean) {
        PlayerBean playerBean = new PlayerBean();
        playerBean.setId(players.id);
        playerBean.setName(players.name);
        playerBean.setCharmLevel(players.charmLevel);
        playerBean.setWealthLevel(players.wealthLevel);
        playerBean.setIcon(players.icon);
        // Marks the entry as room owner when its id equals the owner's id; a null owner makes it
        // false.
        playerBean.setRoomOwner(hostChairBean != null && hostChairBean.getId() == players.id);
        return playerBean;
    }

    private void addCandidate(PlayerBean player) {
        // Skips the current user. When a candidate with the same id exists, only its selected flag
        // is overwritten and the new bean is dropped, so the existing object stays in the list.
        if (player.getId() != ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getId()) {
            for (PlayerBean playerBean : roomPlayers) {
                if (playerBean.getId() == player.getId()) {
                    playerBean.setSelected(player.isSelected());
                    return;
                }
            }
            roomPlayers.add(player);
        }
    }

    private void addSelected(PlayerBean player) {
        // Compares by id so an equal player held in a different bean is not added twice.
        for (PlayerBean playerBean : selectedPlayers) {
            if (playerBean.getId() == player.getId()) {
                return;
            }
        }
        selectedPlayers.add(player);
    }

    private void notifySelectedCount() {
        if (getView() != null) {
            getView().showSelectedCount(selectedPlayers.size());
        }
    }

    /**
     * Resets only the flags on roomPlayers; the caller clears selectedPlayers separately.
     */
    private void clearSelection() {
        for (PlayerBean playerBean : roomPlayers) {
            playerBean.setSelected(false);
        }
    }

    private void sendGiftToSelected() {
        GiftsBean gift = giftsByPage.get(selectedPage);
        if (!checkGiftSendable(gift)) {
            return;
        }
        // The unboxing cannot meet null because checkGiftSendable already returned false for a
        // null or non-positive count on this page.
        giftCount = giftCounts.get(selectedPage);
        int playerCount = selectedPlayers.size();
        //经过checkGiftSendable校验,gift一定是非null
        if (gift.getGiftConfigItem().allSend == false && playerCount > 1) {
            ToastUtils.showToast("该礼物只能赠送1个目标");
            selectedPlayers.clear();
            clearSelection();
            notifySelectedCount();
            return;
        }

        // Single-receiver path. When the new-user gift manager reports this gift as available and
        // the target holds no chair (indexOfPlayer below 0), the send is refused.
        if (playerCount == 1) {
            singleTarget = selectedPlayers.get(0);
            if (singleTarget == null) {
                return;
            }
            if (giftService.getNewUserGiftManager().isGiftAvailable(gift.getGiftId())
                    && roomService.getRoomSession().getChairsInfo().indexOfPlayer(singleTarget.getId()) < 0) {
                ToastUtils.showToast("只能赠送麦上的人");
                return;
            }
            // Type 8 asks for a message and type 11 for notice text, and the dialog callback
            // performs the send, so nothing is sent if no view is attached or the dialog never
            // calls back. Any other type sends at once with an empty message.
            if (gift.getType() == 8) {
                if (getView() != null) {
                    getView().showInputDialog(new GiftSendView2.MessageCallback() {
                        @Override
                        public void onMessageInput(String words) {
                            giftService.sendGift(singleTarget.getId(), gift.getGiftId(), giftCount, words);
                        }
                    });
                }
            } else if (gift.getType() == 11) {
                if (getView() != null) {
                    getView().showNoticeInputDialog(new NoticeGiftInputDialog.OnNoticeContentListener() {
                        @Override
                        public void onContentSubmitted(String noticeContent) {
                            giftService.sendGift(singleTarget.getId(), gift.getGiftId(), giftCount, noticeContent);
                        }
                    }, gift.getGiftId());
                }
            } else {
                giftService.sendGift(singleTarget.getId(), gift.getGiftId(), giftCount, "");
            }
        } else {
            // Multi-receiver path; gift id 108 is refused here even though allSend permitted
            // several receivers.
            if (gift.getGiftId() == 108) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.gift_only_send_one_people));
                return;
            }
            // Collects receiver ids in selection order for sendBatchGift.
            batchReceiverIds = new ArrayList<>();
            batchReceiverIds.clear();
            for (PlayerBean playerBean : selectedPlayers) {
                batchReceiverIds.add(playerBean.getId());
            }

            // Same type 8 and type 11 dialog handling as the single path, but each callback looks
            // up the gift service again and calls sendBatchGift.
            if (gift.getType() == 8) {
                if (getView() != null) {
                    getView().showInputDialog(new GiftSendView2.MessageCallback() {
                        @Override
                        public void onMessageInput(String words) {
                            ServiceManager.getService(GiftService.class).sendBatchGift(batchReceiverIds,
                                    gift.getGiftId(), giftCount, words);
                        }
                    });
                }
            } else if (gift.getType() == 11) {
                if (getView() != null) {
                    getView().showNoticeInputDialog(new NoticeGiftInputDialog.OnNoticeContentListener() {
                        @Override
                        public void onContentSubmitted(String noticeContent) {
                            ServiceManager.getService(GiftService.class).sendBatchGift(batchReceiverIds,
                                    gift.getGiftId(), giftCount, noticeContent);
                        }
                    }, gift.getGiftId());
                }
            } else {
                ServiceManager.getService(GiftService.class).sendBatchGift(batchReceiverIds, gift.getGiftId(), giftCount, "");
            }
        }
    }

    private void sendIntimateGift() {
        // Intimate gifts go to the first selected player; checkBijouSendable then refuses a
        // selection of more than one.
        if (selectedPlayers.size() <= 0) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.gift_not_choose_target));
            return;
        }
        PlayerBean playerBean = selectedPlayers.get(0);
        if (playerBean == null) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.gift_not_choose_target));
            return;
        }

        GiftsBean gift = giftsByPage.get(selectedPage);
        // A null friend is handled as no existing relationship: once checks pass, the gem goes out
        // as a new intimate request.
        ProtoMessages3.FriendInfo friend = ServiceManager.getService(IntimateService.class)
                .getIntimateFriend(playerBean.getId());
        if (!checkBijouSendable(gift, friend)) {
            return;
        }
        if (friend == null) {
            sendIntimateRequest(playerBean.getId(), gift.getGiftId());
        } else {
            // When the existing relationship type already equals this gem's id, only a toast
            // naming that relationship (or a default name when its style is not found) is shown; a
            // different gem opens the intimate dialog with the friend info.
            if (friend.type2 == gift.getGiftId()) {
                ProtoMessages3.TitleStyle titleStyle = ServiceManager.getService(IntimateService.class)
                        .getIntimateByType(friend.type2);
                ToastUtils.showToast(BaseApp.getContext()
                        .getString(R.string.gift_already_intimage_friend,
                                titleStyle != null ? titleStyle.name : BaseApp.getContext().getString(R.string.meownest_friend)));
            } else if (getView() != null) {
                getView().showIntimateDialog(friend, playerBean.getId(), gift.getGiftId());
            }
        }
    }

    /**
     * Checks run in order gift, receiver count, quantity, wealth level, and the first failure
     * shows its toast and returns false. A gift wealth level of 0 means no requirement; for
     * example level 5 against a user level of 3 is refused, while 3 against 3 passes.
     */
    private boolean checkGiftSendable(GiftsBean gift) {
        if (gift == null) {
            ToastUtils.showToast("您还没有选择礼物");
            return false;
        }
        if (selectedPlayers.size() <= 0) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.gift_not_choose_target));
            return false;
        }
        Integer count = giftCounts.get(selectedPage);
        if (count == null || count <= 0) {
            ToastUtils.showToast("数量不能为零");
            return false;
        }
        int myWealthLevel = userService.getUserSession().getMasterInfo().getWealthLevel();
        if (gift.getGiftWealthLevel() != 0 && gift.getGiftWealthLevel() > myWealthLevel) {
            ToastUtils.showToast(BaseApp.getContext()
                    .getString(R.string.gift_send_not_enough_wealth_level, gift.getGiftWealthLevel()));
            return false;
        }
        return true;
    }

    /**
     * Same early-return pattern for gems: an empty bag slot shows a string toast for gem 2002 and
     * the not-enough dialog for any other gem, and a free intimate slot is needed only when no
     * relationship exists yet. The bag check precedes the single-receiver check, so an empty bag
     * is reported first.
     */
    private boolean checkBijouSendable(GiftsBean gift, ProtoMessages3.FriendInfo friend) {
        if (gift == null) {
            ToastUtils.showToast("您还没有选择宝石");
            return false;
        }
        if (selectedPlayers.size() == 0) {
            ToastUtils.showToast("您还没有选择送礼对象");
            return false;
        }
        if (bagService.getBagItemNum(gift.getGiftId()) < 1) {
            if (gift.getGiftId() == 2002) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.buy_loyal_emg_text));
            } else {
                getView().showNotEnoughDialog();
            }
            return false;
        }

        if (selectedPlayers.size() > 1) {
            ToastUtils.showToast("宝石只能送一个人");
            return false;
        }

        int emptySlots = intimateService.getIntimateFriendEmptySlot();
        if (emptySlots <= 0 && friend == null) {
            Logger.warn("GiftSendPresenter", "getIntimateFriendEmptySlot %d", emptySlots);
            ToastUtils.showToast(ResourceUtils.getString(R.string.same_time_tip));
            return false;
        }
        int myWealthLevel = userService.getUserSession().getMasterInfo().getWealthLevel();
        if (gift.getGiftWealthLevel() != 0 && gift.getGiftWealthLevel() > myWealthLevel) {
            ToastUtils.showToast(BaseApp.getContext()
                    .getString(R.string.gift_send_not_enough_wealth_level, gift.getGiftWealthLevel()));
            return false;
        }
        return true;
    }


    /**
     * Forwards to applyIntimate without any of the checks above.
     */
    public void sendIntimateRequest(long receiverId, int giftId) {
        Logger.info("GiftSendPresenter", "realSendBijou receiverId= %d, giftId=%d", receiverId, giftId);
        ServiceManager.getService(IntimateService.class).applyIntimate(receiverId, giftId);
    }

    /**
     * Empties the receiver lists and cached gifts; giftCounts and selectedPage are left as they
     * are.
     */
    public void clearData() {
        roomPlayers.clear();
        selectedPlayers.clear();
        giftsByPage.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Room type 20 limits candidates to seat index 1 in addRoomChairPlayers.
     */
    private boolean isSpecialRoom() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomType() == 20;
    }

    /**
     * Copies the given list into the selection, then reports two analytics events only when a gift
     * is cached for the current page.
     */
    public void setSelectedPlayers(List<PlayerBean> selectedPlayers) {
        this.selectedPlayers.clear();
        this.selectedPlayers.addAll(selectedPlayers);

        //礼物上报
        GiftsBean gift = getCurrentGift();
        if (gift != null) {
            String sendTo = "4";
            int selectedCount = this.selectedPlayers.size();
            int playerCount = roomPlayers.size();

            // Single selection is tested first, so 1 of 1 gives 3 rather than 2; 3 of 3 gives 2, 2
            // of 5 gives 4, and none gives 1.
            if (selectedCount == 1) {
                sendTo = "3";
            } else if (selectedCount != 0 && selectedCount == playerCount) {
                sendTo = "2";
            } else if (selectedCount == 0) {
                sendTo = "1";
            }
            ReportEvent reportEvent = new ReportEvent("gift0104");
            reportEvent.addIntParam("k2", gift.getGiftId())
                    .addParam("k3", gift.getName())
                    .addIntParam("k4", gift.getCategoryId())
                            //空1，全麦2，指定人3，指定多人4
                    .addParam("k5", sendTo);
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(reportEvent);

            /**
             * 上报房间id、用户id、礼物id
             */
            ReportEvent reportEvent1 = new ReportEvent("__cust_event_2")
                    .addParam("roomid",
                            String.valueOf(ServiceManager.getService(RoomContext.class).getRoomSession()
                                    .getRoomBaseInfo().getRoomId()))
                    .addParam("userid",
                            String.valueOf(ServiceManager.getService(UserComponent.class).getUserSession()
                                    .getMasterInfo().getId()))
                    .addIntParam("giftid", gift.getGiftId());
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(reportEvent1);
        }

    }
}

/*
 * Builds the list of people in the current room who can receive a gift and tracks which of them
 * are selected. refresh rebuilds the list from scratch, with the room owner first and then the
 * seated members, leaving out the current user and merging repeated ids, and hands it to the
 * attached ReceiverView. Selection is a flag on each PlayerBean: onSelectPlayer sets it from bus
 * events and getSelectedPlayers collects it.
 */
package com.dream.toffee.gift.ui.receiver;

import com.dream.toffee.gift.service.GiftPlayerEventBeans;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;
import com.galdador.xhx.serviceapi.room.data2.RoomSeat;
import com.galdador.xhx.serviceapi.room.session.RoomSession;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ReceiverPresenter extends MvpPresenter<ReceiverView> {
      /**
       * getPlayers returns this same list, so callers see later rebuilds, and their own changes
       * alter the presenter's state.
       */
      private List<PlayerBean> players = new ArrayList<>();
      private List<PlayerBean> selectedPlayers = new ArrayList<>();

      public ReceiverPresenter() {
            // Registered at construction so onSelectPlayer receives events; onDestroy unregisters.
            EventBus.register(this);
      }

      public void refresh() {
            // Clearing first puts the owner at index 0. addRoomOwner skips addPlayer's id check,
            // so if the owner also sits on a chair, the owner's bean is kept and only its selected
            // flag is updated.
            this.players.clear();
            this.addRoomOwner();
            this.loadRoomPlayers();
            if (this.getView() != null) {
                  this.getView().showPlayers(this.players);
            }
      }

      private void loadRoomPlayers() {
            RoomSession roomSession = ServiceManager.getService(RoomContext.class).getRoomSession();
            RoomSeat roomSeat = roomSession.getRoomSeat();
            List<ChairBean> chairs = roomSession.getRoomAction().getSeats();
            // A type-20 room with fewer than two chairs takes the else branch and scans every
            // chair, e.g. one chair holding a member still yields that member.
            int size = chairs.size();
            // rooms of type 20 only offer the player on the second chair
            if (this.isTargetRoomType() && size >= 2) {
                  RoomProtos2.Chair chair = chairs.get(1).getChair();
                  RoomProtos2.MemberInfo player = chair.player;
                  if (player != null && player.id > 0L) {
                        this.addPlayer(this.toPlayerBean(player, roomSeat, chair.id));
                  }
            } else {
                  for (ChairBean bean : chairs) {
                        RoomProtos2.Chair chair = bean.getChair();
                        RoomProtos2.MemberInfo player = chair.player;
                        if (player != null && player.id > 0L) {
                              this.addPlayer(this.toPlayerBean(player, roomSeat, chair.id));
                        }
                  }
            }
      }

      private PlayerBean toPlayerBean(RoomProtos2.MemberInfo member, RoomSeat roomSeat, int chairId) {
            PlayerBean bean = new PlayerBean();
            bean.setId(member.id);
            bean.setName(member.name);
            bean.setCharmLevel(member.charmLevel);
            bean.setWealthLevel(member.wealthLevel);
            bean.setIcon(member.icon);
            bean.setChairId(chairId);
            bean.setRoomOwner(roomSeat != null && roomSeat.isSameUser(member.id));
            return bean;
      }

      /**
       * The current user is never added, and an id that is already listed is not added again; only
       * the new bean's selected flag is copied onto the listed one. For example, owner 7 added
       * first and then a seated 7 with the flag set leaves one bean for 7, now selected.
       */
      private void addPlayer(PlayerBean bean) {
            if (bean.getId() != ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
                  Iterator<PlayerBean> iterator = this.players.iterator();

                  PlayerBean existing;
                  do {
                        if (!iterator.hasNext()) {
                              this.players.add(bean);
                              return;
                        }

                        existing = iterator.next();
                  } while (existing.getId() != bean.getId());

                  existing.setSelected(bean.isSelected());
            }
      }

      private boolean isTargetRoomType() {
            return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomType() == 20;
      }

      /**
       * Added directly with the owner flag set, unless there is no seat record or the owner is the
       * current user.
       */
      private void addRoomOwner() {
            RoomSeat roomSeat = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomSeat();
            long userId = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
            if (roomSeat != null && roomSeat.getUserId() != userId) {
                  PlayerBean bean = new PlayerBean();
                  bean.setId(roomSeat.getUserId());
                  bean.setName(roomSeat.getNickname());
                  bean.setCharmLevel(roomSeat.getStatus());
                  bean.setWealthLevel(roomSeat.getCharmValue());
                  bean.setIcon(roomSeat.getAvatarUrl());
                  bean.setRoomOwner(true);
                  this.players.add(bean);
            }
      }

      public List<PlayerBean> getPlayers() {
            return this.players;
      }

      /**
       * Result order follows players, and the same list object is refilled on every call, so an
       * earlier result changes too.
       */
      public List<PlayerBean> getSelectedPlayers() {
            if (this.selectedPlayers == null) {
                  this.selectedPlayers = new ArrayList<>();
            }

            this.selectedPlayers.clear();
            for (PlayerBean bean : this.players) {
                  if (bean.isSelected()) {
                        this.selectedPlayers.add(bean);
                  }
            }

            return this.selectedPlayers;
      }

      public void clearPlayers() {
            this.players.clear();
            if (this.selectedPlayers != null) {
                  this.selectedPlayers.clear();
            }
      }

      /**
       * Makes the event's player the only entry in selectedPlayers, but beans flagged earlier in
       * players keep their flag, so the next getSelectedPlayers call may return more of them.
       */
      @Subscribe(threadMode = ThreadMode.MAIN)
      public void onSelectPlayer(GiftPlayerEventBeans.PlayerEvent2 event) {
            if (event != null && event.getPlayer() != null) {
                  this.selectedPlayers.clear();
                  // Set before addPlayer so that, when the id is already listed, the listed bean
                  // is marked selected as well.
                  event.getPlayer().setSelected(true);
                  this.addPlayer(event.getPlayer());
                  this.selectedPlayers.add(event.getPlayer());
            }
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
            EventBus.unregister(this);
      }
}

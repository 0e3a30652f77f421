/*
 * Declares small event classes about players and gifts, each wrapping one or two private values
 * without setters. PlayerEvent2, GiftInfoEvent, CountEvent, GiftAgreeEvent and GiftIdEvent receive
 * their values through a constructor. The remaining player events declare a single PlayerBean or
 * player list field with only a getter.
 */
package com.dream.toffee.gift.service;

import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;

import java.util.List;

public class GiftPlayerEventBeans {

    /**
     * Wraps one PlayerBean given at construction and returns it unchanged from getPlayer.
     */
    public static class PlayerEvent2 {
        private PlayerBean player;

        public PlayerEvent2(PlayerBean player) {
            this.player = player;
        }

        public PlayerBean getPlayer() {
            return player;
        }
    }

    /**
     * Holds a list of players; getPlayers returns the field itself, so callers see the same list
     * object.
     */
    public static class PlayerListEvent {
        private List<PlayerBean> players;

        public List<PlayerBean> getPlayers() {
            return players;
        }
    }

    public static class PlayerRoomEvent {
        private PlayerBean player;

        public PlayerBean getPlayer() {
            return player;
        }
    }

    public static class PlayerSeatEvent {
        private PlayerBean player;

        public PlayerBean getPlayer() {
            return player;
        }
    }

    public static class PlayerResultEvent {
        private PlayerBean player;

        public PlayerBean getPlayer() {
            return player;
        }
    }

    public static class PlayerStatusEvent {
        private PlayerBean player;

        public PlayerBean getPlayer() {
            return player;
        }
    }

    /**
     * Pairs an int index with a GiftsBean, both fixed at construction.
     */
    public static class GiftInfoEvent {
        private int index;
        private GiftsBean gift;

        public GiftInfoEvent(int index, GiftsBean gift) {
            this.index = index;
            this.gift = gift;
        }

        public int getIndex() {
            return index;
        }

        public GiftsBean getGift() {
            return gift;
        }
    }

    /**
     * Carries one int count set in the constructor.
     */
    public static class CountEvent {
        private int count;

        public CountEvent(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    public static class GiftAgreeEvent {
        private boolean agreed;

        public GiftAgreeEvent(boolean agreed) {
            this.agreed = agreed;
        }
    }

    /**
     * The constructor's gid argument is stored as value and read back through getValue.
     */
    public static class GiftIdEvent {
        private int value;

        public GiftIdEvent(int gid) {
            this.value = gid;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * Keeps a room's chair state in memory: the chair list, with the host at index 0, the player list,
 * lock and mute flags, and the mic queue with its ban status and ready flag. Setters rebuild each
 * list from server data by clearing it and then refilling it. Lookups scan the chair list by user
 * id or index and return -1 or null when nothing matches. The lists are CopyOnWriteArrayList, so
 * callers can iterate them while another thread replaces them. indexOfPlayer also reads the room
 * type through the RoomContext service.
 */
package com.galdador.xhx.serviceapi.room.callback;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

public class ChairManager
{
	/**
	 * Filled by setSeats in the server's chair order, so a list index equals a seat index.
	 * getSeats returns this live list, not a copy.
	 */
	private List<ChairBean> seats = new CopyOnWriteArrayList<ChairBean>();

	private List<RoomProtos2.MemberInfo> players = new CopyOnWriteArrayList<RoomProtos2.MemberInfo>();

	private boolean locked;

	private boolean muted;


	public List<RoomProtos2.MemberInfo> getPlayers() {
		return players;
	}
	/**
	 * Clears the list, then copies every entry from the array in order. A null array throws
	 * NullPointerException after the list is already cleared.
	 */
	public void setPlayers(RoomProtos2.MemberInfo[] players) {
		this.players.clear();
		for (RoomProtos2.MemberInfo info : players) {
				this.players.add(info);
		}
	}

	/**
	 * 公麦位
	 */

	public List<ChairBean> getSeatsWithoutHost()
	{
		// Works on a fresh list so that dropping the host seat at index 0 leaves the shared list
		// untouched. With no seats it returns an empty list.
		List<ChairBean> tmpSeats = new CopyOnWriteArrayList<ChairBean>();
		tmpSeats.addAll(this.seats);

		if (tmpSeats.size() > 0) {
			tmpSeats.remove(0);
		}

		return tmpSeats;
	}

	public List<ChairBean> getSeats()
	{
		return this.seats;
	}

	/**
	 * Rebuilds the seats from chairs in order and tags each occupied chair with its intimate type.
	 * intimates is scanned once per occupied chair. A player with no match gets -1.
	 */
	public void setSeats(RoomProtos2.Chair[] chairs, RoomProtos2.Intimate[] intimates)
	{
		this.seats.clear();

		for (int i = 0; i < chairs.length; i++) {

			RoomProtos2.Chair chair = chairs[i];
			ChairBean bean = new ChairBean(chair);

			// index 0 是主持人座位
			RoomProtos2.MemberInfo player = chair.player;
			if (player != null) {
				// Status 1 is logged as closed. isSeatOccupied treats that value as taken, and
				// findEmptySeat skips it.
				Logger.debug("座位表", " chair state isClose :%b, audio:%b, index:%d , uname:%s", chair.status == 1, chair.audio == 0, i, player.name);
				bean.setIntimateType(findIntimateType(intimates,player.id));;
			}else {
				Logger.debug("座位表", " chair player=null  state isClose :%b, audio:%b, index:%d", chair.status == 1, chair.audio == 0, i);
			}

			this.seats.add(bean);
		}



	}

	/**
	 * Returns the type of the first intimate whose playerId equals id, or -1 if none does. For
	 * example, with [{playerId 7, type 2}], id 7 gives 2 and id 8 gives -1.
	 */
	private int findIntimateType(RoomProtos2.Intimate[] intimates, long id) {
    	for (RoomProtos2.Intimate intimate : intimates) {
    		if (intimate.playerId == id) {
    			return intimate.type;
			}
		}

		return -1;
	}

	public boolean isLocked()
	{
		return this.locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isMuted() {
		return this.muted;
	}

	public void setMuated(boolean muted) {
		this.muted = muted;
	}

	/**
	 * When the room type is not 20, returns the first seat whose player id equals uid. In type-20
	 * rooms only seat 1 is checked: with seats [host, A], uid A gives 1 and the host's uid gives
	 * -1. Requires ServiceManager to return a RoomContext with a session and room info.
	 */
	public int indexOfPlayer(long uid) {
		if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomType() != 20) {
			int N = this.seats.size();
			for (int i = 0; i < N; i++) {
				ChairBean bean = this.seats.get(i);
				RoomProtos2.Chair chair = bean.getChair();
				if (chair.player != null) {
					if (uid == chair.player.id) {
						return i;
					}
				}
			}
		} else {
			int index = 1;
			if (seats.size() > index) {
				RoomProtos2.MemberInfo player = seats.get(index).getChair().player;
				if (player != null && player.id == uid) {
					return index;
				}
			}
		}
		return -1;
	}

	/**
	 * A chair is taken if it is closed (status 1) or holds a player with a positive id; a null
	 * chair is not taken. This differs from findEmptySeat: a chair with status 0 and a player of
	 * id 0 is neither taken here nor empty there.
	 */
	public boolean isSeatOccupied(RoomProtos2.Chair chair) {
		return chair != null && (chair.status == 1 || (chair.player != null && chair.player.id > 0));
	}

	/**
	 * Only positive ids match, so a uid of 0 or below never finds a player, even when a chair
	 * holds one with that id.
	 */
	public RoomProtos2.MemberInfo findPlayerById(long uid) {
		int N = this.seats.size();
		for (int i = 0; i < N; i++) {
			RoomProtos2.Chair chair = this.seats.get(i).getChair();

			if (chair.player != null &&
					chair.player.id > 0 &&
					uid == chair.player.id) {
				return chair.player;
			}
		}
		return null;
	}

	/**
	 * Returns null for a seat out of range, and also for an empty chair in range.
	 */
	public RoomProtos2.MemberInfo getPlayerAt(int seat) {
		if (seat < 0 || seat >= seats.size()) {
			return null;
		}
		return seats.get(seat).getChair().player;
	}

	/**
	 * Searches the player list, not the chairs, so the result is a list position unrelated to seat
	 * numbers.
	 */
	public int indexOfPlayerInList(long uid)
	{
		int N = this.players.size();
		for (int i = 0; i < N; i++) {
			RoomProtos2.MemberInfo player = this.players.get(i);
			if (uid == player.id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first chair with no player and status 0. This can be index 0, the host seat.
	 * Closed chairs and any other status are skipped.
	 */
	public int findEmptySeat()
	{
		int N = this.seats.size();
		for (int i = 0; i < N; i++) {
			RoomProtos2.Chair chair = this.seats.get(i).getChair();

			if (chair.player == null && chair.status == 0) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Null both when there are no seats and when the host seat is empty.
	 */
	public RoomProtos2.MemberInfo getHostPlayer() {
		return seats.size() > 0 ? this.seats.get(0).getChair().player : null;
	}

	public ChairBean getSeatAt(int seat) {
		// Returns null for an empty list or for a seat at or past the end. A negative seat reaches
		// seats.get, which throws IndexOutOfBoundsException.
		return seats.size() > 0 ? (seat < seats.size() ? seats.get(seat) : null) : null;
	}

	public void clearPlayers() {
		players.clear();
	}

	/**
	 * Re-tags occupied chairs from a new intimate array without rebuilding the seats. Empty chairs
	 * keep their previous type.
	 */
	public void updateIntimateTypes(RoomProtos2.Intimate[] intimates) {
		for (ChairBean seat : seats) {
			RoomProtos2.MemberInfo player = seat.getChair().player;
			if (player != null) {
				seat.setIntimateType(findIntimateType(intimates, player.id));
			}
		}
	}

	public void setPlayerList(List<RoomProtos2.MemberInfo> playerList) {
		players.clear();
		players.addAll(playerList);
	}

	/**
	 * Replaces the effect array of the first chair whose player id equals id, then stops. If that
	 * player is not seated, nothing changes. The write goes into the chair's MemberInfo, so every
	 * holder of that object sees it.
	 */
	public void setPlayerEffect(long id,  ProtoMessages2.AssetItem[] effect) {
		for (ChairBean seat : seats) {
			RoomProtos2.MemberInfo player = seat.getChair().player;
			if (player != null) {
				if (id == player.id){
					seat.getChair().player.effect= effect;
					break;
				}
			}
		}
	}

	// The mic queue, its ban state and whether every chair is ready, as the chair controllers keep them.
	private List<Integer> queue = new CopyOnWriteArrayList<Integer>();

	private int banQueueStatus;

	private boolean allChairsReady;

	public List<Integer> getQueue() {
		return queue;
	}

	/**
	 * Copies into the owned list, so later changes to the caller's list leave the queue alone.
	 * getQueue still returns the live list.
	 */
	public void setQueue(List<Integer> queue) {
		this.queue.clear();
		this.queue.addAll(queue);
	}

	/**
	 * Does the same clear-then-copy as the list overload, boxing each id in order.
	 */
	public void setQueue(int[] queue) {
		this.queue.clear();
		for (int id : queue) {
			this.queue.add(id);
		}
	}

	public void clearQueue() {
		queue.clear();
	}

	public int getBanQueueStatus() {
		return banQueueStatus;
	}

	public void setBanQueueStatus(int banQueueStatus) {
		this.banQueueStatus = banQueueStatus;
	}

	public boolean isAllChairsReady() {
		return allChairsReady;
	}

	public void setAllChairsReady(boolean allChairsReady) {
		this.allChairsReady = allChairsReady;
	}

}

package com.qualara.lib.liveapi;

/**
 * The state of the joined voice channel (LiveSession).
 */
public interface RoomPresenter {
}

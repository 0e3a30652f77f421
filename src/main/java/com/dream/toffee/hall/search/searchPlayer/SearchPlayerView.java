/*
 * Lets the presenter deliver a finished player search list to the screen.
 */
package com.dream.toffee.hall.search.searchPlayer;

import java.util.List;

import app.proto2.ProtoMessages2;

public interface SearchPlayerView {
    void showPlayers(List<ProtoMessages2.ListItem> playerList);
}

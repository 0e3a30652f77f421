/*
 * Keeps the state of one PK game. applyOpen replaces the mode, end time, topic, player list and
 * operator from an open response. applyScoreChange then edits scores inside that player list, and
 * applyResult stores the winner id that findWinner matches against it. Both depend on applyOpen
 * having filled players first; before that, no player is found. The query methods derive their
 * answers from pkMode and the current players' scores.
 */
package com.calnolix.oxygen.roomPlugins.state

import proto.game.nano.GameExt

class PkState {
    private var pkMode: Int = 0
    var overTime: Long = 0
    var topic: String = ""
    var players: Array<GameExt.PkChairPlayer> = arrayOf()
    var operatorId: Long = 0
    private var winId: Long = 0

    fun applyScoreChange(scoreChange: GameExt.PkScoreChangeRes) {
        // For each change, scans every player and writes the score where playerId matches. Changes
        // for ids not in players are ignored.
        scoreChange.list.forEach { item ->
            players.forEach { player ->
                if (player.playerId == item.playerId) {
                    player.score = item.score
                }
            }
        }
    }

    fun applyOpen(openRes: GameExt.RoomPKGameOpenRes) {
        pkMode = openRes.pkMode
        overTime = openRes.overTime
        topic = openRes.topic
        players = openRes.list
        operatorId = openRes.operator
    }

    fun applyResult(result: GameExt.PkGameResultRes) {
        winId = result.winId
    }

    fun findWinner(): GameExt.PkChairPlayer? {
        // Returns null until applyResult stores a winId that some player's playerId matches.
        return players.firstOrNull { it.playerId == winId }
    }

    /**
     * pkMode stays 0 until applyOpen runs, so this is false before any open response.
     */
    fun isPkActive(): Boolean = pkMode > 0

    fun hasMoreThanTwo(): Boolean = players.size > 2

    fun getMaxScore(): Int {
        // Starting at 0 makes an empty list, or all-negative scores, return 0; for example, scores
        // -3 and -1 give 0.
        var max = 0
        players.forEach { player ->
            if (player.score > max) {
                max = player.score
            }
        }
        return max
    }

    // highest score; on a tie the earlier player is kept
    fun findTopScorer(): GameExt.PkChairPlayer? {
        // Null only when players is empty; for example, scores 5, 7, 7 return the player holding
        // the first 7.
        return players.fold<GameExt.PkChairPlayer, GameExt.PkChairPlayer?>(null) { acc, player ->
            if (acc != null && player.score <= acc.score) {
                acc
            } else {
                player
            }
        }
    }

    fun isPkModeOne(): Boolean = pkMode == 1
}

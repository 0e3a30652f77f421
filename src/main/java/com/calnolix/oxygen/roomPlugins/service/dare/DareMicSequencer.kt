/*
 * Plays a timed run of chair highlights on the main thread, cycling over the mic list and ending
 * on the selected mic, then posts an end signal. scheduleSequence builds the whole order first,
 * posts one MicPositionTask per step at 150 ms spacing, and posts DareEndTask 1000 ms after the
 * last step's slot.
 */
package com.calnolix.oxygen.roomPlugins.service.dare

import android.os.Handler
import android.os.Looper
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger

class DareMicSequencer {

    companion object {

        // Steps the highlight through the mics every interval, ending on the selected one
        fun scheduleSequence(mics: IntArray, selectedId: Int) {
            if (mics.isEmpty()) {
                return
            }

            // indexOf returns the first match, so with a repeated id the run ends at its first
            // position.
            val index = mics.indexOf(selectedId)
            if (index < 0) {
                Logger.error("TAG_DARE", "selectedId$selectedId not in array!")
                return
            }

            Logger.info("TAG_DARE", "selectedId$selectedId, index=$index")

            val totalTimeMs = 3000
            val intervalMs = 150L
            val endDelayMs = 1000L
            val mainLoop = ArrayList<Int>()
            // Example: 8 mics with the selected id at index 2 gives loopTime (3000-300)/150=18 and
            // 18/8=2 full passes (16 steps). Adding mics[0..2] makes 19 steps, the last at 2700
            // ms, and the end task fires at 3850 ms.
            val loopTime = (totalTimeMs - index * intervalMs.toInt()) / intervalMs.toInt()
            for (i in 0 until loopTime / mics.size) {
                mainLoop.addAll(mics.toList())
            }
            mainLoop.addAll(mics.copyOfRange(0, index + 1).toList())

            for (i in mainLoop.indices) {
                val task = MicPositionTask(i, mainLoop)
                Handler(Looper.getMainLooper()).postDelayed(task, i * intervalMs)
            }

            Handler(Looper.getMainLooper()).postDelayed(DareEndTask, mainLoop.size * intervalMs + endDelayMs)
        }

    }

    private class MicPositionTask(private val position: Int, private val list: ArrayList<Int>) : Runnable {

        override fun run() {
            // Only the final step is flagged last, and the list always ends on the selected mic.
            val isLast = position == list.size - 1
            val correctId = list[position]
            EventBus.post(QuestionEvents.ChairCorrect(correctId, isLast))
        }

    }

    private object DareEndTask : Runnable {

        override fun run() {
            // After the last step, -1 is posted as the chair id, then Skip.
            EventBus.post(QuestionEvents.ChairCorrect(-1, true))
            EventBus.post(QuestionEvents.Skip())
        }

    }

}

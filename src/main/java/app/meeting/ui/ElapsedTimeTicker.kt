/*
 * Writes the current clock time into elapsedTime once a second until the coroutine is cancelled.
 */
package app.meeting.ui

import G.e0_2
import kotlinx.coroutines.delay

internal suspend fun elapsedTimeTicker(elapsedTime: e0_2) {
    while (true) {
        delay(1000)
        elapsedTime.value = System.currentTimeMillis()
    }
}

/*
 * Waits three seconds, then refreshes the detector; cancelling during the wait skips the refresh.
 */
package app.service.tasks

import app.lanrotro.phone.core.CallDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.runDelayedCore(detector: CallDetector) {
    delay(3_000)
    detector.refresh()
}

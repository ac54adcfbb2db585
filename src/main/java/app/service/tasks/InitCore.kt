/*
 * Runs one immediate refresh of the given call detector.
 */
package app.service.tasks

import app.lanrotro.phone.core.CallDetector
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.initCore(detector: CallDetector) {
    detector.refresh()
}

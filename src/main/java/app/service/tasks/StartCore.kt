/*
 * Starts the detector's watcher; it does not refresh the detector.
 */
package app.service.tasks

import app.lanrotro.phone.core.CallDetector
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startCore(detector: CallDetector) {
    detector.watcher.start()
}

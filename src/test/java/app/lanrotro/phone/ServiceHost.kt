package app.lanrotro.phone

import android.app.Application
import android.os.Looper
import java.time.Duration
import app.lanrotro.phone.core.RecordingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The host's part while the app records and uploads: Robolectric's main-thread clock stands still
 * unless moved, so this keeps it in step with real time, as a device's clock runs; and Robolectric
 * only records a started service, so this hands each start of the recording service to one running
 * instance, as Android does, and ends the instance once it has stopped itself. Other services are
 * left to their own tests.
 */
class ServiceHost(private val app: Application) {
    private var controller: ServiceController<RecordingService>? = null
    private var startId = 0
    private var lastStep = System.nanoTime()

    /** Moves the clock on by the real time since the last call and delivers the starts recorded; main thread only. */
    fun deliver() {
        val now = System.nanoTime()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastStep))
        lastStep = now
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != RecordingService::class.java.name) continue
            val running = controller ?: Robolectric.buildService(RecordingService::class.java, intent).create()
            controller = running
            running.withIntent(intent).startCommand(0, ++startId)
        }
        controller?.let { if (shadowOf(it.get()).isStoppedBySelf) { it.destroy(); controller = null } }
    }

    val service: RecordingService? get() = controller?.get()
}

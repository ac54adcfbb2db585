package app.lanrotro.phone

import android.app.Application
import android.app.Service
import android.os.Looper
import java.time.Duration
import app.lanrotro.phone.core.CallWatchService
import app.lanrotro.phone.core.RecordingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The host's part while the app records and uploads: Robolectric's main-thread clock stands still
 * unless moved, so this keeps it in step with real time, as a device's clock runs; and Robolectric
 * only records a started or stopped service, so this hands each start of the recording service and
 * of the call-watch service to one running instance of it, as Android does, and ends an instance
 * once it has stopped itself or been stopped. Other services are left to their own tests.
 */
class ServiceHost(private val app: Application) {
    private val hosted = listOf(RecordingService::class.java, CallWatchService::class.java)
    private val controllers = LinkedHashMap<String, ServiceController<out Service>>()
    private var startId = 0
    private var lastStep = System.nanoTime()

    /** Moves the clock on by the real time since the last call and delivers the starts and stops recorded; main thread only. */
    fun deliver() {
        val now = System.nanoTime()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastStep))
        lastStep = now
        // Robolectric keeps starts and stops apart, so their order within one step is lost: stops
        // go first (the app's start-up stop of the call watch comes before a sign-in's start).
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            controllers.remove(intent.component?.className)?.destroy()
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val type = hosted.firstOrNull { it.name == intent.component?.className } ?: continue
            val running = controllers.getOrPut(type.name) { Robolectric.buildService(type, intent).create() }
            running.withIntent(intent).startCommand(0, ++startId)
        }
        controllers.values.removeIf { running ->
            shadowOf(running.get()).isStoppedBySelf.also { if (it) running.destroy() }
        }
    }

    val service: RecordingService? get() = controllers[RecordingService::class.java.name]?.get() as RecordingService?

    val callWatch: CallWatchService? get() = controllers[CallWatchService::class.java.name]?.get() as CallWatchService?
}

package startup

import app.lanrotro.phone.LanrotroApp
import app.lanrotro.phone.core.CallDetector
import app.lanrotro.phone.core.CallWatcher
import app.service.tasks.RecordingSession
import app.service.tasks.ServerApi

/** Builds the process-wide component with this index for [LanrotroApp]'s lazy fields. */
class ComponentInit(private val app: LanrotroApp, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> CallWatcher(app)
        1 -> ServerApi(app.callWatch)
        2 -> RecordingSession(app)
        else -> CallDetector(app)
    }
}

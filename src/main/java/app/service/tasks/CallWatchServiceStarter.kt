package app.service.tasks

import android.content.Context
import android.content.Intent
import app.lanrotro.phone.LanrotroApp
import app.lanrotro.phone.core.CallWatchService

object CallWatchServiceStarter {
    @JvmStatic
    fun syncCallWatchService(ctx: Context) {
        val app = ctx.applicationContext as LanrotroApp
        // Either the "off" mode or a signed-out account is enough to stop the service.
        if (app.callWatch.autoRecordMode == "off" || !app.callWatch.isSignedIn) {
            ctx.stopService(Intent(ctx, CallWatchService::class.java))
            return
        }
        // Start failures are swallowed, so a refused foreground start leaves the service stopped
        // without any error.
        runCatching {
            ctx.startForegroundService(Intent(ctx, CallWatchService::class.java))
        }
    }
}

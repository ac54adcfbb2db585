/*
 * Runs three server probes in order, health without auth, the signed-in account and upload status
 * for a fixed probe id, and records a ✓ or ✗ line for each. Each probe has its own catch, so one
 * failure does not skip the rest.
 */
package app.meeting.ui

import app.service.tasks.AppLog

internal class ServerCheckJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        val app = viewModel.lanrotroApp
        val lines = mutableListOf<String>()
        val started = System.currentTimeMillis()

        try {
            val store = app.api
            store.readBody(store.newRequest("/health", auth = false).build(), longTimeout = false)
            // The timer starts just before the health request, so the reported milliseconds cover
            // only that call.
            lines += "✓ /health in ${System.currentTimeMillis() - started} ms"
        } catch (e: Exception) {
            lines += "✗ /health: ${e.message}"
        }
        try {
            val store = app.api
            val me = store.fetchMe()
            lines += "✓ signed in as ${me.email ?: "?"} · plan ${me.plan ?: "?"}"
        } catch (e: Exception) {
            lines += "✗ /auth/me: ${e.message}"
        }
        try {
            val store = app.api
            val status = store.fetchUploadStatus("diag-probe")
            // A status without a mic entry is reported as 0 bytes.
            lines += "✓ /upload/status answers (${status["mic"] ?: 0} B for a probe id)"
        } catch (e: Exception) {
            lines += "✗ /upload/status: ${e.message}"
        }
        // The report goes through serverCheckReport, one line per probe.
        viewModel.serverCheckReport = lines.joinToString("\n")
        AppLog.INSTANCE.log("server check: ${lines.joinToString(" | ")}")
    }
}

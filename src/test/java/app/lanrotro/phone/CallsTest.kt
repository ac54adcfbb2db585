package app.lanrotro.phone

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.lanrotro.phone.core.BootReceiver
import app.lanrotro.phone.core.CallWatchService
import app.lanrotro.phone.core.RecordingService
import app.service.tasks.CallWatchServiceStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallsTest {
    private val app: LanrotroApp get() = ApplicationProvider.getApplicationContext()
    private val shadowApp get() = shadowOf(app)

    @Before
    fun signedIn() {
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO)
        app.callWatch.setSignedIn(true)
    }

    private fun setMode(mode: String) = app.callWatch.prefs.edit().putString("autoRecordMode", mode).commit()

    private fun callState(state: Int) {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(state)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun askModeOffersARecordButtonWhenACallStarts() {
        setMode("ask")
        Robolectric.buildService(CallWatchService::class.java).create()
        callState(TelephonyManager.CALL_STATE_OFFHOOK)

        val offer = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == "calls" }
        val record = offer.actions.single()
        assertEquals("Record", record.title)
        val intent = shadowOf(record.actionIntent).savedIntent
        assertEquals("app.lanrotro.phone.START", intent.action)
        assertEquals("call", intent.getStringExtra("app"))
    }

    @Test
    fun autoModeStartsTheCallRecordingByItself() {
        setMode("auto")
        Robolectric.buildService(CallWatchService::class.java).create()
        while (shadowApp.nextStartedService != null) Unit
        callState(TelephonyManager.CALL_STATE_OFFHOOK)

        val started = shadowApp.nextStartedService
        assertEquals(RecordingService::class.java.name, started.component!!.className)
        assertEquals("app.lanrotro.phone.START", started.action)
        assertEquals("call", started.getStringExtra("app"))
    }

    @Test
    fun offStopsTheServiceAndABootBringsItBackInLineWithTheSetting() {
        setMode("off")
        CallWatchServiceStarter.syncCallWatchService(app)
        assertEquals(CallWatchService::class.java.name, shadowApp.nextStoppedService.component!!.className)

        setMode("ask")
        while (shadowApp.nextStartedService != null) Unit
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(CallWatchService::class.java.name, shadowApp.nextStartedService.component!!.className)

        BootReceiver().onReceive(app, Intent("some.other.ACTION"))
        assertNull(shadowApp.nextStartedService)
    }
}

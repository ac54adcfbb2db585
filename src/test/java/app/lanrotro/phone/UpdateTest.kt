/*
 * Robolectric tests of the update notice against the StubServer's /app/version. publish() writes a
 * package file into a temporary folder and names it in stub.appVersion, which the stub reads anew
 * on each request, so it must be set before sign-in. After sign-in each test waits for the stub to
 * log a 200 answer to the app's version request. Then it expects either a banner and an install
 * intent for the downloaded package, or no banner for a version that is not newer. unpublish
 * clears the property after each test.
 */
package app.lanrotro.phone

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.meeting.ui.Screen
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    private val folder = TemporaryFolder()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(folder).around(server).around(compose)

    /** Publishes a package on the server stand-in, through its own setting. */
    private fun publish(versionCode: Int, version: String, notes: String): File {
        // 3000 bytes where byte i is i*7 truncated to a byte, so the download can be compared byte
        // for byte. For version code 2 the file is named lanrotro-2.apk, which also becomes the
        // last segment of the stub's download URL.
        val apk = folder.newFile("lanrotro-$versionCode.apk").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        // The format is versionCode|version|notes|path. The stub splits it into at most four
        // parts, so the path comes last.
        System.setProperty("stub.appVersion", "$versionCode|$version|$notes|$apk")
        return apk
    }

    @After
    fun unpublish() {
        // Without this, the published version would stay in the JVM's properties for the next
        // test.
        System.clearProperty("stub.appVersion")
    }

    private fun signIn() {
        server.signIn(compose, "ana@example.com")
        compose.waitUntil(10_000) { compose.activity.viewModel.screen == Screen.Library }
        // Each poll runs the main looper so queued work goes ahead. The wait ends when the stub
        // logs "GET /app/version -> 200".
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            server.server.log().any { it.startsWith("GET /app/version -> 200") }
        }
    }

    @Test
    fun aNewerVersionIsAnnouncedAndDownloadHandsThePackageToTheInstaller() {
        val apk = publish(2, "1.1", "Faster sync")
        signIn()
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("lanrotro 1.1 is available \u2014 Faster sync. Installing it keeps your meetings and sign-in."))
                .fetchSemanticsNodes().isNotEmpty()
        }

        compose.onNodeWithText("Download").performClick()
        val app = server.app
        var install: Intent? = null
        compose.waitUntil(10_000) {
            // The download ends on the main looper, which the host runs.
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity hands out each recorded start only once, so the first intent
            // seen is kept.
            install = install ?: shadowOf(app).nextStartedActivity
            install != null
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The installer gets the downloaded package through the app's file provider.
        val uri = install!!.data!!
        // The path /updates/lanrotro-2.apk combines the file provider's updates path with the
        // package's name from the download URL.
        assertEquals("content://app.lanrotro.phone.updates/updates/lanrotro-2.apk", uri.toString())
        assertTrue(install!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The content URI's path is resolved under the app's cache directory, here
        // cacheDir/updates/lanrotro-2.apk, and its bytes must equal the published file.
        assertArrayEquals(apk.readBytes(), File(app.cacheDir, uri.path!!).readBytes())
    }

    @Test
    fun noBannerWhenThePublishedVersionIsNotNewer() {
        // The test expects version code 1 not to count as newer than the installed app.
        publish(1, "1.0", "Same as installed")
        signIn()
        // Gives the answer time to reach the screen.
        repeat(20) {
            // There is nothing to wait for when no banner should appear, so this allows about one
            // second of real time (20 × 50 ms), running the main looper after each sleep.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        compose.waitForIdle()
        compose.onNodeWithText("is available", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Download").assertDoesNotExist()
    }
}

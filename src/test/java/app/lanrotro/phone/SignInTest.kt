/*
 * Robolectric tests of sign-in and sign-out against the StubServer started by ServerRule. A
 * correct emailed code leads to the Library screen, with the token stored encrypted in the
 * preferences. A wrong code shows the server's 401 and stores nothing. An empty address is refused
 * before any code is issued. Sign-out clears the token, and the server then refuses it. status()
 * calls /auth/me directly over HTTP, outside the app, to see whether the server still accepts a
 * given token.
 */
package app.lanrotro.phone

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.meeting.ui.Screen
import app.service.tasks.TokenCipher
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = ServerRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun waitForScreen(screen: Screen) = compose.waitUntil(10_000) { compose.activity.viewModel.screen == screen }

    @Test
    fun theEmailedCodeSignsInAndStoresTheTokenEncrypted() {
        server.signIn(compose, "ana@example.com")
        waitForScreen(Screen.Library)
        compose.onNodeWithText("Record").assertExists()

        val app = server.app
        val stored = app.callWatch.prefs.getString("deviceToken.enc", null)
        assertNotNull(stored)
        assertTrue(app.callWatch.isSignedIn)
        assertEquals("ana@example.com", app.callWatch.accountEmail)
        // The token is kept encrypted, and later requests carry it.
        val token = TokenCipher.decrypt(stored!!)
        // The decrypted token must not appear in the stored text, so it is not kept in clear. A
        // 200 from the server shows the token is live, and fetchMe shows the app's own requests
        // carry it.
        assertFalse(stored.contains(token))
        assertEquals(200, status(token))
        assertEquals("ana@example.com", runBlocking { app.api.fetchMe() }.email)
    }

    @Test
    fun aWrongCodeShowsAnErrorAndStaysOnTheCodeStep() {
        // A fixed code replaces the emailed one. The stub's redeem answers 401 "wrong code"
        // whenever the code differs from the one it drew for that address.
        server.signIn(compose, "ana@example.com") { "000000" }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("server answered 401", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Code from the email", ignoreCase = true).assertExists()
        assertFalse(server.app.callWatch.isSignedIn)
        // A failed redeem must leave neither a signed-in state nor a stored token.
        assertNull(server.app.callWatch.prefs.getString("deviceToken.enc", null))
    }

    @Test
    fun anEmptyAddressIsRefusedWithoutAsking() {
        // No address has been typed, so the field is empty.
        compose.onNodeWithText("Email me a code").performClick()
        compose.onNodeWithText("Enter your email address.").assertExists()
        // The stub logs "code for ..." only when request-code succeeds, so no such line means no
        // code was issued.
        assertTrue(server.server.log().none { it.startsWith("code for") })
    }

    @Test
    fun signOutForgetsTheTokenAndTheServerRefusesIt() {
        server.signIn(compose, "ana@example.com")
        waitForScreen(Screen.Library)
        val app = server.app
        // The token is read before signing out, so the server can be asked about it afterwards.
        val token = TokenCipher.decrypt(app.callWatch.prefs.getString("deviceToken.enc", null)!!)
        compose.runOnUiThread { compose.activity.viewModel.show(Screen.Settings) }
        compose.onNodeWithText("Sign out").performClick()
        waitForScreen(Screen.SignIn)
        compose.onNodeWithText("Email me a code").assertExists()
        assertNull(app.callWatch.prefs.getString("deviceToken.enc", null))
        assertFalse(app.callWatch.isSignedIn)
        // Sign-out must also empty the detector's list of meetings.
        assertTrue(app.detector.meetings.value.isEmpty())
        // The old token was revoked on the server.
        compose.waitUntil(10_000) { server.server.log().any { it.startsWith("signed out") } }
        // The stub drops the token from its table before logging "signed out", so by now /auth/me
        // must answer 401.
        assertEquals(401, status(token))
    }

    /**
     * Sends a GET with the token as a Bearer header. Reading responseCode sends the request and
     * gives 200 while the stub still maps the token to an account.
     */
    private fun status(token: String): Int {
        val connection = URL(server.server.base() + "/auth/me").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + token)
        return connection.responseCode
    }
}

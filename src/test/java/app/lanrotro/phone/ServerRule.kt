package app.lanrotro.phone

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import stubs.keystore.MemoryKeyStore
import stubs.server.StubServer

/** Starts the server stand-in and points the app at it, as the host launcher does. */
class ServerRule : ExternalResource() {
    lateinit var server: StubServer
    val app: LanrotroApp get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        // The host keeps one Application per test, but the view-model factory caches the first.
        ViewModelProvider.AndroidViewModelFactory::class.java
            .getMethod("access\$set_instance\$cp", ViewModelProvider.AndroidViewModelFactory::class.java).invoke(null, null)
        MemoryKeyStore.install()
        server = StubServer.start(0)
        app.callWatch.prefs.edit().putString("serverBase", server.base()).commit()
    }

    override fun after() = server.stop()

    /** The last code the server "mailed" to this address. */
    fun codeFor(email: String): String = server.log().last { it.startsWith("code for $email: ") }.substringAfterLast(' ')

    /** Signs in through the sign-in screen as a user would. */
    fun signIn(compose: AndroidComposeTestRule<*, *>, email: String, code: (String) -> String = ::codeFor) {
        compose.onNode(hasSetTextAction()).performTextInput(email)
        compose.onNodeWithText("Email me a code").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Code from the email", ignoreCase = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(code(email))
        compose.onNodeWithText("Sign in").performClick()
    }
}

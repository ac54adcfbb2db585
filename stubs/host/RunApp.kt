// The host's part of a run (the README's run command): starts the server stand-in, points the
// app's serverBase preference at it, installs the AndroidKeyStore stand-in, launches MainActivity
// under Robolectric and saves a PNG of the screen that shows to app/target/screen.png.
package stubs.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.lanrotro.phone.LanrotroApp
import app.lanrotro.phone.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.keystore.MemoryKeyStore
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class RunApp {
    @Test
    fun run() {
        MemoryKeyStore.install()
        val server = StubServer.start(Integer.getInteger("server.port", 0))
        ApplicationProvider.getApplicationContext<LanrotroApp>().callWatch.prefs.edit()
            .putString("serverBase", server.base()).commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val out = File(System.getProperty("screen.png", "target/screen.png"))
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screen saved to ${out.absolutePath}; server at ${server.base()}")
            }
        }
        server.stop()
    }
}

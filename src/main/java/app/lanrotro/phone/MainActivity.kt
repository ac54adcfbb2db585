package app.lanrotro.phone

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.meeting.ui.AppFrame
import app.meeting.ui.AppTheme
import app.meeting.ui.LibraryScreen
import app.meeting.ui.DiagnosticsScreen
import app.meeting.ui.MainViewModel
import app.meeting.ui.MeetingDetailScreen
import app.meeting.ui.Screen
import app.meeting.ui.SettingsScreen
import app.meeting.ui.SignInScreen
import app.meeting.ui.UploadProgressScreen
import app.meeting.ui.activeRecordingScreen
import lambdas.ViewModelCallbacks

/** The launcher: the app's theme and root, with the screen switch and the permission requests. */
class MainActivity : ComponentActivity() {
    val viewModel: MainViewModel by viewModels()

    /** The Record action: the microphone permission's answer starts (or refuses) a recording. */
    private val micPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        ViewModelCallbacks(viewModel, 0).invoke(granted)
    }

    /** What the call watch needs: the phone state and, from Android 13, notifications. */
    private val callPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                RootScreen(viewModel, { micPermission.launch(Manifest.permission.RECORD_AUDIO) }, {
                    val wanted = listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO) +
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.POST_NOTIFICATIONS) else emptyList()
                    callPermissions.launch(wanted.toTypedArray())
                })
            }
        }
    }
}

@Composable
fun RootScreen(viewModel: MainViewModel, onRecord: () -> Unit, onRequestPermissions: () -> Unit) {
    AppFrame(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxSize().safeDrawingPadding()) {
            AnimatedContent(viewModel.screen, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "screen") { screen ->
                when (screen) {
                    Screen.SignIn -> SignInScreen(viewModel)
                    Screen.Library -> LibraryScreen(viewModel, onRecord)
                    Screen.Meeting -> MeetingDetailScreen(viewModel)
                    Screen.Settings -> SettingsScreen(viewModel, onRequestPermissions)
                    Screen.Recording -> activeRecordingScreen(viewModel)
                    Screen.Processing -> UploadProgressScreen(viewModel)
                    Screen.Diagnostics -> DiagnosticsScreen(viewModel)
                }
            }
        }
    }
}

package app.service.tasks

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

/**
 * The speakerphone for a call recorded through the microphone (the app's part of
 * speaker/SpeakerController, kind 3): [turnOnSpeaker] switches it on and keeps what it found,
 * [restore] puts back what it changed, and nothing else.
 */
class SpeakerSwitch(private val context: Context) {
    /** The speakerphone state found before switching. */
    private var speakerWasOn: Boolean? = null

    /** Whether this switch turned the speaker on (and so has something to put back). */
    private var switchedOn = false

    private val manager get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Turns the speakerphone on, keeping in `speakerWasOn` whether it was on already. */
    fun turnOnSpeaker() {
        val manager = manager
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                val communicationDevice = manager.communicationDevice
                if (communicationDevice != null && communicationDevice.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    return
                }
                val info = manager.availableCommunicationDevices
                    .firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER } ?: return
                // The prior speakerphone state is kept before switching, and `switchedOn` records
                // whether the device switch succeeded.
                speakerWasOn = manager.isSpeakerphoneOn
                switchedOn = manager.setCommunicationDevice(info)
                if (switchedOn) {
                    AppLog.INSTANCE.log("speaker: on (communication device)")
                }
                return
            }
            // When the speaker is already on, `switchedOn` and `speakerWasOn` are left unchanged, so
            // nothing is recorded as turned on here.
            if (manager.isSpeakerphoneOn) {
                return
            }
            speakerWasOn = manager.isSpeakerphoneOn
            @Suppress("DEPRECATION")
            manager.isSpeakerphoneOn = true
            switchedOn = true
            AppLog.INSTANCE.log("speaker: on")
        } catch (e: Exception) {
            AppLog.INSTANCE.log("speaker: could not turn on (" + e.message + ")")
        }
    }

    /** Whether the call is on the speaker now, whoever switched it. */
    fun isOn(): Boolean = runCatching {
        if (Build.VERSION.SDK_INT >= 31) manager.communicationDevice?.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        else @Suppress("DEPRECATION") manager.isSpeakerphoneOn
    }.getOrDefault(false)

    /** Puts the speaker back as [turnOnSpeaker] found it; does nothing when that switched nothing. */
    fun restore() {
        if (!switchedOn) return
        switchedOn = false
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                // The communication device goes back to the system's choice for the call.
                manager.clearCommunicationDevice()
            } else {
                @Suppress("DEPRECATION")
                manager.isSpeakerphoneOn = speakerWasOn ?: false
            }
            AppLog.INSTANCE.log("speaker: put back")
        } catch (e: Exception) {
            AppLog.INSTANCE.log("speaker: could not put back (" + e.message + ")")
        }
    }
}

/*
 * One class plays four roles, and the constructor that builds it picks the role and records it in
 * kind. The fields owner, payload and flag mean different things in each role. Each method casts
 * owner or payload to the type its own role stores, so calling it on an object built for another
 * role throws ClassCastException. Selection objects report whether their offsets are crossed and
 * format themselves. Speaker objects route audio to the built-in speaker, and registry objects
 * hook saved-state observers into a lifecycle. Pending-node objects pair a SlotMap with a callback
 * list, which the companion functions drain, clear and use to reset flag.
 */
package speaker

import activity.LifecycleHost
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import callbacks.ClickCallback
import checks.Checks
import j.SlotMap
import app.service.tasks.AppLog
import runtime.ObjectList
import savedstate.RestarterCallback
import savedstate.SavedStateRegistryHolder
import savedstate.SavedStateRestoreTask
import snapshot.Node
import snapshot.NodeState
import snapshot.NodeStore

/**
 * A class shared by several uses; `kind` says which:
 * 0 = single selection layout, 1 = list of pending nodes,
 * 2 = saved-state registry, 3 = speaker control.
 */
class SpeakerController {

    @JvmField
    val kind: Int

    /**
     * Holds the LifecycleHost, SlotMap, Context or SelectionRange, depending on kind, and never
     * changes after construction.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var payload: Any? = null

    /**
     * Means isStartHandle for selections, whether the speaker was switched for speaker control,
     * and whether the registry was attached; both companion functions reset it to false.
     */
    @JvmField
    var flag: Boolean = false

    constructor(host: LifecycleHost?) {
        kind = 2
        owner = host
        payload = SavedStateRegistryHolder()
    }

    constructor() {
        kind = 1
        owner = SlotMap()
        // The callback list starts backed by an array of 16 nulls; for kind 3, payload stays null
        // until turnOnSpeaker records a prior state.
        payload = ObjectList(arrayOfNulls<ClickCallback>(16))
    }

    constructor(context: Context) {
        kind = 3
        owner = context
    }

    constructor(isStartHandle: Boolean, range: SelectionRange?, info: SelectionInfo?) {
        kind = 0
        flag = isStartHandle
        owner = range
        payload = info
    }

    /**
     * Crossed state of the selection: 1 = crossed, 2 = not crossed, 3 = collapsed.
     */
    fun crossStatus(): Int {
        val info = payload as SelectionInfo
        val start = info.startOffset
        val end = info.endOffset
        // Equal offsets count as collapsed; for example, start 3 and end 7 give 2, while start 7
        // and end 3 give 1.
        return if (start < end) 2 else if (start > end) 1 else 3
    }

    /**
     * Turns the speaker on and keeps in `payload` whether it was on already.
     */
    fun turnOnSpeaker() {
        val manager = (owner as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            // From API 31 the speaker is chosen through the communication device, and older levels
            // use the speakerphone switch instead.
            if (Build.VERSION.SDK_INT >= 31) {
                val communicationDevice = manager.communicationDevice
                if (communicationDevice != null && communicationDevice.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    // When audio already goes to the built-in speaker, payload and flag are left
                    // untouched.
                    return
                }
                val info = manager.availableCommunicationDevices
                    .firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER } ?: return
                // The prior speakerphone state is saved before switching, and flag then holds
                // whether setCommunicationDevice reported success.
                payload = manager.isSpeakerphoneOn
                flag = manager.setCommunicationDevice(info)
                if (flag) {
                    AppLog.INSTANCE.log("speaker: on (communication device)")
                }
                return
            }
            if (manager.isSpeakerphoneOn) {
                return
            }
            payload = manager.isSpeakerphoneOn
            manager.isSpeakerphoneOn = true
            flag = true
            AppLog.INSTANCE.log("speaker: on")
        } catch (e: Exception) {
            // An exception from the audio service is only logged, and fields set before the
            // failure keep their values.
            AppLog.INSTANCE.log("speaker: could not turn on (" + e.message + ")")
        }
    }

    /**
     * Attaches the saved-state registry to the owner's lifecycle.
     */
    fun attachSavedState() {
        val host = owner as LifecycleHost
        val lifecycle = host.lifecycleRegistry
        // Observers may only be added while the lifecycle is INITIALIZED, so this check runs
        // before anything is registered.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(RestarterCallback(host, 0))
        val registry = payload as SavedStateRegistryHolder
        // A second call on the same holder throws here, because attached becomes true only after
        // the restore observer is added.
        if (registry.attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }
        lifecycle.addObserver(SavedStateRestoreTask(0, registry))
        registry.attached = true
        flag = true
    }

    override fun toString(): String {
        when (kind) {
            0 -> {
                val builder = StringBuilder("SingleSelectionLayout(isStartHandle=").append(flag)
                    .append(", crossed=")
                // Status codes 1 to 3 map to the names below, and any other value prints "null".
                val status = crossStatus()
                return builder.append(
                    when (status) {
                        1 -> "CROSSED"
                        2 -> "NOT_CROSSED"
                        3 -> "COLLAPSED"
                        else -> "null"
                    }
                ).append(", info=\n\t").append(payload as SelectionInfo).append(')').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {

        /**
         * Empties the map, runs the pending callbacks and clears the list.
         */
        @JvmStatic
        fun dispatchAndClear(controller: SpeakerController) {
            (controller.owner as SlotMap).clear()
            // The map is cleared and flag is reset before any callback runs. Size and content are
            // read once, so callbacks appended during the loop are not invoked.
            var i = 0
            controller.flag = false
            val callbacks = controller.payload as ObjectList
            val size = callbacks.size
            if (size > 0) {
                val content = callbacks.content
                do {
                    (content[i] as ClickCallback).invoke()
                } while (++i < size)
            }
            callbacks.clear()
        }

        /**
         * Commits the updated state of each node in the map and clears everything.
         */
        @JvmStatic
        fun commitAndClear(controller: SpeakerController) {
            val map = controller.owner as SlotMap
            val keys = map.keys
            val metadata = map.metadata
            // One metadata word covers a group of 8 key slots, and words 0 through lastIndex are
            // scanned; fewer than two words skips the scan.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Each control word describes 8 slots; groups with no occupied slot are skipped
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Groups before the last word check 8 slots and the last word checks 7.
                        // For i below lastIndex, (i - lastIndex).inv() is non-negative and shifts
                        // to 0; at i == lastIndex it is -1 and shifts to 1.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // The low byte of the shifted word describes slot j, and a value below
                            // 128 marks a filled slot; for example, group i = 2 with j = 5 reads
                            // keys[21].
                            if ((0xffL and slot) < 128L) {
                                val node = keys[(i shl 3) + j] as Node
                                val state = (NodeStore.forNode(node).updates as SlotMap).get(node) as NodeState?
                                    ?: Checks.fail("committing a node that was not updated in the current transaction")
                                node.state = state
                            }
                            slot = slot shr 8
                        }
                        // Only the last word gives a count below 8, so the scan ends right after
                        // it.
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            // The map, flag and callback list are reset as in dispatchAndClear, but here the
            // callbacks are discarded without being invoked.
            map.clear()
            controller.flag = false
            (controller.payload as ObjectList).clear()
        }
    }
}

/*
 * Walks the metadata words of a ScatterMap in groups of eight control bytes and yields the value
 * of every full slot into a suspending sequence. Before each yield it writes the slot index into
 * output.f, so a consumer reading f while handling a yielded value sees that value's slot. Groups
 * are visited in order, and the final group is scanned one byte short.
 */
package j

import I1.h_2
import androidx.collection.ScatterMap
import kotlin.sequences.SequenceScope

class MapEntryScanner(private val table: ScatterMap<*, *>, private val output: h_2) {
    suspend fun scan(collector: SequenceScope<Any?>) {
        val words = table.metadata
        val lastGroup = words.size - 2
        // Fewer than two metadata words leaves no group to scan, so nothing is yielded.
        if (lastGroup < 0) return
        var groupIndex = 0
        outer@ while (true) {
            var shiftedWord: Long = words[groupIndex]
            // Equals the mask when every control byte of the group is empty or deleted.
            val deletedMask = (shiftedWord.inv() shl 7) and shiftedWord and
                -0x7F7F7F7F7F7F7F80L
            var byteIndex: Int
            var byteCount = 0
            var found = false
            if (deletedMask != -0x7F7F7F7F7F7F7F80L) {
                // The last group scans only seven control bytes.
                byteCount = 8 - (((groupIndex - lastGroup).inv()) ushr 31)
                byteIndex = 0
                while (byteIndex < byteCount) {
                    // A control byte below 0x80 marks a full slot.
                    if ((shiftedWord and 0xFFL) < 0x80L) {
                        found = true
                        break
                    }
                    shiftedWord = shiftedWord shr 8
                    byteIndex++
                }
                // Only the seven-byte last group stops here when it has no full slot; a full-width
                // group falls through to the advance below.
                if (!found && byteCount != 8) return
            } else {
                byteIndex = 0
            }
            if (found) {
                while (true) {
                    val slot = (groupIndex shl 3) + byteIndex
                    // Set before the yield because the sequence suspends inside yield.
                    output.f = slot
                    collector.yield(table.values[slot])
                    shiftedWord = shiftedWord shr 8
                    byteIndex++
                    while (byteIndex < byteCount && (shiftedWord and 0xFFL) >= 0x80L) {
                        shiftedWord = shiftedWord shr 8
                        byteIndex++
                    }
                    if (byteIndex >= byteCount) break
                }
                // Only a full-width group that is not the last moves on to the next group;
                // otherwise the scan ends.
                if (byteCount == 8 && groupIndex != lastGroup) {
                    groupIndex++
                    continue@outer
                }
                return
            }
            if (groupIndex == lastGroup) return
            groupIndex++
        }
    }
}

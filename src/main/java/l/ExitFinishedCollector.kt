package l

import G.e0_2
import G.q0_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import transition.i0_2

@Suppress("UNCHECKED_CAST")
suspend fun q0_2.collectExitFinished(j: i0_2, k: e0_2) {
    // Emits only when the value read through q_2 changes, and suspends for as long as collection
    // runs.
    snapshotFlow(q_2(j, 0) as () -> Any?).collect(P1.c_2(this, j, k, 3) as FlowCollector<Any?>)
}

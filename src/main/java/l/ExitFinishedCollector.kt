/*
 * Feeds each value of a snapshotFlow over the transition to a collector holding this producer
 * scope, the transition and shouldDispose.
 */
package l

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
suspend fun ProduceStateScope<Boolean>.collectExitFinished(transition: Transition<EnterExitState>, shouldDispose: MutableState<*>) {
    // snapshotFlow re-runs its block when read state changes and emits only distinct values; this
    // suspends while collecting.
    snapshotFlow(q_2(transition, 0) as () -> Any?).collect(P1.c_2(this, transition, shouldDispose, 3) as FlowCollector<Any?>)
}

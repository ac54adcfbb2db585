/*
 * Implements dispose for several cleanup jobs at once. kind picks how target and listener are cast
 * and what is done with them. Each constructor call must therefore pair a kind with objects of the
 * matching types, or dispose throws ClassCastException.
 */
package lambdas;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.u_2;

import composeruntime.DisposableResult;
import composeruntime.MutableValue;

import functions.DrawAction;

import interaction.InteractionSink;
import interaction.PressEnd;
import interaction.PressStart;

import layout.AttachedViewState;

import observers.SavedStateRestoreTask;

import platform.ConfigurationCallbacks;
import platform.ResourceCallbacks;

import snapshot.PendingItems;

import transition.ChildTransition;
import transition.DeferredAnimation;
import transition.DeferredAnimationData;
import transition.Transition;
import transition.TransitionEntry;
import transition.TransitionHost;

import viewcompat.ViewCallbacks;
import viewcompat.ViewHooks;

import widgets.ListenerRegistry;

public final class DisposableCallback implements DisposableResult {

    public final int kind;
    public final Object target;
    public final Object listener;

    public DisposableCallback(Object target, int kind, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        Object listener = this.listener;
        Object target = this.target;
        switch (kind) {
            case 0: {
                u_2 owner = (u_2) target;
                owner.a().f((SavedStateRestoreTask) listener);
                return;
            }
            case 1: {
                TransitionHost host = (TransitionHost) target;
                // Cases 1 and 2 remove the entry or the child transition from the host or parent
                // that held it.
                host.registry.unregister((TransitionEntry) listener);
                return;
            }
            case 2: {
                Transition parent = (Transition) target;
                parent.childTransitions.remove((Transition) listener);
                return;
            }
            case 3: {
                Transition parent = (Transition) target;
                DeferredAnimation deferred = (DeferredAnimation) listener;
                // With no deferred animation data yet, there is no child animation to remove, and
                // dispose does nothing.
                DeferredAnimationData data = (DeferredAnimationData) ((deferred.data)).getValue();
                if (data != null) {
                    ChildTransition cTransition = data.animation;
                    parent.animations.remove(cTransition);
                }
                return;
            }
            case 4: {
                // Cases 4 and 5 unregister from target's application context rather than from
                // target itself.
                Context applicationContext = (Context) target;

                applicationContext.getApplicationContext().unregisterComponentCallbacks((ConfigurationCallbacks) listener);
                return;
            }
            case 5: {
                Context context = (Context) target;

                context.getApplicationContext().unregisterComponentCallbacks((ResourceCallbacks) listener);
                return;
            }
            case 6: {
                AttachedViewState state = (AttachedViewState) target;
                View view = (View) listener;
                // attachCount counts the users of the same view state. Only the dispose that takes
                // it from 1 to 0 clears the view's callbacks and hooks and removes the attach
                // listener. With two users, the first dispose only lowers 2 to 1.
                --state.attachCount;
                if (state.attachCount == 0) {
                    int version = ViewHooks.sdkLevel;
                    ViewCallbacks.set(view, null);
                    ViewHooks.set(view, null);
                    view.removeOnAttachStateChangeListener(state.attachListener);
                }
                return;
            }
            case 7: {
                ((PendingItems) target).items.add(listener);
                return;
            }
            case 8: {
                MutableValue pressState = (MutableValue) target;
                PressStart press = (PressStart) pressState.getValue();
                // Only a press still in progress is ended. A PressEnd for it goes to the sink when
                // there is one, and the stored press is cleared even without a sink.
                if (press != null) {
                    PressEnd release = new PressEnd(press);

                    InteractionSink interactionSink = (InteractionSink) listener;
                    if (interactionSink != null)
                        interactionSink.tryEmit(release);
                    pressState.setValue(null);
                }
                return;
            }
            default: {
                // Any kind above 8 removes the draw action from the registry's listener list.
                ListenerRegistry registry = (ListenerRegistry) target;
                registry.listeners.remove((DrawAction) listener);
                return;
            }
        }
    }
}

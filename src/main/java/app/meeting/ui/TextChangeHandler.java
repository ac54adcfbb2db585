/*
 * Writes a string state from a text callback. SubmitAction passes an instance of kind 2 to
 * queryResultDelivery.
 */
package app.meeting.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Text-change callback that writes the new string into state. Every kind value behaves
 * the same; the key only separates call sites.
 */
public final class TextChangeHandler implements Function1 {
    public final MutableState state;
    public final int kind;

    public TextChangeHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        MutableState stateVar = this.state;
        // The cast runs before the switch, so a non-String value throws ClassCastException for
        // every kind, and null fails checkNotNullParameter before the state is touched.
        String s = (String) value;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(s, "it");
                stateVar.setValue(s);
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(s, "it");
                stateVar.setValue(s);
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter(s, "it");
                stateVar.setValue(s);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(s, "it");
                stateVar.setValue(s);
                return unit;
        }
    }
}

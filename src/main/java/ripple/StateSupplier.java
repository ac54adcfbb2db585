/*
 * A zero-argument function whose index chooses how the observable source's value is read.
 * Depending on the index it is cast, wrapped, invoked as a function, returned as a nullable list,
 * or unboxed as a Boolean.
 */
package ripple;

import runtime.ValueHolder;
import runtime.ObservableValue;

import java.util.List;

public final class StateSupplier extends internal.Lambda implements functions.Function0 {
    public final int index;
    public final ObservableValue source;

    public StateSupplier(ObservableValue source, int index) {
        super(0);
        this.index = index;
        this.source = source;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (AlphaValues) this.source.getValue();
            case 1:
                return new lazy.LambdaContent((functions.Block) this.source.getValue());
            case 2:
                return (lazy.ItemScope) ((functions.Function0) this.source.getValue()).invoke();
            case 3:
                ValueHolder state = this.source;
                // Only this branch allows a null source, returning null.
                return state != null ? (List) state.getValue() : null;
            default:
                // Every index other than 0 to 3 lands here; a null value throws when unboxed.
                Boolean autoEnabled = (Boolean) this.source.getValue();
                return Boolean.valueOf(autoEnabled.booleanValue());
        }
    }
}

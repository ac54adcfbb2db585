/*
 * Repeats one AppComponents.PrivacyNote call with the captured text and defaults, with changed
 * given its lowest bit before G.d_2.V. Only the first argument, the composer, is read. The
 * constructor's order differs from the call's order.
 */
package app.meeting.ui;

import A1.Function2;
import n1.Unit;

public final class PrivacyNoteLambda implements Function2 {
    public final String text;
    public final int changed;
    public final int defaults;

    public PrivacyNoteLambda(int changed, int defaults, String text) {
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        G.p_2 composer = (G.p_2) obj;
        int updatedChanged = G.d_2.V(changed | 1);
        AppComponents.PrivacyNote(text, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}

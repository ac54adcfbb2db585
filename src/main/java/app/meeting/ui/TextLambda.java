/*
 * Repeats one of four composables chosen by kind: 0 is MeetingComponents.titleText, 1 is
 * subtitleText, 2 is AppComponents.UppercaseLabel, and any other value is AppComponents.AppTheme.
 * payload is a String for the first three and an O.a_2 for AppTheme, and each branch casts it to
 * match.
 */
package app.meeting.ui;

public final class TextLambda implements A1.e_2 {
    public final int kind;
    public final Object payload;
    public final int changed;

    /**
     * The parameter order is changed, kind, payload, which differs from the field order.
     */
    public TextLambda(int changed, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object f(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0:
                ((Integer) $changed).intValue();
                MeetingComponents.titleText((String) this.payload, (G.p_2) $composer, G.d_2.V(this.changed | 1));
                return n1.x_2.a;
            case 1:
                ((Integer) $changed).intValue();
                MeetingComponents.subtitleText((String) this.payload, (G.p_2) $composer, G.d_2.V(this.changed | 1));
                return n1.x_2.a;
            case 2:
                ((Integer) $changed).intValue();
                AppComponents.UppercaseLabel((String) this.payload, (G.p_2) $composer, G.d_2.V(this.changed | 1));
                return n1.x_2.a;
            default:
                ((Integer) $changed).getClass();
                // A kind outside 0 to 2 paired with a String payload throws ClassCastException
                // here.
                AppComponents.AppTheme((O.a_2) this.payload, (G.p_2) $composer, G.d_2.V(this.changed | 1));
                return n1.x_2.a;
        }
    }
}

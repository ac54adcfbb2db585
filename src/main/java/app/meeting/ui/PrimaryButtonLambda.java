/*
 * Captures a MeetingComponents.primaryButton call, with its text, action, modifier and three
 * boolean flags, and runs it again on the composer handed to f.
 */
package app.meeting.ui;

public final class PrimaryButtonLambda implements A1.e_2 {
    public final String text;
    public final A1.a_2 onAction;
    public final S.o_2 modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean loading;
    public final int changed;
    public final int changed2;

    /**
     * The seventh parameter, c3, fills changed, and the eighth, c, fills changed2, so callers must
     * pass them in that order.
     */
    public PrimaryButtonLambda(String t, A1.a_2 a, S.o_2 m, boolean e, boolean v, boolean l, int c3, int c) {
        this.text = t;
        this.onAction = a;
        this.modifier = m;
        this.enabled = e;
        this.visible = v;
        this.loading = l;
        this.changed = c3;
        this.changed2 = c;
    }

    @Override
    public final Object f(Object composer, Object obj2) {
        ((Integer) obj2).getClass();
        // changed has its lowest bit set before G.d_2.V. changed2 is passed through as it is.
        int c = G.d_2.V(this.changed | 1);
        MeetingComponents.primaryButton(this.text, this.onAction, this.modifier, this.enabled, this.visible, this.loading, (G.p_2) composer, c, this.changed2);
        return n1.x_2.a;
    }
}

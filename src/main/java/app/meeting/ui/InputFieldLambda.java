/*
 * Captures the arguments of a MeetingComponents.inputField call and repeats that call on the
 * composer passed to f.
 */
package app.meeting.ui;

public final class InputFieldLambda implements A1.e_2 {
    public final String title;
    public final A1.c_2 icon;
    public final String subtitle;
    public final S.o_2 modifier;
    public final int style;
    public final boolean enabled;
    public final boolean visible;
    public final int changed;
    public final int changed2;
    public final int changed3;

    public InputFieldLambda(String t, A1.c_2 d, String s, S.o_2 m, int s1, boolean e, boolean v, int c, int c2, int c3) {
        this.title = t;
        this.icon = d;
        this.subtitle = s;
        this.modifier = m;
        this.style = s1;
        this.enabled = e;
        this.visible = v;
        this.changed = c;
        this.changed2 = c2;
        this.changed3 = c3;
    }

    @Override
    public final Object f(Object composer, Object obj2) {
        ((Integer) obj2).getClass();
        // changed2, not changed, is the value that gets its lowest bit set and is passed through
        // G.d_2.V. changed goes to inputField as an ordinary argument just before the composer.
        // changed3 is passed last, untouched.
        int c = G.d_2.V(this.changed2 | 1);
        MeetingComponents.inputField(this.title, this.icon, this.subtitle, this.modifier, this.style, this.enabled, this.visible, this.changed, (G.p_2) composer, c, this.changed3);
        return n1.x_2.a;
    }
}

/*
 * Repeats a MeetingComponents.infoRow call, with the stored text, checked flag, toggle callback
 * and nested content, on the composer passed to f.
 */
package app.meeting.ui;

public final class InfoRowLambda implements A1.e_2 {
    public final String text;
    public final boolean checked;
    public final A1.a_2 onToggle;
    public final A1.e_2 content;
    public final int changed;
    public final int changed2;

    public InfoRowLambda(String t, boolean c, A1.a_2 a, A1.e_2 c1, int c2, int ch) {
        this.text = t;
        this.checked = c;
        this.onToggle = a;
        this.content = c1;
        this.changed = c2;
        this.changed2 = ch;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Only the first stored flag value gets its lowest bit set and goes through G.d_2.V.
        // changed2 is passed on exactly as stored.
        int c = G.d_2.V(this.changed | 1);
        MeetingComponents.infoRow(this.text, this.checked, this.onToggle, this.content, (G.p_2) composer, c, this.changed2);
        return n1.x_2.a;
    }
}

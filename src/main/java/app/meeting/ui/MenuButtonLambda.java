/*
 * Stores the text, click callback and nested content of a MeetingComponents.menuButton call, and
 * issues the same call each time f is invoked.
 */
package app.meeting.ui;

public final class MenuButtonLambda implements A1.e_2 {
    public final String text;
    public final A1.a_2 onClick;
    public final A1.e_2 content;
    public final int changed;
    public final int changed2;

    public MenuButtonLambda(String t, A1.a_2 a, A1.e_2 c1, int c, int c2) {
        this.text = t;
        this.onClick = a;
        this.content = c1;
        this.changed = c;
        this.changed2 = c2;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Only changed has its lowest bit set and goes through G.d_2.V. changed2 is passed as the
        // last argument exactly as stored.
        int c = G.d_2.V(this.changed | 1);
        MeetingComponents.menuButton(this.text, this.onClick, this.content, (G.p_2) composer, c, this.changed2);
        return n1.x_2.a;
    }
}

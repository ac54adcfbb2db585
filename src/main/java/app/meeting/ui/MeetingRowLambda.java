/*
 * Repeats MeetingComponents.meetingRow for one stored MeetingRow, with its selected flag and click
 * callback, on the composer passed to f.
 */
package app.meeting.ui;

import app.lanrotro.phone.core.MeetingRow;

public final class MeetingRowLambda implements A1.e_2 {
    public final MeetingRow row;
    public final boolean selected;
    public final A1.a_2 onClick;
    public final int changed;

    public MeetingRowLambda(MeetingRow r, boolean s, A1.a_2 a, int c) {
        this.row = r;
        this.selected = s;
        this.onClick = a;
        this.changed = c;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The incoming flag is dropped after the Integer cast. Only the stored changed value, with
        // its lowest bit set, reaches G.d_2.V.
        int c = G.d_2.V(this.changed | 1);
        MeetingComponents.meetingRow(this.row, this.selected, this.onClick, (G.p_2) composer, c);
        return n1.x_2.a;
    }
}

/*
 * Repeats a MeetingComponents.levelMeter call, with the stored items, modifier and color, on the
 * composer given to f.
 */
package app.meeting.ui;

import java.util.List;

public final class LevelMeterLambda implements A1.e_2 {
    public final List items;
    public final S.o_2 modifier;
    public final long color;
    public final int changed;

    public LevelMeterLambda(List i, S.o_2 m, long c, int ch) {
        this.items = i;
        this.modifier = m;
        this.color = c;
        this.changed = ch;
    }

    @Override
    public final Object f(Object $composer, Object $changed) {
        G.p_2 composer = (G.p_2) $composer;
        ((Integer) $changed).intValue();
        // The f argument is only cast to Integer. The flags come from the stored changed value
        // with its lowest bit set.
        int c = G.d_2.V(this.changed | 1);
        MeetingComponents.levelMeter(this.items, this.modifier, this.color, composer, c);
        return n1.x_2.a;
    }
}

/*
 * Measures the single child m against constraints.a. It then reports the placeable's d and e
 * values as width and height to measure.q, together with a PlacementOffsetBlock that places the
 * child.
 */
package app.meeting.ui;

import A1.Function3;

public final class OffsetLayoutMeasure implements Function3 {
    public final int kind;

    public OffsetLayoutMeasure(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        l0.F_2 measure = (l0.F_2) obj;
        l0.C_2 m = (l0.C_2) obj2;
        I0.a_2 constraints = (I0.a_2) obj3;
        switch (kind) {
            case 0:
                {
                    l0.L_2 placeable = m.c(constraints.a);
                    int width = placeable.d;
                    int height = placeable.e;
                    // The kinds cross over: kind 0 here uses PlacementOffsetBlock kind 1, with
                    // offset -150 and -200, and every other kind uses kind 0, with offset 200 and
                    // 120.
                    PlacementOffsetBlock placeChild = new PlacementOffsetBlock(placeable, 1);
                    return measure.q(width, height, o1.u_2.d, placeChild);
                }
            default:
                {
                    l0.L_2 placeable = m.c(constraints.a);
                    int width = placeable.d;
                    int height = placeable.e;
                    PlacementOffsetBlock placeChild = new PlacementOffsetBlock(placeable, 0);
                    return measure.q(width, height, o1.u_2.d, placeChild);
                }
        }
    }
}

/*
 * Passes the captured placeable to l0.K_2.f with a fixed pair of numbers chosen by kind: 200 and
 * 120 for kind 0, and -150 and -200 for any other kind. OffsetLayoutMeasure builds it while
 * measuring.
 */
package app.meeting.ui;

import A1.Function1;
import n1.Unit;

public final class PlacementOffsetBlock implements Function1 {
    public final int kind;
    public final l0.L_2 placeable;

    public PlacementOffsetBlock(l0.L_2 placeable, int kind) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        l0.K_2 layout = (l0.K_2) obj;
        switch (kind) {
            case 0:
                l0.K_2.f(layout, placeable, 200, 120);
                return Unit.INSTANCE;
            default:
                l0.K_2.f(layout, placeable, -150, -200);
                return Unit.INSTANCE;
        }
    }
}

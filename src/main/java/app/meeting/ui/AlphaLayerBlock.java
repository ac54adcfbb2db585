/*
 * Passes a fixed number to layer.a, chosen by kind and palette.isDark: kind 0 gives 0.18 on a dark
 * palette and 0.13 on a light one, and any other kind gives 0.12 and 0.09. The argument must be a
 * Z.I_2.
 */
package app.meeting.ui;

import A1.Function1;
import n1.Unit;

public final class AlphaLayerBlock implements Function1 {
    public final int kind;
    public final Palette palette;

    public AlphaLayerBlock(Palette palette, int kind) {
        this.kind = kind;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object obj) {
        Z.I_2 layer = (Z.I_2) obj;
        switch (kind) {
            case 0:
                layer.a(palette.isDark ? 0.18F : 0.13F);
                return Unit.INSTANCE;
            default:
                layer.a(palette.isDark ? 0.12F : 0.09F);
                return Unit.INSTANCE;
        }
    }
}

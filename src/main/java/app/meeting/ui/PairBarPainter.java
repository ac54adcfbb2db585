/*
 * Paints two joined strokes in a fixed color whose shared middle point sits on one side or the
 * other depending on mirrored. Coordinates are fractions of the canvas size, and the stroke width
 * is 2 × drawScope.d().
 */
package app.meeting.ui;

import A1.DrawAction;
import B1.Intrinsics;
import Y.Size;
import b0.DrawScope;
import l2.Offset;
import n1.Unit;

public final class PairBarPainter implements DrawAction {
    public final long color;
    public final boolean mirrored;

    public PairBarPainter(long color, boolean mirrored) {
        this.mirrored = mirrored;
        this.color = color;
    }

    @Override
    public final Object draw(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.e(drawScope, "$this$Canvas");
        float width = Size.d(drawScope.g());
        float height = Size.b(drawScope.g());
        float strokeWidth = 2.0f * drawScope.d();
        boolean mirrored = this.mirrored;
        float middleX = 0.65f * width;
        float sideX = 0.35f * width;
        // Unmirrored, the ends sit at 0.35 of the width and the middle at 0.65; mirrored swaps
        // them. With a 100 × 100 canvas this gives (35,20)→(65,50)→(35,80), or
        // (65,20)→(35,50)→(65,80).
        float endX = mirrored ? middleX : sideX;
        if (mirrored) {
            middleX = sideX;
        }
        long color = this.color;
        // Both strokes share (middleX, 0.5 × height), so they join at mid-height.
        DrawScope.d0(drawScope, color, Offset.F(endX, 0.2f * height), Offset.F(middleX, 0.5f * height), strokeWidth, 1, 480);
        DrawScope.d0(drawScope, color, Offset.F(middleX, 0.5f * height), Offset.F(endX, 0.8f * height), strokeWidth, 1, 480);
        return Unit.a;
    }
}

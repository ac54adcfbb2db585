/*
 * Paints one of seven fixed icon shapes onto the canvas receiver passed to draw, with the shape
 * picked by the variant and the color set at construction. Each branch casts its argument to
 * DrawScope, reads width and height from it, and places every point as a fraction of those values,
 * so the icon scales with the canvas. Stroke widths are a fixed factor times drawScope.d() in the
 * first five branches, while the microphone and shield branches scale strokes with width instead.
 * Every branch returns Unit.a.
 */
package app.meeting.ui;

import A1.DrawAction;
import B1.Intrinsics;
import Y.Size;
import Z.Color;
import Z.PathBuilder;
import Z.PathPool;
import a.CornerRadius;
import b0.DrawScope;
import b0.StrokeStyle;
import l2.Offset;
import n1.Unit;

public final class IconPainter implements DrawAction {
    /**
     * Packed color passed unchanged to every paint call, except the shield's check mark, which
     * uses a color derived from Color.c.
     */
    public final long color;
    /**
     * Values 0 to 5 select a shape; any other value, negatives included, falls through to the
     * default shield.
     */
    public final int variant;

    public IconPainter(long color, int variant) {
        this.variant = variant;
        this.color = color;
    }

    @Override
    public final Object draw(Object obj) {
        int i = this.variant;
        long color = this.color;
        switch (i) {
            case 0: {
                // Padlock: rounded body plus an outlined shackle
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.e(drawScope, "$this$Canvas");
                float width = Size.d(drawScope.g());
                float height = Size.b(drawScope.g());
                float strokeWidth = 1.6f * drawScope.d();
                // bodyTop is shared by the body's top offset and both ends of the shackle, so the
                // shackle legs start and end exactly at the body; with height 24 this is 10.8.
                float bodyTop = height * 0.45f;
                DrawScope.N(drawScope, color, Offset.F(0.15f * width, bodyTop), CornerRadius.h(0.7f * width, 0.5f * height), CornerRadius.c(0.12f * width, 0.12f * width));
                PathBuilder path = PathPool.g();
                float shackleLeft = 0.3f * width;
                float shackleBend = 0.3f * height;
                // Both cubic control points sit at arcTop, so the curve peaks at 0.25 ×
                // shackleBend + 0.75 × arcTop = 0.09 × height (2.16 for height 24), not at arcTop
                // itself.
                float arcTop = height * 0.02f;
                float shackleRight = 0.7f * width;
                path.a.moveTo(shackleLeft, bodyTop);
                path.d(shackleLeft, shackleBend);
                path.a.cubicTo(shackleLeft, arcTop, shackleRight, arcTop, shackleRight, shackleBend);
                path.d(shackleRight, bodyTop);
                DrawScope.g0(drawScope, path, color, new StrokeStyle(strokeWidth, 0, 30), 52);
                return Unit.a;
            }
            case 1: {
                // Cross made of two diagonal lines
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.e(drawScope, "$this$Canvas");
                float width = Size.d(drawScope.g());
                float strokeWidth = 2.0f * drawScope.d();
                // Both axes are scaled by width alone, so the cross keeps its proportions on a
                // non-square canvas; with width 24 the strokes run from (4.8, 4.8) to (19.2, 19.2)
                // and from (19.2, 4.8) to (4.8, 19.2).
                float end = 0.8f * width;
                DrawScope.d0(drawScope, color, Offset.F(0.2f * width, 0.2f * width), Offset.F(end, end), strokeWidth, 1, 480);
                // Swapping the x values of the first stroke gives the opposite diagonal, which
                // completes the cross.
                DrawScope.d0(drawScope, color, Offset.F(end, 0.2f * width), Offset.F(0.2f * width, end), strokeWidth, 1, 480);
                return Unit.a;
            }
            case 2: {
                // Magnifier: outlined circle with a handle
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.e(drawScope, "$this$Canvas");
                float width = Size.d(drawScope.g());
                float strokeWidth = 2.0f * drawScope.d();
                DrawScope.u(drawScope, color, 0.3f * width, Offset.F(0.42f * width, 0.42f * width), new StrokeStyle(strokeWidth, 0, 30), 104);
                // Like the cross, the magnifier uses only width, so the handle runs along the
                // diagonal from 0.65 to 0.9 of the width.
                DrawScope.d0(drawScope, color, Offset.F(0.65f * width, 0.65f * width), Offset.F(0.9f * width, 0.9f * width), strokeWidth, 1, 480);
                return Unit.a;
            }
            case 3: {
                // Warning triangle with an exclamation mark
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.e(drawScope, "$this$Canvas");
                float width = Size.d(drawScope.g());
                float height = Size.b(drawScope.g());
                float strokeWidth = 1.8f * drawScope.d();
                PathBuilder path = PathPool.g();
                float centerX = width * 0.5f;
                // The apex sits at centerX, and the base corners at 0.93 and 0.07 of the width are
                // equal distances from it, so the triangle is symmetric; close() returns the
                // outline to the apex.
                path.a.moveTo(centerX, height * 0.1f);
                path.d(0.93f * width, height * 0.88f);
                path.d(0.07f * width, height * 0.88f);
                path.a.close();
                DrawScope.g0(drawScope, path, color, new StrokeStyle(strokeWidth, 0, 30), 52);
                // The stem spans 0.38 to 0.62 of the height on centerX, and the dot below it at
                // 0.76 is sized as 0.7 × strokeWidth, so the dot grows with the stroke thickness.
                DrawScope.d0(drawScope, color, Offset.F(centerX, 0.38f * height), Offset.F(centerX, 0.62f * height), strokeWidth, 1, 480);
                // null goes where the outlined circles pass a StrokeStyle, as in the filled shield
                // path.
                DrawScope.u(drawScope, color, 0.7f * strokeWidth, Offset.F(centerX, 0.76f * height), null, 120);
                return Unit.a;
            }
            case 4: {
                // Upward arrow inside a circle
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.e(drawScope, "$this$Canvas");
                float width = Size.d(drawScope.g());
                float height = Size.b(drawScope.g());
                float strokeWidth = 1.8f * drawScope.d();
                float centerX = width * 0.5f;
                // arrowTip is the shared end of the shaft and both head strokes, so all three meet
                // at one point; with width and height 24 the tip is (12, 7.2) and the heads start
                // at (8.4, 10.8) and (15.6, 10.8).
                float arrowTip = 0.3f * height;
                DrawScope.u(drawScope, color, 0.44f * width, Offset.F(centerX, 0.5f * height), new StrokeStyle(strokeWidth, 0, 30), 104);
                DrawScope.d0(drawScope, color, Offset.F(centerX, 0.7f * height), Offset.F(centerX, arrowTip), strokeWidth, 1, 480);
                DrawScope.d0(drawScope, color, Offset.F(0.35f * width, 0.45f * height), Offset.F(centerX, arrowTip), strokeWidth, 1, 480);
                DrawScope.d0(drawScope, color, Offset.F(0.65f * width, 0.45f * height), Offset.F(centerX, arrowTip), strokeWidth, 1, 480);
                return Unit.a;
            }
            case 5: {
                // Microphone: capsule, cup and stand
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.e(drawScope, "$this$Canvas");
                float width = Size.d(drawScope.g());
                float height = Size.b(drawScope.g());
                DrawScope.N(drawScope, color, Offset.F(0.34f * width, 0.05f * height), CornerRadius.h(0.32f * width, 0.55f * height), CornerRadius.c(0.16f * width, 0.16f * width));
                // Here the stroke scales with width rather than with drawScope.d(), giving 2.16
                // for width 24; the same value is reused for the cup and both stand strokes.
                float strokeWidth = 0.09f * width;
                StrokeStyle strokeStyle = new StrokeStyle(strokeWidth, 1, 26);
                PathBuilder path = PathPool.g();
                float cupTop = 0.45f * height;
                path.a.moveTo(0.2f * width, cupTop);
                // With both control points at 0.78 of the height, the cup's lowest point is 0.75 ×
                // 0.78 + 0.25 × 0.45 ≈ 0.70 of the height, just above standTop at 0.72.
                path.a.cubicTo(0.2f * width, height * 0.78f, width * 0.8f, height * 0.78f, width * 0.8f, cupTop);
                DrawScope.g0(drawScope, path, color, strokeStyle, 52);
                float centerX = width * 0.5f;
                float baseY = 0.92f * height;
                float standTop = height * 0.72f;
                DrawScope.d0(drawScope, color, Offset.F(centerX, standTop), Offset.F(centerX, baseY), strokeWidth, 1, 480);
                // The foot spans 0.33 to 0.67 of the width at baseY, centered on the stand at
                // centerX.
                DrawScope.d0(drawScope, color, Offset.F(0.33f * width, baseY), Offset.F(width * 0.67f, baseY), strokeWidth, 1, 480);
                return Unit.a;
            }
            default: {
                // Filled shield with a check mark
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.e(drawScope, "$this$Canvas");
                float width = Size.d(drawScope.g());
                float height = Size.b(drawScope.g());
                PathBuilder path = PathPool.g();
                // The outline goes from the top point to the right shoulder, down to 0.52, then
                // curves to the bottom tip at (0.5, 0.98) and back up the mirrored left side; x
                // pairs 0.92/0.08 and 0.72/0.28 keep it symmetric.
                path.a.moveTo(0.5f * width, height * 0.04f);
                path.d(0.92f * width, height * 0.2f);
                path.d(0.92f * width, 0.52f * height);
                path.a.cubicTo(0.92f * width, 0.74f * height, 0.72f * width, height * 0.9f, width * 0.5f, height * 0.98f);
                path.a.cubicTo(0.28f * width, 0.9f * height, 0.08f * width, height * 0.74f, 0.08f * width, 0.52f * height);
                path.d(0.08f * width, height * 0.2f);
                path.a.close();
                DrawScope.g0(drawScope, path, color, null, 60);
                // The check width scales with width (2.88 for width 24), not with drawScope.d().
                float checkWidth = 0.12f * width;
                long base = Color.c;
                long checkColor = Color.b(0.95f, base);
                DrawScope.d0(drawScope, checkColor, Offset.F(0.3f * width, 0.52f * height), Offset.F(0.44f * width, 0.66f * height), checkWidth, 1, 480);
                // The two check strokes share the joint (0.44 × width, 0.66 × height) so they
                // meet; the color is computed again here with the same arguments as checkColor.
                DrawScope.d0(drawScope, Color.b(0.95f, base), Offset.F(0.44f * width, 0.66f * height), Offset.F(0.72f * width, height * 0.36f), checkWidth, 1, 480);
                return Unit.a;
            }
        }
    }
}

/*
 * Draws one rounded bar per list entry across the canvas scope whenever h is called. Each entry is
 * read as a Number, bars are laid out left to right with equal width, and the stored color is
 * passed to every bar.
 */
package app.meeting.ui;

import java.util.List;

public final class BarChartDraw implements A1.c_2 {
    public final List values;
    public final long color;

    public BarChartDraw(List v, long c) {
        this.values = v;
        this.color = c;
    }

    @Override
    public final Object h(Object $this$Canvas) {
        b0.d_2 scope = (b0.d_2) $this$Canvas;
        B1.i_2.e(scope, "$this$Canvas");
        List values = this.values;
        // An empty list skips all drawing, and h still returns n1.x_2.a.
        int n = values.size();
        if (n != 0) {
            // Bars share the width with a 2dp gap between them; each is at least 3dp tall and centred vertically.
            float minBarDp = scope.J(2);
            // The width from Y.f.d, minus the n-1 gaps, is split evenly. For example, a width of
            // 100, a gap of 4 and n = 3 give (100 - 8) / 3 ≈ 30.67 per bar.
            float barWidth = (Y.f.d(scope.g()) - (minBarDp * (n - 1))) / n;
            int i = 0;
            for (Object v : values) {
                int index = i + 1;
                if (i < 0) {
                    o1.m_2.Y();
                    throw null;
                }
                // Each element must be a Number, or this cast throws ClassCastException.
                float x = ((Number) v).floatValue();
                float minPx = scope.J(3);
                float h = Y.f.b(scope.g());
                float amp = l2.d_2.W(x, 0.0f, 1.0f);
                // The height is the product of amp and the scope height, never below minPx.
                float barHeight = Math.max(minPx, amp * h);
                float left = i * (barWidth + minBarDp);
                // For example, with left: i = 2, bar 30 and gap 4 give 68. With top: a height of
                // 40 and a bar of 10 give 15.
                float top = (Y.f.b(scope.g()) - barHeight) / 2;
                long position = l2.d_2.F(left, top);
                long size = a.a_2.h(barWidth, barHeight);
                float f = barWidth / 2;
                long radius = a.a_2.c(f, f);
                b0.d_2.N(scope, this.color, position, size, radius);
                i = index;
            }
        }
        return n1.x_2.a;
    }
}

/*
 * Android View that hosts a HostRipple as its background and drives it through drawable state, not
 * touch events. showRipple creates or reuses the drawable and sets radius, colour, bounds and
 * hotspot, then switches to the pressed state. fadeOutRipple returns it to the empty state,
 * deferring that by 50 ms when the release comes within 5 ms of the previous change. dismissRipple
 * resets at once and hides the drawable. Drawable invalidations go to the callback given to
 * showRipple, not to the view's own redraw.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import internal.Intrinsics;

public final class RippleView extends View {
    /**
     * Bounded flag the current drawable was built with; null until the first showRipple.
     */
    public Boolean bounded;
    public internal.Lambda invalidateCallback;
    public Long lastAnimationTime;
    public HostRipple rippleDrawable;
    /**
     * Pending deferred reset (TaskRunnable id 0), or null; running it clears this field.
     */
    public TaskRunnable resetRunnable;
    public static final int[] pressedEnabledState = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] emptyState = new int[0];

    /**
     * Static entry that TaskRunnable id 0 calls to clear the drawable state and the pending-reset
     * field.
     */
    public static void resetRipple(RippleView view) {
        setRippleState$lambda$2(view);
    }

    private static final void setRippleState$lambda$2(RippleView this$0) {
        Drawable d = this$0.rippleDrawable;
        if (d != null) {
            d.setState(emptyState);
        }
        this$0.resetRunnable = null;
    }

    private final void setRippleState(boolean pressed) {
        // Any pending reset is first cancelled and run at once. A release arriving under 5 ms
        // after the last change is deferred 50 ms. Example: press at 1000 and release at 1003
        // gives 3 < 5, so the empty state is applied at about 1053. Every other change applies
        // immediately.
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        TaskRunnable runnable = this.resetRunnable;
        if (runnable != null) {
            removeCallbacks(runnable);
            runnable.run();
        }
        Long lastTime = this.lastAnimationTime;
        // With no earlier call, the last time counts as 0.
        long timeSinceLastStart = currentTime - (lastTime != null ? lastTime.longValue() : 0L);
        if (!pressed && timeSinceLastStart < 5) {
            TaskRunnable runnable2 = new TaskRunnable(0, this);
            this.resetRunnable = runnable2;
            postDelayed(runnable2, 50L);
        } else {
            int[] state = pressed ? pressedEnabledState : emptyState;
            Drawable d = this.rippleDrawable;
            if (d != null) {
                d.setState(state);
            }
        }
        this.lastAnimationTime = Long.valueOf(currentTime);
    }

    @Override // android.view.View, android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        internal.Lambda callback = this.invalidateCallback;
        if (callback != null) {
            ((functions.Function0) callback).invoke();
        }
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures as 0 x 0; its size and position come from updateRipple.
        setMeasuredDimension(0, 0);
    }

    @Override // android.view.View
    public final void refreshDrawableState() {
    }

    public final void dismissRipple() {
        // The callback is cleared first, so later drawable invalidations are no longer forwarded.
        this.invalidateCallback = null;
        TaskRunnable runnable = this.resetRunnable;
        if (runnable != null) {
            removeCallbacks(runnable);
            TaskRunnable runnable2 = this.resetRunnable;
            Intrinsics.checkNotNull(runnable2);
            runnable2.run();
        } else {
            Drawable d = this.rippleDrawable;
            if (d != null) {
                d.setState(emptyState);
            }
        }
        Drawable d2 = this.rippleDrawable;
        if (d2 == null) {
            return;
        }
        d2.setVisible(false, false);
        unscheduleDrawable(d2);
    }

    public final void fadeOutRipple() {
        setRippleState(false);
    }

    public final void showRipple(interactions.Press press, boolean bounded, long size, int radius, long color, float alpha, functions.Function0 invalidateCallback) {
        // A new drawable is made when none exists or the bounded flag changed, because that flag
        // is fixed at construction.
        if (this.rippleDrawable == null || !Boolean.valueOf(bounded).equals(this.bounded)) {
            HostRipple rippleDrawable = new HostRipple(bounded);
            setBackground(rippleDrawable);
            this.rippleDrawable = rippleDrawable;
            this.bounded = Boolean.valueOf(bounded);
        }
        HostRipple d = this.rippleDrawable;
        Intrinsics.checkNotNull(d);
        this.invalidateCallback = (internal.Lambda) invalidateCallback;
        Integer currentRadius = d.rippleRadius;
        // The radius is pushed to the drawable only when it differs from the cached value.
        if (currentRadius == null || currentRadius.intValue() != radius) {
            d.rippleRadius = Integer.valueOf(radius);
            RadiusHelper.INSTANCE.setRadius(d, radius);
        }
        // Bounds are updated before the hotspot, because the unbounded case centres the hotspot on
        // those bounds.
        updateRipple(size, color, alpha);
        if (bounded) {
            d.setHotspot(((geometry.PackedOffset) null).getX(press.position), ((geometry.PackedOffset) null).getY(press.position));
        } else {
            d.setHotspot(d.getBounds().centerX(), d.getBounds().centerY());
        }
        setRippleState(true);
    }

    public final void updateRipple(long size, long color, float alpha) {
        Rect bounds;
        HostRipple d = this.rippleDrawable;
        if (d == null) {
            return;
        }
        // Alpha is capped at 1 and merged into the colour. The drawable's colour list is replaced
        // only when the combined value changes.
        long colorWithAlpha = ((graphics.PackedColor) null).withAlpha(ranges.RangeHelpers.coerceAtMost(alpha, 1.0f), color);
        graphics.PackedColor current = d.rippleColor;
        if (current == null ? true : !((graphics.PackedColor) null).equalsValue(current.value, colorWithAlpha)) {
            d.rippleColor = new graphics.PackedColor(colorWithAlpha);
            d.setColor(ColorStateList.valueOf(((graphics.ColorUtils) null).toArgb(colorWithAlpha)));
        }
        // Bounds start at 0,0 with the size rounded, e.g. 100.4 x 50.6 becomes Rect(0, 0, 100,
        // 51).
        bounds = new Rect(0, 0, util.Common.roundToInt(((geometry.PackedSize) null).getWidth(size)),
                util.Common.roundToInt(((geometry.PackedSize) null).getHeight(size)));
        // Position is set directly, since onLayout does nothing and measurement is zero.
        setLeft(bounds.left);
        setTop(bounds.top);
        setRight(bounds.right);
        setBottom(bounds.bottom);
        d.setBounds(bounds);
    }

    public RippleView(Context context) {
        super(context);
    }
}

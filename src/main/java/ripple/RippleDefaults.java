/*
 * Holds the default ripple Tween, built once when the class loads.
 */
package ripple;

import animation.Tween;

public abstract class RippleDefaults {
    public static final Tween DefaultSpec;

    static {
        DefaultSpec = new Tween(15, animation.EasingFunctions.linear, 2);
    }
}

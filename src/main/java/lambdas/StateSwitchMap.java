/*
 * Builds an int array sized to the Screen count, with 1 at index 6 and 0 everywhere else.
 */
package lambdas;

import app.meeting.ui.Screen;

/**
 * The switch map for Screen.
 */
public abstract class StateSwitchMap {

    public static final int[] $SwitchMap$screens$Screen;

    static {
        int[] is = new int[Screen.values().length];
        try {
            is[6] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$screens$Screen = is;
    }
}

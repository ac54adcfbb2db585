/*
 * Composable callback that renders iconSet's chevron icon with the captured color, size, selected
 * state and modifier. invoke casts its first argument to Composer, passes flags ORed with 1
 * through ComposerKt.V as the last argument, and returns Unit.a.
 */
package app.meeting.ui;

import A1.ComposeAction;
import G.Composer;
import G.ComposerKt;
import S.Modifier;
import n1.Unit;

public final class ToggleIconRenderer implements ComposeAction {
    public final long color;
    public final int flags;
    public final IconSet iconSet;
    public final Modifier modifier;
    /**
     * Only forwarded to chevronIcon; nothing else in this class reads it.
     */
    public final boolean selected;
    public final float size;

    public ToggleIconRenderer(IconSet iconSet, long color, float size, boolean selected, Modifier modifier, int flags) {
        this.iconSet = iconSet;
        this.color = color;
        this.size = size;
        this.selected = selected;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // A1.ComposeAction
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        this.iconSet.chevronIcon(this.color, this.size, this.selected, this.modifier, (Composer) obj, ComposerKt.V(this.flags | 1));
        return Unit.a;
    }
}

/*
 * Composable callback that renders one icon from iconSet, chosen by variant, using the color,
 * size, modifier and flags captured at construction. invoke casts its first argument to Composer,
 * forwards the captured values to the matching IconSet method, and returns Unit.a.
 */
package app.meeting.ui;

import A1.ComposeAction;
import G.Composer;
import G.ComposerKt;
import S.Modifier;
import n1.Unit;

public final class IconRenderer implements ComposeAction {
    public final long color;
    public final int flags;
    public final IconSet iconSet;
    public final Modifier modifier;
    public final float size;
    public final int variant;

    public IconRenderer(IconSet iconSet, long color, float size, Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.iconSet = iconSet;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // A1.ComposeAction
    public final Object invoke(Object obj, Object obj2) {
        // flags is ORed with 1 before going through ComposerKt.V; this is computed once for every
        // branch and leaves the flags field unchanged.
        int changedFlags = ComposerKt.V(this.flags | 1);
        // 0 lock, 1 close, 2 search, 3 warning, 4 arrowUp, 5 microphone, anything else shield,
        // which matches the order of the shapes in IconPainter.
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                this.iconSet.lockIcon(this.color, this.size, this.modifier, (Composer) obj, changedFlags);
                break;
            case 1:
                ((Number) obj2).intValue();
                this.iconSet.closeIcon(this.color, this.size, this.modifier, (Composer) obj, changedFlags);
                break;
            case 2:
                ((Number) obj2).intValue();
                this.iconSet.searchIcon(this.color, this.size, this.modifier, (Composer) obj, changedFlags);
                break;
            case 3:
                ((Number) obj2).intValue();
                this.iconSet.warningIcon(this.color, this.size, this.modifier, (Composer) obj, changedFlags);
                break;
            case 4:
                ((Number) obj2).intValue();
                this.iconSet.arrowUpIcon(this.color, this.size, this.modifier, (Composer) obj, changedFlags);
                break;
            case 5:
                ((Number) obj2).intValue();
                this.iconSet.microphoneIcon(this.color, this.size, this.modifier, (Composer) obj, changedFlags);
                break;
            default:
                ((Number) obj2).intValue();
                // Any unmatched variant, negatives included, ends here, so no value is left
                // without an icon.
                this.iconSet.shieldIcon(this.color, this.size, this.modifier, (Composer) obj, changedFlags);
                break;
        }
        return Unit.a;
    }
}

/*
 * Draws one of four small icons through the composer, chosen by kind: 0 a progress ring in
 * palette.ond, 1 a chevron in palette.ink2, 2 a close icon in palette.ink2, and any other value a
 * check icon in palette.ond. Each branch returns Unit.INSTANCE whether it drew or not.
 */
package app.meeting.ui;

import A1.Function2;
import icons.Icons;
import n1.Unit;

public final class ActionIconContent implements Function2 {
    public final int kind;
    public final Palette palette;

    public ActionIconContent(Palette palette, int kind) {
        this.kind = kind;
        this.palette = palette;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    G.p_2 composer = (G.p_2) obj;
                    // The second argument must be a Number, and only its low two bits count. For
                    // 6, 6 & 3 = 2, so if composer.B() also returns true the branch calls
                    // composer.P() and draws nothing. For 5, 5 & 3 = 1, so the icon is drawn and
                    // B() is never called. The other three branches repeat this test.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        Icons.progressRing(palette.ond, 10, 0.0F, null, composer, 24624, 12);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    G.p_2 composer = (G.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        Icons.chevronIcon(palette.ink2, 11, null, composer, 3120);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    G.p_2 composer = (G.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        Icons.closeIcon(palette.ink2, 10, null, composer, 3120);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    G.p_2 composer = (G.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        Icons.checkIcon(palette.ond, 10, null, composer, 3120);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Captures the arguments of one AppComponents.InfoText call and repeats that call each time invoke
 * runs. It casts its first argument to the composer and does not read the second. The constructor
 * takes the values in the order InfoText receives them.
 */
package app.meeting.ui;

import A1.Function2;
import n1.Unit;

public final class InfoTextLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Z.r_2 containerColor;
    public final Function2 label;
    public final Z.r_2 disabledContainerColor;
    public final Z.r_2 contentColor;
    public final Z.r_2 disabledContentColor;
    public final int changed;
    public final int defaults;

    public InfoTextLambda(String text, boolean enabled, Z.r_2 containerColor, Function2 label, Z.r_2 disabledContainerColor, Z.r_2 contentColor, Z.r_2 disabledContentColor, int changed, int defaults) {
        this.text = text;
        this.enabled = enabled;
        this.containerColor = containerColor;
        this.label = label;
        this.disabledContainerColor = disabledContainerColor;
        this.contentColor = contentColor;
        this.disabledContentColor = disabledContentColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        G.p_2 composer = (G.p_2) obj;
        // Only the lowest bit of changed is forced on before G.d_2.V: for a captured 4, the value
        // passed to V is 5. defaults is passed as captured.
        int updatedChanged = G.d_2.V(changed | 1);
        AppComponents.InfoText(text, enabled, containerColor, label, disabledContainerColor, this.contentColor, disabledContentColor, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}

package app.meeting.ui;

import java.util.List;

/**
 * Text-change callback that writes the new string into state. Every switching_field value behaves
 * the same; the key only separates call sites.
 */
public final class TextChangeHandler implements A1.c_2 {
    public final G.e0_2 state;
    public final int switching_field;

    public TextChangeHandler(G.e0_2 state, int switchingField) {
        this.switching_field = switchingField;
        this.state = state;
    }

    @Override
    public final Object h(Object value) {
        n1.x_2 unit = n1.x_2.a;
        G.e0_2 stateVar = this.state;
        int switchKey = this.switching_field;
        // A non-String value fails here with ClassCastException before any state change.
        String s = (String) value;
        switch (switchKey) {
            case 0:
                B1.i_2.e(s, "it");
                stateVar.setValue(s);
                return unit;
            case 1:
                B1.i_2.e(s, "it");
                stateVar.setValue(s);
                return unit;
            case 2:
                B1.i_2.e(s, "it");
                stateVar.setValue(s);
                return unit;
            default:
                B1.i_2.e(s, "it");
                List optionList = LanrotroComponents.optionList;
                stateVar.setValue(s);
                return unit;
        }
    }
}

package app.meeting.ui;

import app.service.tasks.AppLog;

import java.util.List;

/**
 * Action on one state holder. The state's value type must match what the selected kind
 * branch reads or writes.
 */
public final class ToggleAction implements A1.a_2 {
    public final G.e0_2 state;
    public final int kind;

    public ToggleAction(G.e0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        G.e0_2 stateVar = this.state;
        switch (this.kind) {
            case 0:
                stateVar.setValue(Boolean.valueOf(!((Boolean) stateVar.getValue()).booleanValue()));
                break;
            case 1:
                stateVar.setValue(Boolean.TRUE);
                break;
            case 2:
                // Log lines are cleared under the AppLog lock before the displayed text is emptied.
                synchronized (AppLog.INSTANCE) {
                    AppLog.lines.clear();
                }
                stateVar.setValue("");
                break;
            case 3:
                // The only branch that returns a value instead of n1.x_2.a. It reads a Number and
                // leaves state unchanged.
                return Float.valueOf((float) ((Number) stateVar.getValue()).doubleValue());
            default:
                List optionList = LanrotroComponents.optionList;
                stateVar.setValue(Boolean.FALSE);
                break;
        }
        return n1.x_2.a;
    }
}

/*
 * Holds the arguments of one of three MeetingComponents calls and repeats that call when f is
 * given a composer. The constructor that is used fixes kind: 0 is actionButton, 1 is choiceGroup
 * and 2 is searchResultCard. The shared action, text and payload fields change meaning with kind,
 * so each branch casts them back to the types its constructor stored.
 */
package app.meeting.ui;

import app.lanrotro.phone.core.SearchMeeting;
import java.util.List;

public final class DispatchLambda implements A1.e_2 {
    public final int kind;
    public final Object action;
    public final String text;
    public final Object payload;
    public final int changed;

    public DispatchLambda(String t, A1.a_2 a, S.o_2 m, int ch) {
        this.kind = 0;
        this.text = t;
        this.action = a;
        this.payload = m;
        this.changed = ch;
    }

    /**
     * Here action holds the list and payload holds the callback, which is the reverse of the other
     * two constructors.
     */
    public DispatchLambda(List p, String t, A1.c_2 a, int ch) {
        this.kind = 1;
        this.action = p;
        this.text = t;
        this.payload = a;
        this.changed = ch;
    }

    public DispatchLambda(SearchMeeting m, String q, A1.a_2 a, int ch) {
        this.kind = 2;
        this.payload = m;
        this.text = q;
        this.action = a;
        this.changed = ch;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).getClass();
                // A non-Integer second argument throws ClassCastException, and a null one throws
                // NullPointerException. Beyond that check its value is not read. The stored
                // changed value has its lowest bit set before it goes to G.d_2.V.
                int c2 = G.d_2.V(this.changed | 1);
                MeetingComponents.actionButton(this.text, (A1.a_2) this.action, (S.o_2) this.payload, (G.p_2) composer, c2);
                return n1.x_2.a;
            case 1:
                ((Integer) changed).intValue();
                int c3 = G.d_2.V(this.changed | 1);
                MeetingComponents.choiceGroup((List) this.action, this.text, (A1.c_2) this.payload, (G.p_2) composer, c3);
                return n1.x_2.a;
            // Any kind other than 0 or 1 reaches this branch. Only the third constructor sets kind
            // to 2.
            default:
                ((Integer) changed).intValue();
                int c4 = G.d_2.V(this.changed | 1);
                MeetingComponents.searchResultCard((SearchMeeting) this.payload, this.text, (A1.a_2) this.action, (G.p_2) composer, c4);
                return n1.x_2.a;
        }
    }
}

/*
 * Runs once per list position. After the bit test below, it either skips drawing or builds a
 * container node, works out the selected flag and a cached click action, and passes them to
 * MeetingComponents.meetingRow. rows must hold every index requested.
 */
package app.meeting.ui;

import A1.Function0;
import A1.Function4;
import B1.Intrinsics;
import B1.Lambda;
import actions.ItemClickAction;
import app.lanrotro.phone.core.MeetingRow;
import n1.Unit;

import java.util.List;
import java.util.Set;

/**
 * Meeting list item: draws meetingRow for rows[index], marked selected when its sessionId is in
 * the selectedIds set.
 */
public final class MeetingRowItem extends Lambda implements Function4 {
    public final List rows;
    public final MainViewModel viewModel;
    public final G.e0_2 selectedIds;

    public MeetingRowItem(List rows, MainViewModel viewModel, G.e0_2 selectedIds) {
        super(4);
        this.rows = rows;
        this.viewModel = viewModel;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        s.c_2 items = (s.c_2) o;
        int index = ((Number) o1).intValue();
        G.p_2 composer = (G.p_2) o2;
        int changed = ((Number) o3).intValue();
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(items) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Example: changed 0x80, with f and d returning false, gives dirty 0x80 | 2 | 16 = 146,
        // and 146 & 0x93 = 146, so composer.P() runs if B() is true. If f returns true, dirty
        // holds 4 rather than 2, 148 & 0x93 = 144, and the row is drawn.
        if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.B()) {
            composer.P();
        } else {
            MeetingRow row = (MeetingRow) rows.get(index);
            composer.U(-697486181);
            S.o_2 modifier = androidx.compose.foundation.layout.b_2.c(S.l_2.a, 20, 4);
            l0.D_2 policy = r.n_2.e(S.b_2.d, false);
            int compositeKeyHash = composer.P;
            G.p0 localMap = composer.m();
            S.o_2 materialized = S.a_2.d(composer, modifier);
            n0.n_2 ctor = n0.i_2.b;
            composer.Y();
            if (composer.O_3) {
                composer.l(ctor);
            } else {
                composer.h0();
            }
            G.d_2.S(n0.i_2.e, composer, policy);
            G.d_2.S(n0.i_2.d, composer, localMap);
            n0.h_2 setKey = n0.i_2.f;
            if (composer.O_3 || !Intrinsics.areEqual(composer.K(), compositeKeyHash)) {
                A.k_2.o(compositeKeyHash, composer, compositeKeyHash, setKey);
            }
            G.d_2.S(n0.i_2.c, composer, materialized);
            boolean selected = ((Set) selectedIds.getValue()).contains(row.sessionId);
            composer.U(-1767524398);
            MainViewModel vm = this.viewModel;
            // The non-short-circuit | runs both h calls. The kind 2 ItemClickAction is rebuilt and
            // stored by e0 only when either call reports true or the slot holds G.l_2.a.
            boolean inputsChanged = composer.h(vm) | composer.h(row);
            Object nextSlot = composer.K();
            if (inputsChanged || nextSlot == G.l_2.a) {
                nextSlot = new ItemClickAction(vm, row, 2);
                composer.e0(nextSlot);
            }
            Function0 onClick = (Function0) nextSlot;
            // These p calls mirror the U and Y calls above in reverse, false for each U and true
            // for each Y, so any added block needs its own matching call.
            composer.p(false);
            MeetingComponents.meetingRow(row, selected, onClick, composer, 0);
            composer.p(true);
            composer.p(false);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws the item at an index of items either as a search result card or as a transcript segment
 * row, depending on kind. Both branches first apply the same bit-flag skip test as MeetingRowItem
 * and call composer.P() instead of drawing; otherwise each builds a container node and fills it.
 * The card branch reads the current search query and caches a click action. The transcript branch
 * lays out a row holding an mm:ss timestamp and a nested column with the speaker, the text and an
 * optional low-confidence note.
 */
package app.meeting.ui;

import A1.Function0;
import A1.Function4;
import B1.Intrinsics;
import B1.Lambda;
import actions.ItemClickAction;
import app.lanrotro.phone.core.SearchMeeting;
import app.lanrotro.phone.core.TranscriptSegment;
import n1.Unit;

import java.util.Arrays;
import java.util.List;

/**
 * Kind 0 draws a search result card, and payload must be a MainViewModel. Any other kind draws
 * a transcript row, and payload must be a Palette. A mismatch fails the cast with
 * ClassCastException.
 */
public final class SearchAndTranscriptItem extends Lambda implements Function4 {
    public final int kind;
    public final List items;
    public final Object payload;

    public SearchAndTranscriptItem(List items, Object payload, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        switch (this.kind) {
            case 0:
                {
                    s.c_2 scope = (s.c_2) o;
                    int index = ((Number) o1).intValue();
                    G.p_2 composer = (G.p_2) o2;
                    int changed = ((Number) o3).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Example: changed 0x96 already has bits from masks 6 and 0x30 set, so dirty
                    // stays 150, and 150 & 0x93 = 146 skips drawing when B() is true. For 0x97 the
                    // low bit makes the result 147, and the card is drawn.
                    if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.B()) {
                        composer.P();
                    } else {
                        SearchMeeting meeting = (SearchMeeting) items.get(index);
                        composer.U(-697908029);
                        S.o_2 modifier = androidx.compose.foundation.layout.b_2.c(S.l_2.a, 20, 4);
                        l0.D_2 measurePolicy = r.n_2.e(S.b_2.d, false);
                        int keyHash = composer.P;
                        G.p0 localMap = composer.m();
                        S.o_2 materialized = S.a_2.d(composer, modifier);
                        n0.n_2 constructor = n0.i_2.b;
                        composer.Y();
                        if (composer.O_3) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        G.d_2.S(n0.i_2.e, composer, measurePolicy);
                        G.d_2.S(n0.i_2.d, composer, localMap);
                        n0.h_2 setKeyHash = n0.i_2.f;
                        // The key hash is written only when O_3 is true or the value K() returns
                        // differs from keyHash, which was read from composer.P before Y ran.
                        if (composer.O_3 || !Intrinsics.areEqual(composer.K(), keyHash)) {
                            A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                        }
                        G.d_2.S(n0.i_2.c, composer, materialized);
                        MainViewModel viewModel = (MainViewModel) payload;
                        // The query is read from the view model on every draw that passes the skip
                        // test, and is handed to searchResultCard with the meeting.
                        String currentQuery = viewModel.getSearchQuery();
                        composer.U(-1767538657);
                        // The non-short-circuit | runs both h calls. The ItemClickAction, kind 1
                        // here against kind 2 in MeetingRowItem, is rebuilt and stored by e0 only
                        // when either call reports true or the slot holds G.l_2.a.
                        boolean inputsChanged = composer.h(viewModel) | composer.h(meeting);
                        Object remembered = composer.K();
                        if (inputsChanged || remembered == G.l_2.a) {
                            remembered = new ItemClickAction(viewModel, meeting, 1);
                            composer.e0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        // As in MeetingRowItem, these p calls mirror the U and Y calls above in
                        // reverse, false for each U and true for each Y.
                        composer.p(false);
                        MeetingComponents.searchResultCard(meeting, currentQuery, onClick, composer, 0);
                        composer.p(true);
                        composer.p(false);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    s.c_2 scope = (s.c_2) o;
                    int index = ((Number) o1).intValue();
                    G.p_2 composer = (G.p_2) o2;
                    int changed = ((Number) o3).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.B()) {
                        composer.P();
                    } else {
                        TranscriptSegment segment = (TranscriptSegment) items.get(index);
                        composer.U(-1106918036);
                        S.l_2 baseModifier = S.l_2.a;
                        S.o_2 rowModifier = androidx.compose.foundation.layout.b_2.d(baseModifier, 0.0F, 7, 1);
                        S.f vertical = S.b_2.m;
                        r.I_2 rowPolicy = r.H_2.a(r.j_2.a, vertical, composer, 48);
                        int keyHash = composer.P;
                        G.p0 localMap = composer.m();
                        S.o_2 materialized = S.a_2.d(composer, rowModifier);
                        n0.n_2 constructor = n0.i_2.b;
                        composer.Y();
                        if (composer.O_3) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        n0.h_2 setMeasurePolicy = n0.i_2.e;
                        G.d_2.S(setMeasurePolicy, composer, rowPolicy);
                        n0.h_2 setLocalMap = n0.i_2.d;
                        G.d_2.S(setLocalMap, composer, localMap);
                        n0.h_2 setKeyHash = n0.i_2.f;
                        if (composer.O_3 || !Intrinsics.areEqual(composer.K(), keyHash)) {
                            A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                        }
                        n0.h_2 setModifier = n0.i_2.c;
                        G.d_2.S(setModifier, composer, materialized);
                        // Segment start as mm:ss
                        Object[] args = new Object[2];
                        // The cast truncates toward zero and max clamps negatives. Start 125.9
                        // gives 125 seconds, so 2 and 5, printed as 02:05. Start -3.2 gives -3,
                        // which is clamped to 0 and printed as 00:00.
                        int seconds = Math.max(0, (int) segment.start);
                        args[0] = seconds / 60;
                        args[1] = seconds % 60;
                        // %02d pads to at least two digits but does not cap the width, so 6000
                        // seconds prints as 100:00. Arrays.copyOf makes a same-length copy of args
                        // for the varargs call.
                        String timestamp = String.format("%02d:%02d", Arrays.copyOf(args, 2));
                        w0.F_2 timeStyle = AppComponents.bodyTextStyle(11);
                        Palette palette = (Palette) payload;
                        D.J_2.b(timestamp,
                                androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.i(44),
                                3, 0.0F, 13), palette.ink3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, timeStyle,
                                composer, 48, 0, 65528);
                        // The nested column reuses the row's constructor and setter objects but
                        // gets its own policy, local map and key hash, read from composer.P at
                        // this point. It is built with baseModifier rather than the row's
                        // modifier.
                        r.t_2 columnPolicy = r.r_2.a(r.j_2.b, composer, 0);
                        int columnKeyHash = composer.P;
                        G.p0 columnLocalMap = composer.m();
                        S.o_2 columnModifier = S.a_2.d(composer, baseModifier);
                        composer.Y();
                        if (composer.O_3) {
                            composer.l(constructor);
                        } else {
                            composer.h0();
                        }
                        G.d_2.S(setMeasurePolicy, composer, columnPolicy);
                        G.d_2.S(setLocalMap, composer, columnLocalMap);
                        if (composer.O_3 || !Intrinsics.areEqual(composer.K(), columnKeyHash)) {
                            A.k_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        G.d_2.S(setModifier, composer, columnModifier);
                        w0.F_2 speakerStyle = AppComponents.captionStyle(12, B0.m_2.i);
                        // Only the exact, case-sensitive speaker "Me" gets palette.ond. Any other
                        // name gets palette.accent, and so does a null speaker, since
                        // Intrinsics.areEqual is null-safe.
                        long speakerColor = Intrinsics.areEqual(segment.speaker, "Me") ? palette.ond : palette.accent;
                        D.J_2.b(segment.speaker, null, speakerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                speakerStyle, composer, 0, 0, 65530);
                        // textWeight is shared by the segment text and the low-confidence note, so
                        // changing it restyles both.
                        B0.m_2 textWeight = B0.m_2.g;
                        w0.F_2 textStyle = AppComponents.captionStyle(15, textWeight);
                        D.J_2.b(segment.text, null, palette.ink, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                textStyle, composer, 0, 0, 65530);
                        composer.U(1663926826);
                        Boolean flagged = Boolean.TRUE;
                        // lowConfidence is compared with Boolean.TRUE, so the note shows only for
                        // true; false and null both skip it.
                        if (Intrinsics.areEqual(segment.lowConfidence, flagged)) {
                            w0.F_2 noteStyle = AppComponents.captionTextStyle(10.5, textWeight);
                            D.J_2.b("low confidence \u2014 verify against the audio", null, palette.ink3, 0L, null, null, null,
                                    0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 6, 0, 65530);
                        }
                        // There are four closing calls: false for the U before the note, true for
                        // the column, true for the row, and false for the outer U. Adding a nested
                        // block needs a matching call here.
                        composer.p(false);
                        composer.p(true);
                        composer.p(true);
                        composer.p(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

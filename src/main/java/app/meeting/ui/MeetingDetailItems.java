/*
 * Renders the rows of a meeting detail list, with one instance per row and the int given at
 * construction choosing which branch of e runs. Every branch reads its values from the shared
 * MainViewModel and its colours from the ColorScheme, checks the incoming change flags, and
 * otherwise emits nested layout nodes through the same open, set and close sequence on the
 * composer. Variants 0 to 4 and the default take a scope receiver and build, in switch order, a
 * no-match message, a recording banner with an onClick callback, a search field, the transcript,
 * the summary and a notes card. Variant 5 instead takes an inner content lambda; the default
 * branch creates it as the notes field's decoration, and it draws a hint before that inner
 * content. Edits and taps go back to the view model through remembered ViewModelTextUpdater and
 * ViewModelActionRunner instances.
 */
package app.meeting.ui;

import G.Z0_2;
import G.a1_2;

import lambdas.ViewModelActionRunner;
import actions.ViewModelTextUpdater;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

import java.util.Arrays;

/**
 * Holds no mutable state: variant and both references are final, so one instance always draws the
 * same row against the same view model and colours.
 */
public final class MeetingDetailItems implements A1.f {
    // Selects which list item this instance renders.
    public final int variant;
    /**
     * Colour tokens that every variant reads for text, tints, the cursor brush and icons.
     */
    public final ColorScheme colors;
    /**
     * Supplies every value shown (search query, recorder time, fetching flag, transcript, summary,
     * notes) and receives every edit or tap callback.
     */
    public final MainViewModel viewModel;

    /**
     * Takes the view model first; the default branch uses this order when it builds its variant 5
     * decoration.
     */
    public MeetingDetailItems(MainViewModel viewModel, ColorScheme colors, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.colors = colors;
    }

    /**
     * Sets the same three fields as the other constructor, with the first two parameters swapped;
     * the parameters are of different classes, so the argument order alone picks which constructor
     * runs.
     */
    public MeetingDetailItems(ColorScheme colors, MainViewModel viewModel, int variant) {
        this.variant = variant;
        this.colors = colors;
        this.viewModel = viewModel;
    }

    /**
     * Dispatches on variant. Each branch casts receiver and composerObject, unboxes changedObject
     * into flags, and returns the same unit value whichever path it took. Any variant outside 0 to
     * 5, negative ones included, falls into the default branch and yields the notes card.
     */
    @Override
    public final Object e(Object receiver, Object composerObject, Object changedObject) {
        // Sentinel compared against what composer.K() reads back, to tell whether a remembered
        // callback slot has been filled yet.
        G.Y_2 empty = G.l_2.a;
        // Base modifier that most layouts start from; variants 3 and 4 pass it unchanged as the
        // whole modifier of their rows and columns.
        S.l_2 modifier = S.l_2.a;
        n1.Unit unit = n1.Unit.a;
        MainViewModel viewModel = this.viewModel;
        ColorScheme colors = this.colors;
        switch (this.variant) {
            case 0: {
                s.c_2 scope = (s.c_2) receiver;
                G.p_2 composer = (G.p_2) composerObject;
                // Only bit 0x10 set with bit 0x01 clear lets this branch consider the early path,
                // e.g. 16 and 48 qualify while 17 and 1 do not.
                int flags = ((Number) changedObject).intValue();
                B1.Intrinsics.e(scope, "$this$item");
                // Skip when nothing changed and the composer allows skipping.
                if ((flags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    S.Modifier padding = b_2.d(modifier, 20, 0.0F, 2);
                    l0.MeasurePolicy measurePolicy = r.n_2.e(S.b_2.d, false);
                    // Read before the node is opened, so the value compared below belongs to this
                    // position in the tree.
                    int keyHash = composer.P;
                    G.CompositionLocalMap localMap = composer.m();
                    S.Modifier materialized = S.a_2.d(composer, padding);
                    n0.j_2.c.getClass();
                    n0.n_2 nodeFactory = n0.i_2.b;
                    // Emit the layout node, creating it while inserting.
                    composer.Y();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    G.d_2.S(n0.i_2.e, composer, measurePolicy);
                    G.d_2.S(n0.i_2.d, composer, localMap);
                    n0.h_2 setKeyHash = n0.i_2.f;
                    // The key hash is written while O_3 is true, and otherwise only when the value
                    // read back from the slot differs from keyHash.
                    if (composer.O_3 || !B1.Intrinsics.a(composer.K(), keyHash)) {
                        A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                    }
                    G.d_2.S(n0.i_2.c, composer, materialized);
                    // The query is read at this call, so each pass shows the query as it stands
                    // then, placed between the opening and closing curly quotes.
                    String message = A.k_2.h("Nothing in your transcripts, translations or summaries matches \u201c",
                            viewModel.getSearchQuery(), "\u201d.");
                    a1_2 localAppColors = TextStyles.LocalAppColors;
                    w0.TextStyle style = TextStyles.styleOf(13, B0.m_2.g);
                    long color = colors.textSecondary;
                    // The card modifier starts from c_2.a with colors and gets 16 of padding
                    // around the message; colour textSecondary and the 13-sized style are passed
                    // explicitly.
                    D.J_2.b(message, b_2.b(TextStyles.surfaceCardDefault(c_2.a, colors, 0.0F, 6), 16), color, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
                    // p(true) matches the Y() above; in every branch each Y() is closed by a
                    // p(true) before the branch returns, so new nodes must keep that pairing.
                    composer.p(true);
                }
                return unit;
            }
            case 1: {
                s.c_2 scope = (s.c_2) receiver;
                G.p_2 composer = (G.p_2) composerObject;
                int flags = ((Number) changedObject).intValue();
                B1.Intrinsics.e(scope, "$this$item");
                if ((flags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // The recorder's elapsedSeconds is wrapped here and read through getValue()
                    // only when the label is built further down.
                    Z0_2 elapsed = G.d_2.v(viewModel.app.recorder().elapsedSeconds, composer);
                    S.Modifier padding = b_2.c(modifier, 20, 7).g(c_2.a);
                    long tint = colors.recordingTint;
                    S.Modifier card = TextStyles.surfaceCard(padding, colors, 13, new Z.r_2(tint));
                    // U(key) opens a group around the callback lookup and p(false) closes it; each
                    // such key number in e is distinct from the others.
                    composer.U(-1823783426);
                    boolean changed = composer.h(viewModel);
                    Object remembered = composer.K();
                    // A new runner is built and stored only when composer.h reports a changed view
                    // model or the slot still holds the sentinel; otherwise the stored one is
                    // reused, so onClick keeps the same instance across passes.
                    if (changed || remembered == empty) {
                        // Action number 19 is the banner's; the clear button in variant 2 uses 21.
                        remembered = new ViewModelActionRunner(viewModel, 19);
                        composer.e0(remembered);
                    }
                    A1.a_2 onClick = (A1.a_2) remembered;
                    composer.p(false);
                    // The card carrying the runner gets 14 more padding before being materialised
                    // as the row's modifier.
                    S.Modifier clickable = b_2.b(androidx.compose.foundation.a_2.b(card, false, null, onClick, 7), 14);
                    S.f verticalAlignment = S.b_2.n;
                    r.I_2 rowPolicy = r.H_2.a(r.j_2.a, verticalAlignment, composer, 48);
                    int keyHash = composer.P;
                    G.CompositionLocalMap localMap = composer.m();
                    S.Modifier materialized = S.a_2.d(composer, clickable);
                    n0.j_2.c.getClass();
                    n0.n_2 nodeFactory = n0.i_2.b;
                    composer.Y();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    G.d_2.S(n0.i_2.e, composer, rowPolicy);
                    G.d_2.S(n0.i_2.d, composer, localMap);
                    n0.h_2 setKeyHash = n0.i_2.f;
                    if (composer.O_3 || !B1.Intrinsics.a(composer.K(), keyHash)) {
                        A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                    }
                    G.d_2.S(n0.i_2.c, composer, materialized);
                    S.Modifier dotSize = c_2.f(modifier, 8);
                    w.d_2 dotShape = w.e_2.a;
                    // The dot is 8 in size, filled with colors.recording in dotShape, and followed
                    // by a 10-wide spacer before the label.
                    r.n_2.a(androidx.compose.foundation.a_2.a(dotSize, colors.recording, dotShape), composer, 0);
                    r.c_2.a(composer, c_2.i(10));
                    Object[] timeParts = new Object[2];
                    // Truncates the elapsed value to whole seconds and clamps negatives to 0; e.g.
                    // 125.7 gives 125, split into 125 / 60 = 2 minutes and 125 % 60 = 5 seconds.
                    int seconds = Math.max(0, (int) ((Number) elapsed.getValue()).doubleValue());
                    timeParts[0] = seconds / 60;
                    timeParts[1] = seconds % 60;
                    // %02d pads each part to at least two digits, so 125 s reads "Recording ·
                    // 02:05"; minutes are not capped, so 6000 s reads "100:00".
                    String label = "Recording \u00b7 ".concat(String.format("%02d:%02d", Arrays.copyOf(timeParts, 2)));
                    B0.m_2 weight = B0.m_2.i;
                    w0.TextStyle labelStyle = TextStyles.styleOf(14, weight);
                    D.J_2.b(label, r.J_2.a(), colors.recording, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, labelStyle, composer, 0, 0, 65528);
                    // Label and "Open" share weight and colour; the label uses styleOf at 14 while
                    // "Open" uses preciseStyleOf at 13.
                    w0.TextStyle openStyle = TextStyles.preciseStyleOf(13, weight);
                    D.J_2.b("Open", null, colors.recording, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, openStyle, composer, 6, 0, 65530);
                    composer.p(true);
                }
                return unit;
            }
            case 2: {
                s.c_2 scope = (s.c_2) receiver;
                G.p_2 composer = (G.p_2) composerObject;
                int flags = ((Number) changedObject).intValue();
                B1.Intrinsics.e(scope, "$this$item");
                if ((flags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // Used both as the card's vertical padding and as the spacer width after the
                    // search icon, so changing it moves both.
                    float spacing = 9;
                    S.Modifier padding = b_2.c(modifier, 20, spacing);
                    FillElement fillWidth = c_2.a;
                    S.Modifier card = TextStyles.surfaceCardDefault(padding.g(fillWidth), colors, 13, 4);
                    // Also the size argument of the search icon, keeping the horizontal inset and
                    // icon size equal.
                    float inset = 14;
                    S.Modifier innerPadding = b_2.c(card, inset, 11);
                    S.f verticalAlignment = S.b_2.n;
                    r.I_2 rowPolicy = r.H_2.a(r.j_2.a, verticalAlignment, composer, 48);
                    int keyHash = composer.P;
                    G.CompositionLocalMap localMap = composer.m();
                    S.Modifier materialized = S.a_2.d(composer, innerPadding);
                    n0.j_2.c.getClass();
                    n0.n_2 nodeFactory = n0.i_2.b;
                    // Outer row node; the box and the optional clear button below are nested in it
                    // and reuse nodeFactory and the four setters captured here.
                    composer.Y();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    n0.h_2 setMeasurePolicy = n0.i_2.e;
                    G.d_2.S(setMeasurePolicy, composer, rowPolicy);
                    n0.h_2 setLocalMap = n0.i_2.d;
                    G.d_2.S(setLocalMap, composer, localMap);
                    n0.h_2 setKeyHash = n0.i_2.f;
                    if (composer.O_3 || !B1.Intrinsics.a(composer.K(), keyHash)) {
                        A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                    }
                    n0.h_2 setModifier = n0.i_2.c;
                    G.d_2.S(setModifier, composer, materialized);
                    IconSet icons = IconSet.INSTANCE;
                    icons.searchIcon(colors.textMuted, inset, null, composer, 3120);
                    r.c_2.a(composer, c_2.i(spacing));
                    // The box gets its own key hash, local map and materialised modifier, read
                    // just before it is opened, in the same order as the outer row.
                    S.Modifier weighted = r.J_2.a();
                    S.g_2 topStart = S.b_2.d;
                    l0.MeasurePolicy boxPolicy = r.n_2.e(topStart, false);
                    int boxKeyHash = composer.P;
                    G.CompositionLocalMap boxLocalMap = composer.m();
                    S.Modifier boxMaterialized = S.a_2.d(composer, weighted);
                    composer.Y();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    G.d_2.S(setMeasurePolicy, composer, boxPolicy);
                    G.d_2.S(setLocalMap, composer, boxLocalMap);
                    if (composer.O_3 || !B1.Intrinsics.a(composer.K(), boxKeyHash)) {
                        A.k_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash);
                    }
                    G.d_2.S(setModifier, composer, boxMaterialized);
                    composer.U(-1698008702);
                    // The hint is drawn only while the query is empty, and sits in its own keyed
                    // group so its presence can change from pass to pass.
                    if (viewModel.getSearchQuery().length() == 0) {
                        w0.TextStyle hintStyle = TextStyles.preciseStyleOf(14.5, B0.m_2.g);
                        D.J_2.b("Search titles, notes and transcripts", null, colors.textMuted, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
                    }
                    composer.p(false);
                    String searchQuery = viewModel.getSearchQuery();
                    // Copies the 14.5 style with textPrimary as its colour, matching the hint's
                    // size so typed text and hint line up in size.
                    w0.TextStyle fieldStyle = w0.TextStyle.a(TextStyles.preciseStyleOf(14.5, B0.m_2.g),
                            colors.textPrimary, 0L, null, null, 0L, 0L, null, null, 16777214);
                    Z.M_2 cursorBrush = new Z.M_2(colors.accent);
                    composer.U(-1698003726);
                    boolean changed = composer.h(viewModel);
                    Object remembered = composer.K();
                    if (changed || remembered == empty) {
                        // Updater 2 receives edits of the search field; the notes field uses 3.
                        remembered = new ViewModelTextUpdater(viewModel, 2);
                        composer.e0(remembered);
                    }
                    A1.c_2 onValueChange = (A1.c_2) remembered;
                    composer.p(false);
                    // The field shows the query read just above, and every edit goes through
                    // onValueChange. Compared with the notes field, this call passes true instead
                    // of false as the ninth argument, 0 instead of 8 as the eleventh, and no
                    // decoration lambda.
                    x.k_2.a(searchQuery, onValueChange, fillWidth, false, false, fieldStyle, null, null, true, 0, 0,
                            null, null, null, cursorBrush, null, composer, 100663680, 0, 48856);
                    // Closes the box, so the clear button that follows is the box's sibling inside
                    // the row.
                    composer.p(true);
                    composer.U(-1767631978);
                    // Shown only for a non-empty query, the opposite test to the hint's, so for a
                    // given query exactly one of hint and clear button is drawn.
                    if (viewModel.getSearchQuery().length() > 0) {
                        composer.U(-1767630381);
                        boolean clearChanged = composer.h(viewModel);
                        Object rememberedClear = composer.K();
                        if (clearChanged || rememberedClear == empty) {
                            // Runner 21 is stored in its own slot inside the group opened just
                            // above.
                            rememberedClear = new ViewModelActionRunner(viewModel, 21);
                            composer.e0(rememberedClear);
                        }
                        A1.a_2 onClear = (A1.a_2) rememberedClear;
                        composer.p(false);
                        S.Modifier clearButton = b_2.b(androidx.compose.foundation.a_2.b(modifier, false, null,
                                onClear, 7), 4);
                        l0.MeasurePolicy clearPolicy = r.n_2.e(topStart, false);
                        int clearKeyHash = composer.P;
                        G.CompositionLocalMap clearLocalMap = composer.m();
                        S.Modifier clearMaterialized = S.a_2.d(composer, clearButton);
                        composer.Y();
                        if (composer.O_3) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        G.d_2.S(setMeasurePolicy, composer, clearPolicy);
                        G.d_2.S(setLocalMap, composer, clearLocalMap);
                        if (composer.O_3 || !B1.Intrinsics.a(composer.K(), clearKeyHash)) {
                            A.k_2.o(clearKeyHash, composer, clearKeyHash, setKeyHash);
                        }
                        G.d_2.S(setModifier, composer, clearMaterialized);
                        icons.clearIcon(colors.textMuted, 12, null, composer, 3120);
                        composer.p(true);
                    }
                    // Closes the group around the optional clear button, then p(true) closes the
                    // outer row.
                    composer.p(false);
                    composer.p(true);
                }
                return unit;
            }
            case 3: {
                s.c_2 scope = (s.c_2) receiver;
                G.p_2 composer = (G.p_2) composerObject;
                int flags = ((Number) changedObject).intValue();
                B1.Intrinsics.e(scope, "$this$item");
                if ((flags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else if (((Boolean) viewModel.isFetching.getValue()).booleanValue()) {
                    composer.U(518463625);
                    S.f verticalAlignment = S.b_2.n;
                    r.I_2 rowPolicy = r.H_2.a(r.j_2.a, verticalAlignment, composer, 48);
                    int keyHash = composer.P;
                    G.CompositionLocalMap localMap = composer.m();
                    S.Modifier materialized = S.a_2.d(composer, modifier);
                    n0.j_2.c.getClass();
                    n0.n_2 nodeFactory = n0.i_2.b;
                    composer.Y();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    G.d_2.S(n0.i_2.e, composer, rowPolicy);
                    G.d_2.S(n0.i_2.d, composer, localMap);
                    n0.h_2 setKeyHash = n0.i_2.f;
                    if (composer.O_3 || !B1.Intrinsics.a(composer.K(), keyHash)) {
                        A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                    }
                    G.d_2.S(n0.i_2.c, composer, materialized);
                    S.Modifier spinnerSize = c_2.f(modifier, 16);
                    D.x_2.a(2, 0, 390, colors.accent, 0L, composer, spinnerSize);
                    r.c_2.a(composer, c_2.i(10));
                    a1_2 localAppColors = TextStyles.LocalAppColors;
                    w0.TextStyle style = TextStyles.styleOf(14, B0.m_2.g);
                    D.J_2.b("Fetching the transcript\u2026", null, colors.textSecondary, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530);
                    // p(true) closes the row node and p(false) closes the group opened with
                    // U(518463625).
                    composer.p(true);
                    composer.p(false);
                } else {
                    // Its own group key keeps the column apart from the fetching row, so switching
                    // between the two states swaps whole groups.
                    composer.U(518472184);
                    r.t_2 columnPolicy = r.r_2.a(r.j_2.b, composer, 0);
                    int keyHash = composer.P;
                    G.CompositionLocalMap localMap = composer.m();
                    S.Modifier materialized = S.a_2.d(composer, modifier);
                    n0.j_2.c.getClass();
                    n0.n_2 nodeFactory = n0.i_2.b;
                    composer.Y();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    G.d_2.S(n0.i_2.e, composer, columnPolicy);
                    G.d_2.S(n0.i_2.d, composer, localMap);
                    n0.h_2 setKeyHash = n0.i_2.f;
                    if (composer.O_3 || !B1.Intrinsics.a(composer.K(), keyHash)) {
                        A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                    }
                    G.d_2.S(n0.i_2.c, composer, materialized);
                    String transcript = (String) viewModel.transcript.getValue();
                    // Only null falls back to the placeholder; any non-null transcript is shown as
                    // it is.
                    String text = transcript == null ? "No transcript yet." : transcript;
                    a1_2 localAppColors = TextStyles.LocalAppColors;
                    B0.m_2 weight = B0.m_2.g;
                    w0.TextStyle style = TextStyles.preciseStyleOf(14.5, weight);
                    D.J_2.b(text, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, style, composer, 0, 0, 65530);
                    // A 4-high spacer separates the transcript from the sync note below.
                    r.c_2.a(composer, c_2.b(modifier, 4));
                    w0.TextStyle noteStyle = TextStyles.styleOf(13, weight);
                    D.J_2.b("Transcripts recorded on your Mac arrive after its next sync.", null, colors.textMuted, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 6, 0,
                            65530);
                    composer.p(true);
                    composer.p(false);
                }
                return unit;
            }
            case 4: {
                s.c_2 scope = (s.c_2) receiver;
                G.p_2 composer = (G.p_2) composerObject;
                int flags = ((Number) changedObject).intValue();
                B1.Intrinsics.e(scope, "$this$item");
                if ((flags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // Read once, so the null test and the markdown render use the same value.
                    String summary = (String) viewModel.summaryMarkdown.getValue();
                    // A held summary wins over the fetching flag, so it stays on screen while
                    // isFetching is true.
                    if (summary != null) {
                        composer.U(518508363);
                        ScreensKt.renderMarkdown(summary, composer, 0);
                        composer.p(false);
                    } else if (((Boolean) viewModel.isFetching.getValue()).booleanValue()) {
                        composer.U(518510618);
                        S.f verticalAlignment = S.b_2.n;
                        r.I_2 rowPolicy = r.H_2.a(r.j_2.a, verticalAlignment, composer, 48);
                        int keyHash = composer.P;
                        G.CompositionLocalMap localMap = composer.m();
                        S.Modifier materialized = S.a_2.d(composer, modifier);
                        n0.j_2.c.getClass();
                        n0.n_2 nodeFactory = n0.i_2.b;
                        composer.Y();
                        if (composer.O_3) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        G.d_2.S(n0.i_2.e, composer, rowPolicy);
                        G.d_2.S(n0.i_2.d, composer, localMap);
                        n0.h_2 setKeyHash = n0.i_2.f;
                        if (composer.O_3 || !B1.Intrinsics.a(composer.K(), keyHash)) {
                            A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                        }
                        G.d_2.S(n0.i_2.c, composer, materialized);
                        S.Modifier spinnerSize = c_2.f(modifier, 16);
                        D.x_2.a(2, 0, 390, colors.accent, 0L, composer, spinnerSize);
                        r.c_2.a(composer, c_2.i(10));
                        a1_2 localAppColors = TextStyles.LocalAppColors;
                        w0.TextStyle style = TextStyles.styleOf(14, B0.m_2.g);
                        D.J_2.b("Fetching\u2026", null, colors.textSecondary, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        // Same column shape as the transcript placeholder in variant 3, with a
                        // longer note.
                        composer.U(518518655);
                        r.t_2 columnPolicy = r.r_2.a(r.j_2.b, composer, 0);
                        int keyHash = composer.P;
                        G.CompositionLocalMap localMap = composer.m();
                        S.Modifier materialized = S.a_2.d(composer, modifier);
                        n0.j_2.c.getClass();
                        n0.n_2 nodeFactory = n0.i_2.b;
                        composer.Y();
                        if (composer.O_3) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        G.d_2.S(n0.i_2.e, composer, columnPolicy);
                        G.d_2.S(n0.i_2.d, composer, localMap);
                        n0.h_2 setKeyHash = n0.i_2.f;
                        if (composer.O_3 || !B1.Intrinsics.a(composer.K(), keyHash)) {
                            A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                        }
                        G.d_2.S(n0.i_2.c, composer, materialized);
                        a1_2 localAppColors = TextStyles.LocalAppColors;
                        B0.m_2 weight = B0.m_2.g;
                        w0.TextStyle style = TextStyles.preciseStyleOf(14.5, weight);
                        D.J_2.b("No summary yet.", null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, style, composer, 6, 0, 65530);
                        r.c_2.a(composer, c_2.b(modifier, 4));
                        w0.TextStyle noteStyle = TextStyles.styleOf(13, weight);
                        D.J_2.b("Summaries written on your Mac arrive after its next sync; recordings made on this phone are summarised right after transcription.",
                                null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                noteStyle, composer, 6, 0, 65530);
                        composer.p(true);
                        composer.p(false);
                    }
                }
                return unit;
            }
            case 5: {
                // The receiver here is the notes field's inner content lambda, not a list scope,
                // which is why the flag checks differ from the other variants.
                A1.e_2 inner = (A1.e_2) receiver;
                G.p_2 composer = (G.p_2) composerObject;
                int flags = ((Number) changedObject).intValue();
                B1.Intrinsics.e(inner, "inner");
                // If neither bit 2 nor bit 4 is set, one is chosen from composer.h(inner): 4 when
                // it reports true, 2 otherwise; e.g. 16 becomes 20 or 18.
                if ((flags & 6) == 0) {
                    flags |= composer.h(inner) ? 4 : 2;
                }
                // Only 0x10 and 0x02 set with 0x01 clear qualifies: 18 does, 20 does not, since 20
                // & 0x13 is 16.
                if ((flags & 0x13) == 18 && composer.B()) {
                    composer.P();
                } else {
                    composer.U(1663969789);
                    // Precondition: notes holds a non-null String, since it is cast and measured
                    // with no null check; the hint appears only when it is empty.
                    if (((String) viewModel.notes.getValue()).length() == 0) {
                        a1_2 localAppColors = TextStyles.LocalAppColors;
                        w0.TextStyle hintStyle = TextStyles.styleOf(15, B0.m_2.g);
                        D.J_2.b("Your notes for this meeting\u2026", null, colors.textMuted, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
                    }
                    composer.p(false);
                    // The inner content is drawn after the hint and gets bits 0x2, 0x4 and 0x8 of
                    // flags, e.g. 20 & 0xe passes 4.
                    inner.f(composer, flags & 0xe);
                }
                return unit;
            }
            default: {
                s.c_2 scope = (s.c_2) receiver;
                G.p_2 composer = (G.p_2) composerObject;
                int flags = ((Number) changedObject).intValue();
                B1.Intrinsics.e(scope, "$this$item");
                if ((flags & 0x11) == 16 && composer.B()) {
                    composer.P();
                } else {
                    FillElement fillWidth = c_2.a;
                    // Card fills the width, with 14 of padding around the column inside it.
                    S.Modifier card = b_2.b(TextStyles.surfaceCardDefault(fillWidth, colors, 0.0F, 6), 14);
                    r.t_2 columnPolicy = r.r_2.a(r.j_2.b, composer, 0);
                    int keyHash = composer.P;
                    G.CompositionLocalMap localMap = composer.m();
                    S.Modifier materialized = S.a_2.d(composer, card);
                    n0.j_2.c.getClass();
                    n0.n_2 nodeFactory = n0.i_2.b;
                    composer.Y();
                    if (composer.O_3) {
                        composer.l(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    G.d_2.S(n0.i_2.e, composer, columnPolicy);
                    G.d_2.S(n0.i_2.d, composer, localMap);
                    n0.h_2 setKeyHash = n0.i_2.f;
                    if (composer.O_3 || !B1.Intrinsics.a(composer.K(), keyHash)) {
                        A.k_2.o(keyHash, composer, keyHash, setKeyHash);
                    }
                    G.d_2.S(n0.i_2.c, composer, materialized);
                    // The field shows the notes read here; edits come back through the updater
                    // below.
                    String notes = (String) viewModel.notes.getValue();
                    B0.m_2 weight = B0.m_2.g;
                    w0.TextStyle fieldStyle = w0.TextStyle.a(TextStyles.styleOf(15, weight), colors.textPrimary, 0L,
                            null, null, 0L, 0L, null, null, 16777214);
                    Z.M_2 cursorBrush = new Z.M_2(colors.accent);
                    composer.U(-126630671);
                    boolean changed = composer.h(viewModel);
                    Object remembered = composer.K();
                    if (changed || remembered == empty) {
                        // Updater 3 writes edits of the notes field, apart from the 2 used by
                        // search.
                        remembered = new ViewModelTextUpdater(viewModel, 3);
                        composer.e0(remembered);
                    }
                    A1.c_2 onValueChange = (A1.c_2) remembered;
                    composer.p(false);
                    // O.f.b wraps a new variant 5 instance under key 235780893 as the field's
                    // decoration, so the hint and the inner field are drawn through variant 5 with
                    // the same view model and colours.
                    x.k_2.a(notes, onValueChange, fillWidth, false, false, fieldStyle, null, null, false, 0, 8, null,
                            null, null, cursorBrush, O.f.b(235780893, new MeetingDetailItems(viewModel, colors, 5),
                            composer), composer, 384, 196614, 15320);
                    // p(true) matches the Y() for the card column, so the 8-high spacer and
                    // footnote are emitted after it rather than inside it.
                    composer.p(true);
                    r.c_2.a(composer, c_2.b(modifier, 8));
                    w0.TextStyle footnoteStyle = TextStyles.preciseStyleOf(12.5, weight);
                    D.J_2.b("Saved on this phone as you type; synced to your account and your Mac a few seconds later.",
                            null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            footnoteStyle, composer, 6, 0, 65530);
                }
                return unit;
            }
        }
    }
}

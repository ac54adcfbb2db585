/*
 * Draws the home list's header items. Kind 0 lays out a vertically centred row: a "Meetings"
 * title, a status menu button labelled from two Boolean states, and a Settings button. Any other
 * kind lays out a card row holding a round record button, a spacer and a text column. The
 * constructor that runs decides kind and what syncingState holds: a ClickCallback for the record
 * tap, or a MutableState for connectivity. Both branches read state values during composition, and
 * each node they start is closed with endGroup(true), innermost first.
 */
package app.meeting.ui;

import lambdas.ViewModelActionRunner;
import androidx.compose.foundation.a_2;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;
import app.service.tasks.ClickCallback;
import app.service.tasks.ItemContent;
import base.Unit;
import checks.Intrinsics;
import composition.KeyHashes;
import fonts.FontWeights;
import graphics.Color;
import lambdas.ComposableLambdas;
import layout.MeasurePolicy;
import layouts.Arrangement;
import layouts.BoxPolicies;
import layouts.ColumnDefaults;
import layouts.ColumnPolicy;
import layouts.RowColumnDefaults;
import layouts.RowColumnPolicy;
import layouts.SpacerLayout;
import layouts.TextSpacers;
import lazylist.LazyItemScope;
import node.ComposeNodeKeys;
import node.NodeConstructor;
import node.NodeUpdater;
import node.UiNode;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ComposerValues;
import runtime.CompositionLocalMap;
import runtime.EmptyValue;
import runtime.MutableState;
import shapes.RoundedShape;
import shapes.Shapes;
import text.TextStyle;
import ui.Alignment;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierDefaults;
import ui.VerticalAlignment;
import widgets.TextComposable;

// kind 0: title row with sync status and settings; kind 1: the start-recording card.
public final class HomeHeaderItem implements ItemContent {
    /**
     * Set only by the constructors: 1 by the record-card constructor and 0 by the title-row
     * constructor. invoke treats any nonzero value as the card.
     */
    public final int kind;
    public final ColorScheme colors;
    /**
     * Holds a ClickCallback under the kind-1 constructor and a MutableState of Boolean under the
     * kind-0 constructor; invoke casts it according to kind.
     */
    public final Object syncingState;
    /**
     * In kind 0 its Boolean is read as the syncing flag; in kind 1 it disables the record button
     * while true.
     */
    public final MutableState recordingState;
    /**
     * In kind 0 it is the receiver for the remembered ViewModelActionRunner handlers; in kind 1 it
     * supplies the call monitor state for the hint.
     */
    public final MainViewModel callback;

    /**
     * Builds the record card: onRecord is stored in syncingState and is invoked when the round
     * button is tapped.
     */
    public HomeHeaderItem(ColorScheme colors, ClickCallback onRecord, MutableState recordingState, MainViewModel callback) {
        this.kind = 1;
        this.colors = colors;
        this.syncingState = onRecord;
        this.recordingState = recordingState;
        this.callback = callback;
    }

    /**
     * Builds the title row; the first MutableState argument lands in recordingState and the second
     * in syncingState.
     */
    public HomeHeaderItem(ColorScheme colors, MainViewModel callback, MutableState recordingState, MutableState syncingState) {
        this.kind = 0;
        this.colors = colors;
        this.callback = callback;
        this.recordingState = recordingState;
        this.syncingState = syncingState;
    }

    @Override // app.service.tasks.ItemContent
    public final Object invoke(Object $this$item, Object composer, Object low) {
        switch (this.kind) {
            case 0:
                LazyItemScope $this$item2 = (LazyItemScope) $this$item;
                Composer $composer = (Composer) composer;
                int $dirty = ((Number) low).intValue();
                Intrinsics.checkNotNullParameter($this$item2, "$this$item");
                // Skips the row and keeps its last output when the change flags match the skip
                // pattern and the composer allows skipping.
                if (($dirty & 17) == 16 && $composer.skipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    Modifier modifier = b_2.c(ModifierDefaults.INSTANCE, 20, 8);
                    VerticalAlignment alignmentVerticallyCenter = Alignment.CenterVertically;
                    // Arranges the children horizontally and centres them vertically, so the title
                    // and both buttons share a common vertical centre.
                    RowColumnPolicy rowPolicy = RowColumnDefaults.rowPolicy(Arrangement.horizontal, alignmentVerticallyCenter, $composer, 48);
                    int compoundKey$iv = $composer.compoundKeyHash;
                    CompositionLocalMap localMap$iv = $composer.currentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifier.materialize($composer, modifier);
                    UiNode.Companion.getClass();
                    NodeConstructor factory$iv = ComposeNodeKeys.CONSTRUCTOR;
                    // Creates the row node on first composition and reuses it afterwards, so the
                    // following setters update it in place.
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(factory$iv);
                    } else {
                        $composer.useNode();
                    }
                    ComposerKt.set(ComposeNodeKeys.SetMeasurePolicy, $composer, rowPolicy);
                    ComposerKt.set(ComposeNodeKeys.SetResolvedCompositionLocals, $composer, localMap$iv);
                    NodeUpdater setCompositeKeyHash = ComposeNodeKeys.ReconcileUpdater;
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value.
                    if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), Integer.valueOf(compoundKey$iv))) {
                        KeyHashes.updateCompositeKeyHash(compoundKey$iv, $composer, compoundKey$iv, setCompositeKeyHash);
                    }
                    ComposerKt.set(ComposeNodeKeys.SetModifier, $composer, modifier2);
                    TextStyle titleStyle = TextStyles.titleStyle(33);
                    TextComposable.text("Meetings", TextSpacers.weighted(), this.colors.ink, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer, 6, 0, 65528);
                    MutableState mutableState = this.recordingState;
                    boolean syncing = (Boolean) mutableState.getValue();
                    MutableState onlineState = (MutableState) this.syncingState;
                    // Syncing takes priority over connectivity. recordingState true gives
                    // "syncing"; otherwise syncingState true gives "synced" and false gives
                    // "offline". Example: recording false and online true yields "synced".
                    String stateLabel = syncing ? "syncing" : ((Boolean) onlineState.getValue()).booleanValue() ? "synced" : "offline";
                    // Remembered click handlers are recreated only when the view model changes.
                    $composer.startReplaceableGroup(-1767748022);
                    boolean invalid$iv = $composer.changed(this.callback);
                    Object it$iv = $composer.rememberedValue();
                    EmptyValue empty = ComposerValues.EMPTY;
                    if (invalid$iv || it$iv == empty) {
                        MainViewModel mainViewModel = this.callback;
                        ViewModelActionRunner viewModelActionRunner = new ViewModelActionRunner(mainViewModel, 16);
                        it$iv = viewModelActionRunner;
                        $composer.updateRememberedValue(viewModelActionRunner);
                    }
                    ClickCallback callback2 = (ClickCallback) it$iv;
                    $composer.endGroup(false);
                    // The status button also carries a composable icon built from the same two
                    // states, so the label and the icon follow the same values.
                    LanrotroComponents.menuButton(stateLabel, callback2, ComposableLambdas.composableLambda(-1784853981, new DownloadButtonContent(this.colors, mutableState, onlineState, 0), $composer), $composer, 384, 0);
                    SpacerLayout.spacer($composer, c_2.i(8));
                    // A second replaceable group keeps the settings handler in its own remembered
                    // slot, and it is rebuilt under the same changed(callback) test.
                    $composer.startReplaceableGroup(-1767737188);
                    boolean invalid$iv2 = $composer.changed(this.callback);
                    Object it$iv2 = $composer.rememberedValue();
                    // The EMPTY sentinel read for the first group is reused here to detect a slot
                    // that was never filled.
                    if (invalid$iv2 || it$iv2 == empty) {
                        MainViewModel mainViewModel2 = this.callback;
                        ViewModelActionRunner viewModelActionRunner2 = new ViewModelActionRunner(mainViewModel2, 17);
                        it$iv2 = viewModelActionRunner2;
                        $composer.updateRememberedValue(viewModelActionRunner2);
                    }
                    ClickCallback settingsCallback = (ClickCallback) it$iv2;
                    $composer.endGroup(false);
                    LanrotroComponents.menuButton("Settings", settingsCallback, null, $composer, 6, 4);
                    // Closes the row node started for this branch.
                    $composer.endGroup(true);
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope $this$item3 = (LazyItemScope) $this$item;
                Composer $composer2 = (Composer) composer;
                int $dirty2 = ((Number) low).intValue();
                Intrinsics.checkNotNullParameter($this$item3, "$this$item");
                if (($dirty2 & 17) == 16 && $composer2.skipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    // Card container: the modifier chain is wrapped by the card style. Top
                    // alignment lines the top of the button up with the top of the text column
                    // beside it.
                    Modifier modifier3 = b_2.c(ModifierDefaults.INSTANCE, 20, 5).then(c_2.a);
                    Modifier modifier4 = b_2.b(TextStyles.card(modifier3, this.colors, 0.0f, 6), 15);
                    VerticalAlignment rowAlignment = Alignment.Top;
                    RowColumnPolicy rowPolicy2 = RowColumnDefaults.rowPolicy(Arrangement.horizontal, rowAlignment, $composer2, 48);
                    int compoundKey$iv2 = $composer2.compoundKeyHash;
                    CompositionLocalMap localMap$iv2 = $composer2.currentCompositionLocalMap();
                    Modifier modifier5 = ComposedModifier.materialize($composer2, modifier4);
                    UiNode.Companion.getClass();
                    NodeConstructor factory$iv2 = ComposeNodeKeys.CONSTRUCTOR;
                    $composer2.startNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(factory$iv2);
                    } else {
                        $composer2.useNode();
                    }
                    // The node updaters are held in locals because the same setters are applied
                    // three times: to the card row, the button box and the text column.
                    NodeUpdater setMeasurePolicy = ComposeNodeKeys.SetMeasurePolicy;
                    ComposerKt.set(setMeasurePolicy, $composer2, rowPolicy2);
                    NodeUpdater setLocals = ComposeNodeKeys.SetResolvedCompositionLocals;
                    ComposerKt.set(setLocals, $composer2, localMap$iv2);
                    NodeUpdater setCompositeKeyHash2 = ComposeNodeKeys.ReconcileUpdater;
                    if ($composer2.inserting || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(compoundKey$iv2))) {
                        KeyHashes.updateCompositeKeyHash(compoundKey$iv2, $composer2, compoundKey$iv2, setCompositeKeyHash2);
                    }
                    NodeUpdater setModifier = ComposeNodeKeys.SetModifier;
                    ComposerKt.set(setModifier, $composer2, modifier5);
                    // Round record button, disabled while a recording is running.
                    Modifier modifierF = c_2.f(ModifierDefaults.INSTANCE, 56);
                    long rec = this.colors.rec;
                    RoundedShape circle = Shapes.CIRCLE;
                    // The button is drawn as a circle filled with the scheme's rec colour; a
                    // circle shape is used here and again for the inner dot.
                    Modifier modifier$iv = a_2.a(modifierF, rec, circle);
                    // Read during composition, so when the Boolean flips the item recomposes and
                    // the enabled flag follows. The tap is routed to the ClickCallback stored in
                    // syncingState.
                    boolean enabled$iv = !((Boolean) this.recordingState.getValue()).booleanValue();
                    Modifier modifierB = a_2.b(modifier$iv, enabled$iv, null, (ClickCallback) this.syncingState, 6);
                    MeasurePolicy boxMeasurePolicy = BoxPolicies.boxPolicy(Alignment.Center, false);
                    int compoundKey$iv22 = $composer2.compoundKeyHash;
                    CompositionLocalMap localMap$iv22 = $composer2.currentCompositionLocalMap();
                    Modifier modifier6 = ComposedModifier.materialize($composer2, modifierB);
                    // Nested node for the button box. It reuses factory$iv2 from the row, since
                    // each layout here is built from the same node constructor.
                    $composer2.startNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(factory$iv2);
                    } else {
                        $composer2.useNode();
                    }
                    ComposerKt.set(setMeasurePolicy, $composer2, boxMeasurePolicy);
                    ComposerKt.set(setLocals, $composer2, localMap$iv22);
                    if ($composer2.inserting || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(compoundKey$iv22))) {
                        KeyHashes.updateCompositeKeyHash(compoundKey$iv22, $composer2, compoundKey$iv22, setCompositeKeyHash2);
                    }
                    ComposerKt.set(setModifier, $composer2, modifier6);
                    // A smaller white circle, centred by the Center box policy inside the coloured
                    // button.
                    BoxPolicies.box(a_2.a(c_2.f(ModifierDefaults.INSTANCE, 19), Color.WHITE, circle), $composer2, 0);
                    // Closes the button box and returns to the row, where the spacer and the
                    // column are added next.
                    $composer2.endGroup(true);
                    SpacerLayout.spacer($composer2, c_2.i(14));
                    Modifier modifierA = TextSpacers.weighted();
                    // The column stacks the title, a spacer and the hint; its modifier comes from
                    // TextSpacers.weighted().
                    ColumnPolicy columnPolicy2 = ColumnDefaults.columnPolicy(Arrangement.vertical, $composer2, 0);
                    int compoundKey$iv3 = $composer2.compoundKeyHash;
                    CompositionLocalMap localMap$iv3 = $composer2.currentCompositionLocalMap();
                    Modifier modifier7 = ComposedModifier.materialize($composer2, modifierA);
                    $composer2.startNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(factory$iv2);
                    } else {
                        $composer2.useNode();
                    }
                    ComposerKt.set(setMeasurePolicy, $composer2, columnPolicy2);
                    ComposerKt.set(setLocals, $composer2, localMap$iv3);
                    if ($composer2.inserting || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(compoundKey$iv3))) {
                        KeyHashes.updateCompositeKeyHash(compoundKey$iv3, $composer2, compoundKey$iv3, setCompositeKeyHash2);
                    }
                    ComposerKt.set(setModifier, $composer2, modifier7);
                    TextStyle titleStyle2 = TextStyles.titleStyle(18);
                    TextComposable.text("Start recording", null, this.colors.ink, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle2, $composer2, 6, 0, 65530);
                    SpacerLayout.spacer($composer2, c_2.b(ModifierDefaults.INSTANCE, 3));
                    // The hint is chosen from the call monitor at composition time: an active call
                    // gives the call-recording text, and otherwise the general room-or-call
                    // description is shown.
                    String hint = this.callback.callMonitor.state().isActive() ? "You're on a call — lanrotro can record it. Both sides where this phone allows it, otherwise your mic with the speaker on." : "The room, or a call on this phone. Transcribed on your server, summarised, and synced to your Mac.";
                    TextStyle styleL = TextStyles.bodyStyle(12.5, FontWeights.NORMAL);
                    TextComposable.text(hint, null, this.colors.ink2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, styleL, $composer2, 0, 0, 65530);
                    // The two closes end the text column and then the card row, matching the two
                    // nodes still open.
                    $composer2.endGroup(true);
                    $composer2.endGroup(true);
                }
                return Unit.INSTANCE;
        }
    }
}

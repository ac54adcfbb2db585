/*
 * Renders one of two lazy-list items, chosen by kind. Kind 0 lays out a top-start box holding an
 * inline text taken from message, with a dismiss callback remembered over the MainViewModel in
 * state. Any other kind lays out a card column whose colours come from the ColorScheme in message
 * and whose headline depends on the Boolean in state. Both branches build their node the same way:
 * start it, create or reuse it, apply the measure policy, composition locals, key hash and
 * modifier, emit the children, then close the node. Because message and state are untyped, their
 * meaning depends entirely on kind.
 */
package app.meeting.ui;

import lambdas.ViewModelActionRunner;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;
import app.service.tasks.ClickCallback;
import app.service.tasks.ItemContent;
import base.Unit;
import checks.Intrinsics;
import composition.KeyHashes;
import fonts.FontWeights;
import layout.MeasurePolicy;
import layouts.Arrangement;
import layouts.BoxPolicies;
import layouts.ColumnDefaults;
import layouts.ColumnPolicy;
import layouts.SpacerLayout;
import lazylist.LazyItemScope;
import node.ComposeNodeKeys;
import node.NodeConstructor;
import node.NodeUpdater;
import node.UiNode;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ComposerValues;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import text.TextStyle;
import ui.Alignment;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierDefaults;
import widgets.TextComposable;

// kind 0: an error message with a dismiss action; otherwise the empty meeting list card.
public final class EmptyStateItem implements ItemContent {
    /**
     * Any value other than 0 falls to the default branch, so every nonzero kind produces the card.
     */
    public final int kind;
    /**
     * Cast to String when kind is 0 and to ColorScheme otherwise; a type that does not match kind
     * fails with ClassCastException during composition.
     */
    public final Object message;
    /**
     * Cast to MainViewModel when kind is 0, and otherwise to a MutableState holding a Boolean.
     */
    public final Object state;

    /**
     * Argument order differs from field order: obj becomes message, i becomes kind and obj2
     * becomes state.
     */
    public EmptyStateItem(Object obj, int i, Object obj2) {
        this.kind = i;
        this.message = obj;
        this.state = obj2;
    }

    @Override // app.service.tasks.ItemContent
    public final Object invoke(Object $this$item, Object composer, Object low) {
        switch (this.kind) {
            case 0:
                LazyItemScope $this$item2 = (LazyItemScope) $this$item;
                Composer $composer = (Composer) composer;
                int i2 = ((Number) low).intValue();
                Intrinsics.checkNotNullParameter($this$item2, "$this$item");
                // When the change flags match the skip pattern and the composer allows skipping,
                // the whole item is skipped and the previously emitted content stays; otherwise
                // the layout is emitted again.
                if ((i2 & 17) == 16 && $composer.skipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    Modifier modifier = b_2.c(ModifierDefaults.INSTANCE, 20, 7);
                    MeasurePolicy boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false);
                    // The key hash and locals are read before the node starts, so the node records
                    // the context of this position in the composition.
                    int compoundKey$iv = $composer.compoundKeyHash;
                    CompositionLocalMap localMap$iv = $composer.currentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifier.materialize($composer, modifier);
                    UiNode.Companion.getClass();
                    NodeConstructor factory$iv = ComposeNodeKeys.CONSTRUCTOR;
                    // On first composition a node is created from the constructor; on
                    // recomposition the existing node in this slot is reused, and the setters
                    // below update it in place.
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(factory$iv);
                    } else {
                        $composer.useNode();
                    }
                    ComposerKt.set(ComposeNodeKeys.SetMeasurePolicy, $composer, boxPolicy);
                    ComposerKt.set(ComposeNodeKeys.SetResolvedCompositionLocals, $composer, localMap$iv);
                    NodeUpdater setCompositeKeyHash = ComposeNodeKeys.ReconcileUpdater;
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash, which avoids redundant writes on
                    // recomposition.
                    if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), Integer.valueOf(compoundKey$iv))) {
                        KeyHashes.updateCompositeKeyHash(compoundKey$iv, $composer, compoundKey$iv, setCompositeKeyHash);
                    }
                    ComposerKt.set(ComposeNodeKeys.SetModifier, $composer, modifier2);
                    MainViewModel viewModel = (MainViewModel) this.state;
                    // The replaceable group isolates the remembered callback slot.
                    // changed(viewModel) forces a new runner when a different view model arrives,
                    // and EMPTY marks a slot that was never filled.
                    $composer.startReplaceableGroup(-1767705933);
                    boolean invalid$iv = $composer.changed(viewModel);
                    Object it$iv = $composer.rememberedValue();
                    if (invalid$iv || it$iv == ComposerValues.EMPTY) {
                        ViewModelActionRunner viewModelActionRunner = new ViewModelActionRunner(viewModel, 18);
                        it$iv = viewModelActionRunner;
                        $composer.updateRememberedValue(viewModelActionRunner);
                    }
                    ClickCallback dismissCallback = (ClickCallback) it$iv;
                    // endGroup(false) closes the replaceable group and the later endGroup(true)
                    // closes the node started above, so the two calls must stay in this order.
                    $composer.endGroup(false);
                    // The message is shown with the remembered runner as its dismiss callback, so
                    // the handler survives recompositions that keep the same view model.
                    LanrotroComponents.inlineText((String) this.message, true, dismissCallback, null, $composer, 48, 8);
                    $composer.endGroup(true);
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope $this$item3 = (LazyItemScope) $this$item;
                Composer $composer2 = (Composer) composer;
                int i3 = ((Number) low).intValue();
                Intrinsics.checkNotNullParameter($this$item3, "$this$item");
                if ((i3 & 17) == 16 && $composer2.skipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    // Card branch: the modifier chain is wrapped by TextStyles.card with the
                    // colour scheme, and the column policy then stacks the headline, spacer and
                    // body text vertically.
                    Modifier modifierG = b_2.c(ModifierDefaults.INSTANCE, 20, 22).then(c_2.a);
                    ColorScheme colors = (ColorScheme) this.message;
                    Modifier modifier3 = b_2.b(TextStyles.card(modifierG, colors, 0.0f, 6), 16);
                    ColumnPolicy columnPolicy = ColumnDefaults.columnPolicy(Arrangement.vertical, $composer2, 0);
                    int compoundKey$iv2 = $composer2.compoundKeyHash;
                    CompositionLocalMap localMap$iv2 = $composer2.currentCompositionLocalMap();
                    Modifier modifier4 = ComposedModifier.materialize($composer2, modifier3);
                    UiNode.Companion.getClass();
                    NodeConstructor factory$iv2 = ComposeNodeKeys.CONSTRUCTOR;
                    // This is the same create-or-reuse step as in kind 0, applied here to the
                    // column node.
                    $composer2.startNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(factory$iv2);
                    } else {
                        $composer2.useNode();
                    }
                    ComposerKt.set(ComposeNodeKeys.SetMeasurePolicy, $composer2, columnPolicy);
                    ComposerKt.set(ComposeNodeKeys.SetResolvedCompositionLocals, $composer2, localMap$iv2);
                    NodeUpdater setCompositeKeyHash2 = ComposeNodeKeys.ReconcileUpdater;
                    if ($composer2.inserting || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(compoundKey$iv2))) {
                        KeyHashes.updateCompositeKeyHash(compoundKey$iv2, $composer2, compoundKey$iv2, setCompositeKeyHash2);
                    }
                    ComposerKt.set(ComposeNodeKeys.SetModifier, $composer2, modifier4);
                    // Example: when state holds true the headline reads "Fetching your meetings…",
                    // and when it holds false it reads "No meetings yet". The value is read during
                    // composition, so the headline follows each recomposition.
                    String empty = ((Boolean) ((MutableState) this.state).getValue()).booleanValue() ? "Fetching your meetings\u2026" : "No meetings yet";
                    TextStyle titleStyle = TextStyles.titleStyle(18);
                    // The headline uses colors.ink and a title style of size 18.
                    TextComposable.text(empty, null, colors.ink, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer2, 0, 0, 65530);
                    SpacerLayout.spacer($composer2, c_2.b(ModifierDefaults.INSTANCE, 8));
                    TextStyle styleL = TextStyles.bodyStyle(13.5, FontWeights.NORMAL);
                    long ink2 = colors.ink2;
                    // The secondary line uses ink2 and a 13.5 normal-weight body style, placed
                    // after the spacer below the headline.
                    TextComposable.text("Meetings recorded on your Mac appear here after their next sync; recordings from this phone appear the moment they are transcribed.", null, ink2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, styleL, $composer2, 6, 0, 65530);
                    // Closes the column node, the only node this branch opens.
                    $composer2.endGroup(true);
                }
                return Unit.INSTANCE;
        }
    }
}

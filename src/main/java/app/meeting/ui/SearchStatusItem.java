/*
 * Emits a section label inside a top-start box in a lazy list. Both branches build the same box
 * with the same modifier arguments and differ only in the label. Kind 0 takes the label of the
 * DayGroup in state; any other kind chooses "No matches" or "Search results" depending on whether
 * the List in state is empty. The box node goes through start, create-or-reuse, policy, locals,
 * key hash and modifier before the label is emitted and the node is closed.
 */
package app.meeting.ui;

import androidx.compose.foundation.layout.b_2;
import app.service.tasks.ItemContent;
import base.Unit;
import checks.Intrinsics;
import composition.KeyHashes;
import java.util.List;
import layout.MeasurePolicy;
import layouts.BoxPolicies;
import lazylist.LazyItemScope;
import node.ComposeNodeKeys;
import node.NodeConstructor;
import node.NodeUpdater;
import node.UiNode;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.CompositionLocalMap;
import ui.Alignment;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierDefaults;

// Section header item: kind 0 shows a day group's label, otherwise the search result heading.
public final class SearchStatusItem implements ItemContent {
    /**
     * 0 selects the day-group label; any other value selects the search heading.
     */
    public final int kind;
    /**
     * A DayGroup when kind is 0 and a List otherwise; the cast in invoke fails if kind and type do
     * not match.
     */
    public final Object state;

    public SearchStatusItem(int i, Object obj) {
        this.kind = i;
        this.state = obj;
    }

    @Override // app.service.tasks.ItemContent
    public final Object invoke(Object $this$item, Object composer, Object low) {
        switch (this.kind) {
            case 0:
                LazyItemScope $this$item2 = (LazyItemScope) $this$item;
                Composer $composer = (Composer) composer;
                int i = ((Number) low).intValue();
                Intrinsics.checkNotNullParameter($this$item2, "$this$item");
                // Skips the header and keeps its last output when the change flags match the skip
                // pattern and the composer allows skipping.
                if ((i & 17) == 16 && $composer.skipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Uses the same modifier arguments as the default branch, so day headers and
                    // the search heading line up.
                    Modifier modifier = b_2.e(ModifierDefaults.INSTANCE, 22, 24, 22, 9);
                    MeasurePolicy boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false);
                    int compoundKey$iv = $composer.compoundKeyHash;
                    CompositionLocalMap localMap$iv = $composer.currentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifier.materialize($composer, modifier);
                    UiNode.Companion.getClass();
                    NodeConstructor factory$iv = ComposeNodeKeys.CONSTRUCTOR;
                    // Creates the box node on first composition and reuses it on recomposition.
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(factory$iv);
                    } else {
                        $composer.useNode();
                    }
                    ComposerKt.set(ComposeNodeKeys.SetMeasurePolicy, $composer, boxPolicy);
                    ComposerKt.set(ComposeNodeKeys.SetResolvedCompositionLocals, $composer, localMap$iv);
                    NodeUpdater setCompositeKeyHash = ComposeNodeKeys.ReconcileUpdater;
                    // The key hash is written only when inserting or when it no longer matches the
                    // remembered value.
                    if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), Integer.valueOf(compoundKey$iv))) {
                        KeyHashes.updateCompositeKeyHash(compoundKey$iv, $composer, compoundKey$iv, setCompositeKeyHash);
                    }
                    ComposerKt.set(ComposeNodeKeys.SetModifier, $composer, modifier2);
                    // Only the group's label string is read here.
                    TextStyles.sectionLabel(((DayGroup) this.state).label, $composer, 0);
                    // Closes the box node after its single label child.
                    $composer.endGroup(true);
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope $this$item3 = (LazyItemScope) $this$item;
                Composer $composer2 = (Composer) composer;
                int i2 = ((Number) low).intValue();
                Intrinsics.checkNotNullParameter($this$item3, "$this$item");
                if ((i2 & 17) == 16 && $composer2.skipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    Modifier modifier3 = b_2.e(ModifierDefaults.INSTANCE, 22, 24, 22, 9);
                    MeasurePolicy boxPolicy2 = BoxPolicies.boxPolicy(Alignment.TopStart, false);
                    int compoundKey$iv2 = $composer2.compoundKeyHash;
                    CompositionLocalMap localMap$iv2 = $composer2.currentCompositionLocalMap();
                    Modifier modifier4 = ComposedModifier.materialize($composer2, modifier3);
                    UiNode.Companion.getClass();
                    NodeConstructor factory$iv2 = ComposeNodeKeys.CONSTRUCTOR;
                    // Same create-or-reuse step as above, for the search heading's box.
                    $composer2.startNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(factory$iv2);
                    } else {
                        $composer2.useNode();
                    }
                    ComposerKt.set(ComposeNodeKeys.SetMeasurePolicy, $composer2, boxPolicy2);
                    ComposerKt.set(ComposeNodeKeys.SetResolvedCompositionLocals, $composer2, localMap$iv2);
                    NodeUpdater setCompositeKeyHash2 = ComposeNodeKeys.ReconcileUpdater;
                    if ($composer2.inserting || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(compoundKey$iv2))) {
                        KeyHashes.updateCompositeKeyHash(compoundKey$iv2, $composer2, compoundKey$iv2, setCompositeKeyHash2);
                    }
                    ComposerKt.set(ComposeNodeKeys.SetModifier, $composer2, modifier4);
                    // Example: an empty result list shows "No matches", and a list of three
                    // results shows "Search results"; the count itself is not displayed.
                    TextStyles.sectionLabel(((List) this.state).isEmpty() ? "No matches" : "Search results", $composer2, 0);
                    // Closes the heading's box node.
                    $composer2.endGroup(true);
                }
                return Unit.INSTANCE;
        }
    }
}

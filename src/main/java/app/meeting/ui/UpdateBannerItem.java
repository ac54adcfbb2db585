/*
 * Composes a banner inside a top-start box saying a newer version can be installed, with button
 * content attached as a composable lambda. The label comes from the ServerApi$AndroidVersion: its
 * version string, or "build " plus its versionCode when that string is empty. The notes follow the
 * label when they are not blank. The colour scheme and context are passed to the button content
 * and are not used by the banner text itself.
 */
package app.meeting.ui;

import android.content.Context;

import androidx.compose.foundation.layout.b_2;
import app.lanrotro.phone.core.ServerApi$AndroidVersion;
import app.service.tasks.ItemContent;
import base.Unit;
import checks.Intrinsics;
import composition.KeyHashes;
import lambdas.ComposableLambdas;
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
import strings.StringChecks;
import ui.Alignment;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierDefaults;

// Banner announcing a newer app version that can be installed.
public final class UpdateBannerItem implements ItemContent {
    public final ServerApi$AndroidVersion version;
    public final ColorScheme colors;
    /**
     * Used only as an argument to the button content lambda.
     */
    public final Context context;

    public UpdateBannerItem(ServerApi$AndroidVersion version, ColorScheme colors, Context context) {
        this.version = version;
        this.colors = colors;
        this.context = context;
    }

    @Override // app.service.tasks.ItemContent
    public final Object invoke(Object $this$item, Object composer, Object low) {
        LazyItemScope $this$item2 = (LazyItemScope) $this$item;
        Composer $composer = (Composer) composer;
        int $dirty = ((Number) low).intValue();
        Intrinsics.checkNotNullParameter($this$item2, "$this$item");
        // Skips the banner when the change flags match the skip pattern and the composer allows
        // skipping.
        if (($dirty & 17) == 16 && $composer.skipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier modifier = b_2.c(ModifierDefaults.INSTANCE, 20, 7);
            MeasurePolicy boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false);
            int compoundKey$iv = $composer.compoundKeyHash;
            CompositionLocalMap localMap$iv = $composer.currentCompositionLocalMap();
            Modifier modifier2 = ComposedModifier.materialize($composer, modifier);
            UiNode.Companion.getClass();
            NodeConstructor factory$iv = ComposeNodeKeys.CONSTRUCTOR;
            // Creates the box node on first composition and reuses it afterwards.
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory$iv);
            } else {
                $composer.useNode();
            }
            ComposerKt.set(ComposeNodeKeys.SetMeasurePolicy, $composer, boxPolicy);
            ComposerKt.set(ComposeNodeKeys.SetResolvedCompositionLocals, $composer, localMap$iv);
            NodeUpdater setCompositeKeyHash = ComposeNodeKeys.ReconcileUpdater;
            // The key hash is written only when inserting or when it differs from the remembered
            // value.
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), Integer.valueOf(compoundKey$iv))) {
                KeyHashes.updateCompositeKeyHash(compoundKey$iv, $composer, compoundKey$iv, setCompositeKeyHash);
            }
            ComposerKt.set(ComposeNodeKeys.SetModifier, $composer, modifier2);
            ServerApi$AndroidVersion serverApi$AndroidVersion = this.version;
            // Example: an empty version with versionCode 42 gives the label "build 42"; a
            // non-empty version string is used unchanged.
            String label = serverApi$AndroidVersion.version.length() == 0 ? "build " + serverApi$AndroidVersion.versionCode : serverApi$AndroidVersion.version;
            ServerApi$AndroidVersion serverApi$AndroidVersion2 = this.version;
            // Blank notes, whether empty or whitespace only, add nothing, so the sentence ends
            // right after "is available".
            String notes = !StringChecks.isBlank(serverApi$AndroidVersion2.notes) ? " — " + serverApi$AndroidVersion2.notes : "";
            // Example: version "2.1" with notes "Fixes" reads "lanrotro 2.1 is available — Fixes.
            // Installing it keeps your meetings and sign-in."
            LanrotroComponents.inlineText("lanrotro " + label + " is available" + notes + ". Installing it keeps your meetings and sign-in.", false, null, ComposableLambdas.composableLambda(937303826, new DownloadButtonContent(this.colors, this.context, this.version, 1), $composer), $composer, 3072, 6);
            // Closes the box node opened for the banner.
            $composer.endGroup(true);
        }
        return Unit.INSTANCE;
    }
}

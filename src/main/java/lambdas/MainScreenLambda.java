/*
 * Kind 0 builds a Box layout node by hand. It sets the node's properties, runs AnimatedContent
 * inside it, and closes the node afterwards. Every group it opens must be closed in the reverse
 * order of opening.
 */
package lambdas;

import app.lanrotro.phone.MainActivity;

import basics.Unit;

import composablelambdas.ComposableContent;
import composablelambdas.ComposableLambdas;

import composehelpers.ComposerRecompose;

import composeruntime.ComposeDefaults;
import composeruntime.Composer;
import composeruntime.ComposerKt;
import composeruntime.CompositionLocalMap;

import coroutines.TransitionSpecLambda;

import functions.ComposeAction;
import functions.DrawAction;

import jvmsupport.Intrinsics;

import layout.BoxPolicies;
import layout.ModifierLambda;

import measure.MeasurePolicy;

import modifiers.Alignment;
import modifiers.ComposedModifier;
import modifiers.Modifier;

import node.ComposeNodeKeys;
import node.NodeConstructor;
import node.NodeUpdater;

import app.meeting.ui.MainViewModel;
import app.meeting.ui.Screen;

import styling.StyleSpec;
import styling.StyledContent;

import transitions.AnimatedSwitcher;

/**
 * 0 shows AnimatedContent for the current screen in a Box that fills its space; any other kind
 * wraps the content in the style.
 */
public final class MainScreenLambda implements ComposeAction {

    public final int kind;
    public final Object viewModel;
    /**
     * In kind 0, payload is the MainActivity. In other kinds, viewModel holds the StyleSpec and
     * payload holds the content to style.
     */
    public final Object payload;

    public MainScreenLambda(Object viewModel, int kind, Object content) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.payload = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer it = (Composer) composerArg;
                // As in the other content lambdas, unchanged input with a skipping composer skips
                // the whole group.
                if ((((Number) changedArg).intValue() & 3) == 2 && it.isSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    Modifier boxModifier = ComposedModifier.composed(androidx.compose.foundation.layout.c_2.b, new ModifierLambda(3, 1));
                    MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(Alignment.DEFAULT, false);
                    // The key hash and local map are read, and the modifier is materialized
                    // against this composer, before startNode opens the node's group.
                    int keyHash = it.compoundKeyHash;
                    CompositionLocalMap localMap = it.currentLocalMap();
                    Modifier materializedModifier = ComposedModifier.materialize(it, boxModifier);
                    NodeConstructor constructor = ComposeNodeKeys.nodeConstructor;
                    it.startNode();
                    // A new node is created only on insertion. On later passes the existing node
                    // is used and its properties are set again.
                    if (it.inserting)
                        it.createNode(constructor);
                    else
                        it.useNode();
                    ComposerKt.setNodeProperty(ComposeNodeKeys.setMeasurePolicy, it, measurePolicy);
                    ComposerKt.setNodeProperty(ComposeNodeKeys.setLocalMap, it, localMap);
                    NodeUpdater setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
                    // The key hash is pushed to the node only on insertion or when the remembered
                    // value differs from the current hash.
                    if (it.inserting || !Intrinsics.areEqual(it.rememberedValue(), keyHash))
                        ComposerRecompose.updateKeyHash(keyHash, it, keyHash, setKeyHash);
                    ComposerKt.setNodeProperty(ComposeNodeKeys.setModifier, it, materializedModifier);
                    MainViewModel stateViewModel = (MainViewModel) this.viewModel;
                    Screen screen = stateViewModel.getScreen();
                    it.startReplaceGroup(-653162539);
                    Object remembered = it.rememberedValue();
                    // EMPTY marks a slot with nothing stored, so the transition spec is created
                    // once and then reused on every recomposition. The replace group keeps this
                    // slot apart from other state.
                    if (remembered == ComposeDefaults.EMPTY) {
                        remembered = new TransitionSpecLambda(4);
                        it.updateRememberedValue(remembered);
                    }
                    DrawAction transitionSpec = (DrawAction) remembered;
                    it.endGroup(false);
                    // The current screen is the target state and "screen" is the label. The
                    // content is a remembered ScreenTransitionContent for the view model and
                    // activity, passed with flags 1597824.
                    AnimatedSwitcher.animatedContent(screen, null, transitionSpec, null, "screen", null,
                            ComposableLambdas.rememberLambda(-1975807328, new ScreenTransitionContent(stateViewModel, (MainActivity) this.payload), it), it, 1597824);
                    // Closes the node group opened by startNode; the replace group above was
                    // already closed with false.
                    it.endGroup(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer it = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && it.isSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    ComposableContent includeMotionScale = (ComposableContent) this.payload;
                    StyledContent.provide(((StyleSpec) viewModel), null, null, includeMotionScale, it, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

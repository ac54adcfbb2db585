/*
 * Shared Compose building blocks: a composition local carrying the app Palette, a theme that picks
 * the light or dark palette and supplies a matching Material color scheme, a full-screen decorated
 * background, pill-shaped info chips, an uppercase label, a card modifier and text-style helpers.
 * The visual composables read colors through currentPalette, so they expect AppTheme, or another
 * provider of LocalAppColors, above them in the tree. Each composable takes the composer plus a
 * changed bitmask and opens a restart group. It skips its body when every argument reports
 * unchanged and the composer allows skipping, and on exit stores a lambda that can re-run it with
 * the same arguments.
 */
package app.meeting.ui;

import android.content.res.Configuration;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.layout.LayoutModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import borders.Borders;
import extensions.ComposeExtensions;
import extensions.ModifierEffects;
import factories.IndexedFactory;
import fonts.AppFonts;
import fonts.Family;
import fonts.Weight;
import functions.Function1;
import functions.Function2;
import functions.Function3;
import graphics.Color;
import graphics.RectangleShapes;
import intrinsics.Intrinsics;
import keys.CompositeKeys;
import lambdas.ComposableLambdaImpl;
import lambdas.ComposableLambdas;
import layout.Arrangements;
import layout.Boxes;
import layout.RowMeasurePolicy;
import layout.Rows;
import layout.Spacers;
import material.ColorScheme;
import material.ColorSchemes;
import material.Texts;
import measure.MeasurePolicy;
import node.NodeFactory;
import node.NodeOperations;
import node.NodeSetter;
import runtime.Composables;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.CompositionLocalMap;
import runtime.EmptyMarker;
import runtime.RecomposeScopeImpl;
import runtime.StaticProvidableCompositionLocal;
import lambdas.MainScreenLambda;
import lambdas.ScreenLambda;
import shapes.RoundedCornerShape;
import shapes.Shapes;
import text.TextStyle;
import tokens.ColorDarkTokens;
import ui.AlignmentDefaults;
import ui.BiasAlignment;
import ui.BiasVerticalAlignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;

import java.util.Locale;

public abstract class AppComponents {
    /**
     * Composition local holding the current Palette; AppTheme provides it and currentPalette reads
     * it. As a static local, providing a different palette recomposes everything under the
     * provider rather than tracking individual readers.
     */
    public static final StaticProvidableCompositionLocal LocalAppColors;

    static {
        IndexedFactory factory = new IndexedFactory(5);
        LocalAppColors = new StaticProvidableCompositionLocal(factory);
    }

    // Full-screen background with two blurred circles behind the content.
    public static final void DecoratedContainer(Modifier modifier, ComposableLambdaImpl content, ComposerImpl composer,
            int changed) {
        composer.startRestartGroup(773759106);
        // ORing in 6 sets both change bits of the first slot, the modifier, which the skip test
        // below treats as unchanged, so that argument is never compared.
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            // Content's bits live at 0x30: 32 when the lambda instance differs from last time, 16
            // when it is the same.
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        Modifier usedModifier;
        // 0x13 covers the force bit, the modifier slot's low bit and content's "same" bit; 18
        // means not forced, modifier static, content unchanged. Example: changed 0 with the same
        // content gives dirty 6|16=22, and 22&0x13=18, so the body is skipped if the composer
        // allows it.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        } else {
            // The circles are sized from the empty Modifier companion, and this value rather than
            // the argument is handed to the restart lambda.
            usedModifier = ModifierCompanion.INSTANCE;
            Palette palette = currentPalette(composer);
            FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
            // The outermost box fills the screen with the palette background; both glow layers and
            // then content are emitted inside it in call order, so content sits on top.
            Modifier backgroundModifier = BackgroundKt.background(fillMaxSize, palette.background,
                    RectangleShapes.rectangle);
            BiasAlignment topStart = AlignmentDefaults.topStart;
            MeasurePolicy outerPolicy = Boxes.measurePolicy(topStart, false);
            int outerHash = composer.compoundKeyHash;
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerModifier = ModifierMaterializer.materialize(composer, backgroundModifier);
            NodeFactory createNode = NodeOperations.createNode;
            // Node emission order: start the reusable node, create it on first composition or
            // reuse the existing one, then apply measure policy, locals, key hash and modifier;
            // the setters apply to this node, so this call must precede them.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(createNode);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeOperations.setMeasurePolicy;
            Composables.set(setMeasurePolicy, composer, outerPolicy);
            NodeSetter setLocalMap = NodeOperations.setLocalMap;
            Composables.set(setLocalMap, composer, outerLocals);
            NodeSetter setCompositeKeyHash = NodeOperations.setCompositeKeyHash;
            // The key hash is written only when inserting or when the remembered hash differs,
            // avoiding a redundant update on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), outerHash)) {
                CompositeKeys.update(outerHash, composer, outerHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = NodeOperations.setModifier;
            Composables.set(setModifier, composer, outerModifier);
            // The replace-group key identifies this remembered slot; changing the key or the order
            // of these groups discards the values remembered in them.
            composer.startReplaceGroup(-1093260744);
            boolean topPaletteChanged = composer.changed(palette);
            Object topLayer = composer.rememberedValue();
            EmptyMarker empty = ComposerCompanion.empty;
            // The graphics-layer block is rebuilt when the palette instance changes or nothing is
            // stored yet, so a theme switch updates the glow; otherwise the same block object is
            // reused.
            if (topPaletteChanged || topLayer == empty) {
                topLayer = new GlowLayerBlock(palette, 0);
                composer.updateRememberedValue(topLayer);
            }
            Function1 topLayerBlock = (Function1) topLayer;
            composer.end(false);
            Modifier topLayerModifier = GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, topLayerBlock);
            MeasurePolicy topPolicy = Boxes.measurePolicy(topStart, false);
            int topHash = composer.compoundKeyHash;
            CompositionLocalMap topLocals = composer.getCurrentCompositionLocalMap();
            Modifier topModifier = ModifierMaterializer.materialize(composer, topLayerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(createNode);
            } else {
                composer.useNode();
            }
            Composables.set(setMeasurePolicy, composer, topPolicy);
            Composables.set(setLocalMap, composer, topLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), topHash)) {
                CompositeKeys.update(topHash, composer, topHash, setCompositeKeyHash);
            }
            Composables.set(setModifier, composer, topModifier);
            // The top circle is 420 square and the bottom one 380, both sized from the empty
            // modifier.
            Modifier topCircleSize = SizeKt.size(usedModifier, 420);
            composer.startReplaceGroup(1036198604);
            Object topOffset = composer.rememberedValue();
            // The offset measure block has no key, so it is created once for this position and
            // kept across recompositions.
            if (topOffset == empty) {
                topOffset = new OffsetLayoutMeasure(0);
                composer.updateRememberedValue(topOffset);
            }
            Function3 topMeasure = (Function3) topOffset;
            composer.end(false);
            Modifier topCircleLayout = LayoutModifierKt.layout(topCircleSize, topMeasure);
            // Both circles share this blur radius and the circle shape, so their edges fade into
            // the background.
            float blurRadius = 90;
            Modifier topCircleBlur = ModifierEffects.blur(topCircleLayout, blurRadius);
            RoundedCornerShape circle = Shapes.circle;
            Boxes.box(BackgroundKt.background(topCircleBlur, palette.accent, circle), composer, 0);
            // Closes the top layer's node; the bottom layer then opens as its sibling inside the
            // outer box.
            composer.end(true);
            composer.startReplaceGroup(-1093249800);
            boolean bottomPaletteChanged = composer.changed(palette);
            Object bottomLayer = composer.rememberedValue();
            if (bottomPaletteChanged || bottomLayer == empty) {
                bottomLayer = new GlowLayerBlock(palette, 1);
                composer.updateRememberedValue(bottomLayer);
            }
            Function1 bottomLayerBlock = (Function1) bottomLayer;
            composer.end(false);
            Modifier bottomLayerModifier = GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, bottomLayerBlock);
            // The bottom layer aligns its child to bottom-start, whereas the top layer uses
            // top-start, before the offset measure block adjusts placement.
            MeasurePolicy bottomPolicy = Boxes.measurePolicy(AlignmentDefaults.bottomStart, false);
            int bottomHash = composer.compoundKeyHash;
            CompositionLocalMap bottomLocals = composer.getCurrentCompositionLocalMap();
            Modifier bottomModifier = ModifierMaterializer.materialize(composer, bottomLayerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(createNode);
            } else {
                composer.useNode();
            }
            Composables.set(setMeasurePolicy, composer, bottomPolicy);
            Composables.set(setLocalMap, composer, bottomLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), bottomHash)) {
                CompositeKeys.update(bottomHash, composer, bottomHash, setCompositeKeyHash);
            }
            Composables.set(setModifier, composer, bottomModifier);
            Modifier bottomCircleSize = SizeKt.size(usedModifier, 380);
            composer.startReplaceGroup(1036210826);
            Object bottomOffset = composer.rememberedValue();
            if (bottomOffset == empty) {
                bottomOffset = new OffsetLayoutMeasure(1);
                composer.updateRememberedValue(bottomOffset);
            }
            Function3 bottomMeasure = (Function3) bottomOffset;
            composer.end(false);
            Boxes.box(BackgroundKt.background(ModifierEffects.blur(LayoutModifierKt.layout(bottomCircleSize,
                    bottomMeasure), blurRadius), palette.positive, circle), composer, 0);
            composer.end(true);
            // Shifting right by 3 moves content's bits from 0x30 into 0x6, the first-slot position
            // the lambda reads, and masking with 0xe drops the force bit. Example: dirty 22 gives
            // 22>>3=2, 2&0xe=2, telling content its input is unchanged.
            content.invoke(composer, dirty >> 3 & 0xe);
            // Closes the outer box node opened at the start of the composing branch.
            composer.end(true);
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // The stored lambda re-invokes this function with the original changed mask when the
            // scope is invalidated.
            scope.block = new ScreenLambda(changed, 1, usedModifier, content);
        }
    }

    // Chooses the light or dark palette from the night-mode bits of the configuration.
    public static final void AppTheme(ComposableLambdaImpl content, ComposerImpl composer, int changed) {
        composer.startRestartGroup(1943416586);
        // Slot 0 is content: 4 when a new lambda instance arrives, 2 when it is the same; with bit
        // 0 clear, a result of 2 means nothing changed and the body may be skipped.
        if ((((changed & 6) == 0 ? (composer.changedInstance(content) ? 4 : 2) | changed : changed) & 3) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int dark;
            // uiMode & 0x30 isolates the Android night-mode bits; only 32, night mode on, chooses
            // dark, so "off" and "undefined" both fall back to light.
            if ((((Configuration) composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration)).uiMode
                    & 0x30) == 32) {
                dark = 1;
            } else {
                dark = 0;
            }
            Palette palette;
            if (dark != 0) {
                palette = Palette.DARK;
            } else {
                palette = Palette.LIGHT;
            }
            ColorScheme colorScheme;
            // The dark scheme uses Material dark tokens for every role except primary, background,
            // surface, error and the text color on background and surface, which come from the
            // palette so Material widgets match the custom colors.
            if (dark != 0) {
                long primary = palette.accent;
                StaticProvidableCompositionLocal localColorScheme = ColorSchemes.localColorScheme;
                long onPrimary = ColorDarkTokens.OnPrimary;
                long primaryContainer = ColorDarkTokens.PrimaryContainer;
                long onPrimaryContainer = ColorDarkTokens.OnPrimaryContainer;
                long inversePrimary = ColorDarkTokens.InversePrimary;
                long secondary = ColorDarkTokens.Secondary;
                long onSecondary = ColorDarkTokens.OnSecondary;
                long secondaryContainer = ColorDarkTokens.SecondaryContainer;
                long onSecondaryContainer = ColorDarkTokens.OnSecondaryContainer;
                long tertiary = ColorDarkTokens.Tertiary;
                long onTertiary = ColorDarkTokens.OnTertiary;
                long tertiaryContainer = ColorDarkTokens.TertiaryContainer;
                long onTertiaryContainer = ColorDarkTokens.OnTertiaryContainer;
                long surfaceVariant = ColorDarkTokens.SurfaceVariant;
                long onSurfaceVariant = ColorDarkTokens.OnSurfaceVariant;
                long inverseSurface = ColorDarkTokens.InverseSurface;
                long inverseOnSurface = ColorDarkTokens.InverseOnSurface;
                long onError = ColorDarkTokens.OnError;
                long errorContainer = ColorDarkTokens.ErrorContainer;
                long onErrorContainer = ColorDarkTokens.OnErrorContainer;
                long outline = ColorDarkTokens.Outline;
                long outlineVariant = ColorDarkTokens.OutlineVariant;
                long scrim = ColorDarkTokens.Scrim;
                long surfaceBright = ColorDarkTokens.SurfaceBright;
                long surfaceContainerHigh = ColorDarkTokens.SurfaceContainerHigh;
                long surfaceContainerHighest = ColorDarkTokens.SurfaceContainerHighest;
                long surfaceContainerLow = ColorDarkTokens.SurfaceContainerLow;
                long surfaceContainerLowest = ColorDarkTokens.SurfaceContainerLowest;
                long surfaceDim = ColorDarkTokens.SurfaceDim;
                long surfaceContainer = ColorDarkTokens.SurfaceContainer;
                long surface = palette.surface;
                long error = palette.danger;
                long background = palette.background;
                long onSurface;
                long onBackground = onSurface = palette.text;
                // primary is passed a second time in the position right after onSurfaceVariant.
                colorScheme = new ColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                        secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary,
                        tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
                        surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error, onError,
                        errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright,
                        surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
                        surfaceContainerLowest, surfaceDim);
            } else {
                long primary = palette.accent;
                long error = palette.danger;
                long background = palette.background;
                long onBackground = palette.text;
                // The light branch delegates to the light-scheme builder with the palette's
                // accent, background, text, surface and danger colors, passing the text color both
                // after background and after surface.
                colorScheme = ColorSchemes.lightColorScheme(primary, background, onBackground, palette.surface,
                        onBackground, error, -4317186);
            }
            // Provides the palette to LocalAppColors and runs content through a remembered lambda
            // that applies the chosen color scheme; the fixed key lets recomposition reuse the
            // same wrapper.
            Composables.compositionLocalProvider(LocalAppColors.provides(palette),
                    ComposableLambdas.rememberLambda(892854858, new MainScreenLambda(colorScheme, 1, content), composer),
                    composer, 56);
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda re-runs AppTheme with the same content and changed mask.
            scope.block = new TextLambda(changed, 3, content);
        }
    }

    /**
     * Shows a positive-toned InfoText pill with an icon; when bit 1 of defaults is set, the text
     * argument is ignored and a fixed sentence is shown.
     */
    public static final void PrivacyNote(String text, ComposerImpl composer, int changed, int defaults) {
        composer.startRestartGroup(1138505522);
        int textDefault = defaults & 1;
        int dirty;
        String shownText;
        if (textDefault != 0) {
            // A defaulted parameter is marked static, so it never triggers recomposition by
            // itself.
            dirty = changed | 6;
            shownText = text;
        } else if ((changed & 6) == 0) {
            shownText = text;
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            shownText = text;
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (textDefault != 0) {
                // The default is substituted only in the composing branch; the restart lambda
                // receives the same defaults mask, so a rerun picks the literal again.
                shownText = "Your server \u00b7 nothing goes to a third party";
            }
            Palette palette = currentPalette(composer);
            long background = palette.positiveSurface;
            // dirty & 0xe forwards text's change bits, and 0xc00 marks InfoText's icon slot
            // static, so InfoText never compares the freshly wrapped lambda. Defaults 6 sets bit
            // 2, letting monospace fall back to false, plus bit 4, which InfoText does not test.
            InfoText(shownText, false, null,
                    ComposableLambdas.rememberLambda(1494499549, new ActionIconContent(palette, 3), composer),
                    new Color(background), new Color(palette.positive), new Color(palette.positiveBorder), composer,
                    dirty & 0xe | 0xc00, 6);
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PrivacyNoteLambda(changed, defaults, shownText);
        }
    }

    // Pill-shaped row with an optional leading icon and a line of text.
    public static final void InfoText(String text, boolean monospace, Color color, Function2 iconContent,
            Color backgroundColor, Color textColor, Color borderColor, ComposerImpl composer, int changed,
            int defaults) {
        composer.startRestartGroup(748671382);
        int dirty;
        // Each parameter owns a slot starting at bit 1: text 0x6, monospace 0x30, color 0x180,
        // icon 0xc00, background 0x6000, text color 0x30000, border 0x180000; in each, the lower
        // bit means same, the upper bit different, and both together mean static.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Defaults bits: 2 monospace, 8 icon, 0x10 background, 0x20 text color, 0x40 border; a set
        // bit marks the slot static now and substitutes the default later.
        int monospaceDefault = defaults & 2;
        if (monospaceDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(monospace) ? 32 : 16;
        }
        // The color slot is always marked static and never compared.
        int flags = dirty | 0x180;
        int iconDefault = defaults & 8;
        Function2 icon;
        if (iconDefault != 0) {
            // 0xd80 combines the icon's static bits 0xc00 with the color slot's 0x180.
            flags = dirty | 0xd80;
            icon = iconContent;
        } else if ((changed & 0xc00) == 0) {
            icon = iconContent;
            flags |= composer.changedInstance(iconContent) ? 2048 : 1024;
        } else {
            icon = iconContent;
        }
        int backgroundDefault = defaults & 0x10;
        Color background;
        if (backgroundDefault != 0) {
            flags |= 0x6000;
            background = backgroundColor;
        } else if ((changed & 0x6000) == 0) {
            background = backgroundColor;
            flags |= composer.changed(backgroundColor) ? 16384 : 8192;
        } else {
            background = backgroundColor;
        }
        int foregroundDefault = defaults & 0x20;
        Color foreground;
        if (foregroundDefault != 0) {
            flags |= 0x30000;
            foreground = textColor;
        } else if ((0x30000 & changed) == 0) {
            foreground = textColor;
            flags |= composer.changed(textColor) ? 131072 : 65536;
        } else {
            foreground = textColor;
        }
        int borderDefault = defaults & 0x40;
        Color border;
        if (borderDefault != 0) {
            flags |= 0x180000;
            border = borderColor;
        } else if ((0x180000 & changed) == 0) {
            border = borderColor;
            flags |= composer.changed(borderColor) ? 1048576 : 524288;
        } else {
            border = borderColor;
        }
        Color restartColor;
        // 0x92493 selects bit 0 and the "same" bit of all seven slots; 599186 (0x92492) is every
        // "same" bit with bit 0 clear, so the body is skipped only when no argument changed and no
        // recomposition was forced.
        if ((0x92493 & flags) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            restartColor = color;
        } else {
            // Defaults are substituted only when composing; the colors left null here fall back to
            // palette entries below.
            if (monospaceDefault != 0) {
                monospace = false;
            }
            if (iconDefault != 0) {
                icon = null;
            }
            if (backgroundDefault != 0) {
                background = null;
            }
            if (foregroundDefault != 0) {
                foreground = null;
            }
            if (borderDefault != 0) {
                border = null;
            }
            Palette palette = currentPalette(composer);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            RoundedCornerShape circle = Shapes.circle;
            // Clipping to a circle first lets the background use a plain rectangle while still
            // showing a pill; the fill defaults to palette.surface.
            Modifier backgroundModifier = BackgroundKt.background(ComposeExtensions.clip(modifier, circle),
                    background != null ? background.value : palette.surface, RectangleShapes.rectangle);
            float borderWidth = 1;
            long borderValue;
            if (border != null) {
                borderValue = border.value;
            } else {
                borderValue = palette.border;
            }
            // A border of width 1 traced on the same circle; its color defaults to palette.border.
            Modifier borderedModifier = Borders.border(backgroundModifier, borderWidth, borderValue, circle);
            float spacing = 5;
            // Padding is 10 horizontally and 5 vertically; the same 5 is reused as the gap after
            // the icon.
            Modifier paddedModifier = PaddingKt.padding(borderedModifier, 10, spacing);
            BiasVerticalAlignment centerVertically = AlignmentDefaults.centerVertically;
            RowMeasurePolicy rowPolicy = Rows.measurePolicy(Arrangements.start, centerVertically, composer, 48);
            int rowHash = composer.compoundKeyHash;
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierMaterializer.materialize(composer, paddedModifier);
            NodeFactory createNode = NodeOperations.createNode;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(createNode);
            } else {
                composer.useNode();
            }
            Composables.set(NodeOperations.setMeasurePolicy, composer, rowPolicy);
            Composables.set(NodeOperations.setLocalMap, composer, rowLocals);
            NodeSetter setCompositeKeyHash = NodeOperations.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                CompositeKeys.update(rowHash, composer, rowHash, setCompositeKeyHash);
            }
            Composables.set(NodeOperations.setModifier, composer, rowModifier);
            composer.startReplaceGroup(-1119614700);
            composer.end(false);
            composer.startReplaceGroup(-1119611130);
            // The icon and its spacer are emitted only when an icon exists; the surrounding
            // replace group keeps the text's slot position stable whether or not they appear.
            if (icon != null) {
                // flags >> 9 moves the icon's bits from 0xc00 into 0x6, and 0xe drops the rest.
                // Example: static icon bits 0xc00 arrive as 6.
                icon.invoke(composer, flags >> 9 & 0xe);
                Spacers.spacer(composer, SizeKt.width(spacing));
            }
            composer.end(false);
            // Monospace chips use the mono family at regular weight, others the body family at
            // medium weight with 1.4× line height; both are 11.5 sp.
            TextStyle style = monospace ? monoTextStyle(11.5, Weight.regular)
                    : paragraphTextStyle(11.5, Weight.medium);
            // flags & 0xe forwards the text argument's change bits to the text composable; text
            // color falls back to palette.textSecondary.
            Texts.text(text, null, foreground != null ? foreground.value : palette.textSecondary, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, flags & 0xe, 0, 65530);
            // Closes the row node.
            composer.end(true);
            restartColor = null;
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the values after substitution plus the original defaults
            // mask, so defaulted slots are substituted again on rerun.
            scope.block = new InfoTextRestart(text, monospace, restartColor, icon, background, foreground, border,
                    changed, defaults);
        }
    }

    public static final void UppercaseLabel(String text, ComposerImpl composer, int changed) {
        composer.startRestartGroup(-1033753867);
        if ((((changed & 6) == 0 ? (composer.changed(text) ? 4 : 2) | changed : changed) & 3) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Locale.ROOT keeps the case mapping independent of the device locale, so the same
            // letters come out on every device.
            String upperCase = text.toUpperCase(Locale.ROOT);
            // Starts from the 11 sp semibold paragraph style and overrides one field with 0.9 sp
            // while the mask keeps the remaining fields.
            TextStyle style = TextStyle.copy(sizedParagraphStyle(11, Weight.semiBold), 0L, 0L, null, null,
                    ComposeExtensions.sp(0.9), 0L, null, null, 16777087);
            // The color comes from palette.textMuted, so this label also needs a palette provider
            // above it.
            Texts.text(upperCase, null, currentPalette(composer).textMuted, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, style, composer, 0, 0, 65530);
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextLambda(changed, 2, text);
        }
    }

    /**
     * Clips to the rounded radius before filling, so the fill and the node's later drawing stay
     * inside the outline; the fill is color or, when null, the palette surface, and a 1-wide
     * border in palette.border follows the same radius.
     */
    public static final Modifier card(Modifier $this$card, Palette p, float radius, Color color) {
        Modifier modifier = BackgroundKt.background(ComposeExtensions.clip($this$card, Shapes.rounded(radius)),
                color != null ? color.value : p.surface, Shapes.rounded(radius));
        RoundedCornerShape shape = Shapes.rounded(radius);
        return Borders.border(modifier, 1, p.border, shape);
    }

    public static Modifier card$default(Modifier modifier, Palette palette, float radius, int defaults) {
        // Bit 2 of defaults replaces radius with 14, and color is always null here, so the fill
        // falls back to the palette surface. Example: card$default(m, p, 0, 2) yields a card with
        // radius 14.
        return card(modifier, palette, (defaults & 2) != 0 ? 14 : radius, null);
    }

    public static final Palette currentPalette(ComposerImpl composer) {
        // The read sits in its own replace group so it occupies a stable group at each call site;
        // it returns whatever palette the nearest LocalAppColors provider supplied.
        composer.startReplaceGroup(1120332347);
        Palette palette = (Palette) composer.consume(LocalAppColors);
        composer.end(false);
        return palette;
    }

    public static final TextStyle monoTextStyle(double size, Weight weight) {
        Family family = AppFonts.mono;
        // Only the font size, weight and mono family are set; no line height is given, unlike the
        // paragraph and heading styles.
        long fontSize = ComposeExtensions.sp(size);
        return new TextStyle(0L, fontSize, weight, family, 0L, 0, 0L, 16777177);
    }

    public static TextStyle bodyTextStyle(int size) {
        // The integer size is widened to double and the weight is always regular, so this yields a
        // mono style, not a body-family one.
        Weight weight = Weight.regular;
        return monoTextStyle(size, weight);
    }

    public static TextStyle headingTextStyle(int size) {
        Weight weight = Weight.regular;
        Family family = AppFonts.heading;
        long fontSize = ComposeExtensions.sp(size);
        // Line height is 1.2× the size, e.g. 20 gives 24 sp.
        long lineHeight = ComposeExtensions.sp(size * 1.2);
        return new TextStyle(0L, fontSize, weight, family, 0L, 0, lineHeight, 16646105);
    }

    public static final TextStyle paragraphTextStyle(double size, Weight weight) {
        Family family = AppFonts.body;
        long fontSize = ComposeExtensions.sp(size);
        // Line height is 1.4× the size, e.g. 11.5 gives 16.1 sp, so multi-line text gets extra
        // leading.
        long lineHeight = ComposeExtensions.sp(1.4 * size);
        return new TextStyle(0L, fontSize, weight, family, 0L, 0, lineHeight, 16646105);
    }

    public static final TextStyle sizedParagraphStyle(int size, Weight weight) {
        // The int size is widened to double so whole-number callers share paragraphTextStyle and
        // its 1.4× line height.
        return paragraphTextStyle(size, weight);
    }

    public static TextStyle captionTextStyle(int size) {
        // Always regular weight in the body family, with the same 1.4× line height.
        return sizedParagraphStyle(size, Weight.regular);
    }
}

/*
 * Compose content lambda with three bodies chosen by variant. Variants 0 and 1 run identical code:
 * an 18-sized icon from the resource id in index, a spacer, and content upper-cased in
 * medium-weight 14-size text inside a row. Any other variant lays out a full-width, horizontally
 * centred column for a Plan: an upper-cased title, a bold label sized by index, and a subtitle,
 * separated by spacers. Every body first asks composer.shouldExecute with the changed flags, and
 * otherwise skips to the group end. The Plan constructor always fixes variant to 2, and the other
 * constructor takes it as given.
 */
package app.map.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.foundation.layout.Paddings;
import app.foundation.layout.Sizes;
import app.layout.Buttons;
import app.layout.IconKt;
import app.layout.Material3;
import app.layout.TextKt;
import app.runtime.ComposeRuntime;
import billing.Plan;



import helpers.TextSizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import java.util.Locale;

public final class ForecastRowLambda implements Function3 {

    /**
     * Picks the body in invoke: 0 or 1 gives the icon-and-text row, and any other value gives the
     * Plan column.
     */
    public final int variant;
    /**
     * Holds a String for variants 0 and 1 and a Plan otherwise; invoke casts it to the type its
     * branch expects.
     */
    public final Object content;
    /**
     * In variants 0 and 1, the drawable resource id for the icon; in the Plan variant, the number
     * compared to choose the label font size.
     */
    public final int index;

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {

        switch (variant) {

            // ---------------- VARIANT 0 ----------------
            case 0: {
                String content = (String) this.content;
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // Unboxing flagsArg throws NullPointerException if it is null and
                // ClassCastException if it is not an Integer.
                int dirty = (int) flagsArg;

                // getClass only forces a NullPointerException for a null row scope; the scope is
                // not used after this.
                rowScope.getClass();

                // The body runs only when shouldExecute returns true; for example, dirty = 16 skips to the group end and
                // dirty = 17 draws.
                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {

                    // painterResource turns the resource id in index into the Painter drawn by the
                    // icon.
                    Painter painter = PainterResources_androidKt.painterResource(index, composer, 0);

                    Modifier.Companion companion = Modifier.Companion;

                    IconKt.Icon(painter, null, Sizes.size(companion, 18), 0L, composer, 440, 8);

                    // Buttons.iconSpacing sets the gap between the icon and the text.
                    SpacerKt.Spacer(Sizes.size(companion, Buttons.iconSpacing), composer, 0);

                    // Locale.ROOT keeps the upper-casing independent of the device language; for
                    // example, "i" becomes "I" even under a Turkish locale.
                    String text = content.toUpperCase(Locale.ROOT);

                    text.getClass();

                    FontWeight fontWeight = FontWeight.Companion.getMedium();

                    // The font size is produced by TextSizeKt.textSize from 14 through the
                    // composer, so it is resolved during composition.
                    long fontSize = TextSizeKt.textSize(14.0F, composer, 0);

                    // Only the text, fontSize and fontWeight are set here; the other style
                    // arguments are null, zero or false.
                    TextKt.Text(
                            text,
                            null,
                            0L,
                            fontSize,
                            fontWeight,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            1572864,
                            0,
                            262062
                    );
                } else {
                    // When shouldExecute is false, the group's earlier output is kept by skipping
                    // to its end, and nothing in the body runs.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // ---------------- VARIANT 1 ----------------
            case 1: {
                // This body repeats variant 0 line for line, so a change to the row layout must be
                // made in both places to keep the two alike.
                String content = (String) this.content;
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int dirty = (int) flagsArg;

                rowScope.getClass();

                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {

                    Painter painter = PainterResources_androidKt.painterResource(index, composer, 0);

                    Modifier.Companion companion = Modifier.Companion;

                    IconKt.Icon(painter, null, Sizes.size(companion, 18), 0L, composer, 440, 8);

                    SpacerKt.Spacer(Sizes.size(companion, Buttons.iconSpacing), composer, 0);

                    String text = content.toUpperCase(Locale.ROOT);

                    text.getClass();

                    FontWeight fontWeight = FontWeight.Companion.getMedium();

                    long fontSize = TextSizeKt.textSize(14.0F, composer, 0);

                    TextKt.Text(
                            text,
                            null,
                            0L,
                            fontSize,
                            fontWeight,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            1572864,
                            0,
                            262062
                    );
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // ---------------- VARIANT 2 ----------------
            default: {
                // A String content with a variant other than 0 or 1 reaches this cast and throws
                // ClassCastException.
                Plan content = (Plan) this.content;
                ColumnScope columnScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int dirty = (int) flagsArg;

                // Forces a NullPointerException for a null column scope; the scope is not used
                // after this.
                columnScope.getClass();

                if (composer.shouldExecute((dirty & 0x11) != 16, dirty & 1)) {

                    // top (4) is passed twice and bottom (0) once to the Paddings.padding call
                    // below.
                    float top = 4;
                    float bottom = 0.0F;

                    Modifier.Companion companion = Modifier.Companion;

                    // Padding is applied first; then fillMaxWidth(1.0F) makes the column span the
                    // full width of its parent.
                    Modifier modifier =
                            SizeKt.fillMaxWidth(Paddings.padding(companion, top, 20, top, bottom, 8), 1.0F);

                    Alignment.Horizontal align = Alignment.Companion.getCenterHorizontally();

                    // The policy stacks children from the top and centres each horizontally; it is
                    // applied to the node after the node is created or reused.
                    MeasurePolicy policy =
                            ColumnKt.columnMeasurePolicy(
                                    Arrangement.INSTANCE.getTop(),
                                    align,
                                    composer,
                                    0x30
                            );

                    // The key is derived from the composite key hash and passed to t below along with the
                    // other node properties.
                    int key = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));

                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();

                    // materializeModifier resolves any composed parts of modifier against this
                    // composer before the result is set on the node.
                    Modifier combined = ComposedModifierKt.materializeModifier(composer, modifier);

                    // The factory is only called when the composer is inserting; on recomposition
                    // the existing node is reused instead.
                    Function0 factory = ComposeUiNode.Companion.getConstructor();

                    // startReusableNode opens a node that endNode closes at the end. When inserting the node is
                    // created through the factory; otherwise useNode is called. The five calls after
                    // that apply policy, locals, key and modifier to the node.
                    composer.startReusableNode();

                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    ComposeRuntime.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                    ComposeRuntime.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    ComposeRuntime.setCompositeKeyHash(composer, key, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeRuntime.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeRuntime.set(ComposeUiNode.Companion.getSetModifier(), composer, combined);

                    // Plan supplies the title and subtitle as string resource ids, which are
                    // resolved here for the current configuration.
                    String title = StringResources_androidKt.stringResource(content.getTitleRes(), composer, 0);

                    // Locale.ROOT again makes the upper-casing independent of the device language.
                    String upperTitle = title.toUpperCase(Locale.ROOT);
                    upperTitle.getClass();

                    
                    // The title takes the theme's titleMedium style, with semibold weight, the
                    // scheme's primary colour and size 18 passed alongside it.
                    TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
                    FontWeight titleWeight = FontWeight.Companion.getSemiBold();

                    
                    long textColor = Material3.schemeColors(composer).primary;

                    long titleSize = TextSizeKt.textSize(18.0F, composer, 0);

                    TextKt.Text(
                            upperTitle,
                            null,
                            textColor,
                            titleSize,
                            titleWeight,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            titleStyle,
                            composer,
                            1572864,
                            0,
                            130986
                    );

                    // gap is used for both spacers around the label, 8 each.
                    float gap = 8;

                    SpacerKt.Spacer(Sizes.height(companion, gap), composer, 0);

                    long labelSize;

                    // index is the value compared here. For example, 13 or more gives size 14, 12
                    // gives 15, 11 gives 17, 10 gives 18, and 9 or less (negative included) gives
                    // 23.
                    // Longer labels get a smaller font.
                    if (index > 12) {
                        // Each size branch opens a replace group with its own key, so moving from
                        // one branch to another replaces that group's contents rather than reusing
                        // the old slot.
                        composer.startReplaceGroup(-1155476275);
                        labelSize = TextSizeKt.textSize(14.0F, composer, 0);
                        composer.endReplaceGroup();
                    }

                    else if (index > 11) {
                        composer.startReplaceGroup(-1155474611);
                        labelSize = TextSizeKt.textSize(15.0F, composer, 0);
                        composer.endReplaceGroup();
                    }

                    else if (index > 10) {
                        composer.startReplaceGroup(-1155472947);
                        labelSize = TextSizeKt.textSize(17.0F, composer, 0);
                        composer.endReplaceGroup();
                    }

                    else if (index > 9) {
                        composer.startReplaceGroup(-1155471315);
                        labelSize = TextSizeKt.textSize(18.0F, composer, 0);
                        composer.endReplaceGroup();
                    }

                    else {
                        composer.startReplaceGroup(-1155470131);
                        labelSize = TextSizeKt.textSize(23.0F, composer, 0);
                        composer.endReplaceGroup();
                    }

                    // The label comes straight from the Plan's label field, unlike the title and
                    // subtitle, which come from string resources.
                    String label = content.label;

                    TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
                    FontWeight labelWeight = FontWeight.Companion.getBold();

                    long labelColor = Material3.schemeColors(composer).primary;

                    // Unlike the title and subtitle calls, this one passes 2 and 1 in two of the
                    // middle integer arguments, along with different trailing masks.
                    TextKt.Text(
                            label,
                            null,
                            labelColor,
                            labelSize,
                            labelWeight,
                            null,
                            0L,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            labelStyle,
                            composer,
                            1572864,
                            28032,
                            102314
                    );

                    SpacerKt.Spacer(Sizes.height(companion, gap), composer, 0);

                    // The subtitle uses normal weight and the scheme's onSurface colour instead of
                    // primary, at size 18.
                    String subtitle = StringResources_androidKt.stringResource(content.getSubtitleRes(), composer, 0);

                    TextStyle subtitleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
                    FontWeight subtitleWeight = FontWeight.Companion.getNormal();

                    long subtitleColor = Material3.schemeColors(composer).onSurface;

                    long subtitleSize = TextSizeKt.textSize(18.0F, composer, 0);

                    TextKt.Text(
                            subtitle,
                            null,
                            subtitleColor,
                            subtitleSize,
                            subtitleWeight,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            subtitleStyle,
                            composer,
                            1572864,
                            0,
                            130986
                    );

                    // A spacer of height 12 ends the column, leaving more room below the subtitle
                    // than the 8-high gaps between the texts.
                    SpacerKt.Spacer(Sizes.height(companion, 12), composer, 0);

                    // Closes the node opened by startReusableNode; every child above must sit between the two.
                    composer.endNode();

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * With variant fixed at 2, invoke always takes the Plan column branch.
     */
    public ForecastRowLambda(Plan content, int index) {
        this.variant = 2;
        this.content = content;
        this.index = index;
    }

    /**
     * The parameter order is index, content, variant. Any variant other than 0 or 1 sends the
     * String to the Plan cast and throws.
     */
    public ForecastRowLambda(int index, String content, int variant) {
        this.variant = variant;
        this.index = index;
        this.content = content;
    }
}

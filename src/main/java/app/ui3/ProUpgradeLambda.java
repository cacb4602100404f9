/*
 * Composable lambda whose behaviour depends on kind, which the order of constructor arguments
 * fixes. With kind 0 it emits a full-width clipped box holding an accent bar and a column padded
 * by 20. A pro user sees a header row with the app image and a text column with a styled title and
 * a subtitle. Other users see a header row with the image and a styled title, then a full-width
 * subtitle and a centred button that calls onClick. With kind 1 it takes a Modifier and returns it
 * with a remembered ProCardGlow drawn behind.
 */
package app.ui3;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import app.foundation.layout.Paddings;
import app.foundation.layout.Sizes;
import app.layout.Material3;
import app.layout.SchemeColors;
import app.layout.TextKt;
import app.runtime.ComposeRuntime;
import com.antonnikitin.solunarforecast.R;



import helpers.TextSizeKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProUpgradeLambda implements Function3 {
   /**
    * 0 selects the card content and 1 the modifier factory; only the constructors set it.
    */
   public final int kind;
   /**
    * Chooses the branch for kind 0; for kind 1 it is both a ProCardGlow input and a remember key.
    */
   public final boolean isPro;
   /**
    * Kind 0 passes it to the upgrade button through a remembered wrapper, and kind 1 hands it to
    * ProCardGlow.
    */
   public final Function0 onClick;

   /**
    * The (isPro, onClick) argument order gives kind 0, the card content.
    */
   public ProUpgradeLambda(boolean isPro, Function0 onClick) {
      this.kind = 0;
      this.isPro = isPro;
      this.onClick = onClick;
   }

   /**
    * The (onClick, isPro) argument order gives kind 1, the drawBehind modifier factory, so
    * swapping the arguments swaps the behaviour.
    */
   public ProUpgradeLambda(Function0 onClick, boolean isPro) {
      this.kind = 1;
      this.onClick = onClick;
      this.isPro = isPro;
   }

   /**
    * Arguments depend on kind. Kind 0 expects a ColumnScope, the Composer and Integer change
    * flags, and returns Unit. Kind 1 expects a Modifier first and returns that Modifier with a
    * glow drawn behind it. Other types throw ClassCastException, and null flags throw
    * NullPointerException.
    */
   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            ColumnScope scope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changedFlags = (Integer) changedArg;
            // Read before the skip check and used by the header row of both branches.
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // Throws NullPointerException for a null scope before anything is emitted.
            scope.getClass();
            // The first argument is false only when bits 0 and 4 of changedFlags equal exactly 16.
            // So 16 gives false, while 17 or 0 gives true. When shouldExecute returns false,
            // skipToGroupEnd at the end of this block runs instead of the content.
            if (composer.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
               Modifier.Companion modifier = Modifier.Companion;
               // The box is full width, and its children are clipped to its bounds.
               Modifier clipped = ClipKt.clipToBounds(SizeKt.fillMaxWidth(modifier, 1.0F));
               Alignment topStart = Alignment.Companion.getTopStart();
               // Top-start alignment without propagating minimum constraints; the icon boxes in
               // both branches use the same kind of policy.
               MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
               // Every layout node here follows one fixed sequence. First read the key hash and
               // locals and materialize the modifier. Then topStart a reusable node and create or
               // reuse it. Then set the measure policy, locals, key hash, deactivation check and
               // modifier, in that order. Each startReusableNode is closed by endNode(), and each
               // startReplaceGroup by endReplaceGroup(). Reordering these calls desynchronises the
               // slot table.
               int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierKt.materializeModifier(composer, clipped);
               // The node constructor and the setters fetched just below are read once and reused
               // for every node this method emits.
               Function0 constructor = ComposeUiNode.Companion.getConstructor();
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               ComposeRuntime.set(setMeasurePolicy, composer, boxPolicy);
               Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
               ComposeRuntime.set(setLocals, composer, localMap);
               Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
               ComposeRuntime.setCompositeKeyHash(composer, keyHash, setCompositeKeyHash);
               Function1 onDeactivatedCheck = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
               ComposeRuntime.reconcile(composer, onDeactivatedCheck);
               Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
               ComposeRuntime.set(setModifier, composer, materialized);
               // This is the first child of the box, ahead of the padded column.
               SettingsScreensKt.AccentBar(Material3.schemeColors(composer).primary, composer, 0);
               // 20 is also the spacer width between the icon and the text in both branches.
               float padding = 20;
               // Padding of 20 on every side of the column that follows the accent bar.
               Modifier padded = Paddings.padding(modifier, padding);
               Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
               Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
               // Top arrangement and start alignment, also reused for the pro branch's text
               // column.
               MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, startAlignment, composer, 0);
               int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
               CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
               Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
               ComposeRuntime.set(setLocals, composer, columnLocalMap);
               ComposeRuntime.setCompositeKeyHash(composer, columnKeyHash, setCompositeKeyHash);
                  ComposeRuntime.reconcile(composer, onDeactivatedCheck);
               ComposeRuntime.set(setModifier, composer, columnModifier);
               // Opens one of two replace groups; their distinct keys keep the slots of the two
               // branches apart when isPro changes between compositions.
               boolean isPro = this.isPro;
               if (isPro) {
                  composer.startReplaceGroup(2072677164);
                  // Row laid out from the start and centred vertically: app image, icon box, a
                  // spacer 20 wide, then the text column.
                  MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 0);
                  int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                  CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier headerModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeRuntime.set(setMeasurePolicy, composer, headerRowPolicy);
                  ComposeRuntime.set(setLocals, composer, headerLocalMap);
                  ComposeRuntime.setCompositeKeyHash(composer, headerKeyHash, setCompositeKeyHash);
                  ComposeRuntime.reconcile(composer, onDeactivatedCheck);
                  ComposeRuntime.set(setModifier, composer, headerModifier);
                  // This group wraps the app image and the icon box.
                  composer.startReplaceGroup(1935174044);
                  SettingsScreensKt.AppImage(composer, 0);
                  // 3 serves as the icon box's top padding and as the gap between title and
                  // subtitle. In padding, mask 13 (1 + 4 + 8) leaves only the second value, top,
                  // explicit. The other sides take their defaults.
                  float smallSpacing = 3;
                  Modifier iconPadding = Paddings.padding(modifier, 0.0F, smallSpacing, 0.0F, 0.0F, 13);
                  // The icon box gets no children between startReusableNode and endNode, so it
                  // adds only its padded modifier to the row.
                  MeasurePolicy iconPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                  int iconKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                  CompositionLocalMap iconLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier iconModifier = ComposedModifierKt.materializeModifier(composer, iconPadding);
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeRuntime.set(setMeasurePolicy, composer, iconPolicy);
                  ComposeRuntime.set(setLocals, composer, iconLocalMap);
                  ComposeRuntime.setCompositeKeyHash(composer, iconKeyHash, setCompositeKeyHash);
                  ComposeRuntime.reconcile(composer, onDeactivatedCheck);
                  ComposeRuntime.set(setModifier, composer, iconModifier);
                  // endNode() closes the icon box node, and endReplaceGroup() closes the group
                  // opened before AppImage.
                  composer.endNode();
                  composer.endReplaceGroup();
                  // Horizontal gap of 20 between the image area and the text.
                  SpacerKt.Spacer(Sizes.width(modifier, padding), composer, 0);
                  // Stacks the title, a spacer 3 high and the subtitle inside the header row.
                  MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(top, startAlignment, composer, 0);
                  int textKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                  CompositionLocalMap textLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier textModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeRuntime.set(setMeasurePolicy, composer, textColumnPolicy);
                  ComposeRuntime.set(setLocals, composer, textLocalMap);
                  ComposeRuntime.setCompositeKeyHash(composer, textKeyHash, setCompositeKeyHash);
                  ComposeRuntime.reconcile(composer, onDeactivatedCheck);
                  ComposeRuntime.set(setModifier, composer, textModifier);
                  // Groups the building of the title text; it is closed after toAnnotatedString.
                  composer.startReplaceGroup(2053214109);
                  // 16 is the builder's initial capacity, not a limit on the text length.
                  AnnotatedString.Builder annotatedBuilder = new AnnotatedString.Builder(16);
                  annotatedBuilder.append(StringResources_androidKt.stringResource(R.string.you_are, composer, 0));
                  // A narrow no-break space (U+202F) separates the two string resources and
                  // prevents a line break between them.
                  annotatedBuilder.append("\u202f");
                  // Nested group around the color scheme read and the styled span.
                  composer.startReplaceGroup(2053220271);
                  SchemeColors colors = Material3.schemeColors(composer);
                  // The tertiary-colored span starts here and covers only text appended before the
                  // matching pop.
                  int pushStyleIndex = annotatedBuilder.pushStyle(TextKt.spanStyle(colors.tertiary));
                  // pop runs in finally, so the style stack stays balanced even if the string
                  // lookup throws.
                  try {
                     annotatedBuilder.append(StringResources_androidKt.stringResource(R.string.pro_ex, composer, 0));
                  } finally {
                     annotatedBuilder.pop(pushStyleIndex);
                  }

                  composer.endReplaceGroup();
                  // Built after pop, so with parts A and B the result is A, the narrow space, then
                  // B in the tertiary color.
                  AnnotatedString annotatedString = annotatedBuilder.toAnnotatedString();
                  composer.endReplaceGroup();
                  // The title uses the theme's titleMedium style, a size from textSize(20) and the
                  // onPrimary color.
                  TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
                  long titleSize = TextSizeKt.textSize(20.0F, composer, 0);
                  TextKt.Text(annotatedString, null, colors.onPrimary, titleSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, titleStyle, composer, 0, 0, 262122);
                  // Gap of 3 between the title and the subtitle.
                  SpacerKt.Spacer(Sizes.height(modifier, smallSpacing), composer, 0);
                  // Subtitle in the tertiary color at textSize(16), still inside the text column.
                  TextKt.Text(StringResources_androidKt.stringResource(R.string.enjoy_unlimited_access, composer, 0), null, colors.tertiary, TextSizeKt.textSize(16.0F, composer, 0), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262122);
                  // The two endNode calls close the text column and then the header row, and
                  // endReplaceGroup closes the pro branch group.
                  composer.endNode();
                  composer.endNode();
                  composer.endReplaceGroup();
               } else {
                  if (isPro) {
                     composer.startReplaceGroup(482503986);
                     composer.endReplaceGroup();
                     throw new NoWhenBranchMatchedException();
                  }

                  // In this branch the header row holds only the image, the icon box, the spacer
                  // and the title; everything after goes into the outer padded column.
                  composer.startReplaceGroup(2074613331);
                  MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 0);
                  int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                  CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier headerModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeRuntime.set(setMeasurePolicy, composer, headerRowPolicy);
                  ComposeRuntime.set(setLocals, composer, headerLocalMap);
                  ComposeRuntime.setCompositeKeyHash(composer, headerKeyHash, setCompositeKeyHash);
                  ComposeRuntime.reconcile(composer, onDeactivatedCheck);
                  ComposeRuntime.set(setModifier, composer, headerModifier);
                  composer.startReplaceGroup(-381596397);
                  SettingsScreensKt.AppImage(composer, 0);
                  // Same top padding and mask as the icon box in the pro branch.
                  Modifier iconPadding = Paddings.padding(modifier, 0.0F, 3, 0.0F, 0.0F, 13);
                  MeasurePolicy iconPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
                  int iconKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                  CompositionLocalMap iconLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier iconModifier = ComposedModifierKt.materializeModifier(composer, iconPadding);
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeRuntime.set(setMeasurePolicy, composer, iconPolicy);
                  ComposeRuntime.set(setLocals, composer, iconLocalMap);
                  ComposeRuntime.setCompositeKeyHash(composer, iconKeyHash, setCompositeKeyHash);
                  ComposeRuntime.reconcile(composer, onDeactivatedCheck);
                  ComposeRuntime.set(setModifier, composer, iconModifier);
                  composer.endNode();
                  composer.endReplaceGroup();
                  SpacerKt.Spacer(Sizes.width(modifier, padding), composer, 0);
                  // Built the same way as the pro title, here from the
                  // fishing_and_hunting_selmebex_time and pro strings.
                  composer.startReplaceGroup(-381585228);
                  AnnotatedString.Builder annotatedBuilder2 = new AnnotatedString.Builder(16);
                  annotatedBuilder2.append(StringResources_androidKt.stringResource(R.string.fishing_and_hunting_selmebex_time, composer, 0));
                  annotatedBuilder2.append("\u202f");
                  composer.startReplaceGroup(-381578659);
                  SchemeColors colors = Material3.schemeColors(composer);
                  int pushStyleIndex2 = annotatedBuilder2.pushStyle(TextKt.spanStyle(colors.tertiary));
                  try {
                     annotatedBuilder2.append(StringResources_androidKt.stringResource(R.string.pro, composer, 0));
                  } finally {
                     annotatedBuilder2.pop(pushStyleIndex2);
                  }

                  composer.endReplaceGroup();
                  AnnotatedString annotatedString2 = annotatedBuilder2.toAnnotatedString();
                  composer.endReplaceGroup();
                  TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
                  long titleSize = TextSizeKt.textSize(20.0F, composer, 0);
                  TextKt.Text(annotatedString2, null, colors.onPrimary, titleSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, titleStyle, composer, 0, 0, 262122);
                  // Closes the header row, so the spacers, subtitle and button below stack in the
                  // padded column.
                  composer.endNode();
                  // Vertical gap of 10 above and below the subtitle.
                  float spacing = 10;
                  SpacerKt.Spacer(Sizes.height(modifier, spacing), composer, 0);
                  String allFeaturesWithNoLimits = StringResources_androidKt.stringResource(R.string.all_features_with_no_limits, composer, 0);
                  long subtitleColor = colors.tertiary;
                  // This subtitle fills the column width, unlike the pro branch's, which passes no
                  // modifier.
                  TextKt.Text(allFeaturesWithNoLimits, SizeKt.fillMaxWidth(modifier, 1.0F), subtitleColor, TextSizeKt.textSize(16.0F, composer, 0), null, null, 0L, 3, 0L, 0, false, 0, 0, null, composer, 48, 0, 261096);
                  SpacerKt.Spacer(Sizes.height(modifier, spacing), composer, 0);
                  // Wraps onClick in a lambda cached in the composition, so Button receives the
                  // same handler object across recompositions.
                  Function0 onClick = this.onClick;
                  boolean changedOnClick = composer.changed(onClick);
                  Object rememberedOnClick = composer.rememberedValue();
                  // The wrapper is rebuilt when onClick differs from the last recorded value, or
                  // on first composition while the slot still holds the empty marker.
                  if (changedOnClick || rememberedOnClick == Composer.Companion.getEmpty()) {
                     rememberedOnClick = (Function0) () -> onClick.invoke();
                     composer.updateRememberedValue(rememberedOnClick);
                  }

                  Function0 clickHandler = (Function0) rememberedOnClick;
                  Alignment.Horizontal center = Alignment.Companion.getCenterHorizontally();
                  // The button is 250 wide, centred in the column by ColumnScopeInstance.align,
                  // and shows upgradeButtonContent.
                  ButtonKt.Button(clickHandler, Sizes.width(ColumnScopeInstance.INSTANCE.align(modifier, center), 250), false, null, null, null, null, null, null, SettingsScreensKt.upgradeButtonContent, composer, 805306368, 508);
                  // Closes the non-pro branch group opened before the header row.
                  composer.endReplaceGroup();
               }

               // Closes the padded column and then the outer box, matching the two
               // startReusableNode calls made before the branch.
               composer.endNode();
               composer.endNode();
            } else {
               // Skips the whole content when shouldExecute returned false.
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Kind 1, the modifier factory; the flags argument is only checked for null.
         default: {
            Modifier modifier = (Modifier) scopeArg;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            // This group is closed by the endReplaceGroup() just before returning.
            composer.startReplaceGroup(-196777734);
            // The current content color, used both as a remember key and as a ProCardGlow input.
            long contentColor = Material3.contentColor(composer);
            boolean colorChanged = composer.changed(contentColor);
            Function0 onClick = this.onClick;
            // A plain | makes every changed call run on every composition, so all three values are
            // compared and recorded even after one has changed.
            boolean changed = colorChanged | composer.changed(onClick);
            boolean isPro = this.isPro;
            boolean anyChanged = changed | composer.changed(isPro);
            Object remembered = composer.rememberedValue();
            // A new ProCardGlow is built only when the color, onClick or isPro changed, or on
            // first composition; otherwise the remembered one is reused.
            if (anyChanged || remembered == Composer.Companion.getEmpty()) {
               remembered = new ProCardGlow(contentColor, onClick, isPro);
               composer.updateRememberedValue(remembered);
            }

            // The remembered ProCardGlow serves as the drawBehind callback, so it draws under the
            // modified content.
            Modifier result = DrawModifierKt.drawBehind(modifier, (Function1) remembered);
            composer.endReplaceGroup();
            return result;
         }
      }
   }
}

package app.ui3;

import com.antonnikitin.solunarforecast.R;

import app.brush.BrushStyle;

import app.layout.ButtonKt;
import app.layout.LocalThemeColors;
import app.layout.LocalTypography;
import app.layout.TextKt;
import app.layout.ThemeColors;
import app.layout.ThunkLambda;
import app.layout.TypographyValues;

import a2.ClipKt;

import e6.Updater;

import f0.AlignmentModifier;
import f0.Arrangement;
import f0.Arrangements;
import f0.ColumnKt;
import f0.ColumnMeasurePolicy;
import f0.ColumnScope;
import f0.IconKt;
import f0.LayoutKt;
import f0.MaterialTheme;
import f0.Painter;
import f0.RowKt;
import f0.SizeKt;

import f3.AnnotatedBuilder;
import f3.AnnotatedString;
import f3.SpanStyle;
import f3.TextStyle2;

import gg.Function1;
import gg.Function3;
import gg.Thunk;

import i1.Composer;
import i1.ComposerKeys;
import i1.ComposerKt;
import i1.UnitResult;

import ig.NumberFormatter;

import j3.Colors;

import jc.TextUnits;

import m7.Logger;

import q1.CompositionLocalMap;

import s2.MeasurePolicy;

import sf.Unit;

import u2.ComposeUiBlock;
import u2.ComposeUiNode;
import u2.ComposeUiNodeCompanion;
import u2.ComposeUiNodeFactory;
import u2.ComposeUiSetter;

import w1.Alignment;
import w1.Alignments;
import w1.HorizontalAlignment;
import w1.Modifier;
import w1.ModifierCompanion;
import w1.ModifierKt;
import w1.VerticalAlignment;

import x0.ContentColorLambda;
import x0.ContentColorValue;
import x0.LocalContentColor;

/**
 * One Function3 with two bodies chosen by kind. Kind 0 lays out the Pro header inside a
 * ColumnScope. Kind 1 wraps a Modifier with a remembered drawBehind lambda.
 */
public final class ProUpgradeLambda implements Function3 {
   public final int kind;
   public final boolean isPro;
   public final Thunk onClick;

   /**
    * The argument order (isPro, onClick) alone selects kind 0.
    */
   public ProUpgradeLambda(boolean isPro, Thunk onClick) {
      this.kind = 0;
      this.isPro = isPro;
      this.onClick = onClick;
   }

   /**
    * The argument order (onClick, isPro) selects kind 1. Swapping the arguments at a call site
    * changes which body runs.
    */
   public ProUpgradeLambda(Thunk onClick, boolean isPro) {
      this.kind = 1;
      this.onClick = onClick;
      this.isPro = isPro;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            ColumnScope scope = (ColumnScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changedFlags = (Integer) changedArg;
            HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
            scope.getClass();
            // The body runs only when the composer cannot skip. Otherwise skipToGroupEnd below
            // keeps the composition slots aligned with the previous pass.
            if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x11) != 16)) {
               ModifierCompanion modifier = ModifierCompanion.INSTANCE;
               Modifier clipped = ClipKt.clip(SizeKt.fillMaxFraction(modifier, 1.0F));
               Alignment start = Alignments.Start;
               MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, false);
               // Every layout node here follows one fixed sequence. First read the key hash and
               // locals and materialize the modifier. Then start a reusable node and create or
               // reuse it. Then set the measure policy, locals, key hash, block and modifier, in
               // that order. Each startReusableNode is closed by end(true), and each
               // startReplaceableGroup by end(false). Reordering these calls desynchronises the
               // slot table.
               int keyHash = Long.hashCode(composer.compositeKeyHash);
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier materialized = ModifierKt.materialize(composer, clipped);
               ComposeUiNodeCompanion.INSTANCE.getClass();
               ComposeUiNodeFactory constructor = ComposeUiNode.Constructor;
               composer.startReusableNode();
               // inserting is true on first composition, so a new node is created. On
               // recomposition the existing node is reused.
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposeUiSetter setMeasurePolicy = ComposeUiNode.SetMeasurePolicy;
               ComposerKt.setWithKey(setMeasurePolicy, composer, rowPolicy);
               ComposeUiSetter setDensity = ComposeUiNode.SetDensity;
               ComposerKt.setWithKey(setDensity, composer, localMap);
               Integer keyHashValue = keyHash;
               ComposeUiSetter setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
               ComposerKt.setCompositeKeyHash(composer, keyHashValue, setCompositeKeyHash);
               ComposeUiBlock setBlock = ComposeUiNode.SetBlock;
               ComposerKt.initNode(composer, setBlock);
               ComposeUiSetter setModifier = ComposeUiNode.SetModifier;
               ComposerKt.setWithKey(setModifier, composer, materialized);
               // This is the first child of the row, ahead of the padded column.
               SettingsScreensKt.HeaderBackground(MaterialTheme.colors.primary(), composer, 0);
               // 20 is also the spacer width between the icon row and the text in both branches.
               float padding = 20;
               Modifier padded = LayoutKt.padding(modifier, padding);
               Arrangement top = Arrangements.Top;
               VerticalAlignment centerVertically = Alignments.CenterVertically;
               ColumnMeasurePolicy columnPolicy = ColumnKt.column(top, centerVertically, composer, 0);
               int columnKeyHash = Long.hashCode(composer.compositeKeyHash);
               CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
               Modifier columnModifier = ModifierKt.materialize(composer, padded);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               ComposerKt.setWithKey(setMeasurePolicy, composer, columnPolicy);
               ComposerKt.setWithKey(setDensity, composer, columnLocalMap);
               Updater.apply(columnKeyHash, composer, setCompositeKeyHash, composer, setBlock);
               ComposerKt.setWithKey(setModifier, composer, columnModifier);
               boolean isPro = this.isPro;
               if (isPro) {
                  // Each branch opens a group with its own key. When isPro flips, Compose replaces
                  // the subtree instead of reusing slots built by the other branch.
                  composer.startReplaceableGroup(2072677164);
                  Painter headerRowPolicy = IconKt.icon(Arrangements.Start, centerHorizontally, composer, 0);
                  int headerKeyHash = Long.hashCode(composer.compositeKeyHash);
                  CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier headerModifier = ModifierKt.materialize(composer, modifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposerKt.setWithKey(setMeasurePolicy, composer, headerRowPolicy);
                  ComposerKt.setWithKey(setDensity, composer, headerLocalMap);
                  Updater.apply(headerKeyHash, composer, setCompositeKeyHash, composer, setBlock);
                  ComposerKt.setWithKey(setModifier, composer, headerModifier);
                  composer.startReplaceableGroup(1935174044);
                  SettingsScreensKt.PlaceholderImage(0, composer);
                  // 3 serves as the icon row's top padding and as the gap between title and
                  // subtitle. In paddingOf, mask 13 (1 + 4 + 8) leaves only the second value, top,
                  // explicit. The other sides take their defaults.
                  float smallSpacing = 3;
                  Modifier iconPadding = LayoutKt.paddingOf(modifier, 0.0F, smallSpacing, 0.0F, 0.0F, 13);
                  MeasurePolicy iconPolicy = RowKt.rowMeasurePolicy(start, false);
                  int iconKeyHash = Long.hashCode(composer.compositeKeyHash);
                  CompositionLocalMap iconLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier iconModifier = ModifierKt.materialize(composer, iconPadding);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposerKt.setWithKey(setMeasurePolicy, composer, iconPolicy);
                  ComposerKt.setWithKey(setDensity, composer, iconLocalMap);
                  Updater.apply(iconKeyHash, composer, setCompositeKeyHash, composer, setBlock);
                  ComposerKt.setWithKey(setModifier, composer, iconModifier);
                  // end(true) closes the icon row node, and end(false) closes the group opened
                  // before PlaceholderImage.
                  composer.end(true);
                  composer.end(false);
                  LayoutKt.Spacer(composer, SizeKt.width(modifier, padding));
                  ColumnMeasurePolicy textColumnPolicy = ColumnKt.column(top, centerVertically, composer, 0);
                  int textKeyHash = Long.hashCode(composer.compositeKeyHash);
                  CompositionLocalMap textLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier textModifier = ModifierKt.materialize(composer, modifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposerKt.setWithKey(setMeasurePolicy, composer, textColumnPolicy);
                  ComposerKt.setWithKey(setDensity, composer, textLocalMap);
                  Updater.apply(textKeyHash, composer, setCompositeKeyHash, composer, setBlock);
                  ComposerKt.setWithKey(setModifier, composer, textModifier);
                  composer.startReplaceableGroup(2053214109);
                  AnnotatedBuilder annotatedBuilder = new AnnotatedBuilder();
                  annotatedBuilder.append(NumberFormatter.stringResource(R.string.you_are, composer));
                  // A narrow no-break space, so no line break can fall between the two parts.
                  annotatedBuilder.append("\u202f");
                  composer.startReplaceableGroup(2053220271);
                  UnitResult localTypography = LocalTypography.INSTANCE;
                  // The accent style is popped in finally, so an exception in stringResource
                  // cannot leave it applied to later appended text.
                  int pushStyleIndex = annotatedBuilder.pushStyle(new SpanStyle(((TypographyValues) composer.consume(localTypography)).accentColor, 0L, Colors.Unspecified, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
                  try {
                     annotatedBuilder.append(NumberFormatter.stringResource(R.string.pro_ex, composer));
                  } finally {
                     annotatedBuilder.pop(pushStyleIndex);
                  }

                  composer.end(false);
                  AnnotatedString annotatedString = annotatedBuilder.toAnnotatedString();
                  // Closes the group around the builder. The next three end calls close the text
                  // column, the header row and the branch group.
                  composer.end(false);
                  TextStyle2 titleStyle = ((ThemeColors) composer.consume(LocalThemeColors.INSTANCE)).contentColor;
                  long titleSize = TextUnits.sp(20.0F, composer);
                  TextKt.AnnotatedText(annotatedString, null, ((TypographyValues) composer.consume(localTypography)).titleColor, titleSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, titleStyle, composer, 0, 0, 262122);
                  LayoutKt.Spacer(composer, SizeKt.height(modifier, smallSpacing));
                  TextKt.Text(NumberFormatter.stringResource(R.string.enjoy_unlimited_access, composer), null, ((TypographyValues) composer.consume(localTypography)).accentColor, TextUnits.sp(16.0F, composer), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262122);
                  composer.end(true);
                  composer.end(true);
                  composer.end(false);
               } else {
                  if (isPro) {
                     composer.startReplaceableGroup(482503986);
                     composer.end(false);
                     Logger.unreachable();
                     return null;
                  }

                  composer.startReplaceableGroup(2074613331);
                  Painter headerRowPolicy = IconKt.icon(Arrangements.Start, centerHorizontally, composer, 0);
                  int headerKeyHash = Long.hashCode(composer.compositeKeyHash);
                  CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier headerModifier = ModifierKt.materialize(composer, modifier);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposerKt.setWithKey(setMeasurePolicy, composer, headerRowPolicy);
                  ComposerKt.setWithKey(setDensity, composer, headerLocalMap);
                  Updater.apply(headerKeyHash, composer, setCompositeKeyHash, composer, setBlock);
                  ComposerKt.setWithKey(setModifier, composer, headerModifier);
                  composer.startReplaceableGroup(-381596397);
                  SettingsScreensKt.PlaceholderImage(0, composer);
                  // The same top-only padding of 3 as the other branch, written as a literal.
                  Modifier iconPadding = LayoutKt.paddingOf(modifier, 0.0F, 3, 0.0F, 0.0F, 13);
                  MeasurePolicy iconPolicy = RowKt.rowMeasurePolicy(start, false);
                  int iconKeyHash = Long.hashCode(composer.compositeKeyHash);
                  CompositionLocalMap iconLocalMap = composer.getCurrentCompositionLocalMap();
                  Modifier iconModifier = ModifierKt.materialize(composer, iconPadding);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }

                  ComposerKt.setWithKey(setMeasurePolicy, composer, iconPolicy);
                  ComposerKt.setWithKey(setDensity, composer, iconLocalMap);
                  Updater.apply(iconKeyHash, composer, setCompositeKeyHash, composer, setBlock);
                  ComposerKt.setWithKey(setModifier, composer, iconModifier);
                  composer.end(true);
                  composer.end(false);
                  LayoutKt.Spacer(composer, SizeKt.width(modifier, padding));
                  composer.startReplaceableGroup(-381585228);
                  AnnotatedBuilder annotatedBuilder2 = new AnnotatedBuilder();
                  annotatedBuilder2.append(NumberFormatter.stringResource(R.string.fishing_and_hunting_selmebex_time, composer));
                  annotatedBuilder2.append("\u202f");
                  composer.startReplaceableGroup(-381578659);
                  UnitResult localTypography = LocalTypography.INSTANCE;
                  int pushStyleIndex2 = annotatedBuilder2.pushStyle(new SpanStyle(((TypographyValues) composer.consume(localTypography)).accentColor, 0L, Colors.Unspecified, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
                  try {
                     annotatedBuilder2.append(NumberFormatter.stringResource(R.string.pro, composer));
                  } finally {
                     annotatedBuilder2.pop(pushStyleIndex2);
                  }

                  composer.end(false);
                  AnnotatedString annotatedString2 = annotatedBuilder2.toAnnotatedString();
                  composer.end(false);
                  TextStyle2 titleStyle = ((ThemeColors) composer.consume(LocalThemeColors.INSTANCE)).contentColor;
                  long titleSize = TextUnits.sp(20.0F, composer);
                  TextKt.AnnotatedText(annotatedString2, null, ((TypographyValues) composer.consume(localTypography)).titleColor, titleSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, titleStyle, composer, 0, 0, 262122);
                  // Closes the header row. The subtitle and button below sit directly in the
                  // padded column.
                  composer.end(true);
                  // 10 is used both above and below the subtitle.
                  float spacing = 10;
                  LayoutKt.Spacer(composer, SizeKt.height(modifier, spacing));
                  String allFeaturesWithNoLimits = NumberFormatter.stringResource(R.string.all_features_with_no_limits, composer);
                  long subtitleColor = ((TypographyValues) composer.consume(localTypography)).accentColor;
                  TextKt.Text(allFeaturesWithNoLimits, SizeKt.fillMaxFraction(modifier, 1.0F), subtitleColor, TextUnits.sp(16.0F, composer), null, null, 0L, new BrushStyle(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 261096);
                  LayoutKt.Spacer(composer, SizeKt.height(modifier, spacing));
                  Thunk onClick = this.onClick;
                  // The click wrapper is remembered. It is rebuilt only when onClick changes or
                  // nothing is stored yet, so recompositions pass the same instance to Button.
                  boolean changedOnClick = composer.changed(onClick);
                  Object rememberedOnClick = composer.rememberedValue();
                  if (changedOnClick || rememberedOnClick == ComposerKeys.Empty) {
                     rememberedOnClick = new ThunkLambda(28, onClick);
                     composer.updateRememberedValue(rememberedOnClick);
                  }

                  Thunk clickHandler = (Thunk) rememberedOnClick;
                  VerticalAlignment center = Alignments.Center;
                  // The button is fixed at 250 wide and uses the shared upgradeButtonContent.
                  ButtonKt.Button(clickHandler, SizeKt.width(new AlignmentModifier(center), 250), false, null, null, null, null, null, SettingsScreensKt.upgradeButtonContent, composer, 805306368, 508);
                  composer.end(false);
               }

               composer.end(true);
               composer.end(true);
            } else {
               // Skipping keeps the composition from the previous pass untouched.
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         default: {
            Modifier modifier = (Modifier) scopeArg;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            // This group is closed by the end(false) just before returning.
            composer.startReplaceableGroup(-196777734);
            long contentColor = ((ContentColorValue) composer.consume(LocalContentColor.INSTANCE)).value;
            boolean colorChanged = composer.changedLong(contentColor);
            Thunk onClick = this.onClick;
            // Single | rather than || is used, so every changed call runs each time and the
            // composer records all three current values.
            boolean changed = colorChanged | composer.changed(onClick);
            boolean isPro = this.isPro;
            boolean anyChanged = changed | composer.changedBoolean(isPro);
            Object remembered = composer.rememberedValue();
            // Any change to content color, onClick or isPro builds a new draw lambda, so
            // drawBehind never draws with stale values.
            if (anyChanged || remembered == ComposerKeys.Empty) {
               remembered = new ContentColorLambda(contentColor, onClick, isPro);
               composer.updateRememberedValue(remembered);
            }

            Modifier result = ClipKt.drawBehind(modifier, (Function1) remembered);
            composer.end(false);
            return result;
         }
      }
   }
}

/*
 * Builds the label for one button of the review sheet: Compose calls invoke with the row scope,
 * the Composer and an int of change flags, and the instance, fixed to one mode at construction,
 * either skips its group or emits a single Text from ReviewTexts styled from ReviewLabels. Each
 * branch casts the three arguments the same way and returns Unit.
 */
package app.review;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;


import app.layout.TextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Draws one answer of the review sheet in the style of its button, chosen by mode. 0 draws likeYes
 * emphasized (the positive style), 1 likeNo regular, 2 rateNow emphasized, 3 rateLater regular, and
 * any other value rateNever regular.
 */
public final class ReviewSheetContent implements Function3 {
    public final int mode;
    public final ReviewTexts texts;
    public final ReviewLabels labels;

    public ReviewSheetContent(ReviewTexts texts, ReviewLabels labels, int mode) {
        this.mode = mode;
        this.texts = texts;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object rowScopeArg, Object composerArg, Object changedArg) {
        // Returned by every branch, since invoke must yield an object even for composable content.
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                RowScope rowContext = (RowScope) rowScopeArg;
                Composer composer = (Composer) composerArg;
                // Worked through the test below: changed 16 gives 16 & 17 = 16, so a skipping
                // composer jumps to the group end; changed 17 gives 17 and changed 0 gives 0, so
                // the Text is drawn.
                int changed = ((Number) changedArg).intValue();
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the text and the style, here from the positive label, vary between
                    // branches; every other argument matches the other four calls.
                    TextKt.Text(this.texts.likeYes, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.labels.getPositive().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                RowScope rowContext = (RowScope) rowScopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Same skip test as mode 0, repeated because each branch unpacks its own
                // arguments.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The negative label's style is shared by likeNo, rateLater and rateNever, so
                    // changing it restyles all three.
                    TextKt.Text(this.texts.likeNo, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.labels.getNegative().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                RowScope rowContext = (RowScope) rowScopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // rateNow reuses the positive style of likeYes, so both emphasized answers
                    // look alike.
                    TextKt.Text(this.texts.rateNow, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.labels.getPositive().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
            case 3: {
                RowScope rowContext = (RowScope) rowScopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text(this.texts.rateLater, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.labels.getNegative().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
            // Any mode other than 0 to 3, including negative values, ends up here and draws
            // rateNever.
            default: {
                RowScope rowContext = (RowScope) rowScopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text(this.texts.rateNever, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.labels.getNegative().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}

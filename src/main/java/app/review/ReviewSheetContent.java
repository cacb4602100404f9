package app.review;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.layout.l7_2;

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
    public final ReviewLabels typography;

    public ReviewSheetContent(ReviewTexts a4_2Var, ReviewLabels reviewTypography, int i) {
        this.mode = i;
        this.texts = a4_2Var;
        this.typography = reviewTypography;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                RowScope rowContext = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The field is cast to String, so a value of another type throws before
                    // anything is drawn.
                    l7_2.b((String) this.texts.likeYes, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.getPositive().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                RowScope rowContext = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // The same test as mode 0. 17 is 16 plus 1, so skipping needs bit 16 set, bit 1
                // clear, and a composer that allows it.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    l7_2.b((String) this.texts.likeNo, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.getNegative().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                RowScope rowContext = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only modes 0 and 2 use the emphasized style, and every other mode uses
                    // regular.
                    l7_2.b((String) this.texts.rateNow, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.getPositive().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
            case 3: {
                RowScope rowContext = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    l7_2.b((String) this.texts.rateLater, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.getNegative().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
            default: {
                RowScope rowContext = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    l7_2.b((String) this.texts.rateNever, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.getNegative().getTextStyle(), composer, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}

package app.review;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import layout.RowContext;

import material.Label;

import runtime.ComposerHandle;

/**
 * Draws one entry of texts in a typography style chosen by mode. 0 draws q emphasized, 1 x
 * regular, 2 z emphasized, 3 D regular, and any other value E regular.
 */
public final class ReviewSheetContent implements Function3 {
    public final int mode;
    public final a4_2 texts;
    public final ReviewTypography typography;

    public ReviewSheetContent(a4_2 a4_2Var, ReviewTypography reviewTypography, int i) {
        this.mode = i;
        this.texts = a4_2Var;
        this.typography = reviewTypography;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                RowContext rowContext = (RowContext) obj;
                ComposerHandle composer = (ComposerHandle) obj2;
                int changed = ((Number) obj3).intValue();
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The field is cast to String, so a value of another type throws before
                    // anything is drawn.
                    Label.render((String) this.texts.q, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.emphasized.style, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                RowContext rowContext = (RowContext) obj;
                ComposerHandle composer = (ComposerHandle) obj2;
                int changed = ((Number) obj3).intValue();
                // The same test as mode 0. 17 is 16 plus 1, so skipping needs bit 16 set, bit 1
                // clear, and a composer that allows it.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Label.render((String) this.texts.x, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.regular.style, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                RowContext rowContext = (RowContext) obj;
                ComposerHandle composer = (ComposerHandle) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only modes 0 and 2 use the emphasized style, and every other mode uses
                    // regular.
                    Label.render((String) this.texts.z, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.emphasized.style, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 3: {
                RowContext rowContext = (RowContext) obj;
                ComposerHandle composer = (ComposerHandle) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Label.render((String) this.texts.D, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.regular.style, composer, 0, 0, 131070);
                }
                return unit;
            }
            default: {
                RowContext rowContext = (RowContext) obj;
                ComposerHandle composer = (ComposerHandle) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Label.render((String) this.texts.E, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.typography.regular.style, composer, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}

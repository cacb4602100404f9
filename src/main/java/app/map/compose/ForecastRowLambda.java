package app.map.compose;

import billing.Plan;

import app.layout.a2_2;
import app.layout.d8_2;
import app.layout.e8_2;
import app.layout.l7_2;
import app.layout.q7_2;
import app.layout.y0;
import app.layout.z0;

import f0.u1_2;
import f0.x1_2;

import gg.Function3;

import i1.w2;

import java.util.Locale;

import sf.Unit;

/**
 * Variants 0 and 1 draw the same row: the icon at index followed by content upper-cased. Variant 2
 * draws a Plan row, where index picks the size of the label text.
 */
public final class ForecastRowLambda implements Function3 {

    public final int variant;
    public final Object content;
    public final int index;

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {

        switch (variant) {

            // ---------------- VARIANT 0 ----------------
            case 0: {
                // Variants 0 and 1 come only from the (int, String, int) constructor, so content
                // is a String.
                String content = (String) this.content;
                u1_2 col = (u1_2) scopeArg;
                i1.t_2 composer = (i1.t_2) composerArg;
                int dirty = (int) flagsArg;

                col.getClass();

                // The body runs only when O returns true; for example, dirty = 16 skips to R and
                // dirty = 17 draws.
                if (composer.O(dirty & 1, (dirty & 0x11) != 16)) {

                    h2.b_2 painter = pd.a_2.t(index, composer);

                    w1.o_2 companion = w1.o_2.a;

                    a2_2.a(painter, null, x1_2.k(companion, 18), 0L, composer, 440, 8);

                    f0.b_2.g(composer, x1_2.k(companion, q7_2.b));

                    // Locale.ROOT keeps the upper-casing the same on every device locale,
                    // including ones with special rules such as Turkish dotted i.
                    String text = content.toUpperCase(Locale.ROOT);

                    text.getClass();

                    j3.s_2 fontWeight = j3.s_2.E;

                    long fontSize = jc.c_2.h(14.0F, composer);

                    l7_2.b(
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
                    composer.R();
                }

                return Unit.INSTANCE;
            }

            // ---------------- VARIANT 1 ----------------
            case 1: {
                String content = (String) this.content;
                u1_2 col = (u1_2) scopeArg;
                i1.t_2 composer = (i1.t_2) composerArg;
                int dirty = (int) flagsArg;

                col.getClass();

                if (composer.O(dirty & 1, (dirty & 0x11) != 16)) {

                    h2.b_2 painter = pd.a_2.t(index, composer);

                    w1.o_2 companion = w1.o_2.a;

                    a2_2.a(painter, null, x1_2.k(companion, 18), 0L, composer, 440, 8);

                    f0.b_2.g(composer, x1_2.k(companion, q7_2.b));

                    String text = content.toUpperCase(Locale.ROOT);

                    text.getClass();

                    j3.s_2 fontWeight = j3.s_2.E;

                    long fontSize = jc.c_2.h(14.0F, composer);

                    l7_2.b(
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
                    composer.R();
                }

                return Unit.INSTANCE;
            }

            // ---------------- VARIANT 2 ----------------
            default: {
                // content must be a Plan. Any variant other than 0 or 1 lands here, so the (int,
                // String, int) constructor must only ever receive 0 or 1, or this cast fails on
                // the String.
                Plan content = (Plan) this.content;
                f0.w_2 col = (f0.w_2) scopeArg;
                i1.t_2 composer = (i1.t_2) composerArg;
                int dirty = (int) flagsArg;

                col.getClass();

                if (composer.O(dirty & 1, (dirty & 0x11) != 16)) {

                    float top = 4;
                    float bottom = 0.0F;

                    w1.o_2 companion = w1.o_2.a;

                    w1.r_2 modifier =
                            x1_2.d(f0.b_2.A(companion, top, 20, top, bottom, 8), 1.0F);

                    w1.h_2 align = w1.c_2.L;

                    f0.v_2 policy =
                            f0.t_2.a(
                                    f0.h_2.b,
                                    align,
                                    composer,
                                    0x30
                            );

                    // The key is derived from composer.T and passed to t below along with the
                    // other node properties.
                    int key = Long.hashCode(composer.T);

                    q1.g_2 locals = composer.l();

                    w1.r_2 combined = w1.a_2.c(composer, modifier);

                    u2.h_2.B.getClass();

                    u2.f_2 factory = u2.g_2.b;

                    // a0 opens a node that p(true) closes at the end. When S is set the node is
                    // created through the factory; otherwise k0 is called. The five calls after
                    // that apply policy, locals, key and modifier to the node.
                    composer.a0();

                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.k0();
                    }

                    i1.u_2.C(u2.g_2.f, composer, policy);
                    i1.u_2.C(u2.g_2.e, composer, locals);
                    i1.u_2.t(composer, key, u2.g_2.g);
                    i1.u_2.y(composer, u2.g_2.h);
                    i1.u_2.C(u2.g_2.d, composer, combined);

                    String text = ig.a_2.x(content.months, composer);

                    String str = text.toUpperCase(Locale.ROOT);
                    str.getClass();

                    w2 typographyLocal = e8_2.a;

                    f3.n0_2 typography = ((d8_2) composer.j(typographyLocal)).h;
                    j3.s_2 weight = j3.s_2.F;

                    w2 colorsLocal = z0.a;

                    long textColor = ((y0) composer.j(colorsLocal)).a;

                    long textSize = jc.c_2.h(18.0F, composer);

                    l7_2.b(
                            str,
                            null,
                            textColor,
                            textSize,
                            weight,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            typography,
                            composer,
                            1572864,
                            0,
                            130986
                    );

                    float gap = 8;

                    f0.b_2.g(composer, x1_2.e(companion, gap));

                    long iconSize;

                    // index is the value compared here. For example, 13 or more gives size 14, 12
                    // gives 15, 11 gives 17, 10 gives 18, and 9 or less (negative included) gives
                    // 23.
                    int days = index;

                    // Longer labels get a smaller font.
                    if (days > 12) {
                        // Each threshold branch opens and closes its own group key. A new
                        // threshold needs a distinct key.
                        composer.X(-1155476275);
                        iconSize = jc.c_2.h(14.0F, composer);
                        composer.p(false);
                    }

                    else if (days > 11) {
                        composer.X(-1155474611);
                        iconSize = jc.c_2.h(15.0F, composer);
                        composer.p(false);
                    }

                    else if (days > 10) {
                        composer.X(-1155472947);
                        iconSize = jc.c_2.h(17.0F, composer);
                        composer.p(false);
                    }

                    else if (days > 9) {
                        composer.X(-1155471315);
                        iconSize = jc.c_2.h(18.0F, composer);
                        composer.p(false);
                    }

                    else {
                        composer.X(-1155470131);
                        iconSize = jc.c_2.h(23.0F, composer);
                        composer.p(false);
                    }

                    String label = content.label;

                    f3.n0_2 typo2 = ((d8_2) composer.j(typographyLocal)).h;
                    j3.s_2 tint = j3.s_2.G;

                    long labelColor = ((y0) composer.j(colorsLocal)).a;

                    l7_2.b(
                            label,
                            null,
                            labelColor,
                            iconSize,
                            tint,
                            null,
                            0L,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            typo2,
                            composer,
                            1572864,
                            28032,
                            102314
                    );

                    f0.b_2.g(composer, x1_2.e(companion, gap));

                    String daysText = ig.a_2.x(content.durationDays, composer);

                    f3.n0_2 typo3 = ((d8_2) composer.j(typographyLocal)).h;
                    j3.s_2 subdued = j3.s_2.D;

                    long subduedColor = ((y0) composer.j(colorsLocal)).q;

                    long size3 = jc.c_2.h(18.0F, composer);

                    l7_2.b(
                            daysText,
                            null,
                            subduedColor,
                            size3,
                            subdued,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            typo3,
                            composer,
                            1572864,
                            0,
                            130986
                    );

                    f0.b_2.g(composer, x1_2.e(companion, 12));

                    // Closes the node opened by a0; every child above must sit between the two.
                    composer.p(true);

                } else {
                    composer.R();
                }

                return Unit.INSTANCE;
            }
        }
    }

    public ForecastRowLambda(Plan content, int index) {
        this.variant = 2;
        this.content = content;
        this.index = index;
    }

    public ForecastRowLambda(int index, String content, int variant) {
        this.variant = variant;
        this.index = index;
        this.content = content;
    }
}

package app.map.compose;

import f0.u1_2;
import f0.x1_2;

import gg.Function3;

import sf.Unit;

/**
 * Draws the painter for index. When O returns false it calls R and draws nothing; for example,
 * mask = 16 skips.
 */
public final class TopBarLambda implements Function3 {

    public final int index;

    public TopBarLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        u1_2 rowScope = (u1_2) scopeArg;
        i1.t_2 composer = (i1.t_2) composerArg;
        int mask = (int) flagsArg;

        rowScope.getClass();

        if (composer.O(mask & 1, (mask & 0x11) != 16)) {

            h2.b_2 painter = pd.a_2.t(index, composer);

            z.l_2.b(painter, x1_2.c, null, null, 0.0F, null, composer, 440, 120);

        } else {
            composer.R();
        }

        return Unit.INSTANCE;
    }
}

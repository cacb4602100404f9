/*
 * Composable lambda that forwards its captured list and two callbacks to ProScreen.show. It
 * derives the changed flags from the stored value with bit 0 set.
 */
package billing;

import core.Unit;

import functions.Function1;
import functions.Function2;
import functions.Thunk;

import java.util.List;

import runtime.Composer;
import runtime.ComposerKt;

import screens.ProScreen;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onItemClick;
    public final Thunk onDismiss;
    public final int changed;

    /**
     * Arguments bind by position: the fourth becomes changed and the fifth becomes kind.
     */
    public ScreenLambda(List progressContent, Function1 onRetry, Thunk context, int basePadding, int child) {
        kind = child;
        items = progressContent;
        onItemClick = onRetry;
        onDismiss = context;
        changed = basePadding;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer_ = (Composer) composer;
        ((Integer) changedValue).intValue();
        // Both kinds make the same call; for example, a stored changed of 6 gives
        // updateChangedFlags(7), since 6 | 1 is 7.
        switch (kind) {
            case 0:
                int flags = ComposerKt.updateChangedFlags(changed | 1);
                ProScreen.show(items, onItemClick, onDismiss, composer_, flags);
                return Unit.INSTANCE;
            default:
                flags = ComposerKt.updateChangedFlags(changed | 1);
                ProScreen.show(items, onItemClick, onDismiss, composer_, flags);
                return Unit.INSTANCE;
        }
    }

}

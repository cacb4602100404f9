package app.map.compose;

import gg.Function1;
import gg.Function2;

import sf.Unit;

public final class SlotLambda implements Function2 {

    public final PlaceItem content;
    public final boolean isActive;
    public final boolean isEnabled;
    public final Function1 onDismiss;

    /**
     * flags is accepted but not stored. flagsArg must be a non-null Integer, since the cast and
     * getClass throw otherwise, but its value is never used; PlaceCard always gets i1.u_2.G(1).
     */
    public SlotLambda(PlaceItem content, boolean isActive, boolean isEnabled, Function1 onDismiss, int flags) {
        this.content = content;
        this.isActive = isActive;
        this.isEnabled = isEnabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        i1.t_2 composer = (i1.t_2) composerArg;
        ((Integer) flagsArg).getClass();

        int flags = i1.u_2.G(1);

        MapComposablesKt.PlaceCard(
                this.content,
                this.isActive,
                this.isEnabled,
                this.onDismiss,
                composer,
                flags
        );

        return Unit.INSTANCE;
    }
}

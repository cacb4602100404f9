package app.map.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlotLambda implements Function2 {

    public final LocationDetails content;
    public final boolean isActive;
    public final boolean isEnabled;
    public final Function1 onDismiss;

    /**
     * flags is accepted but not stored. flagsArg must be a non-null Integer, since the cast and
     * getClass throw otherwise, but its value is never used; PlaceCard always gets updateChangedFlags(1).
     */
    public SlotLambda(LocationDetails content, boolean isActive, boolean isEnabled, Function1 onDismiss, int flags) {
        this.content = content;
        this.isActive = isActive;
        this.isEnabled = isEnabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();

        int flags = RecomposeScopeImplKt.updateChangedFlags(1);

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

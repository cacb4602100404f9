package app.map.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlotLambda implements Function2 {

    public final LocationDetails item;
    public final boolean isNew;
    public final boolean loading;
    public final Function1 onSave;

    /**
     * flags is accepted but not stored. flagsArg must be a non-null Integer, since the cast and
     * getClass throw otherwise, but its value is never used; PlaceCard always gets updateChangedFlags(1).
     */
    public SlotLambda(LocationDetails item, boolean isNew, boolean loading, Function1 onSave, int flags) {
        this.item = item;
        this.isNew = isNew;
        this.loading = loading;
        this.onSave = onSave;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();

        int flags = RecomposeScopeImplKt.updateChangedFlags(1);

        MapComposablesKt.PlaceCard(
                this.item,
                this.isNew,
                this.loading,
                this.onSave,
                composer,
                flags
        );

        return Unit.INSTANCE;
    }
}

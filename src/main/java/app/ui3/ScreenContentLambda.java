/*
 * Function2 that takes a Composer and change flags and calls one of two composables, chosen by
 * kind. HighlightedCard receives flag and onClick, and ConditionalSection receives flag, changed
 * and onClick. Which constructor is used fixes kind.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   public final int kind;
   public final boolean flag;
   public final int changed;
   public final Function0 onClick;

   public ScreenContentLambda(boolean flag, Function0 onClick, int changed) {
       this.kind = 0;
       this.flag = flag;
       this.onClick = onClick;
       this.changed = changed;
   }

    public ScreenContentLambda(boolean flag, int changed, Function0 onClick, int flags) {
        this.kind = 1;
        this.flag = flag;
        this.changed = changed;
        this.onClick = onClick;
    }

    @Override
   public final Object invoke(Object composerArg, Object changedArg) {
       switch (kind) {
           case 0:{
               Composer composer = (Composer)composerArg;
               ((Integer)changedArg).intValue();
               // The stored changed value, with bit 1 set, goes through updateChangedFlags before
               // it is passed on.
               SettingsScreensKt.HighlightedCard(this.flag, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
               break;
           }
           default:{
               Composer composer = (Composer)composerArg;
               ((Integer)changedArg).intValue();
               // Here changed is passed as an ordinary argument, and the change flags are always
               // derived from 7.
               SettingsScreensKt.ConditionalSection(this.flag, this.changed, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(7));
               break;
           }
       }

      return Unit.INSTANCE;
   }
}

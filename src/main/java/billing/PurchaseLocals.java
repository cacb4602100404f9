package billing;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class PurchaseLocals {

    /**
     * Built once at class load and shared by every reader.
     */
    public static final ProvidableCompositionLocal<PurchaseViewModel> localDefaults;

    static {
        // Nothing is provided by default: MainContentLambda provides the PurchaseViewModel.
        localDefaults = CompositionLocalKt.staticCompositionLocalOf(() -> null);
    }

}

/*
 * Supplies the screen content for two settings routes, chosen by index: 0 shows a legal text page
 * picked from the route's "document" argument, and any other index shows the notifications
 * section. Both branches keep a back callback in the composer's remembered slot, and that callback
 * pops the back stack of the captured nav controller.
 */
package app.ui3;

import android.os.BaseBundle;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class DocumentNavAction implements Function4 {
    /**
     * SettingsNavGraph passes 0 for "text_file/{document}" and 1 for "notifications".
     */
    public final int index;
    public final NavHostController navController;

    public DocumentNavAction(NavHostController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object animatedScope, Object backStackEntry, Object composerArg, Object changedArg) {
        NavBackStackEntry entry = (NavBackStackEntry) backStackEntry;
        Composer composer = (Composer) composerArg;
        switch (this.index) {
            case 0: {
                // Privacy policy is the fallback. No bundle, no "document" key, "privacy_policy"
                // itself, or an unknown name such as "faq" all leave it in place; only
                // "terms_of_service" and "about_data_vendors" replace it.
                LegalTextFile document = LegalTextFile.PRIVACY_POLICY;
                BaseBundle arguments = entry.getArguments();
                String documentName;
                if (arguments != null) {
                    documentName = arguments.getString("document");
                } else {
                    documentName = null;
                }
                // This null check must stay, because a Java switch on a null String throws
                // NullPointerException.
                if (documentName != null) {
                    switch (documentName) {
                        case "privacy_policy":
                            break;
                        case "terms_of_service":
                            document = LegalTextFile.TERMS_OF_SERVICE;
                            break;
                        case "about_data_vendors":
                            document = LegalTextFile.ABOUT_DATA_VENDORS;
                            break;
                    }
                }
                // The callback captures the controller when it is created, so it is rebuilt when a
                // different controller instance arrives; otherwise back would pop the stack of the
                // old controller.
                boolean navControllerChanged = composer.changedInstance(this.navController);
                Object backCallback = composer.rememberedValue();
                if (navControllerChanged || backCallback == Composer.Companion.getEmpty()) {
                    NavHostController navController = this.navController;
                    backCallback = (Function0<Unit>) () -> {
                        navController.popBackStack();
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(backCallback);
                }
                SettingsScreensKt.AssetTextPage(document, (Function0) backCallback, composer, 0);
                break;
            }
            default: {
                boolean navControllerChanged = composer.changedInstance(this.navController);
                Object backCallback = composer.rememberedValue();
                // Same caching as the document branch; the notifications section receives only
                // this callback.
                if (navControllerChanged || backCallback == Composer.Companion.getEmpty()) {
                    NavHostController navController = this.navController;
                    backCallback = (Function0<Unit>) () -> {
                        navController.popBackStack();
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(backCallback);
                }
                SettingsScreensKt.NotificationsSection((Function0) backCallback, composer, 0);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

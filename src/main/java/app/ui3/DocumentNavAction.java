package app.ui3;

import android.os.BaseBundle;

import app.layout.ScopeLambda;

public final class DocumentNavAction implements gg.r_2 {
    public final int index;
    public final x5.p_2 scope;

    public DocumentNavAction(x5.p_2 navController, int i) {
        this.index = i;
        this.scope = navController;
    }

    // Override
    @Override
    public final Object e(Object obj, Object backStackEntry, Object composerArg, Object changed) {
        x5.c_2 entry = (x5.c_2) backStackEntry;
        i1.t_2 composer = (i1.t_2) composerArg;
        switch (this.index) {
            case 0: {
                // Missing arguments, a missing key and an unknown name all leave PRIVACY_POLICY in
                // place. The "privacy_policy" case only makes that explicit.
                LegalTextFile document = LegalTextFile.PRIVACY_POLICY;
                BaseBundle arguments = entry.F.a();
                String documentName;
                if (arguments != null) {
                    documentName = arguments.getString("document");
                } else {
                    documentName = null;
                }
                // This null check must stay before the switch, because switching on a null String
                // throws.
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
                boolean scopeChanged = composer.h(this.scope);
                Object backCallback = composer.L();
                // The back callback is rebuilt only when the nav controller changes or nothing is
                // cached yet.
                if (scopeChanged || backCallback == i1.o_2.a) {
                    backCallback = new ScopeLambda(this.scope, 6);
                    composer.h0(backCallback);
                }
                SettingsScreensKt.AssetTextPage(document, (gg.a_2) backCallback, composer, 0);
                break;
            }
            // Any index other than 0 shows the notifications section.
            default: {
                boolean scopeChanged = composer.h(this.scope);
                Object backCallback = composer.L();
                if (scopeChanged || backCallback == i1.o_2.a) {
                    backCallback = new ScopeLambda(this.scope, 5);
                    composer.h0(backCallback);
                }
                SettingsScreensKt.NotificationsSection((gg.a_2) backCallback, composer, 0);
                break;
            }
        }
        return sf.w_2.a;
    }
}

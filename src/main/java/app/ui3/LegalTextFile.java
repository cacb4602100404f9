/*
 * Defines three fixed legal-text pages. Each pairs a text file name, a title string resource and a
 * route under text_file/, and all three are passed unchanged to the DocumentPage superclass.
 */
package app.ui3;

import com.antonnikitin.solunarforecast.R;

public final class LegalTextFile extends androidx.datastore.preferences.protobuf.DocumentPage {
   public static final LegalTextFile ABOUT_DATA_VENDORS;
   public static final LegalTextFile PRIVACY_POLICY;
   public static final LegalTextFile TERMS_OF_SERVICE;

   static {
      ABOUT_DATA_VENDORS = new LegalTextFile("about_data_vendors.txt", R.string.about_data_vendors, "text_file/about_data_vendors");
      PRIVACY_POLICY = new LegalTextFile("privacy_policy.txt", R.string.privacy_policy, "text_file/privacy_policy");
      TERMS_OF_SERVICE = new LegalTextFile("terms_of_service.txt", R.string.terms_of_service, "text_file/terms_of_service");
   }

   /**
    * The constructor is public, so pages other than the three constants can also be built.
    */
   public LegalTextFile(String fileName, int titleRes, String route) {
      super(fileName, titleRes, route);
   }
}

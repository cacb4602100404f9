/*
 * Holds a settings page's asset file name, title resource id and route, all final and set once; as
 * an abstract class it is only built through subclasses.
 */
package androidx.datastore.preferences.protobuf;

/** A document page of the settings (an app class that the shrinker placed in this package): asset file, title, route. */
public abstract class DocumentPage {
    public final String fileName;
    public final int titleRes;
    public final String route;

    public DocumentPage(String fileName, int titleRes, String route) {
        this.fileName = fileName;
        this.titleRes = titleRes;
        this.route = route;
    }
}

/*
 * Value type naming an app by its package name; equals and hashCode both use only packageName, so
 * instances with equal names are interchangeable in sets and maps.
 */
package app.review;

public final class PlayStoreApp {
    public final String packageName;

    public PlayStoreApp(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PlayStoreApp) {
            // A null packageName here, or in hashCode, throws NullPointerException.
            return this.packageName.equals(((PlayStoreApp) other).packageName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        return "PlayStore(packageName=" + this.packageName + ")";
    }
}

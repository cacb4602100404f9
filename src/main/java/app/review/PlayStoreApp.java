package app.review;

/**
 * Equality and hash depend only on packageName. A null name makes equals and hashCode on this
 * instance throw.
 */
public final class PlayStoreApp {
    public final String packageName;

    public PlayStoreApp(String str) {
        this.packageName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlayStoreApp) {
            return this.packageName.equals(((PlayStoreApp) obj).packageName);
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

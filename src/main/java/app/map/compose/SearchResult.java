package app.map.compose;

import app.hash.StringJoiner;
import app.text.Hashing;

/**
 * Value type over four strings. PlaceListContent passes it to composer.changed, so equals decides
 * when the click handler is rebuilt.
 */
public final class SearchResult {
    public final String address;
    public final String name;
    public final String desc;
    public final String placeId;

    public SearchResult(String address, String name, String desc, String placeId) {
        this.address = address;
        this.name = name;
        this.desc = desc;
        this.placeId = placeId;
    }

    @Override
    public final boolean equals(Object o) {
        // All four fields are dereferenced, so a null field throws NullPointerException here and
        // in hashCode.
        if (this != o) {
            if (!(o instanceof SearchResult)) {
                return false;
            }
            SearchResult other = (SearchResult) o;
            if (this.address.equals(other.address)) {
                if (this.name.equals(other.name)) {
                    if (this.desc.equals(other.desc)) {
                        if (this.placeId.equals(other.placeId)) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash covers the same four fields that equals compares, so equal results produce
        // equal hashes.
        int partial = StringJoiner.hashStep(StringJoiner.hashStep(this.address.hashCode() * 31, this.name, 31), this.desc, 31);
        return this.placeId.hashCode() + partial;
    }

    @Override
    public final String toString() {
        StringBuilder builder = Hashing.builderOf("SearchingResult(address=", this.address, ", name=", this.name, ", desc=");
        return Hashing.appendAll(builder, this.desc, ", placeId=", this.placeId, ")");
    }
}

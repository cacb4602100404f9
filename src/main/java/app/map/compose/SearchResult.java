/*
 * Immutable value of four strings with value equality. equals and hashCode use all four fields,
 * and toString labels the value SearchingResult.
 */
package app.map.compose;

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
        if (this != o) {
            if (!(o instanceof SearchResult)) {
                return false;
            }
            SearchResult other = (SearchResult) o;
            // Fields are compared in the order address, name, desc, placeId, and the first
            // mismatch returns false. A null field on this object throws, while a null field on
            // the other object only gives false.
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
        // Multiply-by-31 fold in which int overflow wraps. For address "a" (hash 97) and three
        // empty strings, the result is 97 × 29791 = 2889727.
        int partial = ((this.address.hashCode() * 31 + this.name.hashCode()) * 31 + this.desc.hashCode()) * 31;
        return this.placeId.hashCode() + partial;
    }

    @Override
    public final String toString() {
        return "SearchingResult(address=" + this.address + ", name=" + this.name + ", desc=" + this.desc
                + ", placeId=" + this.placeId + ")";
    }
}

/*
 * Immutable value of twelve string fields describing a tide request and the station that served
 * it, kept exactly as given with no parsing. equals compares every field with String.equals,
 * hashCode chains them with multiplier 31, and toString prints them in declaration order. All
 * three dereference every field of this object.
 */
package app.tides;

public final class MetaData {
    public final String cost;
    public final String dailyQuota;
    public final String start;
    public final String end;
    /**
     * Coordinates, distance and counts are stored as text, so comparison is textual. For example,
     * lat "1.0" and lat "1.00" make two unequal objects.
     */
    public final String lat;
    public final String lon;
    public final String requestCount;
    public final String distance;
    public final String stationLat;
    public final String stationLon;
    public final String stationName;
    public final String source;

    public MetaData(String cost, String dailyQuota, String start, String end, String lat, String lon,
                    String requestCount, String distance, String stationLat, String stationLon, String stationName,
                    String source) {
        this.cost = cost;
        this.dailyQuota = dailyQuota;
        this.start = start;
        this.end = end;
        this.lat = lat;
        this.lon = lon;
        this.requestCount = requestCount;
        this.distance = distance;
        this.stationLat = stationLat;
        this.stationLon = stationLon;
        this.stationName = stationName;
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MetaData)) {
            return false;
        } else {
            MetaData data = (MetaData) other;
            // A null field on this object throws NullPointerException, while a null field only on
            // the other object makes the result false.
            if (this.cost.equals(data.cost) && this.dailyQuota.equals(data.dailyQuota) && this.start
                    .equals(data.start) && this.end.equals(data.end) && this.lat.equals(data.lat) && this.lon
                    .equals(data.lon) && this.requestCount.equals(data.requestCount) && this.distance
                    .equals(data.distance) && this.stationLat.equals(data.stationLat) && this.stationLon
                    .equals(data.stationLon) && this.stationName.equals(data.stationName) && this.source
                    .equals(data.source)) {
                return true;
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash to the running total and multiplies by 31. The last
        // field is added without a final multiply. For two fields a and b the pattern would give
        // a*31 + b. Overflow wraps silently, and the result is still deterministic.
        int hash = this.cost.hashCode() * 31;
        hash = (hash + this.dailyQuota.hashCode()) * 31;
        hash = (hash + this.start.hashCode()) * 31;
        hash = (hash + this.end.hashCode()) * 31;
        hash = (hash + this.lat.hashCode()) * 31;
        hash = (hash + this.lon.hashCode()) * 31;
        hash = (hash + this.requestCount.hashCode()) * 31;
        hash = (hash + this.distance.hashCode()) * 31;
        hash = (hash + this.stationLat.hashCode()) * 31;
        hash = (hash + this.stationLon.hashCode()) * 31;
        hash = (hash + this.stationName.hashCode()) * 31;
        return this.source.hashCode() + hash;
    }

    @Override
    public String toString() {
        // The builder is extended over several statements, but the output is one line of the form
        // MetaData(cost=..., dailyQuota=..., ..., source=...).
        StringBuilder builder = new StringBuilder("MetaData(cost=").append(this.cost).append(", dailyQuota=").append(this.dailyQuota).append(", start=");
        builder.append(this.start).append(", end=").append(this.end).append(", lat=");
        builder.append(this.lat).append(", lon=").append(this.lon).append(", requestCount=");
        builder.append(this.requestCount).append(", distance=").append(this.distance).append(", stationLat=");
        builder.append(this.stationLat).append(", stationLon=").append(this.stationLon).append(", stationName=");
        return builder.append(this.stationName).append(", source=").append(this.source).append(")").toString();
    }
}

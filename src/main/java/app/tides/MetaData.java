package app.tides;

/**
 * All twelve fields are strings, numbers and coordinates included, so equality is textual: "1.0"
 * and "1" differ. No field may be null, since equals and hashCode call methods on each.
 */
public final class MetaData {
    public final String cost;
    public final String dailyQuota;
    public final String start;
    public final String end;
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
        // cost is the innermost term and source is added last. A new field needs one more level
        // here, plus matching changes in equals and toString.
        return this.source.hashCode() + w0.l_2.d(w0.l_2.d(w0.l_2.d(w0.l_2.d(
                w0.l_2.d(w0.l_2.d(w0.l_2.d(w0.l_2.d(w0.l_2.d(w0.l_2.d(
                this.cost.hashCode() * 31, this.dailyQuota, 31)
                , this.start, 31), this.end, 31), this.lat, 31), this.lon, 31), this.requestCount, 31), this.distance,
                31), this.stationLat, 31), this.stationLon, 31), this.stationName, 31);
    }

    @Override
    public String toString() {
        // Fields are appended in constructor order, and each label carries the comma that
        // separates it from the previous value.
        StringBuilder builder = k3.l_2.s("MetaData(cost=", this.cost, ", dailyQuota=", this.dailyQuota, ", start=");
        k3.l_2.w(builder, this.start, ", end=", this.end, ", lat=");
        k3.l_2.w(builder, this.lat, ", lon=", this.lon, ", requestCount=");
        k3.l_2.w(builder, this.requestCount, ", distance=", this.distance, ", stationLat=");
        k3.l_2.w(builder, this.stationLat, ", stationLon=", this.stationLon, ", stationName=");
        return k3.l_2.p(builder, this.stationName, ", source=", this.source, ")");
    }
}

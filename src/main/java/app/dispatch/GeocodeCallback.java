package app.dispatch;

import android.location.Geocoder;

import coroutines.CancellableContinuation;

import geo.GeoPoint;

import java.util.List;

/**
 * Bridges the geocoder listener to a suspended caller by resuming the continuation with a display
 * label.
 */
public final class GeocodeCallback implements Geocoder.GeocodeListener {
    public final ContextProvider owner;

    public final GeoPoint location;

    public final CancellableContinuation continuation;

    public GeocodeCallback(ContextProvider contextProvider, GeoPoint geoPoint, CancellableContinuation continuation) {
        this.owner = contextProvider;
        this.location = geoPoint;
        this.continuation = continuation;
    }

    @Override
    public final void onGeocode(List list) {
        list.getClass();
        // With no addresses the label is the coordinates. formatAddress falls back to them too
        // when every field is blank.
        String label = list.isEmpty()
                ? ContextProvider.formatCoordinates(this.location)
                : ContextProvider.formatAddress(this.owner, list, this.location);
        this.continuation.resumeWith(label);
    }
}

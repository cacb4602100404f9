/*
 * Turns an asynchronous Geocoder reverse lookup into a label for a suspended coroutine.
 * reverseGeocode starts the lookup with this class as listener. When results arrive, the first
 * address becomes a short place label. On no results or an error the coordinates are formatted
 * instead, so the continuation is resumed with a string either way.
 */
package app.dispatch;

import android.location.Geocoder;

import app.common.AddressResolver;
import app.geo.GeoPoint;

import android.location.Address;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuation;

import java.util.List;
import java.util.Locale;

public final class GeocodeCallback implements Geocoder.GeocodeListener {
    public final AddressResolver resolver;

    public final GeoPoint location;

    /**
     * Resumed by whichever of onGeocode and onError the Geocoder calls.
     */
    public final CancellableContinuation continuation;

    public GeocodeCallback(AddressResolver resolver, GeoPoint geoPoint, CancellableContinuation continuation) {
        this.resolver = resolver;
        this.location = geoPoint;
        this.continuation = continuation;
    }

    @Override
    public final void onGeocode(List list) {
        String label = list.isEmpty()
                ? formatCoordinates(this.location)
                : formatAddress(this.resolver, list, this.location);
        this.continuation.resumeWith(label);
    }

    @Override
    public final void onError(String errorMessage) {
        // A failed lookup is labelled as one without addresses, so the caller is resumed.
        this.continuation.resumeWith(formatCoordinates(this.location));
    }

    public static void reverseGeocode(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener listener) {
        // Asks for at most one result, which is why only the first address is read.
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }

    public static String formatCoordinates(GeoPoint geoPoint) {
        // Five decimals in the default locale: 51.5 and -0.12 become "51.50000, -0.12000", and a
        // locale with comma decimals puts commas inside the numbers.
        return String.format(Locale.getDefault(), "%.5f", geoPoint.getLatitude())
                + ", "
                + String.format(Locale.getDefault(), "%.5f", geoPoint.getLongitude());
    }

    // Builds "locality, sub-admin area" (or admin area), falling back to the address line, country, then coordinates
    public static final String formatAddress(AddressResolver resolver, List addresses, GeoPoint geoPoint) {
        if (addresses.isEmpty()) {
            return formatCoordinates(geoPoint);
        }
        Address address = (Address) addresses.get(0);

        String city = address.getLocality();
        // A blank locality counts as missing.
        if (city == null || StringsKt.isBlank(city)) city = null;
        String locality = city != null ? city : "";
        int parts = (city != null) ? 1 : 0;

        String subAdminArea = address.getSubAdminArea();
        if (subAdminArea != null && !StringsKt.isBlank(subAdminArea)) {
            String s = parts == 1 ? locality + ", " : locality;
            locality = s + subAdminArea;
            parts++;
        }

        // The admin area is used only when the sub-admin area gave no second part. For example,
        // locality Town with no sub-admin area and admin area Region gives "Town, Region".
        if (parts < 2) {
            String adminArea = address.getAdminArea();
            if (adminArea != null && !StringsKt.isBlank(adminArea)) {
                String s = parts == 1 ? locality + ", " : locality;
                locality = s + adminArea;
            }
        }

        // With no usable place parts, the first address line is tried, then the country name.
        if (StringsKt.isBlank(locality)) {
            locality = address.getAddressLine(0);
            if (locality == null) locality = "";
        }
        if (StringsKt.isBlank(locality)) {
            locality = address.getCountryName();
            if (locality == null) locality = "";
        }

        if (StringsKt.isBlank(locality))
            return formatCoordinates(geoPoint);
        return locality;
    }
}

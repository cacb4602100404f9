package app.map.compose;

import android.content.Context;

import com.antonnikitin.solunarforecast.Place;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.place.DismissAction;
import app.place.PlacesAction;
import app.place.PlacesViewModel;
import app.place.SetCurrentPlaceAction;
import app.place.UseCurrentLocationAction;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.google.maps.android.compose.CameraPositionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes PlacesAction events. Three action types get special handling, and every other action goes
 * straight to viewModel.onEvent.
 */
public final class ForecastEventHandler implements Function1 {
    public ForecastEventHandler(PlacesViewModel viewModel, Context context, NavHostController screenTracker, PlaceSearchViewModel selector, CameraPositionState mapCamera, MutableState uiState, MutableState locationState, MutableState selectedState, MutableState mapState, MutableState placeState, MutableFloatState zoomState) {
        this.viewModel = viewModel;
        this.context = context;
        this.screenTracker = screenTracker;
        this.selector = selector;
        this.mapCamera = mapCamera;
        this.uiState = uiState;
        this.locationState = locationState;
        this.selectedState = selectedState;
        this.mapState = mapState;
        this.placeState = placeState;
        this.zoomState = zoomState;
    }

    @Override
    public final Object invoke(Object p1) {

        PlacesAction action = (PlacesAction) p1;

        action.getClass();

        // ---------- SET CURRENT PLACE ----------
        if (action instanceof SetCurrentPlaceAction) {

            // uiState must hold a non-null Boolean, because unboxing null throws. When the value
            // is false, the view model gets nothing and locationState is set to true instead.
            Boolean permissionGranted = (Boolean) uiState.getValue();

            if (permissionGranted) {

                viewModel.onEvent(action, context);

                screenTracker.navigate("ForecastScreen");

            } else {

                locationState.setValue(Boolean.TRUE);

            }
        }

        // ---------- USE CURRENT LOCATION ----------
        else if (action instanceof UseCurrentLocationAction) {

            viewModel.onEvent(action, context);

            screenTracker.navigate("ForecastScreen");
        }

        // ---------- DISMISS PLACE ----------
        else if (action instanceof DismissAction) {

            // Clears the selection, returns to MAP mode and selects the dismissed place, then
            // recentres the camera on it.
            selectedState.setValue(null);
            mapState.setValue(ViewMode.MAP);

            Place place = ((DismissAction) action).getPlace();

            selector.selectPlace(place);

            placeState.setValue(new PlaceInfoState(false));

            LatLng target = new LatLng(
                    place.getLatitude(),
                    place.getLongitude()
            );

            // The current zoom is reused so recentring keeps the zoom level. Tilt and bearing are
            // both reset to 0.
            float zoom = zoomState.getFloatValue();

            CameraPosition position = new CameraPosition(target, zoom, 0.0F, 0.0F);

            mapCamera.setPosition(position);
        }

        // ---------- DEFAULT ----------
        else {

            viewModel.onEvent(action, context);
        }

        return Unit.INSTANCE;
    }

    public final PlacesViewModel viewModel;

    public final Context context;
    public final NavHostController screenTracker;
    public final PlaceSearchViewModel selector;
    public final CameraPositionState mapCamera;
    public final MutableState uiState;
    public final MutableState locationState;
    public final MutableState selectedState;
    public final MutableState mapState;
    public final MutableState placeState;
    public final MutableFloatState zoomState;
}

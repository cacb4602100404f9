/*
 * Turns each PlacesAction raised on the Places tab into view-model events, navigation and map
 * state changes. Every MutableState and the camera state arrive through the constructor and are
 * shared with the caller, so the handler's writes are what the surrounding screen reads. invoke
 * checks the action, picks one branch by its runtime type and always returns Unit. Two branches
 * forward to the view model before navigating to the ForecastScreen route, while ShowOnMapAction
 * never reaches the view model and only updates search selection, panel, mode and camera.
 */
package app.map.compose;

import android.content.Context;

import com.antonnikitin.solunarforecast.Place;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.place.ShowOnMapAction;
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
 * Routes the PlacesAction events of the Places tab. Three action types get special handling, and
 * every other action goes straight to viewModel.onEvent.
 */
public final class PlacesActionHandler implements Function1 {
    /**
     * Stores references only, so the handler and its caller work on the same state objects.
     */
    public PlacesActionHandler(PlacesViewModel viewModel, Context context, NavHostController navController, PlaceSearchViewModel searchViewModel, CameraPositionState cameraState, MutableState uiState, MutableState locationState, MutableState tappedState, MutableState viewModeState, MutableState panelState, MutableFloatState zoomState) {
        this.viewModel = viewModel;
        this.context = context;
        this.navController = navController;
        this.searchViewModel = searchViewModel;
        this.cameraState = cameraState;
        this.uiState = uiState;
        this.locationState = locationState;
        this.tappedState = tappedState;
        this.viewModeState = viewModeState;
        this.panelState = panelState;
        this.zoomState = zoomState;
    }

    @Override
    public final Object invoke(Object p1) {

        PlacesAction action = (PlacesAction) p1;

        // A null action passes the cast but throws NullPointerException here, before any branch
        // runs.
        action.getClass();

        // ---------- SET CURRENT PLACE ----------
        if (action instanceof SetCurrentPlaceAction) {

            // uiState must hold a non-null Boolean, because unboxing null throws. When the value
            // is false, the view model gets nothing and locationState is set to true instead.
            Boolean permissionGranted = (Boolean) uiState.getValue();

            if (permissionGranted) {

                // The event is delivered before navigation, so the view model has the action
                // before ForecastScreen opens.
                viewModel.onEvent(action, context);

                // ForecastScreen is the route of the first tab in bottomNavItems.
                navController.navigate("ForecastScreen");

            } else {

                locationState.setValue(Boolean.TRUE);

            }
        }

        // ---------- USE CURRENT LOCATION ----------
        else if (action instanceof UseCurrentLocationAction) {

            // Unlike SetCurrentPlaceAction, uiState is not consulted here, so this action always
            // reaches the view model and navigates.
            viewModel.onEvent(action, context);

            navController.navigate("ForecastScreen");
        }

        // ---------- SHOW ON MAP ----------
        else if (action instanceof ShowOnMapAction) {

            // Clears the tapped point, returns to MAP mode and selects the place, then recentres
            // the camera on it.
            tappedState.setValue(null);
            viewModeState.setValue(ViewMode.MAP);

            Place place = ((ShowOnMapAction) action).getPlace();

            // The search view model's selection follows the place that is shown.
            searchViewModel.selectPlace(place);

            // The panel under the map switches to a PlaceInfoState, one of the ScreenState kinds.
            panelState.setValue(new PlaceInfoState(false));

            LatLng target = new LatLng(
                    place.getLatitude(),
                    place.getLongitude()
            );

            // The current zoom is reused so recentring keeps the zoom level. Tilt and bearing are
            // both reset to 0.
            float zoom = zoomState.getFloatValue();

            // For a place at latitude 51.5, longitude -0.12 and a zoom of 12, the camera gets
            // target (51.5, -0.12), zoom 12, tilt 0 and bearing 0.
            CameraPosition position = new CameraPosition(target, zoom, 0.0F, 0.0F);

            cameraState.setPosition(position);
        }

        // ---------- DEFAULT ----------
        else {

            // Every other PlacesAction subtype goes to the view model without navigation or map
            // changes.
            viewModel.onEvent(action, context);
        }

        return Unit.INSTANCE;
    }

    public final PlacesViewModel viewModel;

    public final Context context;
    public final NavHostController navController;
    public final PlaceSearchViewModel searchViewModel;
    public final CameraPositionState cameraState;
    /**
     * Read only by the SetCurrentPlaceAction branch, as a Boolean.
     */
    public final MutableState uiState;
    public final MutableState locationState;
    public final MutableState tappedState;
    public final MutableState viewModeState;
    public final MutableState panelState;
    /**
     * Read only by the ShowOnMapAction branch; the handler never writes it.
     */
    public final MutableFloatState zoomState;
}

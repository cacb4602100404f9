package app.map.compose;

import com.google.maps.android.compose.CameraPositionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The zoom buttons of the map: launches a LaunchBody coroutine in scope each time it is invoked.
 * Index 0 selects body variant 0 (zoom in), and any other index selects variant 1 (zoom out).
 */
public final class CoroutineLaunchAction implements Function0 {

    public final int index;

    public final CoroutineScope scope;
    public final CameraPositionState cameraState;

    public CoroutineLaunchAction(CoroutineScope scope, CameraPositionState cameraState, int index) {
        this.index = index;
        this.scope = scope;
        this.cameraState = cameraState;
    }

    @Override
    public final Object invoke() {

        switch (index) {

            case 0:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBody(cameraState, null, 0));
                return Unit.INSTANCE;

            default:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBody(cameraState, null, 1));
                return Unit.INSTANCE;
        }
    }
}

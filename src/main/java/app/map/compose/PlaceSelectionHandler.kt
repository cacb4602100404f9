/*
 * Computes the ContentTransform for a navigation transition between back stack entries, giving
 * each entry a z-index so the incoming screen draws above or below the outgoing one. The
 * constructor captures the shared zIndices map, the navigator, three transition factories, the
 * visible entries and the predictive-back flag, and invoke reads them for each
 * AnimatedContentTransitionScope it receives. Because zIndices keeps each target's value,
 * successive transitions build on one another. An initial entry that is not visible gets no
 * animation at all.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map.compose

import android.content.Context
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import com.antonnikitin.solunarforecast.Place
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlaceSelectionHandler : Function1<Any?, Any?> {
    /**
     * The constructor sets this to 2, and invoke has only an else branch, so the value does not
     * change the result.
     */
    private val kind: Int
    private val first: Any?
    private val mutableState: MutableState<Any?>
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val state: State<Any?>
    private val fifth: Any?

    constructor(
        zIndices: MutableObjectFloatMap<String>,
        composeNavigator: ComposeNavigator,
        enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
        exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
        sizeTransform: (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?,
        visibleEntries: State<List<NavBackStackEntry>>,
        inPredictiveBack: MutableState<Boolean>
    ) {
        kind = 2
        first = zIndices
        fifth = composeNavigator
        second = enterTransition
        third = exitTransition
        fourth = sizeTransform
        state = visibleEntries
        // The Boolean state is stored as MutableState<Any?> and cast back to Boolean in invoke.
        mutableState = inPredictiveBack as MutableState<Any?>
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            else -> {
                val zIndices = first as MutableObjectFloatMap<String>
                val composeNavigator = fifth as ComposeNavigator
                val enterTransition = second as (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition
                val exitTransition = third as (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition
                val sizeTransform = fourth as (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?
                val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                // Only an initial entry still in visibleEntries gets a transform; otherwise both
                // sides use None.
                return if ((state.value as List<*>).contains(scope.initialState)) {
                    val initialId = scope.initialState.id
                    // An entry seen for the first time starts at 0, and that default is stored in
                    // the map.
                    var zIndex = zIndices.getOrPut(initialId) { 0f }
                    // When both sides have the same id, the z-index is carried over unchanged.
                    if (scope.targetState.id != scope.initialState.id) {
                        // Forward navigation draws above the previous entry, popping draws below it
                        if (!composeNavigator.isPop.value && !(mutableState.value as Boolean)) {
                            zIndex += 1f
                        } else {
                            zIndex -= 1f
                        }
                    }
                    // Storing the target's value lets a later transition that starts from it
                    // continue from this z-index.
                    zIndices[scope.targetState.id] = zIndex
                    // Each factory is called with the same scope, and the computed z-index is
                    // passed as the target content's z-index.
                    ContentTransform(enterTransition(scope), exitTransition(scope), zIndex, sizeTransform(scope))
                } else {
                    EnterTransition.None togetherWith ExitTransition.None
                }
            }
        }
    }
}

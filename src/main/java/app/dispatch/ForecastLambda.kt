/*
 * One class stands in for three different single-argument callbacks, with stateIndex choosing
 * which one invoke runs. Each secondary constructor stores its arguments in the six untyped
 * captured slots in its own fixed order and sets the index to 1, 2 or 3. invoke casts those slots
 * back to the types that constructor stored, so a constructor's slot order and its branch's casts
 * must change together. Branch 1 places a layout's children, branch 2 launches at most one stored
 * job per event source, and the last branch clears a selection, starts a search and marks
 * progress.
 */
package app.dispatch

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.PlaceSearchService
import search.ProgressState

class ForecastLambda(
    val stateIndex: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
) : (Any?) -> Any? {

    /**
     * Index 3 slots: A scope, B context, C progress, D searchService, E results, F selection.
     */
    constructor(
        scope: CoroutineScope,
        selection: MutableState<*>,
        searchService: PlaceSearchService,
        context: Context,
        results: MutableState<*>,
        progress: MutableState<*>,
    ) : this(3, scope, context, progress, searchService, results, selection)

    /**
     * Index 2 slots: A scope, B options, C callbackState, D handler, E composeHandle, F job.
     */
    constructor(
        scope: CoroutineScope,
        handler: mf.w0_2,
        composeHandle: i1.r_2,
        options: mf.u_2,
        job: MutableState<Job?>,
        callbackState: MutableState<*>,
    ) : this(2, scope, options, callbackState, handler, composeHandle, job)

    /**
     * Index 1 slots: A placeables, B boxWidth, C boxHeight, D measurables, E measureScope, F
     * measurePolicy.
     */
    constructor(
        placeables: Array<Placeable>,
        measurables: List<*>,
        measureScope: MeasureScope,
        boxWidth: Ref.IntRef,
        boxHeight: Ref.IntRef,
        measurePolicy: f0.p_2,
    ) : this(1, placeables, boxWidth, boxHeight, measurables, measureScope, measurePolicy)

    /**
     * Any index other than 1 or 2 falls to the else branch, which returns false, while branches 1
     * and 2 return Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (stateIndex) {
            1 -> {
                val placeables = capturedA as Array<Placeable>
                val measurables = capturedD as List<*>
                val measureScope = capturedE as MeasureScope
                val boxWidth = capturedB as Ref.IntRef
                val boxHeight = capturedC as Ref.IntRef
                val measurePolicy = capturedF as f0.p_2
                val placementScope = p1 as Placeable.PlacementScope
                // index pairs each placeable with the measurable at the same position, so
                // measurables must be at least as long as placeables.
                var index = 0
                for (placeable in placeables) {
                    // The width and height are read from the IntRefs at this moment, so values
                    // written into them after construction are the ones used.
                    f0.n_2.b(
                        placementScope,
                        placeable,
                        measurables[index] as Measurable,
                        measureScope.layoutDirection,
                        boxWidth.element,
                        boxHeight.element,
                        measurePolicy.a,
                    )
                    ++index
                }
                return Unit
            }

            2 -> {
                val scope = capturedA as CoroutineScope
                val handler = capturedD as mf.w0_2
                val composeHandle = capturedE as i1.r_2
                val options = capturedB as mf.u_2
                val job = capturedF as MutableState<Job?>
                val callbackState = capturedC as MutableState<*>
                val event = p1 as jc.b_2
                if (job.value == null) {
                    // The callback is read when the event arrives, so the current state value is
                    // used. With UNDISPATCHED, the coroutine runs at once in the caller's thread
                    // until it first suspends.
                    val callback = callbackState.value as Function2<*, *, *>
                    // The started job is kept, so no second one is launched while it is stored
                    job.value = scope.launch(
                        Dispatchers.Main,
                        CoroutineStart.UNDISPATCHED,
                        e1.l2_2(event, options, composeHandle, handler, callback, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
                return Unit
            }

            else -> {
                val scope = capturedA as CoroutineScope
                val selection = capturedF as MutableState<Any?>
                val searchService = capturedD as PlaceSearchService
                val context = capturedB as Context
                val results = capturedE as MutableState<*>
                val progress = capturedC as MutableState<Any?>

                // This cast only checks the argument's type, and an argument of another type
                // throws ClassCastException.
                p1 as lc.d_2
                // The selection is cleared before the search coroutine is launched.
                selection.value = null
                scope.launch(
                    block = v2.j1_2(searchService, context, results, null, 2) as suspend CoroutineScope.() -> Unit,
                )

                // Progress is set only after launch returns.
                progress.value = ProgressState(true)
                return false
            }
        }
    }
}

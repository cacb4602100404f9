/*
 * Runs one of five short suspendable view model actions chosen by caseIndex. Cases 0 and 4 set the
 * location mode to AUTO and MANUAL through viewModel.localSource, cases 1 and 3 both run
 * viewModel.syncState, and case 2 loads the places from the repository into placesState and
 * placeCount. Each case has two steps tracked by label: step 0 sets label to 1 and starts the
 * suspend call with this as its continuation. If that call suspends, the later resume re-enters
 * invokeSuspend on the label 1 path, which only unwraps the result. invoke creates a fresh
 * instance through create and starts it with a successful Unit result.
 */
package app.place

import app.coroutines.SuspendLambdaBase
import app.location.LocationMode
import com.antonnikitin.solunarforecast.Place
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class RefreshCoroutine(
    private val viewModel: PlacesViewModel,
    completion: Continuation<Any?>?,
    private val caseIndex: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * label is 0 on a fresh start and 1 once the suspend call has started. Any other value makes
     * error() throw IllegalStateException.
     */
    private var label: Int = 0

    /**
     * Builds a new instance for the same view model and case with the given completion. Any
     * caseIndex outside 0 to 3 becomes 4, so it runs as the MANUAL case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        when (caseIndex) {
            0 -> return RefreshCoroutine(viewModel, completion, 0)
            1 -> return RefreshCoroutine(viewModel, completion, 1)
            2 -> return RefreshCoroutine(viewModel, completion, 2)
            3 -> return RefreshCoroutine(viewModel, completion, 3)
            else -> return RefreshCoroutine(viewModel, completion, 4)
        }
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val scope = p0 as CoroutineScope
        val completion = p1 as Continuation<*>
        when (caseIndex) {
            0 -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(Result.success(Unit))
            1 -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(Result.success(Unit))
            2 -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(Result.success(Unit))
            3 -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(Result.success(Unit))
            else -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = null
        var done: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                val current = label
                if (current != 0) {
                    if (current != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, getOrThrow() rethrows a failure of setLocationMode to the caller,
                    // and a success returns done.
                    outcome = result.getOrThrow()
                } else {
                    outcome = result.getOrThrow()
                    val updater = viewModel.localSource
                    // Set before setLocationMode so a resumed run takes the label 1 path and finishes.
                    label = 1
                    // startCoroutineUninterceptedOrReturn runs the block on the current thread
                    // with this as its continuation. It returns either the block's result or
                    // COROUTINE_SUSPENDED, and only the latter makes this step return suspended.
                    if (suspend { updater.setLocationMode(LocationMode.AUTO) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return done
            }
            1 -> {
                val current = label
                if (current != 0) {
                    if (current == 1) {
                        outcome = result.getOrThrow()
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    outcome = result.getOrThrow()
                    label = 1
                    // Cases 1 and 3 behave the same. syncState is started with this as its
                    // continuation, and if it suspends, done is replaced by the suspension marker
                    // so the caller sees the suspension.
                    if (viewModel::syncState.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            2 -> {
                val placeCount: MutableStateFlow<Int> = viewModel.placeCount
                val current = label
                if (current != 0) {
                    if (current != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failure from getPlaces delivered on resume is swallowed, and the coroutine
                    // ends with Unit, leaving placesState and placeCount unchanged.
                    try {
                        outcome = result.getOrThrow()
                    } catch (e: Exception) {
                        return done
                    }
                } else {
                    outcome = result.getOrThrow()
                    // Failures thrown before the first suspension are swallowed the same way and
                    // also end with Unit.
                    try {
                        val repository = viewModel.repository
                        label = 1
                        outcome = repository::getPlaces.startCoroutineUninterceptedOrReturn(this as Continuation<List<Place>>)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        return done
                    }
                }
                // The list is stored first and its size second. For example, three places set
                // placeCount to 3, and an empty list sets it to 0. A result that is not a List
                // skips both updates.
                try {
                    val list = outcome as List<*>
                    viewModel.placesState.value = list as List<Place>
                    val size = list.size
                    placeCount.value = size
                } catch (e: Exception) {
                }
                return done
            }
            3 -> {
                val current = label
                if (current != 0) {
                    if (current == 1) {
                        outcome = result.getOrThrow()
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    outcome = result.getOrThrow()
                    label = 1
                    if (viewModel::syncState.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            else -> {
                val current = label
                if (current != 0) {
                    if (current == 1) {
                        outcome = result.getOrThrow()
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    outcome = result.getOrThrow()
                    val updater = viewModel.localSource
                    label = 1
                    // This follows the same two-step pattern as case 0 but with MANUAL, except
                    // that a suspension is reported by assigning it to done before the single
                    // return.
                    if (suspend { updater.setLocationMode(LocationMode.MANUAL) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
        }
    }
}

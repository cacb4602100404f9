package app.place

import i1.w2

import java.util.Objects

import vg.a1

/**
 * caseIndex picks the job: 0 applies AUTO mode, 4 (or any other) applies MANUAL, 1 and 3 run
 * syncState, 2 reloads the place list.
 */
class RefreshCoroutine(
    private val viewModel: PlacesViewModel,
    completion: wf.c_2?,
    private val caseIndex: Int
) : yf.i_2(2, completion), gg.p_2 {
    private var label: Int = 0

    /**
     * Values above 3 become 4, which runs the same MANUAL branch as before.
     */
    override fun create(value: Any?, completion: wf.c_2): wf.c_2 {
        when (caseIndex) {
            0 -> return RefreshCoroutine(viewModel, completion, 0)
            1 -> return RefreshCoroutine(viewModel, completion, 1)
            2 -> return RefreshCoroutine(viewModel, completion, 2)
            3 -> return RefreshCoroutine(viewModel, completion, 3)
            else -> return RefreshCoroutine(viewModel, completion, 4)
        }
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val scope = p0 as sg.z_2
        val completion = p1 as wf.c_2
        when (caseIndex) {
            0 -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(sf.w_2.a)
            1 -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(sf.w_2.a)
            2 -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(sf.w_2.a)
            3 -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(sf.w_2.a)
            else -> return (create(scope, completion) as RefreshCoroutine).invokeSuspend(sf.w_2.a)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        var done: Any? = sf.w_2.a
        val suspended = xf.a_2.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // Each branch has one suspension point: label 0 starts, 1 resumes, anything else
                // reports an error and returns null.
                val current = label
                if (current != 0) {
                    if (current != 1) {
                        uh.e_2.f("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ig.a_2.z(outcome)
                } else {
                    ig.a_2.z(outcome)
                    val updater = viewModel.modeUpdater
                    // Set before applyMode so a resumed run takes the label 1 path and finishes.
                    label = 1
                    if (updater.applyMode(o8.UpdateMode.AUTO, this) === suspended) {
                        return suspended
                    }
                }
                val stateHolderLocal: w2 = PlacesLocals.LocalStateHolder
                return done
            }
            1 -> {
                // Cases 1 and 3 behave identically.
                val current = label
                if (current != 0) {
                    if (current == 1) {
                        ig.a_2.z(outcome)
                    } else {
                        uh.e_2.f("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ig.a_2.z(outcome)
                    label = 1
                    if (viewModel.syncState(this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            2 -> {
                // Read before the label check so both the direct and the resumed path update the
                // same value.
                val placeCount: a1 = viewModel.placeCount
                val current = label
                if (current != 0) {
                    if (current != 1) {
                        uh.e_2.f("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ig.a_2.z(outcome)
                    } catch (e: Exception) {
                        return done
                    }
                } else {
                    ig.a_2.z(outcome)
                    try {
                        val repository = viewModel.placesRepository
                        label = 1
                        outcome = repository.getPlaces(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        // A failed fetch leaves the store and placeCount unchanged.
                        return done
                    }
                }
                try {
                    val list = outcome as List<*>
                    // The store is updated before the count; e.g. a list of 4 places sets
                    // placeCount to 4. Errors in either step are swallowed.
                    viewModel.placesStore.setPlaces(list)
                    val size = list.size
                    placeCount.i(null, size)
                    Objects.toString(placeCount.value)
                    val stateHolderLocal: w2 = PlacesLocals.LocalStateHolder
                } catch (e: Exception) {
                }
                return done
            }
            3 -> {
                val current = label
                if (current != 0) {
                    if (current == 1) {
                        ig.a_2.z(outcome)
                    } else {
                        uh.e_2.f("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ig.a_2.z(outcome)
                    label = 1
                    if (viewModel.syncState(this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            else -> {
                val current = label
                if (current != 0) {
                    if (current == 1) {
                        ig.a_2.z(outcome)
                    } else {
                        uh.e_2.f("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ig.a_2.z(outcome)
                    val updater = viewModel.modeUpdater
                    label = 1
                    // Mirror of case 0, with MANUAL instead of AUTO.
                    if (updater.applyMode(o8.UpdateMode.MANUAL, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
        }
    }
}

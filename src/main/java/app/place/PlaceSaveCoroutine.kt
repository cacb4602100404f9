/*
 * Runs one of two suspendable jobs chosen by caseIndex, driven as a state machine through label.
 * Case 0 loads the place at index from the view model's repository and rebuilds it with the new
 * name and note, keeping id, coordinates and timezone. It then hands the result to sg.b0_2.J
 * together with the repository and index, and calls viewModel.reload(). Case 1 collects the flow
 * at index of the target array into a wg.m_2 built from the channel and index, and counts down on
 * a shared AtomicInteger. invoke builds a fresh copy through create and starts it, and each resume
 * re-enters invokeSuspend at the step recorded in label.
 */
package app.place

import app.coroutines.SuspendLambdaBase
import com.antonnikitin.solunarforecast.Place

import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

import sg.m0_2

class PlaceSaveCoroutine(
    private val target: Any?,
    private val index: Int,
    private val argument: Serializable?,
    private val secondArgument: Any?,
    completion: wf.c_2?,
    private val caseIndex: Int
) : SuspendLambdaBase(2, completion), gg.p_2 {
    /**
     * label is 0 before the first step. It is set to 1 before the load or collect call and to 2
     * before the save call, so a resumed invokeSuspend continues at the right step. Any other
     * value takes the branch that calls uh.e_2.f and returns null.
     */
    private var label: Int = 0

    /**
     * Copies the captured target, index and two arguments into a new instance with the given
     * completion. The casts require case 0 to hold a PlacesViewModel and two Strings, and case 1
     * to hold an array, an AtomicInteger and a ug.e_2.
     */
    override fun create(value: Any?, completion: wf.c_2): wf.c_2 {
        when (caseIndex) {
            0 -> {
                val viewModel = target as PlacesViewModel
                val name = argument as String
                val note = secondArgument as String
                return PlaceSaveCoroutine(viewModel, index, name, note, completion, 0)
            }
            else -> {
                val flows = target as Array<*>
                val remaining = argument as AtomicInteger
                val channel = secondArgument as ug.e_2
                return PlaceSaveCoroutine(flows, index, remaining, channel, completion, 1)
            }
        }
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val scope = p0 as sg.z_2
        val completion = p1 as wf.c_2
        when (caseIndex) {
            0 -> return (create(scope, completion) as PlaceSaveCoroutine).invokeSuspend(sf.w_2.a)
            else -> return (create(scope, completion) as PlaceSaveCoroutine).invokeSuspend(sf.w_2.a)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val done = sf.w_2.a
        val suspended = xf.a_2.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                val viewModel = target as PlacesViewModel
                when (label) {
                    0 -> {
                        ig.a_2.z(outcome)
                        try {
                            val repository = viewModel.placesRepository
                            // label is set to 1 first. If getPlace suspends, the loaded place
                            // arrives later in the label 1 branch and falls through to the rebuild
                            // below, just as it does when getPlace returns at once.
                            label = 1
                            outcome = repository.getPlace(index, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            // A failure while loading ends the coroutine with done. Nothing is
                            // saved and reload() is not called.
                            return done
                        }
                    }
                    1 -> {
                        try {
                            ig.a_2.z(outcome)
                        } catch (e: Exception) {
                            return done
                        }
                    }
                    // Label 2 means the save step resumed after suspending. reload() runs here
                    // with its own failures ignored, matching the path where saving finished
                    // without suspending.
                    2 -> {
                        try {
                            ig.a_2.z(outcome)
                        } catch (e: Exception) {
                            return done
                        }
                        try {
                            viewModel.reload()
                        } catch (e: Exception) {
                        }
                        return done
                    }
                    else -> {
                        uh.e_2.f("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The loaded place is copied with the new name and note, then stored back.
                try {
                    val place = outcome as Place
                    val builder = Place.newBuilder()
                    builder.setId(place.id)
                    builder.setName(argument as String)
                    builder.setNote(secondArgument as String)
                    // Latitude, longitude and timezone are copied from the loaded place, so the
                    // stored place differs from it only in name and note.
                    builder.setLatitude(place.latitude)
                    builder.setLongitude(place.longitude)
                    builder.setTimezone(place.timezone)
                    val updated = builder.build() as Place
                    val repository = viewModel.placesRepository
                    label = 2
                    m0_2.a
                    val saved = sg.b0_2.J(zg.d_2.x, h0.p_2(repository, index, updated, null), this)
                    if ((if (saved !== suspended) done else saved) === suspended) {
                        return suspended
                    }
                } catch (e: Exception) {
                    // A failure in the cast, the build or the save call also ends with done and
                    // skips reload().
                    return done
                }
                try {
                    viewModel.reload()
                } catch (e: Exception) {
                }
                return done
            }
            else -> {
                val remaining = argument as AtomicInteger
                val channel = secondArgument as ug.e_2
                when (label) {
                    0 -> {
                        ig.a_2.z(outcome)
                        try {
                            // remaining and channel are the objects passed in at creation, so all
                            // instances created with the same pair share one countdown.
                            val flow = (target as Array<*>)[index] as vg.h_2
                            val collector = wg.m_2(channel, index)
                            label = 1
                            if (flow.collect(collector, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // The counter is also decremented on failure, before the rethrow, so a
                            // failing collector still counts. For example, with the counter at 3
                            // and three collectors each finishing or throwing once, the third
                            // decrement reaches 0 and channel.i(null) is called.
                            if (remaining.decrementAndGet() == 0) {
                                channel.i(null)
                            }
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            ig.a_2.z(outcome)
                        } catch (e: Throwable) {
                            if (remaining.decrementAndGet() == 0) {
                                channel.i(null)
                            }
                            throw e
                        }
                    }
                    else -> {
                        uh.e_2.f("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The last finished collector closes the channel.
                if (remaining.decrementAndGet() == 0) {
                    channel.i(null)
                }
                return done
            }
        }
    }
}

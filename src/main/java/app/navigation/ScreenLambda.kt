/*
 * Implements a one-argument function whose branch is chosen by kind, and each branch casts the
 * four captured values and the input to the types it needs. The branches cover navigating to a
 * destination, stepping a scroll animation, opening a text input session, recording a date string
 * in a preference store with a cap on stored dates, picking a place behind a pro check, settling
 * an animated value, and advancing a set of animations on each frame. Any kind not matched,
 * including 2, falls to the frame branch. Captures whose types do not match the kind fail at the
 * cast.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.display.DisplaySettings
import app.map.compose.PlaceSearchViewModel
import app.place.Constants
import app.place.PlacesViewModel
import app.selmebex.ui.MainViewModel
import app.ui2.WeatherOrTidesTab
import app.ui2.CalendarOrPlacesTab
import app.ui2.PlaceListContent
import app.ui3.SettingToggleCoroutine
import app.ui3.SettingsViewModel
import app.ui.d2_2
import app.ui.l2_2
import app.ui.l3_2
import billing.ProActive
import com.antonnikitin.solunarforecast.Place
import com.google.android.gms.internal.measurement.b4_2
import i1.a1
import i1.v2_2
import k3.v_2
import k3.y_2
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.u_2
import kotlin.jvm.internal.x_2
import m0.a0_2
import m0.r0_2
import app.lambda.m0_2
import app.lambda.q0_2
import sg.b0_2
import sg.z_2
import v2.j1_2
import x.f0_2

/**
 * Each capture is stored untyped and is only cast inside invoke, so one class serves every branch.
 */
class ScreenLambda(
    val captured1: Any?, val captured2: Any?,
    val captured3: Any?, val captured4: Any?, val kind: Int
) : gg.l_2 {
    /**
     * This constructor fixes kind at 9. It takes the flag holder last but stores it as captured1.
     */
    constructor(captured2: x.c_2, captured3: x.k, captured4: gg.l_2?, captured1: t_2) : this(
        captured1,
        captured2,
        captured3,
        captured4,
        9
    )

    /**
     * Returns Unit for most branches, the result of a0_2() for kind 3 and null for kind 4.
     */
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> run {
                val navigated = captured1 as t_2
                val controller = captured2 as a6.l_2
                val destination = captured3 as x5.l_2
                val args = captured4 as Bundle
                val entry = input as x5.c_2
                navigated.q = true
                controller.a(destination, args, entry, tf.q_2.q)
                Unit
            }

            1 -> run {
                val consumedTotal = captured1 as u_2
                val scrollScope = captured2 as l2_2
                val scrollTarget = captured3 as l3_2
                val shouldCancel = captured4 as a6.g_2
                val animation = input as x.i_2
                // delta is the animation's current value minus what has already been consumed. For
                // example, a value of 25 with 10 consumed gives 15.
                val delta: Float = ((animation.e.value as Number).toFloat() - consumedTotal.q)
                // The step is handed to the scroll scope only when d2_2.a(delta) is false.
                if (!d2_2.a(delta)) {
                    // Stop when the scroll could not consume the whole step
                    if (!d2_2.a(delta - scrollScope.c(scrollTarget, delta))) {
                        animation.a()
                        return@run Unit
                    }
                    // This is reached only when the leftover check passes, so consumedTotal keeps
                    // pace with the animation value across frames.
                    consumedTotal.q = consumedTotal.q + delta
                }
                // The predicate is asked after every step, even when nothing was scrolled, and it
                // can stop the animation on its own.
                if (shouldCancel.invoke(consumedTotal.q) as Boolean) {
                    animation.a()
                }
                Unit
            }

            3 -> run {
                val state = captured1 as r0_2
                val inputService = captured2 as v_2
                val textValue = captured3 as k3.u_2
                val imeOptions = captured4 as k3.j_2
                // A session is opened only when state.b() holds. Otherwise nothing starts and only
                // a0_2() is returned.
                if (state.b()) {
                    val processor = state.d
                    val onValueChange = state.v
                    val onImeAction = state.w
                    // sessionRef is created empty and filled once the session exists, so the
                    // callback built before the session can still reach it.
                    val sessionRef = x_2()
                    val callback = a9.h_2(processor, onValueChange, sessionRef, 11)
                    val platformService = inputService.a
                    platformService.g(textValue, imeOptions, callback, onImeAction)
                    val session = y_2(inputService, platformService)
                    // The new session is stored in three places: the input service's b reference,
                    // the callback's holder and state.e.
                    inputService.b.set(session)
                    sessionRef.q = session
                    state.e = session
                }
                a0_2()
            }

            4 -> run {
                val storage = captured1 as te.g_2
                val dateString = captured2 as String
                val userAgent = captured3 as String
                val key = captured4 as g5.d_2
                val prefs = input as g5.a_2
                val zero: Long = 0L
                // The date stored under te.g_2.d, which defaults to empty, picks the path. A
                // matching date checks the stored entry for that date, and a new date is appended
                // under key.
                if ((jc.c_2.j(prefs, te.g_2.d, "") as String) == dateString) {
                    val storedKey = storage.c(prefs, dateString)
                    // The date is removed through storage.d and re-added under key only when an
                    // entry exists and its a differs from userAgent.
                    if (storedKey != null && storedKey.a != userAgent) {
                        // The lock on storage keeps this read-modify-write of the set from
                        // interleaving with other code that synchronizes on storage.
                        synchronized(storage) {
                            storage.d(prefs, dateString)
                            // The stored set is copied into a new HashSet and written back as a
                            // new value. A date that is already present leaves the set unchanged.
                            val updated = HashSet<String>(jc.c_2.j(prefs, key, HashSet<String>()) as Collection<String>)
                            updated.add(dateString)
                            prefs.f(key, updated)
                        }
                    }
                } else {
                    val countKey = te.g_2.c
                    var count: Long = jc.c_2.j(prefs, countKey, zero) as Long
                    // The cap triggers when one more date would make the count 30. For example, a
                    // count of 29 evicts one date first, leaving 28, and the new date brings it
                    // back to 29.
                    if (count + 1L == 30L) {
                        // Drop the oldest stored date once the limit is reached
                        synchronized(storage) {
                            val storedCount: Long = jc.c_2.j(prefs, countKey, zero) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<String> = HashSet()
                            var oldestDate: String? = null
                            // Scans every set-valued preference for the lexicographically smallest
                            // date string, keeping the set and the key name it came from. On ties,
                            // the first one found wins.
                            for (entry in prefs.a().entries) {
                                if (entry.value is Set<*>) {
                                    val value = entry.value as Set<String>
                                    for (date in value) {
                                        if (oldestDate != null && oldestDate.compareTo(date) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as g5.d_2).a
                                        oldestDate = date
                                        oldestSet = value
                                    }
                                }
                            }
                            // Writes a copy of that set, minus the smallest date, back under its
                            // own key.
                            val remaining = HashSet<String?>(oldestSet)
                            remaining.remove(oldestDate)
                            prefs.f(g5.d_2(oldestKeyName), remaining)
                            // The count is re-read inside the lock and decremented from that fresh
                            // value.
                            count = storedCount - 1L
                            prefs.e(te.g_2.c, count)
                        }
                    }
                    // Adds the new date to the set under key, raises the count by one and records
                    // the date as the last one seen.
                    val updated = HashSet<String>(jc.c_2.j(prefs, key, HashSet<String>()) as Collection<String>)
                    updated.add(dateString)
                    prefs.f(key, updated)
                    prefs.e(te.g_2.c, count + 1L)
                    prefs.e(te.g_2.d, dateString)
                }
                null
            }

            5 -> run {
                val placesViewModel = captured1 as PlacesViewModel
                val showPicker = captured2 as a1
                val proStatus = captured3 as v2_2
                val showProDialog = captured4 as a1
                val place = input as Place
                // The picker closes in both outcomes. The place becomes current only when the pro
                // status value is ProActive; otherwise the pro dialog flag is raised.
                showPicker.value = false
                if (proStatus.value is ProActive) {
                    placesViewModel.setCurrentPlace(place)
                } else {
                    showProDialog.value = true
                }
                Unit
            }

            9 -> run {
                val state = captured2 as x.c_2
                val target = captured3 as x.k
                val onChange = captured4 as gg.l_2?
                val animation = input as x.i_2
                val changed = captured1 as t_2
                // x.d_2.q is applied with the animation and state.c before the animation's value
                // is read.
                x.d_2.q(animation, state.c)
                val current = animation.e
                // x.c_2.a maps the current value to a settled one. If they differ, state.c and
                // target both take the settled value, onChange runs, the animation stops and
                // captured1's q is set to true.
                val settled = x.c_2.a(state, current.value)
                if (settled != current.value) {
                    state.c.w.value = settled
                    target.w.value = settled
                    onChange?.invoke(state)
                    animation.a()
                    changed.q = true
                } else onChange?.invoke(state)
                Unit
            }

            else -> run {
                val frameTimeState = captured1 as a1
                val transition = captured2 as f0_2
                val durationScale = captured3 as u_2
                val scope = captured4 as z_2
                val frameTimeNanos = input as Long
                // When frameTimeState holds a value, that value is used as the play time;
                // otherwise the frame time itself is used.
                val value = frameTimeState.value as v2_2?
                val playTime = if (value != null) (value.value as Number).toLong() else frameTimeNanos
                val startTime = transition.c
                val animations = transition.a
                // The timeline restarts when no start time is set yet (Long.MIN_VALUE) or the
                // scale read from scope has changed. The start becomes this frame, and every
                // animation is flagged D so that its own start resets on its next step.
                if (startTime == Long.MIN_VALUE || durationScale.q != x.d_2.m(scope.x())) {
                    transition.c = frameTimeNanos
                    val content = animations.q
                    val size = animations.x
                    for (index in 0 until size) {
                        (content[index] as x.d0_2).D = true
                    }
                    durationScale.q = x.d_2.m(scope.x())
                }
                val scale = durationScale.q
                if (scale == 0.0f) {
                    // Without animation scale every animation jumps to its target
                    val content = animations.q
                    val size = animations.x
                    for (index in 0 until size) {
                        val state = content[index] as x.d0_2
                        val targetValue = state.y.x_3
                        state.x_3.value = targetValue
                        state.D = true
                    }
                } else {
                    // Play time since the start is divided by the scale. For example, 200,000,000
                    // ns elapsed at scale 2.0 gives 100,000,000.
                    val scaledPlayTime = ((playTime - transition.c) / scale).toLong()
                    val content = animations.q
                    val size = animations.x
                    var allFinished = true
                    for (index in 0 until size) {
                        val state = content[index] as x.d0_2
                        // Animations whose z is already true are skipped, so their values stay
                        // where they ended.
                        if (!state.z) {
                            state.F.b.value = false
                            // A set D flag means the animation restarted, so its own start E
                            // becomes this scaled time and elapsed counts from zero.
                            if (state.D) {
                                state.D = false
                                state.E = scaledPlayTime
                            }
                            val elapsed = scaledPlayTime - state.E
                            // Both the value and the finished flag come from y at the same elapsed
                            // time.
                            state.x_3.value = state.y.f(elapsed)
                            state.z = state.y.e(elapsed)
                        }
                        if (!state.z) {
                            allFinished = false
                        }
                    }
                    // transition.d stays true while at least one animation is unfinished.
                    transition.d.value = !allFinished
                }
                Unit
            }

        }
}

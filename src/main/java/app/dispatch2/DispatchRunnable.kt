/*
 * Runs one of many small deferred jobs, chosen by kind, against a target whose type must match
 * that kind, or the cast in run() throws ClassCastException. The runnable keeps no state of its
 * own, so all effects land on the target and the objects it reaches. The larger jobs settle
 * process lifecycle pause and stop, step spring animations and request another Choreographer frame
 * while any remain, and load emoji font metadata and report it to a callback under a lock. Others
 * reduce queued keyboard requests to a net show or hide, count work items by state, and send
 * content capture disappear and appear events.
 */
package app.dispatch2

import actions.ActionModeHolder
import android.animation.ValueAnimator
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.xr.scenecore.ActivitySpace
import androidx.xr.scenecore.impl.impress.BindingsResourceManager
import androidx.xr.scenecore.j_2
import animation.ChoreographerCallback
import animation.DurationScaleListener
import animation.FrameCallback
import animation.FrameCallbackQueue
import base.LazyInputMethodManager
import builders.StatusBuilder
import capture.AppearEvent
import capture.ContentCaptureTask
import capture.EventType
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.ar.imp.view.ChoreographerFrameScheduler
import com.google.ar.imp.view.ContinuousFrameScheduler
import app.place.Constants
import core.DeferredAction
import core.PendingTask
import coroutines.CompletableHandle
import emoji.MetadataRepo
import endicon.PopupHelper
import endicon.SearchView
import fonts.FontLoader
import ime.InsetsTarget
import input.InputAction
import input.InputFocusTask
import inputmethod.InputMethodHolder
import insets.ViewRefHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import listeners.InsetsChangeListener
import platform.SemanticsOwnerTask
import registry.ListenerRegistry
import results.UnitResult
import support.MetadataParser
import support.SideSheetState
import textinput.TextInputState
import transitions.ViewRemovalTask
import typeface.FontBuilder
import utils.CollectionsUtils
import d1.ViewHolderBinder
import viewtasks.ViewPostTask
import work.Logger
import work.WorkInfoItem
import work.WorkState
import app.maintenance.WorkQueryHolder

/**
 * Runnable that performs one of several actions on [target], chosen by [kind].
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    /**
     * Each branch is independent, and several branches leave run() early with return, which skips
     * the rest of that branch's work.
     */
    override fun run() {
        when (kind) {
            0 -> {
                target as CarouselLayoutManager
                target.o0()
            }
            1 -> {
                target as ProcessLifecycleOwner
                val registry = target.registry

                // ON_PAUSE is sent only when the resumed counter is zero. pauseSent is set first
                // so the stop check below can see it in the same run.
                if (target.resumedCounter == 0) {
                    target.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }

                // ON_STOP needs both zero started activities and a pause already sent, so stop
                // never goes out before pause. With both counters at 0 and pauseSent false on
                // entry, one run sends pause and then stop.
                if (target.startedCounter == 0 && target.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    target.stopSent = true
                }
            }
            2 -> {
                target as Runnable
                ActivitySpace.e(target)
            }
            3 -> {
                target as BindingsResourceManager
                BindingsResourceManager.b(target)
            }
            4 -> {
                target as PendingTask
                // The stored task runs at most once. The field is cleared only after run()
                // returns, so if the task throws, it stays stored.
                val task = target.runnable
                if (task != null) {
                    task.run()
                    target.runnable = null
                }
            }
            5 -> {
                target as DeferredAction
                DeferredAction.execute(target)
            }
            6 -> {
                target as ChoreographerFrameScheduler
                ChoreographerFrameScheduler.b(target)
            }
            7 -> {
                target as ContinuousFrameScheduler
                ContinuousFrameScheduler.b(target)
            }
            8 -> {
                target as ViewHolderBinder
                ViewHolderBinder.bind(target)
            }
            9 -> {
                target as FrameCallbackQueue
                // Callbacks come from the handler of the target's owner, not from the target
                // itself.
                val queue = target.owner.handler as FrameCallbackQueue
                // Holds uptime in milliseconds from uptimeMillis. It becomes each stepped
                // callback's lastFrameTime.
                val currentFrameTimeNanos = SystemClock.uptimeMillis()
                val callbacks = queue.callbacks
                val now = SystemClock.uptimeMillis()

                // Process all spring animation callbacks
                for (i in callbacks.indices) {
                    // Null slots are callbacks that already finished and are waiting to be removed
                    // after the loop, so they are skipped.
                    val callback = callbacks[i] as FrameCallback? ?: continue
                    val dueTime = queue.delayedStartTimes.get(callback) as Long?

                    if (dueTime != null) {
                        // A callback whose delayed start time has not yet passed (due >= now) sits
                        // out this frame. Once it is due, its entry is removed so later frames
                        // stop checking it.
                        if (dueTime >= now) continue
                        queue.delayedStartTimes.remove(callback)
                    }

                    val lastFrameTime = callback.lastFrameTime

                    // A lastFrameTime of 0 marks a callback that has not stepped yet. On that
                    // first frame the time is only recorded and the current value applied, with no
                    // spring step.
                    if (lastFrameTime == 0L) {
                        // First frame
                        callback.lastFrameTime = currentFrameTimeNanos
                        callback.applyValue(callback.value)
                    } else {
                        callback.lastFrameTime = currentFrameTimeNanos

                        // Calculate elapsed time
                        val factor = FrameCallback.getQueue().durationScale
                        // Elapsed time is divided by the duration scale. For example, 32 ms at
                        // scale 0.5 gives 64 ms. A scale of 0 turns the step into Int.MAX_VALUE
                        // milliseconds instead of dividing by zero.
                        val elapsedMs: Long = if (factor == 0.0f) {
                            Int.MAX_VALUE.toLong()
                        } else {
                            ((currentFrameTimeNanos - lastFrameTime) / factor).toLong()
                        }

                        var finished = false

                        // An end request skips the physics. Any pending target becomes the final
                        // position, then the value snaps to it with zero velocity and the callback
                        // finishes.
                        if (callback.endRequested) {
                            // Jump straight to the final position
                            val end = callback.pendingPosition
                            // Float.MAX_VALUE in pendingPosition means no new target is waiting.
                            if (end != Float.MAX_VALUE) {
                                callback.spring.finalPosition = end.toDouble()
                                callback.pendingPosition = Float.MAX_VALUE
                            }

                            callback.value = callback.spring.finalPosition.toFloat()
                            callback.velocity = 0f
                            callback.endRequested = false
                            finished = true
                        } else {
                            val spring = callback.spring
                            val pos = callback.value
                            val vel = callback.velocity
                            val newEnd = callback.pendingPosition

                            if (newEnd != Float.MAX_VALUE) {
                                // Target changed mid-animation — retarget spring
                                val halfElapsed = elapsedMs / 2L
                                // The interval is split in half: the first half steps toward the
                                // old final position and the second half toward the new one. With
                                // 33 ms this gives two 16 ms steps, because integer division drops
                                // 1 ms.
                                val intermediate = spring.updateValues(pos, vel, halfElapsed)

                                spring.finalPosition = newEnd.toDouble()
                                callback.pendingPosition = Float.MAX_VALUE

                                // The second half continues from the midpoint value and velocity,
                                // not from the values held before this frame.
                                val final = spring.updateValues(intermediate.value, intermediate.velocity, halfElapsed)
                                callback.value = final.value
                                callback.velocity = final.velocity
                            } else {
                                // Normal spring step
                                val result = spring.updateValues(pos, vel, elapsedMs)
                                callback.value = result.value
                                callback.velocity = result.velocity
                            }

                            // Clamp to float range
                            callback.value = max(callback.value, -Float.MAX_VALUE)
                            callback.value = min(callback.value, Float.MAX_VALUE)

                            val currentVal = callback.value
                            val currentVel = callback.velocity
                            val spring2 = callback.spring

                            // Check if spring has converged
                            if (abs(currentVel) < spring2.velocityThreshold) {
                                // Convergence needs both the speed and the distance to the final
                                // position to be below their thresholds. When both are, the value
                                // snaps exactly to the final position.
                                if (abs(currentVal - spring2.finalPosition.toFloat()) < spring2.valueThreshold) {
                                    callback.value = callback.spring.finalPosition.toFloat()
                                    callback.velocity = 0f
                                    finished = true
                                }
                            }
                        }

                        // Clamped again here, because the end-request path skips the inner clamp
                        // but still passes its value to applyValue.
                        callback.value = min(callback.value, Float.MAX_VALUE)
                        callback.value = max(callback.value, -Float.MAX_VALUE)

                        callback.applyValue(callback.value)

                        // Finishing stops the callback and takes it out of the queue returned by
                        // getQueue(). Its slot is set to null and listDirty is marked, rather than
                        // removing it from the list, and compaction happens after the loop.
                        if (finished) {
                            val listeners = callback.endListeners
                            callback.running = false
                            val timeSource = FrameCallback.getQueue()
                            timeSource.delayedStartTimes.remove(callback)
                            val timeIndex = timeSource.callbacks.indexOf(callback)
                            if (timeIndex >= 0) {
                                timeSource.callbacks[timeIndex] = null
                                timeSource.listDirty = true
                            }

                            // Resetting to 0 makes a restarted callback take the first-frame path
                            // again.
                            callback.lastFrameTime = 0L

                            // End listeners receive the settled value and velocity with a false
                            // flag. Null entries are skipped here and removed just below.
                            for (li in listeners.indices) {
                                if (listeners[li] != null) {
                                    listeners[li]!!.onAnimationEnd(callback, false, callback.value, callback.velocity)
                                }
                            }

                            // Drop cleared listeners
                            for (li in listeners.size - 1 downTo 0) {
                                if (listeners[li] == null) {
                                    listeners.removeAt(li)
                                }
                            }
                        }
                    }
                }

                // Clean up null callbacks
                if (queue.listDirty) {
                    // Removal runs from the last index down, so indices not yet checked stay valid
                    // as elements shift.
                    for (ci in callbacks.size - 1 downTo 0) {
                        if (callbacks[ci] == null) {
                            callbacks.removeAt(ci)
                        }
                    }

                    // Once no callbacks remain on API 33 and later, the duration scale listener is
                    // unregistered and its holder cleared.
                    if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val source = queue.scaleListenerHolder
                        val listener = source.value as DurationScaleListener
                        ValueAnimator.unregisterDurationScaleChangeListener(listener)
                        source.value = null
                    }

                    // Cleared so that compaction runs again only after another callback finishes.
                    queue.listDirty = false
                }

                // A new frame is requested only while callbacks remain. With an empty list, the
                // loop stops until something posts again.
                if (callbacks.size > 0) {
                    (queue.choreographerHolder.value as Choreographer)
                        .postFrameCallback(ChoreographerCallback(0, queue.frameRunnable))
                }
            }
            10 -> {
                target as FontLoader
                val lock = target.lock
                // The callback is checked under the lock. When none is set, return leaves run()
                // without fetching anything.
                synchronized(lock) {
                    if (target.callback == null) return
                }

                try {
                    val result = target.fetchFont()
                    val resultCode = result.resultCode
                    val resultOk = 0

                    if (resultCode == 2) {
                        val waitLock = target.lock
                        synchronized(waitLock) {
                        }
                    }

                    // Any result code other than 0 becomes an exception, and the outer catch
                    // reports it through onFailed.
                    if (resultCode != resultOk) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val metadataRepo: MetadataRepo
                    try {
                        // The two trace sections nest, buildTypeface around MetadataRepo.create.
                        // Each finally closes one of them, so they end in reverse order even when
                        // creation throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = FontBuilder.createTypeface(target.context, arrayOf(result), 0)
                        val buffer = com.bumptech.glide.d_2.r(target.context, result.uri)

                        // Both the typeface and the font file buffer are required. If either is
                        // null, the load fails.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            metadataRepo = MetadataRepo(typeface, MetadataParser.parse(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    val raiseLock = target.lock
                    // The callback is read again under the lock instead of reusing the earlier
                    // check. If it is null by now, the loaded repo is not delivered.
                    synchronized(raiseLock) {
                        val rl = target.callback
                        rl?.onLoaded(metadataRepo)
                    }

                    // cleanUp runs after a successful delivery and also after a failure is
                    // reported in the catch.
                    target.cleanUp()
                } catch (t: Throwable) {
                    val raiseLock = target.lock
                    synchronized(raiseLock) {
                        val rl = target.callback
                        rl?.onFailed(t)
                    }
                    target.cleanUp()
                }
            }
            11 -> {
                target as InputFocusTask
                val holder = target.owner as InputMethodHolder
                // Cleared before any of the early returns below.
                target.scheduledRunnable = null

                val inputState = target.pendingActions as TextInputState
                val view = target.view as View

                // If this view lacks focus and some other text editor holds focus in its window,
                // the queued requests are dropped and nothing is applied.
                if (!view.isFocused) {
                    val rootView = view.rootView
                    val focused = rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        inputState.clear()
                        return
                    }
                }

                val requests = inputState.content
                val requestCount = inputState.size
                var wantsInputActive: Boolean? = null
                var lastShouldShow: Boolean? = null

                // The queued actions are replayed in order to reach a net effect. Ordinal 0
                // activates and shows, ordinal 1 deactivates and hides, and ordinals 2 and 3
                // change only the show flag unless input was turned off earlier in the batch. For
                // example, [1, 2] stays hidden because wantsInputActive is already false.
                for (ri in 0 until requestCount) {
                    val action = requests[ri] as InputAction
                    when (action.ordinal) {
                        0 -> {
                            wantsInputActive = true
                            lastShouldShow = true
                        }
                        1 -> {
                            wantsInputActive = false
                            lastShouldShow = false
                        }
                        2, 3 -> {
                            if (wantsInputActive != false) {
                                lastShouldShow = action == InputAction.ShowKeyboard
                            }
                        }
                        else -> {
                            // An unknown action logs and returns before clear(), so the queue
                            // keeps all its requests.
                            Logger.logUnknownAction()
                            return
                        }
                    }
                }

                // Cleared only after the whole batch has been reduced.
                inputState.clear()

                // When input is activated, input restarts before the keyboard is shown. When it is
                // deactivated, the restart comes last, after hiding.
                if (wantsInputActive == true) {
                    val lazy = holder.inputMethodManager as LazyInputMethodManager
                    val imm = lazy.value as InputMethodManager
                    val hostView = holder.view as View
                    imm.restartInput(hostView)
                }

                if (lastShouldShow != null) {
                    if (lastShouldShow) {
                        // Show IME
                        val target2 = (holder.imeController as ViewRefHolder).target as InsetsTarget
                        val imView = target2.insetsView as View?

                        if (imView != null && Build.VERSION.SDK_INT < 33) {
                            (imView.context.getSystemService("input_method") as InputMethodManager).isActive
                        }

                        // windowInsetsController is read only when an insets view exists. Without
                        // one, the show call is skipped.
                        val controller = if (imView != null) imView.windowInsetsController else null
                        controller?.show(WindowInsets.Type.ime())

                        val editorView = target2.editorView as View?
                        if (editorView != null) {
                            var returnedView: View?

                            if (!editorView.isInEditMode && !editorView.onCheckIsTextEditor()) {
                                returnedView = editorView.rootView.findFocus()
                            } else {
                                editorView.requestFocus()
                                returnedView = editorView
                            }

                            if (returnedView == null) {
                                returnedView = editorView.rootView.findViewById(android.R.id.content)
                            }

                            if (returnedView != null) {
                                // The follow-up task is posted only when the chosen view's window
                                // currently has focus.
                                if (returnedView.hasWindowFocus()) {
                                    returnedView.post(ViewPostTask(returnedView, 1))
                                }
                            }
                        }
                    } else {
                        // Hide IME
                        val target2 = (holder.imeController as ViewRefHolder).target as InsetsTarget
                        val imView = target2.insetsView as View?
                        val controller = if (imView != null) imView.windowInsetsController else null

                        if (controller != null) {
                            // The flag is shared with the listener. Only if it is still false
                            // right after registration is hideSoftInputFromWindow called as well.
                            val wtf = AtomicBoolean(false)
                            val insetsListener = InsetsChangeListener(wtf)
                            controller.addOnControllableInsetsChangedListener(insetsListener)

                            if (!wtf.get()) {
                                if (imView != null) {
                                    val imm2: InputMethodManager = imView.context
                                        .getSystemService("input_method") as InputMethodManager
                                    imm2.hideSoftInputFromWindow(imView.windowToken, 0)
                                }
                            }

                            // The listener is removed again before the controller hides the ime
                            // type.
                            controller.removeOnControllableInsetsChangedListener(insetsListener)
                            controller.hide(WindowInsets.Type.ime())
                        } else {
                            // Without a controller, hiding goes through InputMethodManager using
                            // the editor view's window token.
                            val fallbackView = target2.editorView as View?
                            if (fallbackView != null) {
                                val imm2: InputMethodManager = fallbackView.context
                                    .getSystemService("input_method") as InputMethodManager
                                imm2.hideSoftInputFromWindow(fallbackView.windowToken, 0)
                            }
                        }
                    }
                }

                // Deactivation restarts input after the hide above has run.
                if (wantsInputActive == false) {
                    val lazy = holder.inputMethodManager as LazyInputMethodManager
                    val imm = lazy.value as InputMethodManager
                    val hostView = holder.view as View
                    imm.restartInput(hostView)
                }
            }
            12 -> {
                target as WorkQueryHolder
                // future.get() blocks the running thread until the query completes.
                val items = target.query().future.get() as List<WorkInfoItem>

                if (items.isNotEmpty()) {
                    // Counts items per state. For example, states RUNNING, RUNNING, FAILED give
                    // RUNNING=2 and FAILED=1.
                    val state = java.util.LinkedHashMap<WorkState, Int>()

                    for (item in items) {
                        val key = item.state
                        val existing = state[key]
                        state[key] = (existing ?: 0) + 1
                    }

                    // Parts are added in a fixed state order regardless of map order. States with
                    // no items are absent and add nothing, so the example above gives "running=2"
                    // then "failed=1".
                    val sb = StatusBuilder.newList()

                    state[WorkState.ENQUEUED]?.let { c ->
                        if (c > 0) sb.add("scheduled=$c")
                    }
                    state[WorkState.RUNNING]?.let { c ->
                        if (c > 0) sb.add("running=$c")
                    }
                    state[WorkState.SUCCEEDED]?.let { c ->
                        if (c > 0) sb.add("expired=$c")
                    }
                    state[WorkState.FAILED]?.let { c ->
                        if (c > 0) sb.add("failed=$c")
                    }
                    state[WorkState.CANCELLED]?.let { c ->
                        if (c > 0) sb.add("cancelled=$c")
                    }

                    val msg = StatusBuilder.build(sb)

                    if (msg.isNotEmpty()) {
                        CollectionsUtils.joinToString(msg, ", ", null, null, null, 62)
                    }
                }

                val result: UnitResult = Constants.unitResult
            }
            13 -> {
                // A null handle is allowed and simply skipped.
                target as CompletableHandle?
                if (target != null) {
                    target.complete(null)
                }
            }
            14 -> {
                target as MetadataRepo
                val registry = target.registry as ListenerRegistry
                registry.register(j_2(target, 9))
            }
            15 -> {
                target as SideSheetState
                // Cleared first so another settle step can be posted later.
                target.settlingPosted = false
                val behavior = target.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i

                // Settling continues toward targetState for as long as the drag helper reports
                // movement left.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    target.settleTo(target.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(target.targetState)
                }
            }
            16 -> {
                target as ActionModeHolder
                // Does nothing when no action mode is active.
                target.actionMode?.finish()
            }
            17 -> {
                target as SearchView
                target.setActive(true)
            }
            18 -> {
                target as PopupHelper
                val popup = target.dropdownView
                // The icon's checked state and popupShown are both set from whether the dropdown
                // is currently showing.
                val shown = popup.isPopupShowing
                target.setIconChecked(shown)
                target.popupShown = shown
            }
            19 -> {
                target as TextInputLayout
                target.z.requestLayout()
            }
            20 -> {
                target as ViewRemovalTask
                val view = target.view
                val parent = view.parent

                // The view is removed only when its parent is a ViewGroup. A detached view is left
                // alone.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            21 -> {
                target as SemanticsOwnerTask
                Trace.beginSection("measureAndLayout")
                try {
                    // Measure and layout run first, so the semantics check sees the laid-out tree.
                    target.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {
                    target.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }

                // Cleared only after both steps finish. If either one throws, the flag stays set.
                target.changeCheckScheduled = false
            }
            22 -> {
                target as ContentCaptureTask
                val hasChanged = target.isContentCaptureEnabled()
                val strategy = target.view

                // Nothing runs when isContentCaptureEnabled returns false.
                if (hasChanged) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        strategy.measureAndLayout(true)

                        // Queue a disappear event for every previously known id that is no longer present
                        val set = target.previousIds
                        val keys = set.elements
                        val list = set.metadata
                        // The metadata holds one byte per slot, eight slots per long, and keys sit
                        // in elements at the matching index. len is the index of the last long
                        // that is scanned.
                        val len = list.size - 2

                        if (len >= 0) {
                            var wi = 0
                            while (true) {
                                var item = list[wi]
                                if (((item.inv() shl 7) and item and -9187201950435737472L) != -9187201950435737472L) {
                                    // c is 8 for every word before index len and 7 for the word at
                                    // len. For example, with len 3, wi 1 gives (−3).inv() = 2,
                                    // which shifts to 0, so c is 8. With wi 3, it gives (0).inv()
                                    // = −1, which shifts to 1, so c is 7.
                                    val c = 8 - ((wi - len).inv() ushr 31)
                                    var ci = 0

                                    while (ci < c) {
                                        // A slot whose low byte is below 128 holds a key. The
                                        // key's index is word times 8 plus slot, so word 2, slot 3
                                        // reads keys[19]. Shifting right by 8 moves on to the next
                                        // slot's byte.
                                        if ((item and 255L) < 128L) {
                                            val key = keys[(wi shl 3) + ci]
                                            // Every previous id missing from the current nodes
                                            // gets a disappear event stamped with snapshotTime,
                                            // and the signal is offered once per event.
                                            if (!target.currentNodes().contains(key)) {
                                                target.pendingEvents.add(
                                                    AppearEvent(key, target.snapshotTime, EventType.VIEW_DISAPPEAR, null)
                                                )
                                                target.eventSignal.offer(base.Unit.INSTANCE)
                                            }
                                        }
                                        item = item shr 8
                                        ci++
                                    }

                                    // Only the word at len has fewer than eight slots, so this
                                    // ends the scan after it.
                                    if (c != 8) {
                                        break
                                    }
                                }

                                if (wi == len) {
                                    break
                                }
                                wi++
                            }
                        }

                        // Send appear events
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events are worked out from the root semantics node against
                            // the previous snapshot.
                            target.sendAppearEvents(strategy.getSemanticsOwner().rootNode(), target.previousSnapshot)
                        } finally {
                            Trace.endSection()
                        }

                        // The snapshot is replaced only after both passes, so both compare against
                        // the old snapshot. changeCheckPending is cleared inside the try, so an
                        // exception leaves it set.
                        target.applySnapshot(target.currentNodes())
                        target.updateSnapshots()
                        target.changeCheckPending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            23 -> {
                target as MaterialButton
                MaterialButton.a(target)
            }
            else -> {
                target as com.google.ar.imp.view.View
                // Any kind outside 0 to 23 treats the target as this view type and drains its
                // executors.
                target.drainAllExecutorsForTest()
            }
        }
    }
}

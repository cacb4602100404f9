/*
 * Implements a single FlowCollector whose emit branches on an integer variant and casts primary
 * and secondary to whatever that branch needs, so callers must pair each variant with matching
 * objects. Most branches keep interaction events in a list, map or counter and push derived state
 * (highlight alpha, focus, pressed, bit flags) to a UI node. Others forward or rewrite values for
 * a downstream collector, stop collection by throwing CollectionAbortedException, animate a
 * position or reload tides when a request changes. Variants 4 and 11 delegate to onResult and
 * onSubscriptionCount. Mutable state lives in the Ref objects or lists passed as primary or
 * secondary, so it persists across emit calls on one instance.
 */
package app.flow.events

import android.content.Context
import app.anim.Animator
import app.anim.Easings
import app.anim.TimedSpec
import app.anim.animatorOf
import app.collections.ObjectList
import app.filters.ValuePredicate
import app.flow.events.DragCancel
import app.flow.events.DragStart
import app.flow.events.DragStop
import app.flow.events.Event
import app.flow.events.FocusGained
import app.flow.events.FocusLost
import app.flow.events.HoverEnd
import app.flow.events.HoverStart
import app.flow.events.PressCancel
import app.flow.events.PressEvent
import app.flow.events.PressRelease
import app.flow.events.PressStart
import app.flow.internal.CollectionAbortedException
import app.geometry.Position
import app.input.EmitAction
import app.input.PressOffsetMapper
import app.items.ItemPresenter
import app.items.ItemState
import app.items.view.ItemView
import app.nodes.NodeUpdates
import app.place.Place
import app.place.PlaceSettings
import app.place.PlacesViewModel
import app.tasks.IgnoredResult
import app.tasks.TaskResult
import app.tides.TideViewModel
import app.tides.TidesLoaded
import app.tides.TidesLoading
import app.tides.data.Request
import app.ui.controls.FocusHighlightNode
import app.ui.controls.PressIndicatorNode
import app.ui.state.InteractionFlags
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour is selected by [variant]; [primary] and [secondary]
 * hold the objects that the selected behaviour works on.
 */
@Suppress("UNCHECKED_CAST")
class EventProcessor(
  val variant: Int,
  val primary: Any?,
  val secondary: Any?
) : FlowCollector<Any?> {

  /**
   * Builds the variant-4 collector, so every emitted value goes to onResult with the view model as
   * primary and the scope as secondary.
   */
  constructor(viewModel: PlacesViewModel, context: Context, scope: CoroutineScope) : this(4, viewModel, scope)

  /** Emits [SharingCommand.START] once, when the first subscriber appears. */
  suspend fun onSubscriptionCount(count: Int) {
    // Zero or negative counts do nothing.
    if (count > 0) {
      val started = primary as Ref.BooleanRef
      // The shared BooleanRef makes START go out only for the first positive count; later counts,
      // including a drop back to zero, emit nothing.
      if (!started.element) {
        started.element = true
        (secondary as FlowCollector<Any?>).emit(SharingCommand.START)
      }
    }
  }

  /** Loads the places once, marks them ready and cancels the scope. */
  suspend fun onResult(result: TaskResult) {
    val viewModel = primary as PlacesViewModel
    // Setting initialized on the next line makes every later non-ignored result return here, so
    // loading is not repeated on this view model.
    if (result is IgnoredResult || viewModel.initialized) return
    viewModel.initialized = true
    val settings = PlaceSettings.current
    PlacesViewModel.load(viewModel)
    // ready turns true only after load returns, and then the scope held in secondary is cancelled.
    viewModel.ready.value = true
    (secondary as CoroutineScope).cancel()
  }

  /**
   * Each branch casts primary, secondary and value unchecked, so a mismatched variant and object
   * pairing fails with ClassCastException.
   */
  override suspend fun emit(value: Any?) {
    when (variant) {
      0 -> {
        val event = value as Event
        val node = primary as HighlightNode
        // Press events bypass the layer: they are added directly while the node has a valid size,
        // otherwise queued in pendingEvents.
        if (event is PressEvent) {
          if (node.hasValidSize) {
            node.addPress(event)
          } else {
            node.pendingEvents.add(event)
          }
        } else {
          val scope = secondary as CoroutineScope
          // The layer is created lazily on the first non-press event, starting at alpha 0 with an
          // empty event list, and a redraw is requested.
          val layer = node.layer ?: HighlightLayer().also { created ->
            created.bounded = node.bounded
            created.colorSource = node.colorSource
            created.alpha = animatorOf(0.0f)
            created.events = ArrayList()
            NodeUpdates.requestDraw(node)
            node.layer = created
          }
          val events = layer.events
          // Each end event removes the start event it refers to; any other event type returns
          // before the alpha logic.
          when (event) {
            is HoverStart -> events.add(event)
            is HoverEnd -> events.remove(event.start)
            is FocusGained -> events.add(event)
            is FocusLost -> events.remove(event.start)
            is DragStart -> events.add(event)
            is DragStop -> events.remove(event.start)
            is DragCancel -> events.remove(event.start)
            else -> return
          }
          // The most recently added interaction that is still active decides the highlight. For
          // example, with hover and then focus active, losing focus makes hover the latest, so
          // alpha animates to 0.08.
          val latest = events.lastOrNull()
          if (layer.current != latest) {
            if (latest != null) {
              layer.colorSource.invoke()
              val targetAlpha = when (latest) {
                is HoverStart -> 0.08f
                is FocusGained -> 0.1f
                is DragStart -> 0.16f
                else -> 0.0f
              }
              // Focus and drag fade in over 45 ms; hover uses the default spec.
              val spec = when (latest) {
                is FocusGained -> TimedSpec(45, 0, Easings.standard)
                is DragStart -> TimedSpec(45, 0, Easings.standard)
                else -> HighlightDefaults.spec
              }
              // The animation is launched in the scope, so emit returns without waiting for it.
              scope.launch { layer.alpha.animateTo(targetAlpha, spec) }
            } else {
              val previous = layer.current
              // Fading out after a drag takes 150 ms; any other fade-out uses the default spec.
              val spec = if (previous is DragStart) TimedSpec(150, 0, Easings.standard) else HighlightDefaults.spec
              scope.launch { layer.alpha.animateTo(0.0f, spec) }
            }
            // current changes only when latest differs, so an event that leaves the same latest
            // interaction does not relaunch an animation.
            layer.current = latest
          }
        }
      }
      1 -> {
        // Tracks focus events and updates the node when focus changes.
        val event = value as Event
        val focusEvents = primary as MutableList<Event>
        if (event is FocusGained) {
          focusEvents.add(event)
        } else if (event is FocusLost) {
          focusEvents.remove(event.start)
        }
        val focused = focusEvents.isNotEmpty()
        val node = secondary as FocusHighlightNode
        // onFocusChanged runs only on a transition, not on every focus event.
        if (focused != node.focused) {
          node.focused = focused
          node.onFocusChanged()
        }
      }
      2 -> {
        // Counts active presses and updates the node when the pressed state changes.
        val event = value as Event
        val pressCount = primary as Ref.IntRef
        if (event is PressStart) {
          // Release and cancel both decrement. For example, two presses and one release leave the
          // count at 1, so the node stays pressed.
          pressCount.element++
        } else if (event is PressRelease) {
          pressCount.element--
        } else if (event is PressCancel) {
          pressCount.element--
        }
        val pressed = pressCount.element > 0
        val node = secondary as PressIndicatorNode
        // requestUpdate is called only when the pressed state flips.
        if (node.pressed != pressed) {
          node.pressed = pressed
          NodeUpdates.requestUpdate(node)
        }
      }
      3 -> {
        // Moves press positions by the mapper's offset before passing them on.
        val mapper = secondary as PressOffsetMapper
        val presses = mapper.pressMap
        val downstream = primary as FlowCollector<Any?>
        var event = value as Event
        if (event is PressStart) {
          // The moved press is stored under the original, so a later release or cancel that still
          // refers to the original can be rewritten to refer to the moved one.
          val moved = PressStart(Position.translate(event.position, mapper.offset))
          presses.put(event, moved)
          event = moved
        } else if (event is PressCancel) {
          // If the press was never recorded, the event is forwarded unchanged.
          val moved = presses.remove(event.press)
          if (moved != null) {
            event = PressCancel(moved)
          }
        } else if (event is PressRelease) {
          val moved = presses.remove(event.press)
          if (moved != null) {
            event = PressRelease(moved)
          }
        }
        // Events other than press start, cancel and release pass through unchanged.
        downstream.emit(event)
      }
      4 -> onResult(value as TaskResult)
      5 -> {
        // Keeps the active events and publishes them as bit flags.
        val event = value as Event
        val holder = secondary as InteractionFlags
        val active = primary as ObjectList
        // Start events are added; each end event removes the start event it carries.
        if (event !is HoverStart && event !is FocusGained && event !is PressStart) {
          if (event is HoverEnd) {
            active.remove(event.start)
          } else if (event is FocusLost) {
            active.remove(event.start)
          } else if (event is PressRelease) {
            active.remove(event.press)
          } else if (event is PressCancel) {
            active.remove(event.press)
          }
        } else {
          active.add(event)
        }
        // Only the first size slots of content are read.
        val items = active.content
        val count = active.size
        var flags = 0
        // Focus sets bit 1, hover bit 2 and press bit 4. For example, an active hover plus a press
        // gives 6.
        for (index in 0 until count) {
          val item = items[index]
          if (item is HoverStart) {
            flags = flags or 2
          } else if (item is FocusGained) {
            flags = flags or 1
          } else if (item is PressStart) {
            flags = flags or 4
          }
        }
        // The flags are recomputed from the whole list on every event, so stale bits clear once
        // their start event is removed.
        holder.flagState.update(flags)
      }
      6 -> {
        val state = value as ItemState
        (primary as ItemPresenter).bind(secondary as ItemView, state)
      }
      7 -> {
        // Records a failure of the downstream collector before rethrowing it.
        try {
          (primary as FlowCollector<Any?>).emit(value)
        } catch (e: Throwable) {
          (secondary as Ref.ObjectRef<Throwable?>).element = e
          // The failure is stored in the ObjectRef before being rethrown, so it can be read once
          // collection ends.
          throw e
        }
      }
      8 -> {
        // Passes values on while the predicate holds, then stops the collection.
        var emitted = false
        val predicate = primary as ValuePredicate
        if (predicate.invoke(value) as Boolean) {
          (secondary as FlowCollector<Any?>).emit(value)
          emitted = true
        }
        if (!emitted) {
          // The first value that fails the predicate aborts the upstream collection with this
          // collector as owner, so no later value reaches downstream.
          throw CollectionAbortedException(this)
        }
      }
      9 -> {
        // Stores the first value matching the predicate and stops the collection.
        val predicate = primary as suspend (Any?) -> Boolean
        if (predicate(value)) {
          (secondary as Ref.ObjectRef<Any?>).element = value
          // Aborting right after storing the value means only the first match is kept.
          throw CollectionAbortedException(this)
        }
      }
      10 -> {
        // The action runs before the value goes downstream, so its side effect always comes first.
        val downstream = primary as FlowCollector<Any?>
        (secondary as EmitAction).invoke(value)
        downstream.emit(value)
      }
      // Any Number is accepted and truncated to Int.
      11 -> onSubscriptionCount((value as Number).toInt())
      12 -> {
        val target = (value as Position).packed
        val animator = primary as Animator
        // Animates only when both positions are specified and the vertical component changed.
        if ((animator.value.packed and 0x7fffffff7fffffffL) != 9205357640488583168L
          && (target and 0x7fffffff7fffffffL) != 9205357640488583168L
          && Float.fromBits((animator.value.packed and 0xffffffffL).toInt())
          != Float.fromBits((target and 0xffffffffL).toInt())
        ) {
          (secondary as CoroutineScope).launch { animator.animateTo(Position(target)) }
        } else {
          // Snapping covers every case where either masked value equals the constant or the low
          // 32-bit floats are equal, so the position jumps with no animation.
          animator.snapTo(Position(target))
        }
      }
      else -> {
        // Reloads the tides when the request changes, otherwise rebuilds the loaded state.
        val request = value as Request
        val model = secondary as TideViewModel
        val uiState = model.uiState
        val selectedDate = model.selectedDate
        val lastRequest = primary as Ref.ObjectRef<Request?>
        val previous = lastRequest.element
        // The new request is stored before the comparison, so the next call compares against this
        // one.
        lastRequest.element = request
        Objects.toString(request)
        val settings = PlaceSettings.current
        // The very first request is only recorded.
        if (previous != null) {
          val place = model.selectedPlace.value as? Place
          val date = selectedDate.value
          // A changed id with a selected place clears summaries and cached tides, shows
          // TidesLoading and refreshes for the selected date.
          if (previous.id != request.id && place != null) {
            model.summaries.value = emptyList()
            model.cachedTides = null
            uiState.value = TidesLoading
            TideViewModel.refreshTides(model, date, place)
          } else if (model.state.value is TidesLoaded) {
            val loaded = model.buildLoadedState(model.cachedTides, request, selectedDate.value)
            uiState.value = loaded
          }
        }
      }
    }
  }
}

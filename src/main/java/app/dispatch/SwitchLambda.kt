/*
 * Dispatches a single no-argument call to one of many unrelated UI, composition, tracing,
 * concurrency and background-work actions, chosen by the integer kind fixed at construction. Each
 * branch reads its inputs from the three untyped slots first, second and third and casts them to
 * the types that branch expects, so a slot holding the wrong type fails with a ClassCastException
 * only when invoked. Return values differ by branch: Unit, true, null, or a newly built object.
 * Only kind 8 reads entry, and no branch keeps state in this object between calls.
 */
package app.dispatch

import activity.HostActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.Window
import androidx.lifecycle.y0
import androidx.work.impl.WorkDatabase
import androidx.xr.runtime.math.FloatSize3d
import androidx.xr.scenecore.ResizableComponent
import changes.ChangeBatch
import changes.TraceSource
import checks.Checks
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.maps.model.LatLng
import coroutines.Scope
import coroutines.ScopeLauncher
import errors.Failures
import geometry.Bounds
import graphics.ColorMath
import input.InputValue
import insets.InsetsController
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.v_2
import layout.Coordinates
import location.LocationLocals
import material.BarColor
import material.SheetController
import material.SheetLambda
import material.SheetPosition
import material.TooltipController
import material.TooltipLambda
import permissions.PermissionChecks
import picker.PickerContent
import picker.PickerModel
import picker.PickerSelection
import picker.PickerStyle
import places.PlaceResult
import places.PlaceSelection
import progress.ProgressUpdater
import ranges.ValueRange
import relocation.RectProvider
import responder.ResponderNode
import result.PermissionLauncher
import runtime.CompositionEngine
import runtime.LocalKey
import runtime.MovableEntry
import runtime.MutableValueState
import runtime.ReadableState
import runtime.SlotAnchor
import runtime.SlotCursor
import runtime.SlotEditor
import scroll.ScrollRequest
import scroll.ScrollSettings
import scroll.ScrollTargetHolder
import scroll.ViewportNode
import snapping.AnchorPair
import state.SnapshotValue
import sync.CounterGate
import sync.PackedCounter
import tasks.IndexedTask
import tasks.TaskPipeline
import tasks.TaskSource
import trace.TraceCollector
import tracing.StackTrace
import tracing.TraceFrame
import units.SizeMath
import vectors.ObjectVector
import work.WorkData
import work.WorkLogger
import work.WorkState
import workmodel.WorkProgressEntry

/**
 * The meaning of first, second and third depends entirely on kind; callers must pair each kind
 * with arguments in the order its branch casts them. The primary constructor leaves entry null,
 * which is only valid for kinds other than 8.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
    @JvmField val entry: MovableEntry? = null,
) : () -> Any? {
  /**
   * Always selects kind 8, which runs the entry's movable content.
   */
  constructor(
      composer: CompositionEngine,
      changeBatch: ChangeBatch,
      reader: SlotCursor,
      entry: MovableEntry,
  ) : this(composer, changeBatch, reader, 8, entry)

  /**
   * Each call re-casts the slots, so repeated calls act on whatever the referenced objects hold at
   * that moment rather than on a captured snapshot.
   */
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val context = first as Context
        val launcher = second as PermissionLauncher
        @Suppress("UNCHECKED_CAST") val onNoPermission = third as () -> Any?
        @Suppress("UNUSED_VARIABLE") val localKey: LocalKey = LocationLocals.key
        // A check result of 0 is treated as granted; the fine-location request is launched when
        // either permission is already held, otherwise the fallback lambda runs instead.
        val coarse =
            PermissionChecks.check(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
        val fine = PermissionChecks.check(context, "android.permission.ACCESS_FINE_LOCATION") == 0
        if (!coarse && !fine) {
          onNoPermission.invoke()
        } else {
          launcher.launch("android.permission.ACCESS_FINE_LOCATION")
        }
        return Unit
      }
      1 -> {
        val context = first as Context
        val settingsOpened = second as MutableValueState
        val dialogVisible = third as MutableValueState
        // Fails with a ClassCastException unless the context is a HostActivity.
        val activity: Context = context as HostActivity
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // Building the URI from the activity's own package name makes the settings screen open on
        // this app's details page.
        intent.setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
        // The two flags are written after startActivity returns, so the dialog is hidden only once
        // the settings intent has been dispatched.
        settingsOpened.value = true
        dialogVisible.value = false
        return Unit
      }
      2 ->
          return ResizableComponent.b(
              first as ResizableComponent,
              second as FloatSize3d,
              third as FloatSize3d,
          )
      3 -> {
        val node = first as ViewportNode
        val holder = second as ScrollTargetHolder
        val settings = third as ScrollSettings
        val queue = node.pendingRequests
        // Resume every pending request from the top whose bounds are already fully visible.
        while (true) {
          // The vector is re-read on every pass because each resumed request removes an element
          // and shrinks it.
          val requests = queue.items as ObjectVector
          var size = requests.size
          if (size == 0) {
            break
          }
          if (size == 0) {
            Failures.noSuchElement("MutableVector is empty.")
            return null
          }
          size--
          val bounds = (requests.content[size] as ScrollRequest).currentBounds.invoke() as Bounds?
          val visible: Boolean
          // A request whose bounds provider yields null is treated as visible and resumed, so it
          // never blocks the requests beneath it.
          if (bounds == null) {
            visible = true
          } else {
            visible = ViewportNode.fitsViewport(node, bounds, 0L, 0L, 3)
          }
          // The loop stops at the first request that is still off-screen, leaving it and
          // everything below it pending.
          if (!visible) {
            break
          }
          val remaining = queue.items as ObjectVector
          (remaining.removeAt(remaining.size - 1) as ScrollRequest)
              .continuation
              .resumeWith(Result.success(Unit))
        }
        // Focus tracking is switched off only once the focused bounds exist and fit the viewport;
        // while they are missing or outside it, tracking stays on.
        if (node.trackingFocus) {
          val focused = node.focusedBounds.invoke() as Bounds?
          var focusVisible = true
          if (focused == null || !ViewportNode.fitsViewport(node, focused, 0L, 0L, 3)) {
            focusVisible = false
          }
          if (focusVisible) {
            node.trackingFocus = false
          }
        }
        // The scroll target is recomputed after the queue has been drained, so it reflects only
        // the requests still pending.
        holder.target = ViewportNode.computeScrollTarget(node, settings, 0L)
        return Unit
      }
      5 -> {
        val sheet = first as SheetController
        val scope = second as Scope
        val targetSheet = third as SheetController
        // The coroutine is launched only if confirmChange accepts the Expanded position; the
        // branch returns true in both cases.
        if (sheet.confirmChange.invoke(SheetPosition.Expanded) as Boolean) {
          ScopeLauncher.launch(scope, null, null, SheetLambda(targetSheet, null, 12), 3)
        }
        return true
      }
      6 -> {
        val tooltip = first as TooltipController
        val scope = second as Scope
        val shown = third as MutableValueState
        // When the tooltip is not visible nothing is launched and the shown flag is left as it
        // was.
        if (tooltip.isVisible()) {
          ScopeLauncher.launch(scope, null, null, TooltipLambda(tooltip, null, 1), 3)
          shown.value = false
        }
        return Unit
      }
      7 -> {
        val selectionState = first as ReadableState
        val model = second as PickerModel
        val style = third as PickerStyle
        val selection = selectionState.value as PickerSelection
        // The value range comes from the model's snapshot state, and the selection from the
        // readable state, both read at the moment of the call.
        val range = (model.source.state as SnapshotValue).value as ValueRange
        val anchors = AnchorPair(range, selection)
        return PickerContent(model, selection, style, anchors)
      }
      8 -> {
        val composer = first as CompositionEngine
        val changeBatch = second as ChangeBatch
        val reader = third as SlotCursor
        val writer = composer.changeWriter
        val previousBatch = writer.changes
        // Every piece of swapped state is restored on the way out, innermost first.
        try {
          writer.changes = changeBatch
          val previousReader = composer.reader
          val previousIndices = composer.savedGroupIndices
          val previousUpdates = composer.pendingUpdates
          // Both fields are cleared before the movable content runs, so it starts without the
          // caller's saved indices or pending updates; the finally block below puts the old values
          // back.
          composer.savedGroupIndices = null
          composer.pendingUpdates = null
          try {
            composer.reader = reader
            val previousRootStart = writer.rootStartPending
            try {
              writer.rootStartPending = false
              // Throws a NullPointerException when this object was built with the primary
              // constructor and no entry.
              val movable = entry!!
              composer.invokeMovableContentLambda(movable.content, movable.locals, movable.parameter, true)
            } finally {
              writer.rootStartPending = previousRootStart
            }
          } finally {
            composer.reader = previousReader
            composer.savedGroupIndices = previousIndices
            composer.pendingUpdates = previousUpdates
          }
        } finally {
          writer.changes = previousBatch
        }
        return Unit
      }
      9 -> {
        val responder = first as ResponderNode
        var result: Bounds? = null
        val rect =
            ResponderNode.resolveRect(responder, second as Coordinates, third as RectProvider)
        if (rect != null) {
          val viewport = responder.viewportNode
          // A packed viewport size equal to zero means the parents have not been laid out, and the
          // branch fails rather than compute an offset.
          if (SizeMath.isEqual(viewport.viewportSize, 0L)) {
            Checks.illegalState(
                "Expected BringIntoViewRequester to not be used before parents are placed."
            )
          }
          // Flipping the sign bit of both packed floats negates the offset.
          result =
              rect.translate(
                  viewport.relocationOffset(rect, viewport.viewportSize, 0L) xor
                      (0x8000000080000000UL).toLong()
              )
        }
        // Null when no rectangle could be resolved for the given coordinates.
        return result
      }
      10 -> {
        val anchor = first as SlotAnchor?
        val editor = second as SlotEditor
        val source = third as TraceSource
        if (anchor != null) {
          // Moves the editor forward to the anchor's group: an anchor at index 12 with the current
          // group at 5 advances by 7.
          editor.advanceBy(editor.anchorIndex(anchor) - editor.currentGroup)
        }
        val frames = TraceCollector.collect(editor, null, editor.currentGroup, null)
        val lastFrame = frames.lastOrNull() as TraceFrame?
        val line: Int? =
            if (lastFrame != null) {
              lastFrame.line
            } else {
              null
            }
        var parentFrames = source.framesAt(line)
        // The parent's last frame takes over the line of the innermost frame.
        if (line != null && !parentFrames.isEmpty()) {
          val lastParent = parentFrames.last() as TraceFrame
          val leading = parentFrames.dropLast(1)
          val key = lastParent.key
          parentFrames = leading + listOf(TraceFrame(key, null, line))
        }
        // Parent frames come first, so the resulting trace runs from the outermost caller down to
        // the innermost frame.
        val combined = parentFrames + frames
        return StackTrace(combined)
      }
      11 -> {
        val source = first as TaskSource
        @Suppress("UNCHECKED_CAST") val transform = second as (Any?, Any?) -> Any?
        val config = source.config
        // The third slot is passed through uncast, so its type is whatever TaskPipeline accepts.
        return TaskPipeline(config, transform, third)
      }
      12 -> {
        val gate = first as CounterGate
        val owner = second as y0
        val ref = third as v_2
        // The gate is entered before the counter is touched, and nothing in this branch leaves it
        // afterwards.
        gate.enter()
        val counter: AtomicInteger = owner.x as PackedCounter
        val expected = ref.q
        var current: Int
        // Decrement only while the 4-bit tag stored from bit 27 matches.
        do {
          current = counter.get()
        } while (
            !counter.compareAndSet(
                current,
                if (((current ushr 27) and 0xf) == expected) current - 1 else current,
            )
        )
        return Unit
      }
      13 -> {
        val updater = first as ProgressUpdater
        val id = second as UUID
        val data = third as WorkData
        val idString = id.toString()
        val tag = ProgressUpdater.TAG
        WorkLogger.get().debug(tag, "Updating progress for $id ($data)")
        val database: WorkDatabase = updater.workDatabase
        database.beginTransaction()
        try {
          // A missing spec throws, which the catch below logs, ends the transaction without
          // marking it successful, and rethrows.
          val spec = database.v().findById(idString)
          if (spec == null) {
            throw IllegalStateException(
                "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
            )
          }
          // Progress is stored only for running work; for any other state a warning is logged, yet
          // the transaction is still marked successful.
          if (spec.state == WorkState.RUNNING) {
            val progress = WorkProgressEntry(idString, data)
            val progressStore = database.u()
            // The progress entry is written through the progress store's database inside the
            // transaction opened above.
            i4_2.y(progressStore.database, false, true, IndexedTask(7, progressStore, progress))
          } else {
            WorkLogger.get()
                .warning(
                    tag,
                    "Ignoring setProgressAsync(...). WorkSpec ($idString) is not in a RUNNING state.",
                )
          }
          database.setTransactionSuccessful()
        } catch (e: Throwable) {
          try {
            WorkLogger.get().error(tag, "Error updating Worker progress", e)
            throw e
          } finally {
            database.endTransaction()
          }
        }
        // Reached only on success; the failure path ends the transaction in its own finally before
        // rethrowing.
        database.endTransaction()
        return null
      }
      14 -> {
        @Suppress("UNCHECKED_CAST") val onSelect = first as (Any?) -> Any?
        val place = second as PlaceResult
        val input = third as MutableValueState
        val name = place.name
        // A place without a name or a location still produces a selection, using a fallback title
        // and the position (0.0, 0.0).
        val title = if (name == null) "" else name
        val text = (input.value as InputValue).content.text
        val location = place.location
        val position = if (location == null) LatLng(0.0, 0.0) else location
        onSelect.invoke(PlaceSelection(position, title, text))
        return Unit
      }
      else -> {
        // Every kind without its own branch, including 4 and any value above 14, ends up here;
        // both states must hold String values or the casts fail.
        @Suppress("UNCHECKED_CAST") val onChange = first as (Any?, Any?) -> Any?
        val firstState = second as MutableValueState
        val secondState = third as MutableValueState
        onChange.invoke(firstState.value as String, secondState.value as String)
        return Unit
      }
    }
  }
}

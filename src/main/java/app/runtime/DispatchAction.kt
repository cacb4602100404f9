/*
 * Packs many small, unrelated actions into one zero-argument function object. The integer kind,
 * fixed at construction, picks a branch of invoke, and that branch casts the stored target and
 * argument to the types it needs. The three secondary constructors each fix a kind and drop one
 * parameter they do not use. The branches cover text selection and link handling, panel animation,
 * cancelling background work inside database transactions, removing network and constraint
 * listeners under locks, and searching a slot store. No branch keeps state in this object between
 * calls.
 */
package app.runtime

import adapters.Providers

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification

import androidx.work.impl.WorkDatabase

import app.ui.LaunchBlockLambda

import atomic.AtomicCounter

import callbacks.CallbackLambdas

import channels.EventChannel

import clock.Moment

import collection.HashedSet

import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.i4_2

import compat.ActivityOptionsHelper

import composition.ChangeRecorder
import composition.MutableValue
import composition.PendingAction
import composition.SlotIndex
import composition.ValueHolder

import constraints.BaseConstraintController
import controllers.TrackerListener

import datastore.DataStoreFiles

import effects.PanelAnimation

import events.AppEvent
import app.lambda.SwitchLambda

import geometry.PackedPoint

import input.InputEvent

import inspection.SlotLocation
import inspection.SourceLocator
import inspection.SourceTrace

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.UUID

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import layout.PositionSource

import lazylayout.SaveableItemHolder

import logging.Logger

import material.PanelState
import material.QueryLambdas

import navigation.Entry
import navigation.EntryController
import navigation.EntryStack

import network.NetworkCallbacks
import app.collect.NetworkConstraintLog

import nodes.Coordinates

import picker.PickerController
import picker.PickerItem

import platform.RequestHandle
import platform.RequestHandleImpl
import platform.UriOpener

import preferences.PreferenceStoreDelegate

import room.TransactionalDatabase

import routes.Route

import saveable.StateHolder
import saveable.StateRegistry

import schedule.SlotMapper
import schedule.SlotTransform
import schedule.TimeSlotPlan

import app.map.compose.PlaceSearchViewModel

import selection.SelectionManager

import sequencing.CombinedSequence
import sequencing.FilteredSequence
import sequencing.IterableSequence
import sequencing.MappedSequence

import snapshots.DatabaseAction

import sync.CounterHolder

import text.AnnotatedText
import text.AnnotationRange
import text.LinkTarget
import text.UrlLink

import textfield.AnnotatedTextBuilder
import textfield.AnnotatedTextCache
import textfield.DragHandle
import textfield.TextFieldLambdas

import textinput.FieldValue

import unit.PackedOffset
import unit.PackedSize

import util.UiUtils

import workimpl.Schedulers
import app.maintenance.WorkQueryHolder

import workutils.CancelWork

/**
 * Each branch relies on target and argument having the exact types it casts them to. A mismatch
 * fails with ClassCastException only when invoke runs, not at construction.
 */
class DispatchAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : () -> Any? {
    /**
     * Kind 27 launches the block on the scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit
    ) : this(27, scope, block)

    /**
     * Kind 10 keeps only the range and the opener; the cache is not stored.
     */
    constructor(@Suppress("UNUSED_PARAMETER") cache: AnnotatedTextCache?, range: AnnotationRange, uriOpener: UriOpener
    ) : this(10, range, uriOpener)

    /**
     * This sets kind 29, which has no branch of its own, so invoke falls through to the else
     * branch that trims the stack.
     */
    constructor(stack: EntryStack, entry: Entry, @Suppress("UNUSED_PARAMETER") flag: Boolean
    ) : this(29, stack, entry)

    /**
     * Branches run only for side effects return Unit. Branches 1, 3, 4, 5, 9, 11, 14, 20, 23 and
     * 28 return the value they compute.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as CallbackHolder).callback = argument as (Any?, Any?) -> Any?
            Unit
        }
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
        1 -> (target as Context).getSharedPreferences(argument as String, 0)
        2 -> {
            (target as EventChannel).offer(argument as InputEvent)
            Unit
        }
        3 -> {
            val scope = target as CoroutineScope
            val state = argument as PanelState
            scope.launch(block = PanelAnimation(state, null, 0))
            true
        }
        // The file name is the delegate's name plus ".preferences_pb". For a delegate named
        // "settings" it is "settings.preferences_pb".
        4 -> DataStoreFiles.dataStoreFile(target as Context, "${(argument as PreferenceStoreDelegate).name}.preferences_pb")
        // The saveable holder starts with an empty map of restored values.
        5 -> SaveableItemHolder(target as StateRegistry, emptyMap(), argument as StateHolder)
        6 -> {
            val holder = target as CounterHolder
            val inv = argument as PendingAction
            // The pending action runs only when the counter reads exactly zero at this moment.
            // Otherwise nothing happens.
            if ((holder.counter as AtomicCounter).get() == 0) inv.invoke()
            Unit
        }
        7 -> {
            val m = target as HashedSet
            val recorder = argument as ChangeRecorder
            val elements = m.elements
            val metadata = m.metadata
            // Each long metadata word covers eight slots. The last word is excluded from the scan
            // range, which is why two is subtracted from the size.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // skip metadata words that hold no occupied slot
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // When i is below lastIndex, i - lastIndex is negative, so its inverse is
                        // non-negative and the shift gives 0, making count 8. When i equals
                        // lastIndex, the inverse of 0 is -1, the shift gives 1, and count is 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // a metadata byte below 0x80 marks an occupied slot
                            if ((slot and 0xffL) < 128L) recorder.record(elements[(i shl 3) + j])
                            slot = slot shr 8
                        }
                        // A partial word can only be the last one, so the scan stops after it.
                        if (count != 8) break
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            Unit
        }
        8 -> {
            val value = target as FieldValue
            val state = argument as MutableValue
            // The write happens only when the selection or the composition range changes. A new
            // value whose text differs but whose ranges match leaves the state untouched.
            if (value.selection != (state.value as FieldValue).selection ||
                value.composition != (state.value as FieldValue).composition
            ) {
                state.value = value
            }
            Unit
        }
        9 -> {
            // With a null holder, the argument is returned unchanged.
            val holder = target as AnnotatedTextCache?
            var v = argument as AnnotatedText?
            if (holder != null) {
                val interceptors = holder.transforms
                var result = holder.text
                // The transforms run in list order against one builder that wraps the cached text.
                // Each one sees the changes made by the ones before it.
                if (!interceptors.isEmpty()) {
                    val chained = AnnotatedTextBuilder(result)
                    val size = interceptors.size
                    for (i in 0 until size) {
                        (interceptors[i] as (AnnotatedTextBuilder) -> Any?).invoke(chained)
                    }
                    result = chained.text
                }
                holder.text = result
                // A null result keeps the argument as the return value, but the holder's text is
                // still set to null.
                if (result != null) v = result
            }
            v
        }
        10 -> {
            val range = target as AnnotationRange
            val uriOpener = argument as UriOpener
            val link = range.item as LinkTarget
            // Only UrlLink targets are opened. Any other link kind does nothing here.
            if (link is UrlLink) {
                try {
                    uriOpener.openUri(link.url)
                } catch (e: IllegalArgumentException) {
                    // a link that cannot be opened is ignored
                }
            }
            Unit
        }
        11 -> {
            val wrapper = target as Ref.ObjectRef<Any?>
            val range = argument as TimeSlotPlan
            var result: Any? = null
            val step = range.step
            val end = range.end
            // Slots are produced only while the current moment is at or before the plan's end.
            // After the end, the method returns null but still advances the moment.
            if ((wrapper.element as Comparable<Any?>).compareTo(end) <= 0) {
                val now = wrapper.element as Moment
                // The last step is shortened to reach the end. For example, with a 30-minute step,
                // now at 10:00 and end at 10:20, 10:30 is not before the end, so next becomes 20
                // minutes.
                val next = if (now.plus(step).compareTo(end) < 0) step else end.minus(now)
                val items = IterableSequence(range.items, 3)
                val slots = MappedSequence(items, SlotMapper(range, now, next))
                val filtered = FilteredSequence(slots, false, TextFieldLambdas(19))
                result = CombinedSequence(1, filtered, SlotTransform(1))
            }
            // The moment advances by one step plus one second on every call, so repeated calls
            // walk through the plan.
            wrapper.element = (wrapper.element as Moment).plus(step + 1.toDuration(DurationUnit.SECONDS))
            result
        }
        12 -> {
            val callback = target as SwitchLambda
            val manager = argument as ConnectivityManager
            // The shared request set and the callback fields change only under this lock, so a
            // concurrent add cannot interleave with the unregister.
            synchronized(NetworkCallbacks.lock) {
                val callbacks = NetworkCallbacks.requests
                callbacks.remove(callback)
                // The shared system callback is unregistered only when the last request leaves the
                // set. Its cached state and registered flag are then reset.
                if (callbacks.isEmpty()) {
                    Logger.get().debug(NetworkConstraintLog.tag, "NetworkRequestConstraintController unregister shared callback")
                    manager.unregisterNetworkCallback(NetworkCallbacks.callback)
                    NetworkCallbacks.lastState = null
                    NetworkCallbacks.registered = false
                }
            }
            Unit
        }
        13 -> {
            (target as Ref.ObjectRef<Any?>).element = (argument as () -> Any?).invoke()
            Unit
        }
        // The position of the coordinates returned by the supplier is rounded and wrapped as an
        // offset.
        14 -> PackedOffset(UiUtils.roundOffset((target as PositionSource).positionOf(
            (argument as () -> Any?).invoke() as Coordinates
        )))
        15 -> {
            val state = target as PickerController
            state.onSelect.invoke(argument as PickerItem)
            Unit
        }
        16 -> {
            val ctx = target as Context
            val info = argument as TextClassification
            // The request code is the hash of the classified text, or 0 when the text is null.
            // FLAG_UPDATE_CURRENT makes a later request with the same code replace this intent's
            // extras.
            val intent = PendingIntent.getActivity(
                ctx,
                info.text?.hashCode() ?: 0,
                info.intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            // From API 34, the send carries an options bundle and a cancelled intent is only
            // logged. On older versions, CanceledException from send is not caught here.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    intent.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle())
                } catch (x: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $intent error: $x")
                }
            } else {
                intent.send()
            }
            Unit
        }
        17 -> {
            val controller = target as BaseConstraintController
            val listener = argument as TrackerListener
            val tracker = controller.tracker
            synchronized(tracker.lock) {
                // Tracking stops only when this listener was actually in the set and its removal
                // left the set empty. Removing an absent listener never stops tracking.
                if ((tracker.listeners as LinkedHashSet<Any?>).remove(listener) &&
                    (tracker.listeners as LinkedHashSet<Any?>).isEmpty()
                ) {
                    tracker.stopTracking()
                }
            }
            Unit
        }
        19 -> {
            val tracker = target as EntryController
            val routeId = (argument as Route).id
            // The route's id is registered against a provider wrapping a callback bound to this
            // controller.
            val callback = CallbackLambdas(tracker, 12)
            tracker.registry.register(routeId, Providers.wrap(callback))
            Unit
        }
        20 -> {
            val seen = target as SourceLocator
            val value = argument
            val composition = seen.composition
            val store = composition.slotStore
            // The reader is closed in finally, so a failed search still releases it before a
            // second reader is opened for the path.
            val reader = store.openReader()
            var found: SlotLocation? = null
            try {
                var group = 0
                // look for the first group whose node or one of whose slots holds the value
                search@ while (group < store.groupsSize) {
                    if (reader.hasNode(group)) {
                        val node = reader.node(group)
                        if (node === value || (node as? ValueHolder)?.wrapped === value) {
                            found = SlotLocation(group, null)
                            break
                        }
                    }
                    val groups = reader.groups
                    val start = SlotIndex.dataStart(groups, group)
                    val next = group + 1
                    // Each group occupies five ints in the groups array, and the next group's
                    // fifth int is used as the end of this group's slots. The last group ends at
                    // slotsSize.
                    val slotCount = (if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotsSize) - start
                    for (slot in 0 until slotCount) {
                        val data = reader.slot(group, slot)
                        if (data === value || (data as? ValueHolder)?.wrapped === value) {
                            found = SlotLocation(group, slot)
                            break@search
                        }
                    }
                    group = next
                }
            } finally {
                reader.close()
            }
            // When the value is not found, the trace is empty. Otherwise it is the composition's
            // ancestor trace followed by the path to the found slot.
            val list = if (found != null) {
                val pathReader = store.openReader()
                val path = try {
                    UiUtils.traceFrom(pathReader, found.group, found.slot)
                } finally {
                    pathReader.close()
                }
                composition.ancestorTrace() + path
            } else {
                emptyList()
            }
            SourceTrace(list)
        }
        21 -> {
            val v = target as WorkQueryHolder
            val reason = argument as String
            val database = v.workDatabase
            // All cancellations for the returned ids commit together or not at all. Scheduling
            // runs only after the transaction has ended.
            database.beginTransaction()
            try {
                val queries = database.v()
                for (id in i4_2.y(queries.database, true, false, QueryLambdas(reason, 14)) as List<String>) {
                    CancelWork.cancel(v, id)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            // This runs even when there were no ids to cancel.
            Schedulers.schedule(v.configuration, database, v.schedulers)
            Unit
        }
        22 -> {
            val v = target as WorkQueryHolder
            val id = argument as UUID
            val database: TransactionalDatabase = v.workDatabase
            database.beginTransaction()
            try {
                // The id is cancelled by its string form inside its own transaction, and then the
                // schedulers are run.
                CancelWork.cancel(v, id.toString())
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            Schedulers.schedule(v.configuration, v.workDatabase, v.schedulers)
            Unit
        }
        23 -> (target as DatabaseAction).invoke(argument as WorkDatabase)
        24 -> {
            (target as (AppEvent) -> Any?).invoke(argument as AppEvent)
            Unit
        }
        26 -> {
            (target as EventChannel).offer(argument)
            Unit
        }
        // UNDISPATCHED runs the block on the calling thread until its first suspension, rather
        // than queueing it on the scope's dispatcher.
        27 -> {
            (target as CoroutineScope).launch(
                start = CoroutineStart.UNDISPATCHED,
                block = LaunchBlockLambda(argument as suspend () -> Unit, null),
            )
            Unit
        }
        28 -> {
            val manager = target as SelectionManager
            // The packed size keeps the width in its upper 32 bits. The width is compared below to
            // the horizontal distance between the drag point and the line.
            val size = ((argument as MutableValue).value as PackedSize).packedValue
            // Any missing piece below (no drag position, empty text, no handle, no state, no
            // layout or no source text) leaves the result unspecified.
            val position = manager.currentDragPosition()
            // packed form of an unspecified point
            var offset = 9205357640488583168L
            if (position != null) {
                val point = position.packedValue
                val layoutText = manager.transformedText()
                if (layoutText != null && layoutText.text.length != 0) {
                    val handle = manager.draggingHandle.value as DragHandle?
                    if (handle != null) {
                        val selectionOffset = when (handle) {
                            // Selection is packed with its start in the upper 32 bits and its end
                            // in the lower 32. The cursor and start handles read the start; the
                            // end handle reads the end.
                            DragHandle.CURSOR_HANDLE, DragHandle.SELECTION_START_HANDLE -> manager.fieldValue().selection shr 32
                            DragHandle.SELECTION_END_HANDLE -> manager.fieldValue().selection and 0xffffffffL
                        }.toInt()
                        val state = manager.state
                        if (state != null) {
                            val proxy = state.layoutResult()
                            if (proxy != null) {
                                val current = manager.state
                                if (current != null) {
                                    val source = current.delegate.text
                                    if (source != null) {
                                        val index = b4_2.i(manager.offsetMapping.originalToTransformed(selectionOffset), 0, source.text.length)
                                        // The x coordinate is the float stored in the upper 32
                                        // bits of the translated point.
                                        val x = Float.fromBits((proxy.translate(point) shr 32).toInt())
                                        val layout = proxy.layout
                                        val paragraphs = layout.paragraphs
                                        val line = paragraphs.lineForOffset(index)
                                        val left = layout.lineLeft(line)
                                        val right = layout.lineRight(line)
                                        val clampedX = b4_2.h(x, min(left, right), max(left, right))
                                        // A zero size skips the distance check. Otherwise, with a
                                        // width of 40, a point more than 20 pixels from the value
                                        // computed from the line's edges leaves the result
                                        // unspecified.
                                        if (size == 0L || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                            val top = paragraphs.lineTop(line)
                                            val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                                            // The result packs the x value's float bits high and
                                            // the line's vertical centre low. For a line spanning
                                            // 10 to 30, the centre is 20.
                                            offset = (clampedX.toRawBits().toLong() shl 32) or
                                                (centerY.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            PackedPoint(offset)
        }
        else -> {
            // Every kind without its own branch, including 29 from the third constructor, ends up
            // here.
            val eventNode = target as EntryStack
            val next = argument as Entry
            synchronized(eventNode.lock) {
                val value = eventNode.entries
                val kept = ArrayList<Any?>()
                // keep the entries that come before the given one
                for (item in value.value as Iterable<*>) {
                    if ((item as Entry) == next) break
                    kept.add(item)
                }
                value.update(null, kept)
            }
            Unit
        }
    }
}

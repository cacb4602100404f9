/*
 * Runs one of many unrelated zero-argument actions, chosen by the integer kind, after casting
 * payload to the type that branch expects. Depending on the branch, the result is a computed
 * value, Unit, true or null. The class keeps no state besides the two constructor values, so calls
 * share nothing. A caller must pair each kind with a payload of the matching type, or the cast
 * throws ClassCastException.
 */
package app.maintenance

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.a1
import androidx.lifecycle.p_2
import androidx.lifecycle.r0_2
import androidx.work.impl.WorkDatabase
import androidx.xr.runtime.Session
import androidx.xr.runtime.SessionCreateResult
import androidx.xr.runtime.SessionCreateSuccess

import com.google.android.gms.internal.measurement.i4_2

import java.io.File
import java.util.Objects

import kotlinx.coroutines.launch

import app.actions.PendingAction
import app.async.DeferredValue
import app.bundles.Bundles
import app.common.Checks
import app.compat.ActivityOptionsSupport
import app.effects.ContextEffect
import app.effects.EffectConfiguration
import app.effects.EffectLocals
import app.effects.EffectNode
import app.entrystate.SavedStateViewModel
import app.errors.Errors
import app.focus.FocusSupport
import app.focus.FrontNode
import app.geometry.SizeValue
import app.input.InputConnectionSource
import app.input.InputViewHolder
import app.io.ValueSource
import app.jobs.JobSchedulerSupport
import app.jobs.WorkJobSchedulers
import app.location.KnownLocation
import app.place.LocationState
import app.locationpicker.LocationPickerModel
import app.locationpicker.SelectionInProgress
import app.locationsearch.LocationSearchModel
import app.motion.AnimationHost
import app.motion.Animations
import app.navigation.NavigationEntry
import app.nodes.NodeUtils
import app.painting.SizeAwareNode
import app.registry.RegistryObserver
import app.registry.RegistryOwner
import app.saving.SaveableEntry
import app.saving.SavedValueHolder
import app.sequences.ArrayBackedSequence
import app.sqlite.LazyOpenHelper
import app.sqlite.OpenHelper
import app.state.DatabaseAction
import app.state.ObservedScope
import app.state.StateObserver
import app.support.IndexedCallback
import app.tasks.ModelTask
import app.text.StyledTextLayoutNode
import app.text.TextLayoutNode
import app.ui.ClosableHandle
import app.ui.UiDefaults
import app.values.LazyValue
import app.viewmodels.ViewModelProviders

/**
 * Both values are fixed at construction, so each instance always runs the same branch when
 * invoked.
 */
class TaskDispatcher(
    val payload: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind other than 0 through 25 goes to the else branch, which casts the payload to
        // EffectNode.
        when (kind) {
            0 -> {
                val prepared = payload as WorkEnvironment
                val workDatabase = prepared.workDatabase
                val context = prepared.context
                val helper = JobSchedulerSupport.TAG
                // On API 34 and above, the scheduler from WorkJobSchedulers.forContext is cleared
                // with cancelAll before the default scheduler's pending jobs are cancelled below.
                if (Build.VERSION.SDK_INT >= 34) {
                    WorkJobSchedulers.forContext(context).cancelAll()
                }
                // Cancel every job still pending in the system JobScheduler.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                // If pendingJobs returns null, the safe call skips cancellation; otherwise each
                // entry is cast to JobInfo and cancelled by its id.
                JobSchedulerSupport.pendingJobs(context, jobScheduler)
                    ?.forEach { info -> JobSchedulerSupport.cancelJob(jobScheduler, (info as JobInfo).id) }
                (i4_2.y(workDatabase.v().a, false, true, DatabaseAction(6)) as Number).toInt()
                // Pruning runs only after every cancellation above, using the configuration and
                // schedulers from the same WorkEnvironment.
                WorkScheduling.pruneWorks(prepared.configuration, workDatabase, prepared.schedulers)
                return Unit
            }
            // Identity branch: the payload is handed back unchanged.
            1 -> return payload
            2 -> {
                val node = payload as SizeAwareNode
                // size is a state holder, and its value is read three times below as a SizeValue.
                val scaleFactor = node.size
                // 9205357640488583168L packs two NaN dimensions: the size is unspecified.
                return if ((scaleFactor.value as SizeValue).packed != 9205357640488583168L &&
                    !SizeValue.isEmpty((scaleFactor.value as SizeValue).packed)
                ) {
                    node.factory.create((scaleFactor.value as SizeValue).packed)
                } else {
                    // An unspecified or empty size never reaches the factory, so callers must
                    // handle a null result.
                    null
                }
            }
            // The pending action's own return value is discarded, and Unit is returned instead.
            3 -> {
                (payload as PendingAction).invoke()
                return Unit
            }
            // Kinds 4 and 5 delegate entirely to the payload's read or compute and return whatever
            // that gives.
            4 -> {
                val session = payload as ValueSource
                return session.read()
            }
            5 -> {
                val stub = payload as LazyValue
                return stub.compute()
            }
            6 -> {
                val writer = payload as ClosableHandle
                writer.close()
                return Unit
            }
            7 -> {
                val action = payload as RemoteAction
                val pendingIntent: PendingIntent = action.actionIntent
                // On Android 14 and above, the intent is sent with makeBasic options adjusted by
                // ActivityOptionsSupport as a Bundle, and a CanceledException is logged and
                // swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        pendingIntent.send(ActivityOptionsSupport.adjust(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $pendingIntent error: $e"
                        )
                    }
                } else {
                    // Below Android 14 the intent is sent with no options, and a CanceledException
                    // is not caught, so it propagates to the caller.
                    pendingIntent.send()
                }
                return Unit
            }
            8 -> {
                val front = payload as FrontNode
                // A detached node returns UiDefaults.EMPTY without calling FocusSupport.
                return if (front.isAttached) {
                    FocusSupport.resolve(front)
                } else {
                    UiDefaults.EMPTY
                }
            }
            9 -> {
                val dialog = payload as RegistryOwner
                dialog.lifecycle.a(RegistryObserver(dialog, 0))
                return Unit
            }
            10 -> {
                val consumer = payload as SavedValueHolder
                val provider = consumer.saver
                val emitter = consumer.value
                // A null value counts as a failure: Checks.fail is called, and null is returned
                // only if fail returns normally.
                return if (emitter != null) {
                    provider.save(consumer, emitter)
                } else {
                    Checks.fail("Value should be initialized")
                    null
                }
            }
            11 -> {
                val shareLinkProperties = payload as SaveableEntry
                // With no writer, null is returned without creating a Bundle.
                shareLinkProperties.writer?.let { builder ->
                    val prop: Bundle = Bundles.bundleOf()
                    builder.writeTo(prop)
                    // A writer that adds nothing leaves the Bundle empty, and that is reported as
                    // null rather than returned.
                    return if (!prop.isEmpty()) prop else null
                }
                return null
            }
            12 -> {
                val transactions = payload as Array<Any?>
                return ArrayBackedSequence(transactions)
            }
            13 -> {
                val subject = payload as StateObserver
                // Passes repeat until drainPendingChanges returns false; each pass notifies under
                // the lock and then drains outside it, so another pass runs whenever draining
                // reports true.
                while (true) {
                    synchronized(subject.lock) {
                        // The isNotifying flag blocks re-entrant delivery, because a thread
                        // already holding the monitor can enter again; if the flag is set, this
                        // pass skips straight to draining.
                        if (!subject.isNotifying) {
                            subject.isNotifying = true
                            try {
                                val observers = subject.scopes
                                // For each scope, every element in its changed set is passed to
                                // onChanged, and then the set is cleared.
                                for (i in 0 until observers.size) {
                                    val observerValue = observers.content[i] as ObservedScope
                                    val map = observerValue.changedValues
                                    val function = observerValue.onChanged
                                    val elements = map.elements
                                    val metadata = map.metadata
                                    // Each metadata Long covers 8 slots, one byte per slot; a
                                    // negative lastGroup means there is no group to scan.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // Each metadata byte marks one slot; skip groups with no occupied slot.
                                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Before lastGroup, group minus lastGroup is
                                                // negative, its inv is non-negative and ushr 31
                                                // gives 0, so 8 slots are scanned; at lastGroup, inv
                                                // of 0 is -1 and ushr 31 gives 1, so 7 slots are
                                                // scanned.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // A low byte under 128 has its high bit clear and
                                                    // marks an occupied slot; its element index is
                                                    // group*8+slot, so group 2, slot 3 is element 19.
                                                    if ((slots and 0xffL) < 128L) {
                                                        function.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    slots = slots shr 8
                                                }
                                                // Only the last group has 7 slots, so a partial
                                                // group ends the scan; a full group goes on to the
                                                // lastGroup check.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each scope's set is cleared after delivery, even when
                                    // lastGroup is negative and nothing was scanned.
                                    map.clear()
                                }
                            } finally {
                                // The finally block resets the flag even if onChanged throws, so
                                // later calls can notify again while the exception still leaves
                                // the loop.
                                subject.isNotifying = false
                            }
                        }
                    }
                    if (!subject.drainPendingChanges()) {
                        break
                    }
                }
                return Unit
            }
            14 -> {
                val view = payload as InputViewHolder
                // hostView is cast to View, and its context supplies the InputMethodManager.
                return view.hostView.let { (it as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) } as InputMethodManager
            }
            15 -> {
                val view = payload as InputConnectionSource
                // The false argument makes BaseInputConnection treat the view as not being a full
                // editor.
                return BaseInputConnection(view.view, false)
            }
            16 -> {
                val workDatabase = payload as WorkDatabase
                // Unlike kind 0, the call's result is not read at all.
                i4_2.y(workDatabase.v().a, false, true, DatabaseAction(4))
                return Unit
            }
            17 -> {
                val chooser = payload as TextLayoutNode
                // The node's cachedLayout is dropped before its layout, draw and semantics are
                // invalidated; kind 18 runs the same steps for StyledTextLayoutNode.
                chooser.cachedLayout = null
                NodeUtils.invalidateLayout(chooser)
                NodeUtils.invalidateDraw(chooser)
                NodeUtils.invalidateSemantics(chooser)
                return true
            }
            18 -> {
                val chooser = payload as StyledTextLayoutNode
                chooser.cachedLayout = null
                NodeUtils.invalidateLayout(chooser)
                NodeUtils.invalidateDraw(chooser)
                NodeUtils.invalidateSemantics(chooser)
                return true
            }
            19 -> {
                val half = payload as DeferredValue
                return Animations.wrap(half.current())
            }
            20 -> {
                val carousel = payload as AnimationHost
                val timer = carousel.clock
                // Without a clock, lastFrameTime is reset to 0; otherwise the clock's frameTime
                // value, cast to Number, is stored as a Long.
                carousel.lastFrameTime = if (timer != null) (timer.frameTime.value as Number).toLong() else 0L
                return Unit
            }
            21 -> {
                val backStackEntry = payload as NavigationEntry
                val entryState = backStackEntry.state
                // The handle is served only after the entry is added and before it is destroyed;
                // in both other cases Errors.illegalState is called, and null follows if it
                // returns.
                return if (entryState.isAdded) {
                    if (entryState.lifecycle.d == p_2.DESTROYED) {
                        Errors.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."); null
                    } else {
                        (ViewModelProviders.create(
                            entryState.viewModelOwner,
                            entryState.viewModelFactory.value as a1,
                            4
                        ).get(SavedStateViewModel::class) as SavedStateViewModel).handle
                    }
                } else {
                    Errors.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."); null
                }
            }
            22 -> {
                val zygote = payload as LazyOpenHelper
                val chooser: SQLiteOpenHelper =
                    if (zygote.name != null && zygote.useNoBackupDirectory) {
                        val noBackupFilesDir: File = zygote.context.getNoBackupFilesDir()
                        // The name is resolved inside getNoBackupFilesDir, so "app.db" becomes a
                        // file in that directory; requireNonNull throws if the directory is null.
                        val file = File(
                            Objects.requireNonNull<File>(noBackupFilesDir),
                            zygote.name
                        )
                        OpenHelper(
                            zygote.context,
                            file.absolutePath,
                            IndexedCallback(12),
                            zygote.callback,
                            zygote.allowDataLoss
                        )
                    } else {
                        OpenHelper(
                            zygote.context,
                            zygote.name,
                            IndexedCallback(12),
                            zygote.callback,
                            zygote.allowDataLoss
                        )
                    }
                // Write-ahead logging is applied after construction to whichever helper was built.
                chooser.setWriteAheadLoggingEnabled(zygote.writeAheadLoggingEnabled)
                return chooser
            }
            23 -> {
                val onDrop = payload as LocationPickerModel
                // Only a KnownLocation selection starts work; any other or null selection leaves
                // status untouched.
                val mi = onDrop.selection.value as? KnownLocation
                if (mi != null) {
                    val status = onDrop.status
                    // Status is set to SelectionInProgress synchronously, before the task is
                    // launched.
                    status.value = SelectionInProgress
                    r0_2.h(onDrop).launch(block = ModelTask(onDrop, mi, null, 24))
                }
                return Unit
            }
            24 -> {
                val launcher = payload as Activity
                // Any non-success result gives null rather than an exception.
                val sessionCreateResult: SessionCreateResult = Session.create(launcher)
                return if (sessionCreateResult is SessionCreateSuccess) {
                    sessionCreateResult.session
                } else {
                    null
                }
            }
            25 -> {
                val entity = payload as LocationSearchModel
                val latLng = entity.location.value as LocationState?
                if (latLng is KnownLocation) {
                    // The coordinates are formatted as "lat,lng", so 51.5 and -0.12 give
                    // "51.5,-0.12"; any state that is not a KnownLocation does nothing.
                    val epString = "${latLng.latitude},${latLng.longitude}"
                    r0_2.h(entity).launch(block = ModelTask(entity, epString, null, 25))
                }
                return Unit
            }
            else -> {
                val job = payload as EffectNode
                // When no configuration is present, both configuration and effect become null;
                // otherwise a ContextEffect is built from its context, density and color.
                val result = NodeUtils.currentValueOf(job, EffectLocals.configuration) as EffectConfiguration?
                job.configuration = result
                job.effect = if (result != null) ContextEffect(result.context, result.density, result.color) else null
                return Unit
            }
        }
    }
}

/*
 * Maps an integer type code to one action on a single stored payload and runs it when invoked.
 * Each code casts the payload to the class it expects and then either builds a value, releases a
 * resource, fires a callback or enqueues work. For example, it can remove a file path from a
 * shared registry, check a preferences file extension or enqueue a work chain inside a database
 * transaction. No state is kept between calls beyond the two constructor fields.
 */
package androidx.lifecycle

import androidx.xr.arcore.openxr.OpenXrAnchor
import androidx.xr.scenecore.ActivitySpace
import androidx.xr.scenecore.InteractableComponent
import androidx.xr.scenecore.MovableComponent
import androidx.xr.scenecore.PointerCaptureComponent
import androidx.xr.scenecore.SpatialPointerComponent
import androidx.xr.scenecore.spatial.rendering.awaitFuture

import app.ui.SyncResult
import app.ui.Orientation2

import app.runtime.DispatchAction

import app.layout.ActionNode
import app.layout.ChildTracker
import app.layout.LayoutHolder

import app.datastore.flow.ActiveFileRegistry

import app.coroutines.ToggleElement

import app.maintenance.Scheduling
import app.maintenance.WorkChain

import app.place.PlacesViewModel

import billing.PurchaseViewModelFactory

import worker.ContinuationEnqueuer
import worker.WorkChecks

import effects.Disposals
import errors.Failures
import flow.NullSymbol
import flow.StateSource
import functions.Thunk
import graphics.PaintSpec
import handles.ResourceHandle
import input.InputSession
import jobs.JobHolder
import requests.PendingRequest
import resolution.Resolver
import screen.ScreenState
import screen.SizingSpec
import selection.SelectionHolder
import support.ConnectionFactory
import unit.DensityScale
import unit.IntOffset
import unit.PackedSize
import values.ConstantValue

import text.StringUtils

import com.antonnikitin.solunarforecast.MainActivity

import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.util.HashSet

/**
 * The payload's runtime class must match what the chosen type code casts to, or invoke throws
 * ClassCastException.
 */
class SwitchInvoker(@JvmField val payload: Any, @JvmField val type: Int) : Thunk {
    override fun invoke(): Any? {
        // Branches with nothing useful to return give Unit; the failure paths give null after
        // reporting.
        when (type) {
            0 -> return OwnerSupport.forOwner(payload as StoreOwner)
            1 -> return OpenXrAnchor.createLazyValue(payload as OpenXrAnchor)
            2 -> return ActivitySpace.createLazyValue(payload as ActivitySpace)
            3 -> return InteractableComponent.createLazyValue(payload as InteractableComponent)
            4 -> return MovableComponent.createLazyValue(payload as MovableComponent)
            5 -> return PointerCaptureComponent.createLazyValue(payload as PointerCaptureComponent)
            6 -> return SpatialPointerComponent.createLazyValue(payload as SpatialPointerComponent)
            7 -> return awaitFuture(payload as ListenableFuture<*>)
            8 -> return (payload as DensityScale).scale(125)
            9 -> return NullSymbol.unbox((payload as StateSource).value()) as SyncResult
            10 -> {
                val key = (payload as File).absolutePath
                // Holding the registry lock keeps this removal from racing other code that changes
                // the shared path set; keying by absolute path lets different spellings of the
                // same file match.
                synchronized(ActiveFileRegistry.lock) {
                    ActiveFileRegistry.paths.remove(key)
                }
                return Unit
            }

            11 -> {
                Disposals.dispose(payload as ResourceHandle)
                return Unit
            }

            12 -> return (payload as LayoutHolder).owner.tracker.current()
            13 -> {
                (payload as ActionNode).onAction.invoke()
                return Unit
            }

            14 -> {
                val node = payload as ChildTracker
                if (null == node.key) {
                    return Unit
                }
                for (idx in node.entries.indices) {
                    node.entries[idx]
                }
                // Removing from the last index down keeps the remaining indices valid while the
                // list shrinks.
                for (i in node.entries.indices.reversed()) {
                    node.entries.removeAt(i)
                }
                val stop = node.attachment
                // The detach only happens when both the attachment and its parent are present;
                // otherwise the entries are cleared and nothing else changes.
                if (stop != null) {
                    val owner = stop.parent
                    if (owner != null) {
                        owner.detach(stop, null)
                    }
                }
                return Unit
            }

            15 -> {
                val request = payload as PendingRequest
                return Resolver.resolve(request, request.target)
            }

            16 -> {
                val file = (payload as DispatchAction).invoke() as File
                val fileName = file.name
                // When no index is found (-1), the extension is empty, so the file is rejected
                // below.
                val extensionIndex = StringUtils.findChar(fileName, '.', 0, 6)
                val extension = if (extensionIndex != -1) {
                    // For "settings.preferences_pb", an index at the dot gives the substring
                    // "preferences_pb", which passes the check.
                    fileName.substring(extensionIndex + 1, fileName.length)
                } else {
                    ""
                }
                if (extension == "preferences_pb") {
                    return file.absoluteFile
                }
                Failures.reject(
                    "File extension for file: ", file,
                    " does not match required extension for Preferences file: preferences_pb"
                )
                return null
            }

            17 -> return (payload as SelectionHolder).snapshot().handle
            18 -> {
                val request = (payload as InputSession).pendingRequest
                if (request != null) {
                    Disposals.dispose(request)
                }
                return Unit
            }

            20 -> {
                (payload as PlacesViewModel).refreshPlaces()
                return Unit
            }

            21 -> return payload as ConstantValue
            22 -> {
                val compose = payload as ToggleElement
                compose.onToggle.invoke(!compose.checked)
                return Unit
            }

            23 -> {
                val deferredJob = (payload as JobHolder).job
                // This is true while the job has not started or once it has finished, and false
                // only while it is running.
                return !deferredJob.hasStarted() || deferredJob.isFinished()
            }

            24 -> return payload as PaintSpec
            25 -> return (payload as ScreenState).current()
            26 -> {
                val sizing = payload as Orientation2
                return SizingSpec(sizing, 0.0f)
            }

            27 -> {
                val center = (payload as PackedSize).center()
                return IntOffset(center)
            }

            28 -> return (payload as ConnectionFactory).open(":memory:")
            else -> {
                // Every type code not matched above ends up here, so the payload must be a
                // WorkChain.
                val continuation = payload as WorkChain
                val tag = ContinuationEnqueuer.TAG
                val runtime = continuation.runtime
                val visited = HashSet<String>()
                visited.addAll(continuation.ids)
                val graph = WorkChain.prerequisiteIds(continuation)
                var hasCycle = false
                val iterator = visited.iterator()
                while (iterator.hasNext()) {
                    // The chain counts as cyclic as soon as any of its own ids shows up among its
                    // prerequisite ids.
                    if (graph.contains(iterator.next())) {
                        hasCycle = true
                        break
                    }
                }
                if (!hasCycle) {
                    visited.removeAll(continuation.ids)
                }
                if (!hasCycle) {
                    val workDatabase = runtime.database
                    val configuration = runtime.configuration
                    // Verification and enqueueing share one transaction; endTransaction in finally
                    // rolls it back if either throws before setTransactionSuccessful.
                    workDatabase.beginTransaction()
                    val result: Boolean
                    try {
                        WorkChecks.verify(workDatabase, configuration, continuation)
                        result = ContinuationEnqueuer.enqueueChain(continuation)
                        workDatabase.setTransactionSuccessful()
                    } finally {
                        workDatabase.endTransaction()
                    }
                    // Schedulers are only asked to run when enqueueChain reported true, and only
                    // after the transaction has ended.
                    if (result) {
                        Scheduling.schedule(configuration, runtime.database, runtime.schedulers)
                    }
                    return Unit
                }
                // A cyclic chain is never enqueued or scheduled.
                Failures.fail("WorkContinuation has cycles (", continuation, ")")
                return null
            }
        }
    }
}

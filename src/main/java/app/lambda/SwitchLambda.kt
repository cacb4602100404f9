/*
 * Packs many small callbacks into one class. kind picks a branch of invoke, and arg1, arg2 and the
 * call argument o are cast to whatever that branch needs. Some branches build a MapView and tie it
 * to its context and lifecycle. Some write through a SqlDatabase. Others add observers, listeners
 * or children to holders and return a DisposeLambda carrying the same pair. Any kind without its
 * own branch falls to the last one.
 */
package app.lambda

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewLifecycle
import animation.ContentHolder
import animation.ListenerG
import animation.ListenerH
import animation.NoOpDisposable
import animation.Observer
import animation.ViewModelHolder
import blocks.LaunchBlock
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import common.StateConverter
import converters.OutputSerializer
import dao.InfoA
import dao.InfoB
import dao.InfoC
import dao.InfoD
import dao.InfoE
import dao.InfoF
import dao.ListenerA
import dao.ListenerB
import dao.ListenerC
import dao.ListenerD
import dao.ListenerE
import dao.ListenerF
import dispatch.ViewHolderX
import dispose.DisposeLambda
import events.EventK
import events.ListenerK
import forecast.ForecastState
import graph.ListenerKt
import handles.CloseableHandle
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import maps.MapView
import navhost.ControllerEntry
import navhost.ViewResult
import navigation.ControllerHolder
import navigation.ListenerI
import navigation.ListenerJ
import navigation.StateHolder
import app.place.Constants
import app.map.compose.PlaceSearchViewModel
import app.map.compose.SearchResult
import app.map.compose.PlaceFetchStatus
import app.map.compose.AutocompleteStatus
import app.map.compose.ViewMode
import sqlite.SqlDatabase
import storage.DataStoreFactory
import ui.KeyboardController
import work.WorkOutput
import work.WorkState

// Shared callback whose behaviour is selected by kind.
class SwitchLambda(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : (Any?) -> Any? {

    /**
     * Builds kind 23 and stores predicate in arg1 and published in arg2, the reverse of the
     * parameter order, which is the layout the kind 23 branch reads back.
     */
    constructor(published: () -> Any?, predicate: (() -> Boolean)?) : this(23, predicate, published)

    /**
     * Every branch casts with as, so a null or wrongly typed arg1, arg2 or o throws rather than
     * being skipped.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val factory = arg1 as (Context, GoogleMapOptions) -> MapView
                @Suppress("UNCHECKED_CAST")
                val thunk = arg2 as () -> GoogleMapOptions

                val context = o as Context

                // The tag keeps the component callbacks and the lifecycle observer with the view.
                val mapView = factory(context, thunk())

                // The callbacks are built around the new view and registered on the same context
                // it was created with.
                val callbacks = ViewComponentCallbacks(mapView)
                context.registerComponentCallbacks(callbacks)

                val lifecycle = ViewLifecycle(mapView)
                mapView.setTag(ViewTag(callbacks, lifecycle))

                // The attach listener gets the same ViewLifecycle that is stored in the tag.
                mapView.addOnAttachStateChangeListener(AttachListener(lifecycle))

                mapView
            }
            1 -> {
                val job = arg1 as Job
                @Suppress("UNCHECKED_CAST")
                val receiver = arg2 as ProducerScope<Any?>
                // The job is cancelled before o is forwarded. trySend does not suspend, so if the
                // channel cannot take the element the value is dropped and the failed result is
                // ignored.
                job.cancel(null)
                receiver.trySend(o)
                Unit
            }
            3 -> {
                val view = arg1 as ViewHolderX
                val resets = arg2 as Runnable
                // Only pending posts of this exact Runnable are removed from the handler; other
                // queued work stays.
                view.handler.removeCallbacks(resets)
                Unit
            }
            4 -> {
                // Kinds 4 to 7, 10 and 11 share one shape: the listener's adapter inserts the
                // stored event into the database passed as o, and only the types differ.
                val listener = arg1 as ListenerA
                val event = arg2 as InfoA
                val self = o as SqlDatabase
                listener.adapter.insert(self, event)
                Unit
            }
            5 -> {
                val listener = arg1 as ListenerB
                val event = arg2 as InfoB
                val self = o as SqlDatabase

                listener.adapter.insert(self, event)
                Unit
            }
            6 -> {
                val listener = arg1 as ListenerC
                val event = arg2 as InfoC
                val self = o as SqlDatabase

                listener.adapter.insert(self, event)
                Unit
            }
            7 -> {
                val listener = arg1 as ListenerD
                val event = arg2 as InfoD
                val self = o as SqlDatabase

                listener.adapter.insert(self, event)
                Unit
            }
            8 -> {
                val state = arg1 as WorkState
                val id = arg2 as String
                val db = o as SqlDatabase

                // Placeholders are bound by 1-based index in order: first the state as
                // StateConverter's integer code, then the row id.
                val query = "UPDATE workspec SET state=? WHERE id=?"
                val statement = db.prepare(query)

                // close runs in finally, so the statement is released even if a bind or step
                // throws. The branch returns what DataStoreFactory.changes reports for db after
                // the step.
                val changed = try {
                    statement.bindLong(1, StateConverter.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    DataStoreFactory.changes(db)
                } finally {
                    statement.close()
                }
                changed
            }
            9 -> {
                val output = arg1 as WorkOutput
                val id = arg2 as String
                val db = o as SqlDatabase

                val query = "UPDATE workspec SET output=? WHERE id=?"
                // Same prepare, bind, step and close pattern as kind 8, but the output is stored
                // as a serialised blob and nothing is returned.
                val statement = db.prepare(query)

                try {
                    WorkOutput.DEFAULT
                    statement.bindBlob(1, OutputSerializer.toBytes(output))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            10 -> {
                val listener = arg1 as ListenerE
                val event = arg2 as InfoE
                val self = o as SqlDatabase
                listener.adapter.insert(self, event)
                Unit
            }
            11 -> {
                val listener = arg1 as ListenerF
                val event = arg2 as InfoF
                val result = o as SqlDatabase

                listener.adapter.insert(result, event)
                Unit
            }
            18 -> {
                val source = arg1 as ContentHolder
                val observer = arg2 as Observer
                // The observer is in the list before active flips to true.
                source.observers.add(observer)
                source.active.value = true
                DisposeLambda(8, source, observer)
            }
            19 -> {
                val scope = arg1 as CoroutineScope
                val holder = arg2 as ViewModelHolder
                // UNDISPATCHED runs LaunchBlock on the calling thread up to its first suspension
                // point before launch returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = LaunchBlock(holder, null))
                NoOpDisposable()
            }
            20 -> {
                val previous = arg1 as ViewModelHolder
                val item = arg2 as ListenerG
                previous.listeners.add(item)
                DisposeLambda(11, previous, item)
            }
            21 -> {
                val source = arg1 as ViewModelHolder
                val child = arg2 as ViewModelHolder
                source.children.add(child)
                DisposeLambda(9, source, child)
            }
            22 -> {
                val result = arg1 as ViewModelHolder
                val entry = arg2 as ListenerH
                DisposeLambda(10, result, entry)
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val published = arg2 as () -> Any?
                @Suppress("UNCHECKED_CAST")
                val predicate = arg1 as (() -> Boolean)?
                val token = o as CloseableHandle
                // published always runs first. A null predicate counts as true, so the token is
                // then closed unconditionally; a predicate returning false leaves it open.
                published()
                if (if (predicate != null) predicate() else true) {
                    token.close()
                }
                Unit
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val previous = arg1 as State<Any?>
                val controller = arg2 as ControllerEntry
                DisposeLambda(13, previous, controller)
            }
            26 -> {
                val holder = arg1 as ControllerHolder
                val lifecycleOwner = arg2 as LifecycleOwner

                val appState = holder.navState
                val lifecycleObserver = appState.lifecycleObserver
                // The observer moves only when the owner changes: it is removed from the old owner
                // before being added to the new one. On a first call the old owner is null, so the
                // safe call skips removal, and the observer is simply added. A repeat call with
                // the same owner changes nothing.
                if (lifecycleOwner != appState.lifecycleOwner) {
                    val removed = appState.lifecycleOwner
                    removed?.lifecycle?.removeObserver(lifecycleObserver)
                    appState.lifecycleOwner = lifecycleOwner
                    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                }
                ViewResult()
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val viewModel = arg1 as (ForecastState) -> Unit
                val callback = arg2 as ForecastState
                viewModel.invoke(callback)
                Unit
            }
            else -> {
                // Reached by every kind without its own branch, for example 2 or 24. o is ignored
                // here.
                val listener = arg1 as ListenerK
                val source = arg2 as EventK
                listener.remove(source)
                Unit
            }
        }
    }
}

/*
 * Lets one object stand in for many unrelated callback interfaces: it keeps a target object and a
 * kind number, and each override casts target to the type it needs and forwards to it. The
 * create(y0), execute, construct and onSuccess methods branch on kind. The other overrides and the
 * two public methods each serve a single purpose: reflective instance creation, event-store
 * cleanup and upload scheduling, a gzip JSON POST whose HTTP outcome becomes a response object,
 * window inset fan-out, snapshot observer removal, and renderer and frame forwarding. If target is
 * not the type the called method casts to, the cast throws ClassCastException, so each instance
 * suits only the methods that match its target.
 */
package androidx.xr.scenecore

import adloading.NativeAdListener
import adstate.AdStore
import adui.AdLoadedAction
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.lifecycle.y0
import app.AppInstance
import callbacks.ResultHandler
import cct.TransportBackend
import com.antonnikitin.solunarforecast.MainActivity
import com.google.android.gms.internal.ads.ks
import com.google.android.gms.internal.ads.ok
import com.google.android.gms.internal.ads.v6_2
import com.google.ar.imp.view.FrameScheduler
import com.google.ar.imp.view.splitengine.ImpSplitEngineApi
import com.google.ar.imp.view.splitengine.ImpSplitEngineRenderer
import com.google.ar.imp.view.splitengine.RendererConnectionServiceProvider
import com.google.imp.splitengine.extensions.IRendererConnection
import common.SharedLambda
import components.ComponentFactory
import components.Qualifier
import database.OpenHelperCallback
import delivery.TransportTarget
import edge.InsetsCallback
import edge.InsetsDispatcher
import encoders.EncodingException
import eventstore.EventStore
import geometry.InsetsValue
import heartbeat.HeartbeatConsumer
import heartbeat.HeartbeatController
import http.HttpRequest
import insets.InsetsImpl
import insets.InsetsListener
import insets.WindowInsetsWrapper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.Failures
import json.InstanceAllocator
import json.InstanceFactory
import jsonencoding.EncoderConfig
import jsonencoding.JsonValueWriter
import logging.LogHelper
import misc.OpenHelperConfiguration
import misc.WorkInitializer
import app.place.Constants
import app.place.PlacesViewModel
import reflection.ReflectionSupport
import result.ResultCallback
import scheduling.UploadScheduler
import snapshot.SnapshotGlobals
import splash.KeepSplashCondition
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteimpl.FrameworkOpenHelper
import startup.FailedState
import startup.LoadingState
import startup.ReadyState
import startup.StartupState
import startup.StartupViewModel
import state.MutableState
import state.UnitResult
import tasks.SuccessListener
import transport.BatchedLogRequest
import transport.LogResponse
import useragent.UserAgentPublisher

public class MultiDispatchAdapter : androidx.xr.scenecore.runtime.PointerCaptureComponent.StateListener, ResultCallback, InstanceFactory,
    KeepSplashCondition, ComponentFactory, CriticalSection, OpenHelperFactory, InsetsListener, NativeAdListener, SuccessListener,
    RendererConnectionServiceProvider.RendererConnectionReadyCallback, FrameScheduler.FrameAdvancer {
  // Selects which of the wrapped behaviours a shared callback method performs.
  public val kind: Int
  /**
   * The delegate every method casts and calls into. It is fixed at construction and is the only
   * state besides kind.
   */
  public val target: Any?
  public constructor(target: Any?, kind: Int) : super() {
    this.kind = kind
    this.target = target
  }
  /**
   * Reads the state's current value at call time, treats it as a one-argument function and passes
   * result to it, so replacing the state's value changes what later calls run.
   */
  public override fun onResult(result: Any?) {
    ((target as MutableState).value as Function1<Any?, *>).invoke(result)
  }
  /**
   * Passes the frame time through unchanged and returns whatever the renderer's b call yields.
   */
  public override fun advanceFrame(frameTimeNanos: Long): Long {
    return ImpSplitEngineRenderer.b(target as ImpSplitEngineRenderer, frameTimeNanos)
  }
  public override fun create(container: y0): Any? {
    // Kind 7 hands back target itself as a ready-made instance. Every other kind builds a new
    // HeartbeatController on each call.
    when (kind) {
      7 -> return target
      else -> {
        // Here target is the qualifier that selects which Executor the container supplies. The
        // context, app instance, consumers and user-agent publisher come from container lookups.
        val qualifier = target as Qualifier
        return HeartbeatController(container.a(Context::class.java) as Context, (container.a(AppInstance::class.java) as AppInstance).persistenceKey(),
          container.b(Qualifier.of(HeartbeatConsumer::class.java)), container.e(UserAgentPublisher::class.java), container.h(qualifier) as Executor)
      }
    }
  }
  public override fun execute(): Any? {
    when (kind) {
      // Kind 8 clears the dropped-event table and stamps the metrics upload time in one
      // transaction. For example, a clock reading of 5000 makes the UPDATE set
      // last_metrics_upload_ms=5000.
      8 -> {
        val store = (target as ok).i as EventStore
        val database: SQLiteDatabase = store.database()
        database.beginTransaction()
        try {
          database.compileStatement("DELETE FROM log_event_dropped").execute()
          database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time())
            .execute()
          database.setTransactionSuccessful()
        } finally {
          // Runs in finally so the transaction always ends; if either statement threw before
          // setTransactionSuccessful, SQLite rolls both statements back together.
          database.endTransaction()
        }
        return null
      }
      else -> {
        // Other kinds fetch a list of transport targets inside an event-store transaction and
        // schedule an upload for each one, passing 1 and false every time. An empty result
        // schedules nothing.
        val initializer = target as WorkInitializer
        for (context in (initializer.store as EventStore).runInTransaction(SharedLambda(8)) as Iterable<TransportTarget>) {
          (initializer.scheduler as UploadScheduler).schedule(context, 1, false)
        }
        return null
      }
    }
  }
  public override fun construct(): Any? {
    when (kind) {
      // Kind 4 calls a no-argument constructor reflectively. An InstantiationException is wrapped
      // in a RuntimeException. An InvocationTargetException is reported with its underlying cause,
      // not the wrapper.
      4 -> {
        val constructor = target as Constructor<*>
        var instance: Any? = null
        try {
          instance = constructor.newInstance()
        } catch (e: InstantiationException) {
          throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describeConstructor(constructor)
            + "' with no args", e)
        } catch (e: InvocationTargetException) {
          Failures.raise("Failed to invoke constructor '" + ReflectionSupport.describeConstructor(constructor) + "' with no args",
            e.cause)
        } catch (e: IllegalAccessException) {
          val logHelper: LogHelper = ReflectionSupport.logHelper
          Failures.raise("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
            e)
        }
        // If Failures.raise returns instead of throwing, instance is still null here and null is
        // returned.
        return instance
      }
      else -> {
        // Other kinds allocate the class without running any constructor. Any failure becomes a
        // RuntimeException that suggests registering a creator or adapter.
        val type = target as Class<*>
        try {
          return InstanceAllocator.instance.allocate(type)
        } catch (e: Exception) {
          throw RuntimeException("Unable to create instance of " + type
            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
            e)
        }
      }
    }
  }
  public override fun create(configuration: OpenHelperConfiguration): OpenHelper? {
    val context = target as Context
    val name = configuration.name as String?
    val callback = configuration.callback as OpenHelperCallback
    // Only a non-empty name yields a helper. Both null and "" fall through to fail, and the method
    // returns null if fail returns.
    if (name != null && name.length != 0) {
      return FrameworkOpenHelper(context, name, callback, true, true)
    }
    SharedLambda.fail("Must set a non-null database name to a configuration that uses the no backup directory.")
    return null
  }
  // Posts the gzip-compressed JSON request and maps the HTTP outcome to a response.
  @Throws(IOException::class)
  public fun send(request: HttpRequest): v6_2 {
    val backend = target as TransportBackend
    val url = request.url as URL
    val tag = "TRuntime.".plus("CctTransportBackend")
    if (Log.isLoggable(tag, 4)) {
      Log.i(tag, String.format("Making request to: %s", url))
    }
    val connection = url.openConnection() as HttpURLConnection
    // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
    connection.connectTimeout = 30000
    connection.readTimeout = backend.readTimeout
    connection.doOutput = true
    // Redirects are not followed, so a 301, 302 or 307 reaches the caller along with its Location
    // header.
    connection.instanceFollowRedirects = false
    connection.requestMethod = "POST"
    connection.setRequestProperty("User-Agent", "datatransport/3.2.0 android/")
    connection.setRequestProperty("Content-Encoding", "gzip")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept-Encoding", "gzip")
    // The API key header is sent only when the request carries a key.
    val apiKey = request.apiKey as String?
    if (apiKey != null) {
      connection.setRequestProperty("X-Goog-Api-Key", apiKey)
    }
    try {
      // The body is encoded as JSON into a gzip stream over the connection. The nested use blocks
      // close the gzip stream before the socket stream, so the gzip trailer is written before the
      // output is closed.
      connection.outputStream.use { outputStream ->
        GZIPOutputStream(outputStream).use { stream ->
          val encoder = backend.encoder
          val body = request.body as BatchedLogRequest
          val writer = BufferedWriter(OutputStreamWriter(stream))
          val config = encoder.config as EncoderConfig
          val valueWriter = JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
          valueWriter.add(body)
          valueWriter.close()
          valueWriter.jsonWriter.flush()
        }
      }
    } catch (e: ConnectException) {
      LogHelper.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
      return v6_2(500, null, 0L)
    } catch (e: UnknownHostException) {
      LogHelper.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
      return v6_2(500, null, 0L)
    } catch (e: EncodingException) {
      LogHelper.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
      return v6_2(400, null, 0L)
    } catch (e: IOException) {
      LogHelper.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
      return v6_2(400, null, 0L)
    }
    // Reading the status code completes the exchange after the body has been written.
    val responseCode = connection.responseCode
    val integer: Int? = responseCode
    val statusTag = "TRuntime.".plus("CctTransportBackend")
    if (Log.isLoggable(statusTag, 4)) {
      Log.i(statusTag, String.format("Status Code: %d", integer))
    }
    LogHelper.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
    LogHelper.debug("CctTransportBackend", "Content-Encoding: %s",
      connection.getHeaderField("Content-Encoding"))
    // A redirect status skips this block and goes to the Location handling at the end.
    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
      if (responseCode != 200) {
        // Any other non-200 status returns its code with no URL and a zero wait. For example, 404
        // yields (404, null, 0).
        return v6_2(responseCode, null, 0L)
      }
      val inputStream = connection.inputStream
      return inputStream.use {
        val stream: InputStream
        // The response is decompressed only when the server labels it gzip; otherwise the raw
        // stream is parsed.
        if ("gzip" == connection.getHeaderField("Content-Encoding")) {
          stream = GZIPInputStream(inputStream)
        } else {
          stream = inputStream
        }
        stream.use {
          // The only field taken from the body is how long to wait before the next request.
          val waitMillis = LogResponse.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
          v6_2(responseCode, null, waitMillis)
        }
      }
    }
    val headerField = connection.getHeaderField("Location")
    return v6_2(responseCode, URL(headerField), 0L)
  }
  // Unregisters the apply observer, removing only its first occurrence.
  public fun dispose() {
    // Drops the observer from the apply-observer collection. The read and the reassignment happen
    // under SnapshotGlobals.lock, so no other update guarded by that lock can slip in between
    // them.
    val observer = target as Function2<*, *, *>
    synchronized(SnapshotGlobals.lock) {
      SnapshotGlobals.applyObservers = SnapshotGlobals.applyObservers - observer
    }
  }
  public override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
    val dispatcher = target as InsetsDispatcher
    val callbacks = dispatcher.callbacks
    val impl: InsetsImpl = insets.impl
    // Combines the insets of type masks 519 and 64, visible and stable.
    val systemInsets = InsetsValue.max(impl.getInsets(519), impl.getInsets(64))
    // Same combination, but read while ignoring visibility, so hidden bars still count toward the
    // stable value.
    val stableInsets = InsetsValue.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64))
    // Callbacks are notified only when either value differs from the dispatcher's last stored
    // pair; a repeat of the same insets does nothing.
    if (systemInsets != dispatcher.insets || stableInsets != dispatcher.stableInsets) {
      dispatcher.insets = systemInsets
      dispatcher.stableInsets = stableInsets
      // Walks from the end, so a callback that removes itself during onInsetsChanged does not
      // shift the entries still to visit.
      for (i in callbacks.size - 1 downTo 0) {
        val callback = callbacks.get(i) as InsetsCallback
        callback.insets = systemInsets
        callback.stableInsets = stableInsets
        callback.onInsetsChanged()
      }
    }
    // The insets are returned unconsumed, so they keep propagating to child views.
    return insets
  }
  /**
   * Forwards the capture mode unchanged to the component's b call.
   */
  public override fun onStateChanged(mode: Int) {
    PointerCaptureComponent.b(target as PointerCaptureComponent, mode)
  }
  public override fun onSuccess(result: Any?) {
    val handler = target as ResultHandler
    // Every kind, 16 included, passes result to the handler unchanged.
    when (kind) {
      16 -> {
        handler.invoke(result)
        return
      }
      else -> {
        handler.invoke(result)
        return
      }
    }
  }
  /**
   * Hands the ready renderer connection to the split-engine API's a call.
   */
  public override fun onSystemRendererConnectionReady(rendererConnection: IRendererConnection) {
    ImpSplitEngineApi.a(target as ImpSplitEngineApi, rendererConnection)
  }
}

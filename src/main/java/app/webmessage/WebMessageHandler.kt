/*
 * One class wraps a single untyped target object and implements several callback and provider
 * interfaces; most methods cast the target to the type they need and delegate to it. Its web
 * message listener wraps an incoming WebView message's ports and payload, then parses a JSON body
 * to start or finish a session by its adSessionId. Other methods pack two floats into one Long
 * (first value in the high 32 bits, second in the low 32 bits), apply translate, rotate and scale
 * steps to a transform taken from the target, write values to a Parcel, and join map entries into
 * a string. The target must hold the right type before each call, or the cast throws.
 */
package app.webmessage

import ab.o0_2
import ab.q0_2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import app.ui.d3_2
import app.ui.q2_2

import com.google.android.gms.internal.ads.c70
import com.google.android.gms.internal.ads.d71
import com.google.android.gms.internal.ads.hg_2
import com.google.android.gms.internal.ads.jg1
import com.google.android.gms.internal.ads.la_2
import com.google.android.gms.internal.ads.lw
import com.google.android.gms.internal.ads.ma_2
import com.google.android.gms.internal.ads.nq0
import com.google.android.gms.internal.ads.rs0
import com.google.android.gms.internal.ads.vm
import com.google.android.gms.internal.ads.vs0
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.common.util.concurrent.d0_2

import d2.a0_2
import d2.q_2

import e8.t_2

import g8.s_2

import h9.p_2

import i1.u_2

import java.io.IOException
import java.lang.reflect.InvocationHandler

import oc.x_2
import oc.y_2

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import r3.o_2

import rc.r_2

import s4.n_2

import tb.p0_2

/**
 * The target is held as Any? and cast on every call, so a null or mismatched target makes any
 * casting method throw at the cast.
 */
class WebMessageHandler(@JvmField var target: Any?) : WebMessageListenerBoundaryInterface,
    la_2, c0.b_2, b5.c_2, rc.c_2, rc.h_2, n_2, ba.a_2, ia.b_2,
    d71 {

  constructor() : this(null)
  constructor(holder: af.c_2) : this(holder.w as com.google.android.gms.internal.play_billing.r_2)
  /**
   * A type of 29 builds the target from lh.l_2(kh.d_2.h); every other value uses u_2.w(false).
   */
  constructor(type: Int) : this(
      when (type) {
        29 -> {
          lh.l_2(kh.d_2.h)
        }

        else -> u_2.w(false)
      }
  )

  override fun b(value: b5.b_2): Any? {
    return (target as ne.a_2).invoke(value)
  }

  override fun getSupportedFeatures(): Array<String> = arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

  override fun onPostMessage(
    view: WebView,
    messageHolder: InvocationHandler,
    sourceOrigin: Uri,
    isMainFrame: Boolean,
    jsReplyHolder: InvocationHandler
  ) {
    // wh.b_2.i turns each invocation handler into a typed boundary proxy, and the rest of the
    // method works only through these proxies.
    val boundary = wh.b_2.i(WebMessageBoundaryInterface::class.java, messageHolder) as WebMessageBoundaryInterface
    val portsHolders = boundary.getPorts()
    // The ports array has the same length and order as getPorts(); each entry is a new i0.n_2(3,
    // false) whose w field holds the port proxy.
    val ports = arrayOfNulls<i0.n_2>(portsHolders.size)
    for (index in portsHolders.indices) {
      val holder = portsHolders[index]
        val compatPort = i0.n_2(3, false)
      compatPort.w = wh.b_2.i(WebMessagePortBoundaryInterface::class.java, holder) as WebMessagePortBoundaryInterface
      ports[index] = compatPort
    }

    val receivedMessage: e8.u_2?
    if (k.a.a()) {
      val payloadBoundary = wh.b_2.i(WebMessagePayloadBoundaryInterface::class.java, boundary.getMessagePayload()) as WebMessagePayloadBoundaryInterface
      receivedMessage = when (payloadBoundary.getType()) {
        0 -> e8.u_2(payloadBoundary.getAsString(), 10)
        1 -> e8.u_2(payloadBoundary.getAsArrayBuffer())
        else -> null
      }
    } else {
      // Without payload support the data is always treated as a string.
      receivedMessage = e8.u_2(boundary.getData(), 10)
    }

    if (receivedMessage != null) {
      val jsReplyBoundary: IsomorphicObjectBoundaryInterface = wh.b_2.i(JsReplyProxyBoundaryInterface::class.java, jsReplyHolder) as JsReplyProxyBoundaryInterface
      val replyProxy = jsReplyBoundary.getOrCreatePeer(d_2(jsReplyBoundary, 0)) as e_2
      val service = (target as nq0).w as vs0
      val accessorType = receivedMessage.w
      // Only string messages (w == 0) go on; an array buffer (w = 1) throws with the text "Wrong
      // data accessor type detected. ArrayBuffer expected, but got String".
      if (accessorType != 0) {
        val message = jg1.m(
            StringBuilder("Wrong data accessor type detected. "),
            if (accessorType != 0) (if (accessorType != 1) "Unknown" else "ArrayBuffer") else "String",
            " expected, but got ",
            "String"
        )
        throw IllegalStateException(message)
      }
      val json = receivedMessage.x as String
      try {
        // A missing "method", "data" or "adSessionId" throws JSONException, which is logged and
        // ends the call; e.g. {"method":"startSession","data":{"adSessionId":"s1"}} calls
        // service.a("s1").
        val obj = JSONObject(json)
        val method = obj.getString("method")
        val adSessionId = obj.getJSONObject("data").getString("adSessionId")
        if (method == "startSession") {
          service.a(adSessionId)
          return
        }
        if (method == "finishSession") {
          // finishSession calls c() on the stored session and then removes it from the map; an
          // unknown id or any other method name does nothing.
          val sessions = service.d
          val session = sessions.get(adSessionId) as rs0?
          if (session != null) {
            session.c()
            sessions.remove(adSessionId)
            return
          }
        }
      } catch (e: JSONException) {
        c70.f("Error parsing JS message in JavaScriptSessionService.", e)
        return
      }
    }
  }

  override fun create(): Any? {
    val cfg = target as a4_2
    // The seven fields of the a4_2 target are passed to p_2 in this fixed order.
    return p_2(
        cfg.w as k9.d_2,
        cfg.q as k9.d_2,
        cfg.x as k9.d_2,
        cfg.y as k9.d_2,
        cfg.z as h9.l_2,
        cfg.D as h9.l_2,
        cfg.E as cc.e_2
    )
  }

  override fun get(): Any? {
    val holder = target as ia.c_2
    return cc.e_2(
        19,
        holder.q as Context,
        y_2(22),
        x_2(22),
        false
    )
  }

  override fun d(ma: ma_2) {
    (target as lw).c(ma)
  }

  override suspend fun e(
    scope: q2_2,
    offset: Float,
    velocity: Float,
    onAnimationStep: gg.l_2
  ): c0.a_2 {
    // The travel passed on takes its sign from velocity and its size from offset, so offset -50
    // with velocity 300 gives +50.
    val state: x.k = x.d_2.b(0.0f, velocity, 28)
    val distance = Math.abs(offset)
    return c0.l_2.b(scope, Math.signum(velocity) * distance, offset, state, target as x.j_2, onAnimationStep) as c0.a_2
  }

  override fun onCanceled() {
    val listener = target as tb.l_2
    try {
      val proxy: hg_2 = listener as p0_2
      val parcel = proxy.Y()
      try {
        // Transaction code 2 is sent with flag 1 (one-way) and no reply parcel; the parcel is
        // recycled in finally even if transact throws, and a RemoteException is dropped.
        proxy.w.transact(2, parcel, null, 1)
      } finally {
        parcel.recycle()
      }
    } catch (@Suppress("UNUSED_PARAMETER") ignored: RemoteException) {
      // Remote failures are ignored.
    }
  }

  override fun c(view: View): Boolean {
    val pager = view as ViewPager2
    val provider = target as q0_2
    // The next index comes from the view passed in, but only provider.y is paged, and only when
    // its P flag is set; the method always returns true.
    val nextIndex = pager.getCurrentItem() + 1
    val targetPager = provider.y as ViewPager2
    if (targetPager.P) {
      targetPager.c(nextIndex, true)
    }
    return true
  }

  override fun then(task: rc.k): Any? {
    val holder = target as v0.j_2
    // When task.k() and the d flag are both false and the error is rb.d_2, its code picks the
    // result: 43001, 43002, 43003 and 17 fall back to holder.x's a(), while 43000 and 15 give a
    // failed result with a message. Every other case returns the task unchanged.
    if (!task.k() && !(task as r_2).d) {
      val error = task.h()
      if (error is rb.d_2) {
        val code = error.q.q
        if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
          return (holder.x as cc.e_2).a()
        }
        if (code == 43000) {
          return yb.a_2.n(Exception("Failed to get app set ID due to an internal error. Please try again later."))
        }
        if (code == 15) {
          return yb.a_2.n(Exception("The operation to get app set ID timed out. Please try again later."))
        }
      }
    }
    return task
  }

  override fun zza(): d0_2 {
    val factory = target as hb.i_2
    // The request is made for "BANNER" with an empty Bundle, and the future comes from the
    // result's b.zzb().
    return factory.H3(factory.x, null, "BANNER", null, null, 0, null, Bundle(), null).b.zzb() as d0_2
  }

  fun translate(dx: Float, dy: Float) {
    val t = (target as cc.e_2).o()
    t.m(dx, dy)
  }

  // Shrinks the drawing size by the given insets and moves the origin to the top-left inset.
  fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
    val size = target as cc.e_2
    val render: q_2 = size.o()
    // r() packs width in the high 32 bits and height in the low 32 bits; e.g. 100 by 80 with left
    // 10, right 5, top 4 and bottom 6 gives 85 by 70, and the origin then moves by (10, 4).
    val newWidth = Float.fromBits((size.r() shr 32).toInt()) - (right + left)
    val newHeight = Float.fromBits((size.r() and 0xFFFFFFFFL).toInt()) - (bottom + top)
    val packed = (newWidth.toRawBits().toLong() shl 32) or (newHeight.toRawBits().toLong() and 0xFFFFFFFFL)

    // The negated >= test also catches NaN, so a NaN or negative side is passed to a0_2.a.
    if (!(Float.fromBits((packed shr 32).toInt()) >= 0.0f) ||
        !(Float.fromBits((packed and 0xFFFFFFFFL).toInt()) >= 0.0f)) {
      a0_2.a("Width and height must be greater than or equal to zero")
    }
    size.B(packed)
    render.m(left, top)
  }

  fun setImageScaleType(type: ImageView.ScaleType?) {
    val mediaView = target as gb.e_2
    val delegate: vm? = mediaView.w
    // Nothing is sent when the delegate or the type is null, and a remote failure is only logged.
    if (delegate != null && type != null) {
      try {
        val zzb = zb.b_2(type)
        delegate.M2(zzb)
      } catch (e: RemoteException) {
        bb.l_2.f("Unable to call setMediaViewImageScaleType on delegate", e)
      }
    }
  }

  fun writeByte2(value: Byte) {
    (target as Parcel).writeByte(value)
  }

  fun writeFloat2(value: Float) {
    (target as Parcel).writeFloat(Float.fromBits(value.toRawBits()))
  }

  // Writes the type as a byte (0, 1 or 2), followed by the float value when the type is not zero.
  fun writeSizedValue(value: Long) {
    // valueType 0 maps to byte 0, 0x100000000 to 1 and 0x200000000 to 2; the float from o_2.c
    // follows whenever valueType is not 0.
    val valueType = o_2.b(value)
    var type = 0
    if (!r3.p_2.a(valueType, 0L)) {
      if (r3.p_2.a(valueType, 0x100000000L)) {
        type = 1
      } else if (r3.p_2.a(valueType, 0x200000000L)) {
        type = 2
      }
    }

    writeByte2(type.toByte())
    if (!r3.p_2.a(o_2.b(value), 0L)) {
      val floatVal = o_2.c(value)
      writeFloat2(floatVal)
    }
  }

  fun enqueueRequest(request: g8.o_2, response: s_2, callback: o0_2) {
    // The request is marked delivered and tagged before the task is queued, so the executor never
    // runs t_2 on an unmarked request.
    request.markDelivered()
    request.addMarker("post-response")
    val task = t_2(request, response, callback, 2)
    (target as g8.f_2)
      .execute(task)
  }

  suspend fun sendSuspend() {
    x3_2.h(
        target as b5.g_2,
        b5.n_2(2, null, 2)
    )
  }

  suspend fun sendDelayed(delayMs: Long) {
    x3_2.h(
        target as b5.g_2,
        d3_2(delayMs, null, 2)
    )
  }

  fun rotateAround(pivot: Long, angle: Float) {
    val transform: q_2 = (target as cc.e_2).o()
    // The pivot holds x in its high 32 bits and y in its low 32 bits; moving to the pivot,
    // rotating and moving back makes the rotation turn about that point.
    transform.m(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt()))
    transform.b(angle)
    transform.m(-Float.fromBits((pivot shr 32).toInt()), -Float.fromBits(pivot.toInt()))
  }

  fun scaleAround(pivot: Long, scaleX: Float, scaleY: Float) {
    val transform: q_2 = (target as cc.e_2).o()
    // The same move, act, move-back order makes the scale centre on the pivot instead of the
    // origin.
    transform.m(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt()))
    transform.a(scaleX, scaleY)
    transform.m(-Float.fromBits((pivot shr 32).toInt()), -Float.fromBits(pivot.toInt()))
  }

  @Throws(IOException::class)
  fun appendEntries(builder: StringBuilder, iterator: Iterator<*>) {
    val g = target as ae.g_2
    // An empty iterator appends nothing; the first entry is written as key=value with no
    // separator, and g.a goes before each later entry.
    if (iterator.hasNext()) {
      val entry = iterator.next() as Map.Entry<*, *>
      builder.append(ae.g_2.a(entry.key))
      builder.append("=")
      builder.append(ae.g_2.a(entry.value))
      while (iterator.hasNext()) {
        builder.append(g.a)
        val n = iterator.next() as Map.Entry<*, *>
        builder.append(ae.g_2.a(n.key))
        builder.append("=")
        builder.append(ae.g_2.a(n.value))
      }
    }
  }
}

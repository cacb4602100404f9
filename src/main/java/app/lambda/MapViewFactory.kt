/*
 * Wraps the MapView constructor as a two-argument function reference. invoke casts its arguments
 * to Context and GoogleMapOptions and builds a new MapView. The shared FACTORY instance records
 * arity 2 and the constructor's JVM signature.
 */
package app.lambda

import android.content.Context
import com.google.android.gms.maps.GoogleMapOptions
import kotlin.jvm.internal.FunctionReferenceImpl
import maps.MapView

class MapViewFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o2: Any?): Any? = run {
        val context = o as Context
        val googleMapOptions = o2 as GoogleMapOptions
        MapView(context, googleMapOptions)
    }

    companion object {
        @JvmField
        val FACTORY = MapViewFactory(
            2,
            MapView::class.java,
            "<init>",
            "<init>(Landroid/content/Context;Lcom/google/android/gms/maps/GoogleMapOptions;)V",
            0,
        )
    }
}

/*
 * Looks up ViewModels by class through a holder built from a store, a factory and extras. Only the
 * three-argument constructor creates that holder, so getViewModel needs an instance made that way.
 */
package androidx.lifecycle

import emoji.EmojiMetadataHolder
import common.Logger
import extras.ViewModelExtras
import fonts.FontRequestConfig
import kotlin.jvm.internal.ClassReference
import java.util.concurrent.atomic.AtomicReference

class ViewModelLookup {
    @JvmField
    val store: Any

    constructor() {
        store = AtomicReference<Any?>(null)
    }

    constructor(owner: ModelStore, factory: ModelFactory, extras: ViewModelExtras) {
        this.store = EmojiMetadataHolder(owner, factory, extras)
    }

    fun getViewModel(modelClass: ClassReference): ViewModel? {
        val holder = store as EmojiMetadataHolder
        // Local and anonymous classes have no qualified name, so they produce no key and yield
        // null.
        val key = modelClass.qualifiedName ?: run {
            Logger.fail("Local and anonymous classes can not be ViewModels")
            return null
        }
        return holder.obtain(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$key")
    }

    companion object {
        @JvmField
        val cache = FontRequestConfig(4)
    }
}

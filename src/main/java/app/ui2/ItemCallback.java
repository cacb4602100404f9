/*
 * Binds a list position to a callback: invoke reads the element at index only when called, so it
 * sees the list's contents at that moment.
 */
package app.ui2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemCallback implements Function0 {
    public final Function1 callback;
    public final List items;
    public final int index;

    public ItemCallback(Function1 callback, List items, int index) {
        this.callback = callback;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.items.get(this.index));
        return Unit.INSTANCE;
    }
}

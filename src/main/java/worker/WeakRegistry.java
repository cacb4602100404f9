package worker;

import java.util.WeakHashMap;

/**
 * Shared singleton holding one static WeakHashMap, whose keys are held weakly.
 */
public final class WeakRegistry {

    public static final WeakRegistry INSTANCE = new WeakRegistry();

    public static final WeakHashMap cache = new WeakHashMap();
}

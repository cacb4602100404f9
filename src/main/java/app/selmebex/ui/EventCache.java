package app.selmebex.ui;

import java.time.format.DateTimeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class EventCache {
    /**
     * One instance shared by every reader, built on first use: the am/pm formatter of the period
     * rows.
     */
    public static final Lazy cache;

    static {
        cache = LazyKt.lazy(() -> DateTimeFormatter.ofPattern("a"));
    }
}

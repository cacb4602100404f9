/*
 * Holds one lazily built formatter that prints only the am/pm marker, using the default locale at
 * the time of first use.
 */
package app.selmebex.ui;

import java.time.format.DateTimeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AmPmFormatter {
    /**
     * One instance shared by every reader, built on first use: the am/pm formatter of the period
     * rows.
     */
    public static final Lazy formatter;

    static {
        formatter = LazyKt.lazy(() -> DateTimeFormatter.ofPattern("a"));
    }
}

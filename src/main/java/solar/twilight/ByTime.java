/*
 * Comparator that orders TimedEvent values by getTime(). Every kind value, 0 or any other, runs
 * the same comparison.
 */
package solar.twilight;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class ByTime implements Comparator<TimedEvent> {

    public final int kind;

    public ByTime(final int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(final TimedEvent leftEvent, final TimedEvent rightEvent) {
        return switch (kind) {
            // Kotlin's compareValues ranks a null time before any non-null one instead of
            // throwing, unlike TimedEvent.compareTime.
            case 0 -> ComparisonsKt.compareValues(leftEvent.getTime(), rightEvent.getTime());
            default -> ComparisonsKt.compareValues(leftEvent.getTime(), rightEvent.getTime());
        };
    }

}

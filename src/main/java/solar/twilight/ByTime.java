package solar.twilight;

import com.google.android.gms.internal.measurement.d5_2;
import java.util.Comparator;

/**
 * Both kinds run the same comparison on getTime(), so kind never changes the order.
 */
public final class ByTime implements Comparator<TimedEvent> {

    public final int kind;

    public ByTime(final int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(final TimedEvent leftEvent, final TimedEvent rightEvent) {
        return switch (kind) {
            case 0 -> d5_2.d(leftEvent.getTime(), rightEvent.getTime());
            default -> d5_2.d(leftEvent.getTime(), rightEvent.getTime());
        };
    }

}

package app.tides;

import java.util.Iterator;
import kotlin.enums.EnumEntries;

public final class ExtremeTypeLookup {
    // Returns the extreme type with the given code, or UNKNOWN if none matches.
    public static ExtremeType findByCode(String code) {
        EnumEntries<ExtremeType> entries = ExtremeType.getEntries();
        entries.getClass();
        Iterator<ExtremeType> iterator = entries.iterator();
        Object found;
        // A linear scan where the first match wins. A null code never equals any entry, so it
        // yields UNKNOWN.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!((ExtremeType) found).code.equals(code));
        ExtremeType type = (ExtremeType) found;
        if (type == null) {
            return ExtremeType.UNKNOWN;
        }
        return type;
    }
}

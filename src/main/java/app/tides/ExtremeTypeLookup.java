/*
 * Maps a code string to an ExtremeType. It scans the enum entries in declaration order, returns
 * the first entry whose code equals the argument, and falls back to UNKNOWN when the scan ends
 * without a match.
 */
package app.tides;

import java.util.Iterator;
import kotlin.enums.EnumEntries;

public final class ExtremeTypeLookup {
    // Returns the extreme type with the given code, or UNKNOWN if none matches.
    public static ExtremeType findByCode(String code) {
        EnumEntries<ExtremeType> entries = ExtremeType.getEntries();
        Iterator<ExtremeType> iterator = entries.iterator();
        ExtremeType found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!found.code.equals(code));
        if (found == null) {
            return ExtremeType.UNKNOWN;
        }
        return found;
    }
}

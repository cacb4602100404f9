/*
 * Comparable version record ordered by major, then minor; name and tag must be non-null but play
 * no part in ordering.
 */
package support;

public final class VersionInfo implements Comparable {

    public final int major;
    public final int minor;
    public final String name;
    public final String tag;

    public VersionInfo(String value, int major_, String validDevice, int validDeviceType) {
        value.getClass();
        validDevice.getClass();
        major = major_;
        minor = validDeviceType;
        name = value;
        tag = validDevice;
    }

    @Override
    public final int compareTo(Object other) {
        VersionInfo it = (VersionInfo) other;
        it.getClass();
        // Orders by difference: major 3 minor 1 against major 2 minor 9 gives 1, and major 2 minor
        // 4 against major 2 minor 7 gives -3.
        int result = major - it.major;
        return result == 0
                ? minor - it.minor
                : result;
    }
}

package worker;

import m7.Logger;

/**
 * Holds DEFAULT_VALUE, which is fixed at 0 when the class is initialised.
 */
public abstract class ForegroundWorkConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Logger.tagWithPrefix("WorkForegroundRunnable");
    }
}

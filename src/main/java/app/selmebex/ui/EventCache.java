package app.selmebex.ui;

import i1.d0_2;

public abstract class EventCache {
    /**
     * One instance shared by every reader, built once when the class is first loaded.
     */
    public static final sf.l_2 cache;

    static {
        d0_2 cacheConfig = new d0_2(20);
        cache = new sf.l_2(cacheConfig);
    }
}

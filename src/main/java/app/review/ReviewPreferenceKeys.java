/*
 * Shared typed DataStore keys under which review tracking keeps its timestamps as Long, its
 * counters as Integer and its flags as Boolean.
 */
package app.review;

import androidx.datastore.preferences.core.Preferences;

public abstract class ReviewPreferenceKeys {
    /**
     * Values are stored under these string names, so renaming one strands anything already saved
     * under the old name.
     */
    public static final Preferences.Key<Long> FIRST_LAUNCH_AT = new Preferences.Key<>("first_launch_at");
    public static final Preferences.Key<Integer> LAUNCH_COUNT = new Preferences.Key<>("launch_count");
    public static final Preferences.Key<Long> LAST_PROMPT_AT = new Preferences.Key<>("last_prompt_at");
    public static final Preferences.Key<Integer> PROMPT_COUNT = new Preferences.Key<>("prompt_count");
    public static final Preferences.Key<Boolean> OPT_OUT = new Preferences.Key<>("opt_out");
    public static final Preferences.Key<Boolean> SENTIMENT_POSITIVE = new Preferences.Key<>("sentiment_positive");
    public static final Preferences.Key<Integer> PASSIVE_SHOWN_COUNT = new Preferences.Key<>("passive_shown_count");
    public static final Preferences.Key<Long> LAST_PASSIVE_SHOWN_AT = new Preferences.Key<>("last_passive_shown_at");
}

package app.review;

import prefs.PrefKey;

/**
 * Persisted preference names. Changing a string leaves values saved under the old name unread.
 */
public abstract class ReviewPreferenceKeys {
    public static final PrefKey FIRST_LAUNCH_AT = new PrefKey("first_launch_at");
    public static final PrefKey LAUNCH_COUNT = new PrefKey("launch_count");
    public static final PrefKey LAST_PROMPT_AT = new PrefKey("last_prompt_at");
    public static final PrefKey PROMPT_COUNT = new PrefKey("prompt_count");
    public static final PrefKey OPT_OUT = new PrefKey("opt_out");
    public static final PrefKey SENTIMENT_POSITIVE = new PrefKey("sentiment_positive");
    public static final PrefKey PASSIVE_SHOWN_COUNT = new PrefKey("passive_shown_count");
    public static final PrefKey LAST_PASSIVE_SHOWN_AT = new PrefKey("last_passive_shown_at");
}

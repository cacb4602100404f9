/*
 * Five distinct singleton answers to a review prompt; with no fields and no equals, they match
 * only by identity, so callers must reuse these constants.
 */
package app.review;

public final class ReviewEvent {
    public static final ReviewEvent NEGATIVE = new ReviewEvent();
    public static final ReviewEvent POSITIVE = new ReviewEvent();
    public static final ReviewEvent LATER = new ReviewEvent();
    public static final ReviewEvent NEVER = new ReviewEvent();
    public static final ReviewEvent RATE = new ReviewEvent();
}

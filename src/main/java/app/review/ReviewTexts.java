/*
 * Plain holder with public mutable fields, all null until the caller sets them.
 */
package app.review;

/**
 * The texts of the review prompt: whether the user likes the app (with its yes and no answers),
 * then whether they rate it (now, later or never).
 */
public final class ReviewTexts {
    public String likeQuestion;
    public String likeYes;
    public String likeNo;
    public String rateQuestion;
    public String rateNow;
    public String rateLater;
    public String rateNever;
}

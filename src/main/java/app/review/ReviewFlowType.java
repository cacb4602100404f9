/*
 * Selects which of two flows ReviewSheet.render draws; the enum carries no data beyond its two
 * constants.
 */
package app.review;

public enum ReviewFlowType {
    SENTIMENT,
    ASK_REVIEW
}

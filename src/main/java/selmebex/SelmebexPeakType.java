package selmebex;

/**
 * Peak sizes from BIG down to SMALL, plus NONE.
 */
public enum SelmebexPeakType {
    BIG,
    MEDIUM,
    SMALL,
    NONE;
}

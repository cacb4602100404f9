package selmebex;

/**
 * Kinds of moon event: rise, highest point, set and lowest point.
 */
public enum MoonEventType {
    RISE,
    ZENITH,
    SET,
    NADIR;
}

package selmebex;

/**
 * Kinds of sun event, in declared order from RISE to DUSK.
 */
public enum SunEventType {
    RISE,
    SET,
    ZENITH,
    DOWN,
    DUSK;
}

/*
 * Memberless Angle. Noon and Nadir each hold their own instance as angleTable.
 */
package solar.twilight;

public final class ZeroAngle implements Angle {
}

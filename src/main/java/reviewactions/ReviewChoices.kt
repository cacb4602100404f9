/*
 * Two singleton objects with no members, used as event values.
 */
package reviewactions

/** The two other answers that ReviewEventAction can send (modes 5 and above); the review sheet sends none of them. */
object PrimaryChoice

object SecondaryChoice

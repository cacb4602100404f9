package weather

/** The astronomy block of a forecast day; the app reads none of its values. */
class Astro

package app.common

/** The next element, or null at the end. */
fun <T> Iterator<T>.nextOrNull(): T? = if (hasNext()) next() else null

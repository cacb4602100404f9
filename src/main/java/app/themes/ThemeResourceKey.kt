/*
 * Compares and hashes by both theme and id, so two keys match only when both are equal, which lets
 * them index a per-theme lookup.
 */
package app.themes

import android.content.res.Resources

/**
 * Cache key pairing a [Resources.Theme] with a resource id.
 */
class ThemeResourceKey(
    val theme: Resources.Theme,
    val id: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeResourceKey) return false
        return theme == other.theme && id == other.id
    }

    /**
     * Folds id into the theme hash with 31, so equal keys always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(theme=$theme, id=$id)"
    }
}

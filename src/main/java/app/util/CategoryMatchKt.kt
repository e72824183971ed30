/*
 * Filters and ranks categories against a list of wanted names using the normalized slug and name.
 * Exact matches rank ahead of substring matches, and slug matches rank ahead of name matches.
 */
package app.util

import com.alsario.phone.domain.model.Category

/** Returns true if the trimmed, lower-cased slug or name equals or contains any of the given names. */
fun Category.matchesAnyCategory(
    names: List<String>,
): Boolean {
    val normalizedSlug = slug.trim().lowercase()
    val normalizedName = name.trim().lowercase()
    // Only the category side is normalized, so the given names must already be trimmed and
    // lower-cased; Sports never matches slug sports.
    return names.any { name -> normalizedSlug == name || normalizedSlug.contains(name) || normalizedName == name || normalizedName.contains(name) }
}

/**
 * Returns the priority of this category relative to the given names, comparing its trimmed,
 * lower-cased slug and name: 0 for an equal slug, 1 for an equal name, 2 if the slug contains a
 * name, 3 if the name contains one, 4 if nothing matches.
 */
fun Category.indexOfCategoryMatch(
    names: List<String>,
): Int {
    val normalizedSlug = slug.trim().lowercase()
    val normalizedName = name.trim().lowercase()

    // Each tier checks every name before the next tier starts, so an exact slug match anywhere in
    // the list beats a name match that appears earlier.
    if (names.any { name -> normalizedSlug == name }) return 0
    if (names.any { name -> normalizedName == name }) return 1
    if (names.any { name -> normalizedSlug.contains(name) }) return 2
    if (names.any { name -> normalizedName.contains(name) }) return 3

    return 4
}

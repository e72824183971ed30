/*
 * Groups collection and genre filter options for one catalog.
 */
package com.alsario.phone.domain.model

/** Filter chips for a catalog. */
data class CatalogFilters(
    val collections: List<CatalogFilterOption> = emptyList(),
    val genres: List<CatalogFilterOption> = emptyList(),
) {
    /**
     * True only when both lists are empty.
     */
    val isEmpty: Boolean get() = collections.isEmpty() && genres.isEmpty()

    /**
     * Genres come before collections, and duplicates are kept.
     */
    val all: List<CatalogFilterOption> get() = genres + collections
}

package com.alsario.phone.domain.model

/** A single catalog filter value. */
data class CatalogFilterOption(
    val key: String,
    val name: String,
    val count: Int,
)

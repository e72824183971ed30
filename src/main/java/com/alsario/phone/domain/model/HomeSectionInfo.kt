/*
 * Describes a section by id, kind and label; nullable categoryId lets a section reference no
 * category.
 */
package com.alsario.phone.domain.model

data class HomeSectionInfo(
    val id: Long,
    val kind: String,
    val label: String,
    val categoryId: Long?,
)

/*
 * Holds paging state; hasNext and hasPrevious are stored, not computed.
 */
package com.alsario.phone.domain.model

data class PaginationInfo(
    val currentPage: Int,
    val totalPages: Int,
    val totalItems: Int,
    val hasNext: Boolean,
    val hasPrevious: Boolean,
)

package com.alsario.phone.presentation.screens.media

import kotlin.comparisons.compareValues as compareNullable
import app.util.indexOfCategoryMatch
import com.alsario.phone.domain.model.Category
import java.util.Comparator
import java.util.Locale

/**
 * Mode 0 orders categories by their rank in the reference list; any other mode
 * applies the reference comparator and breaks ties by lower-cased name.
 */
class CategoryComparator(
    private val reference: Any,
    private val mode: Int
) : Comparator<Category> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Category, o2: Category): Int = when (mode) {
        0 -> compareNullable<Int>(
            o1.indexOfCategoryMatch(reference as List<String>),
            o2.indexOfCategoryMatch(reference),
        )
        else -> (reference as CategoryComparator).compare(o1, o2).let { baseComparison ->
            if (baseComparison == 0) {
                compareNullable(
                    o1.name.lowercase(Locale.ROOT),
                    o2.name.lowercase(Locale.ROOT),
                )
            } else {
                baseComparison
            }
        }
    }
}

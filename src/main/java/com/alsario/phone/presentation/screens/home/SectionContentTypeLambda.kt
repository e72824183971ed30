/*
 * Content-type provider that gives every section one constant type, after reading the section at
 * the index.
 */
package com.alsario.phone.presentation.screens.home

import com.alsario.phone.domain.model.ContentSection

private class SectionContentTypeLambda(
    private val sections: List<ContentSection>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val section = sections[index]
        return "content_section"
    }
}

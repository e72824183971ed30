/*
 * Maps either a section response DTO into a SectionLayout or, for any other case index, a map into
 * the list stored under the constructor key.
 */
package app.data.playback

import app.util.toContentItem

import com.alsario.phone.data.remote.dto.SectionResponseDto
import com.alsario.phone.domain.model.SectionLayout
import com.alsario.phone.domain.model.SectionRail

class SectionMapper(
    private val key: String,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) =
        when (this.caseIndex) {
            0 -> {
                val r = p1 as SectionResponseDto
                // A missing section name falls back to key and a missing rail kind to the rail id,
                // and rails with no items are dropped after mapping.
                SectionLayout(
                    section = r.section ?: key,
                    hero = r.hero.orEmpty().map { it.toContentItem() },
                    rails =
                        r.rails.orEmpty().map { rail ->
                            SectionRail(
                                id = rail.id,
                                kind = rail.kind ?: rail.id,
                                title = rail.title.orEmpty(),
                                genre = rail.genre,
                                items = rail.items.orEmpty().map { it.toContentItem() },
                            )
                        }.filter { it.items.isNotEmpty() },
                )
            }

            else -> {
                val fallback = p1 as Map<*, *>
                // A missing or null entry yields an empty list, and a non-list value throws
                // ClassCastException.
                fallback[key] as List<*>? ?: emptyList<Any?>()
            }
        }
}

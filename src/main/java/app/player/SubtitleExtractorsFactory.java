/*
 * ExtractorsFactory that always yields a single SubtitleExtractor for the Format supplied at
 * construction.
 */
package app.player;

import androidx.media3.common.Format;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleExtractor;

/**
 * Factory that creates an extractor for subtitle files.
 */
public final class SubtitleExtractorsFactory implements ExtractorsFactory {
    public final DefaultSubtitleParserFactory subtitleParserFactory;
    public final Format format;

    public SubtitleExtractorsFactory(DefaultSubtitleParserFactory subtitleParserFactory, Format format) {
        this.subtitleParserFactory = subtitleParserFactory;
        this.format = format;
    }

    @Override
    public final Extractor[] createExtractors() {
        Format format;
        // The stored format is used both to create the parser and as the extractor's format, so
        // the two agree; every call builds a new parser and a new extractor.
        return new Extractor[]{new SubtitleExtractor(
                subtitleParserFactory.create(format = this.format), format)};
    }
}

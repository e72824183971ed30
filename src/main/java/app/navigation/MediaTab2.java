/*
 * Defines the media navigation item as one shared constant, built with "media", the movies string
 * resource, and filled and outlined PlayCircle icons.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayCircleKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.AppResources;

public final class MediaTab2 extends NavItem {
    public static final MediaTab2 MEDIA = new MediaTab2("media", AppResources.string.movies, PlayCircleKt.getPlayCircle(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.PlayCircleKt.getPlayCircle(Icons.Outlined.INSTANCE));

    public MediaTab2(String str, int i, ImageVector imageVector, ImageVector imageVector2) {
        super(str, i, imageVector, imageVector2);
    }

    /**
     * Any two MediaTab2 objects are equal, even if they were built with different strings or
     * icons.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof MediaTab2;
    }

    /**
     * The constant hash matches that class-wide equality.
     */
    @Override
    public int hashCode() {
        return 210310116;
    }

    /**
     * The fixed label "Media" differs in case from the "media" string given to the constructor.
     */
    @Override
    public String toString() {
        return "Media";
    }
}

/*
 * Defines the library navigation item as one shared constant, built with "library", the
 * nav_library string resource, and filled and outlined Bookmarks icons.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BookmarksKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.AppResources;

public final class LibraryTab2 extends NavItem {
    public static final LibraryTab2 LIBRARY = new LibraryTab2("library", AppResources.string.nav_library, BookmarksKt.getBookmarks(Icons.Filled.INSTANCE), androidx.compose.material.icons.outlined.BookmarksKt.getBookmarks(Icons.Outlined.INSTANCE));

    public LibraryTab2(String str, int i, ImageVector imageVector, ImageVector imageVector2) {
        super(str, i, imageVector, imageVector2);
    }

    /**
     * Equality ignores the constructor arguments: any two LibraryTab2 objects compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LibraryTab2;
    }

    /**
     * The hash is one constant, which stays consistent with that equality.
     */
    @Override
    public int hashCode() {
        return -530003781;
    }

    /**
     * The label is fixed and differs in case from the "library" string passed to the constructor.
     */
    @Override
    public String toString() {
        return "Library";
    }
}

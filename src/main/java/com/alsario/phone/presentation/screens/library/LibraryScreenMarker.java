/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.alsario.phone.presentation.screens.library;

public final class LibraryScreenMarker {
}

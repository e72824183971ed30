/*
 * Declares an empty interface, usable only as a marker type.
 */
package com.alsario.phone.presentation.components;

public interface UiMarker {
}

/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.alsario.phone.presentation.screens.player;

public final class PlayerScreenPlaceholder {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.alsario.phone.presentation.screens.setup;

public final class SetupPlaceholder {
}

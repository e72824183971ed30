/*
 * Declares an empty final class with no fields or methods.
 */
package com.alsario.phone.presentation.screens.drama;

public final class DramaFeedScreenKt {
}

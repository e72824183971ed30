/*
 * Declares an empty final class with no members or behaviour.
 */
package com.alsario.phone.presentation.screens.home;

public final class HomeScreenDefaults {
}

/*
 * Declares an empty final class with no fields, methods or behaviour to call.
 */
package com.alsario.phone.presentation.screens.settings;

public final class ProfilesViewModelCompanion {
}

/*
 * An empty class with no fields or methods; it holds no state.
 */
package com.alsario.phone.presentation.screens.profile;

public final class ProfileViewModelCompanion {
}

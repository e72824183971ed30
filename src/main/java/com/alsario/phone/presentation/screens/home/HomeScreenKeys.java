/*
 * An empty final class; it holds no fields or methods.
 */
package com.alsario.phone.presentation.screens.home;

public final class HomeScreenKeys {
}

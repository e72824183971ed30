/*
 * Final class with no fields, methods or declared constructors, so it holds no state.
 */
package com.alsario.phone.presentation.screens.splash;

public final class EmptyHolder {
}

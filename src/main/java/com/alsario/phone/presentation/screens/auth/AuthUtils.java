/*
 * Declares an empty final class with no members or behavior.
 */
package com.alsario.phone.presentation.screens.auth;

public final class AuthUtils {}

/*
 * Empty final class with no members; nothing in it runs.
 */
package com.alsario.phone.presentation.screens.settings;

public final class SettingsPlaceholder {}

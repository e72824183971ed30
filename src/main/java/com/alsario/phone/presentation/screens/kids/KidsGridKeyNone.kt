/*
 * Key function that returns null for any item it receives.
 */
package com.alsario.phone.presentation.screens.kids

private val KidsGridKeyNone: (Any) -> Any? = { null }

/*
 * Key function that always yields null, whatever item it is given.
 */
package com.alsario.phone.presentation.screens.kids

private val KidsItemKeyNone: (Any) -> Any? = { null }

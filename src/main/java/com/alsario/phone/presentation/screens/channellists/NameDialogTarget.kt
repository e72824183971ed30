/*
 * Holds a nullable list id together with the starting text for a name dialog.
 */
package com.alsario.phone.presentation.screens.channellists

data class NameDialogTarget(val listId: Long?, val initial: String)

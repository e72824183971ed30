/*
 * Empty final class with no fields or methods to call.
 */
package com.alsario.phone.presentation;

public final class PresentationHelpers {

}

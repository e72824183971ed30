/*
 * Declares an empty final class with no fields or methods.
 */
package com.alsario.phone.presentation.purchase;

public final class PurchaseStub {}

/*
 * Final SingletonBase subclass, reached only through its static instance field.
 */
package com.alsario.phone.presentation.screens.splash;

public final class SingletonTwo extends SingletonBase {
  public static final SingletonTwo instance = new SingletonTwo();
}

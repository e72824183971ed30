/*
 * Final subclass of SingletonBase whose single shared object is the static field instance.
 */
package com.alsario.phone.presentation.screens.splash;

public final class SingletonOne extends SingletonBase {
  public static final SingletonOne instance = new SingletonOne();
}

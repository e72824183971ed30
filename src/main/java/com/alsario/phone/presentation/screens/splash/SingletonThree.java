/*
 * Final SingletonBase subclass that exposes one static instance and adds no members.
 */
package com.alsario.phone.presentation.screens.splash;

public final class SingletonThree extends SingletonBase {
  public static final SingletonThree instance = new SingletonThree();
}

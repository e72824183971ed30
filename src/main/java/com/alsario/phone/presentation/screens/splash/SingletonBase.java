/*
 * Abstract base type with no members, extended by SingletonOne, SingletonTwo and SingletonThree.
 */
package com.alsario.phone.presentation.screens.splash;

public abstract class SingletonBase {
}

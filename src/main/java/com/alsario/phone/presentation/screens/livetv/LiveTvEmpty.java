/*
 * An empty final class with no fields, methods or behavior.
 */
package com.alsario.phone.presentation.screens.livetv;

public final class LiveTvEmpty {
}

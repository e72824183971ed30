/*
 * Declares no members, so it adds no behaviour to any implementer.
 */
package com.alsario.phone.presentation.screens.notifications;

public interface NotificationsMarker {
}

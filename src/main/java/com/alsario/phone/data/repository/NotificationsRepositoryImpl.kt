/*
 * Reads user notifications and the unread count from the API, and marks notifications as read or
 * unread. Every outcome is wrapped in Result. A non-success status or a missing body becomes
 * Result.Error carrying the response message. Thrown exceptions are logged and returned as
 * Result.Error, so callers handle failures through the Result value instead of a try block.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import com.alsario.phone.data.remote.dto.MarkNotificationsReadRequestDto
import com.alsario.phone.domain.model.NotificationKind
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.UserNotification
import app.domain.repository.NotificationsRepository
import timber.log.Timber

class NotificationsRepositoryImpl(
    apiService: ApiService,
) : NotificationsRepository {
    private val api = apiService

    override suspend fun getNotifications(
        limit: Int,
        unreadOnly: Boolean,
    ): Result<List<UserNotification>> {
        try {
            // limit and unreadOnly go straight to the server, with no local validation or
            // filtering.
            val response = api.getNotifications(unreadOnly = unreadOnly, limit = limit)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                return Result.Error(Exception("Failed to load notifications: ${response.message()}"))
            }
            // Ids are converted to strings, so a contentId of 42 becomes "42" and a null id stays
            // null. kind is mapped through NotificationKind.fromApi.
            val serverResult = body.map { dto ->
                UserNotification(
                    id = dto.id,
                    kind = NotificationKind.fromApi(dto.kind),
                    title = dto.title,
                    body = dto.body,
                    contentId = dto.contentId?.toString(),
                    episodeId = dto.episodeId?.toString(),
                    createdAt = dto.createdAt,
                    readAt = dto.readAt,
                )
            }
            return Result.Success(serverResult)
        } catch (e: Exception) {
            Timber.e(e, "Load notifications error")
            return Result.Error(e)
        }
    }

    override suspend fun getUnreadCount(): Result<Int> {
        return try {
            val response = api.getUnreadNotificationCount()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                return Result.Error(Exception("Failed to load unread count: ${response.message()}"))
            }
            Result.Success(body.unreadCount.toInt())
        } catch (e: Exception) {
            Timber.e(e, "Load unread count error")
            Result.Error(e)
        }
    }

    override suspend fun markRead(
        ids: List<Long>,
        read: Boolean,
    ): Result<Unit> {
        return try {
            val response = api.markNotificationsRead(
                MarkNotificationsReadRequestDto(ids = ids, read = read),
            )
            // The response body is ignored, and any successful status counts as success. The same
            // read flag applies to every id in the list.
            if (response.isSuccessful) Result.Success(Unit) else Result.Error(Exception("Failed to mark notifications read: ${response.message()}"))
        } catch (e: Exception) {
            Timber.e(e, "Mark notifications read error")
            Result.Error(e)
        }
    }
}

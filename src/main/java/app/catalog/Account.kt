/*
 * Holds a user's account profile; avatar, privacy flag, chat bot id, version and profile
 * completion date may be null.
 */
package app.catalog

import java.util.Date

data class Account (
    val id: String,
    val email: String,
    val lastName: String,
    val firstName: String,
    val score: Int,
    val bgColor: String,
    val rank: Int,
    val isGuest: Boolean,
    val isEmployee: Boolean,
    val avatar: String?,
    val isPrivate: Boolean?,
    val chatBotId: String?,
    val version: String?,
    val hpProfileCompletedAt: Date?
)

/*
 * Immutable user record in which only userId is required, since name, avatarId and privateKey all
 * have defaults.
 */
package net.ixvilix.android.task.domain.model

import androidx.annotation.Keep

@Keep
data class User(
    val userId:String,
    val name:String="",
    val avatarId:String?=null,
    val privateKey: String?=null
)

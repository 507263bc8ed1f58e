/*
 * Kinds of user; both mappers in WsUserDTOKt always pick HUMAN.
 */
package net.ixvilix.android.users.data.dto

enum class UserType {
    HUMAN, ANIMAL, WEAR
}

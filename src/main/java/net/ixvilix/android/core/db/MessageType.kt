/*
 * Gives each message kind a fixed byte code from 0 to 16, one per entry, so stored codes do not
 * depend on declaration order.
 */
package net.ixvilix.android.core.db

@Suppress("EnumEntryName", "NonJavaLikeEnumValueNaming")
enum class MessageType(@JvmField val value: Byte) {
    TYPE_MSG(0),
    TYPE_PLACE_ARRIVE(1),
    TYPE_PLACE_LEFT(2),
    TYPE_NEW_MEMBER(3),
    TYPE_EXIT_MEMBER(4),
    TYPE_PANIC(5),
    TYPE_HIGH_SPEED(6),
    TYPE_VERY_HIGH_SPEED(7),
    TYPE_CRASH(8),
    TYPE_NEW_TASK(9),
    TYPE_COMPLETE_TASK(10),
    TYPE_REOPEN_TASK(11),
    TYPE_REMOVE_TASK(12),
    TYPE_DIV_INVITE(13),
    TYPE_RES_PANIC(14),
    TYPE_MISSED_CALL(15),
    TYPE_TASK_NOTIFICATION(16)
}

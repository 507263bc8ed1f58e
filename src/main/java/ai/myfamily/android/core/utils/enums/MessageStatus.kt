/*
 * Lists message delivery stages, each carrying its own name as text.
 */
package ai.myfamily.android.core.utils.enums

enum class MessageStatus(@JvmField val `val`: String) {
    STATUS_CREATED("STATUS_CREATED"),
    STATUS_SENT("STATUS_SENT"),
    STATUS_DELIVERED("STATUS_DELIVERED"),
    STATUS_READ("STATUS_READ")
}

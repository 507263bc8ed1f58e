/*
 * Lists the status labels a call screen can show, including blank.
 */
package ai.myfamily.android.core.utils.enums

enum class StatusTxt {
    TXT_BLANK,
    TXT_AUDIO,
    TXT_VIDEO,
    TXT_CONNECTING,
    TXT_CALLING,
    TXT_INCOMING,
    TXT_REFUSED,
    TXT_ENDED,
    TXT_BUSY
}

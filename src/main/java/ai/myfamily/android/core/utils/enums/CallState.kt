/*
 * Lists the states a call can be in, from connecting to inactive.
 */
package ai.myfamily.android.core.utils.enums

enum class CallState {
        ACTIVE,
        CONNECTING,
        CONNECTING_INCOMING,
        CONNECTING_OUTGOING,
        CALLING_OUTGOING,
        INACTIVE
    }

/*
 * Stores a SessionDescription's type and text as plain fields, and convert() builds a new
 * SessionDescription from them.
 */
package net.ixvilix.android.voip.data.dto.adapter

import org.webrtc.SessionDescription

class SessionDescriptionA(description: SessionDescription?) {

    private val type = description?.type
    /**
     * A null description leaves both fields null, and convert() passes them unchanged to the
     * constructor.
     */
    private val description = description?.description

    fun convert(): SessionDescription {
        return SessionDescription(type, description)
    }
}

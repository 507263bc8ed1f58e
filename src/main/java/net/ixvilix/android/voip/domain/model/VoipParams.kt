/*
 * Declares an empty parameter class that has no properties or members.
 */
package net.ixvilix.android.voip.domain.model

class VoipParams

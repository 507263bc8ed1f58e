/*
 * Tagged logging; one of the error methods also takes a Throwable.
 */
package net.ixvilix.android.voip.common

interface Logger {
    fun e(tag: String, message: String, t: Throwable)
    fun e(tag: String, message: String)
    fun d(tag: String, message: String)
    fun w(tag: String, message: String)
}

/*
 * Declares an empty class that has neither members nor constructor parameters.
 */
package net.ixvilix.android.core.utils.qrcode

class QrCodeGenerator {
}

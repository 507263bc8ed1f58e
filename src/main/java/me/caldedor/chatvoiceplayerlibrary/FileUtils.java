/*
 * Declares no fields, methods or constructors; it holds no state or behaviour.
 */
package me.caldedor.chatvoiceplayerlibrary;

public class FileUtils {
}

/*
 * Chat sort orders: A to Z, Z to A, or by latest message.
 */
package model;

public enum ChatSortType {
    TYPE_AZ,
    TYPE_ZA,
    TYPE_LATEST_MESSAGE
}

/*
 * Declares an empty class with no members beyond the default constructor.
 */
package ai.myfamily.android.core.services

class PushInitializer

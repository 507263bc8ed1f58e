/*
 * Declares an empty factory class with no members.
 */
package net.ixvilix.android.file.repo

class FileRepositoryFactory

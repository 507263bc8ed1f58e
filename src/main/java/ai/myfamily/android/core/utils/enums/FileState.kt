/*
 * Lists the load states of a file, including a failed load.
 */
package ai.myfamily.android.core.utils.enums

enum class FileState {
    NOT_LOADED,
    DOWNLOADED,
    LOADING,
    FAIL_LOADING
}

/*
 * Load progress states, running from not loaded through loading to downloaded or failed.
 */
package model;

public enum LoadState {
    NOT_LOADED,
    DOWNLOADED,
    LOADING,
    FAIL_LOADING
}

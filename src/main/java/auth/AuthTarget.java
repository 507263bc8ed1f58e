/*
 * Says whether authentication is aimed at the target host or a proxy.
 */
package auth;

public enum AuthTarget {
    TARGET,
    PROXY
}

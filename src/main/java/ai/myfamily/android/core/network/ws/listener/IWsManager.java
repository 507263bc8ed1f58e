/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package ai.myfamily.android.core.network.ws.listener;

public interface IWsManager {
}

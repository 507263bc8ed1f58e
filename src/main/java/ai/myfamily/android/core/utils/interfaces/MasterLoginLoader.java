/*
 * Marker interface with no members, so implementers take on no methods.
 */
package ai.myfamily.android.core.utils.interfaces;

public interface MasterLoginLoader {

}

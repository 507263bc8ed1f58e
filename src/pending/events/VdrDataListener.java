/*
 * Callback interface that receives each VdrData value through onVdrDataReceived.
 */
package events;

import vdr.VdrData;

public interface VdrDataListener {

    void onVdrDataReceived(VdrData vehicleData);
}

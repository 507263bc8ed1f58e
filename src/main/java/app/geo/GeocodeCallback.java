/*
 * Receives one reverse-geocoding result from GeocodeTask, or null on failure.
 */
package app.geo;

public interface GeocodeCallback {
    void onResult(String address);
}

/*
 * Observes a connection-state stream and stores each received value in the shared static
 * CallStateHolder.currentState field.
 */
package app.voip.ui;

import androidx.lifecycle.Observer;

import model.ConnectionState;

public final class CallStateObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        CallStateHolder.currentState = (ConnectionState) obj;
    }
}

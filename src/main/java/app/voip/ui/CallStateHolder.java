package app.voip.ui;

import model.ConnectionState;

/**
 * @see VoipViewModel
 */
public abstract class CallStateHolder {

    /**
     * Current call state.
     */
    static public ConnectionState currentState = ConnectionState.INACTIVE;
}

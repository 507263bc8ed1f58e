/*
 * Relays each socket lifecycle, messaging and failure callback to every listener held in the
 * public listeners list, calling them in list order with the same arguments it received. Each
 * dispatch holds the monitor of that list for the whole loop, so code that adds or removes
 * listeners while synchronized on the same list waits for any dispatch in progress to finish.
 * Nothing here catches exceptions, so a listener that throws stops delivery to the listeners after
 * it and passes the exception up to whoever raised the event. With an empty list every event is
 * simply dropped.
 */
package ai.myfamily.android.core.network.ws.listener;

import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.model.WsBase;

import java.util.ArrayList;

import okhttp3.Response;

// Forwards every socket event to all registered listeners.
public class CompositeSocketEventListener implements ISocketEventListener {

    /**
     * Callers register and unregister listeners by changing this list directly; insertion order is
     * delivery order, and a listener added twice is called twice for each event.
     */
    public final ArrayList<ISocketEventListener> listeners = new ArrayList<>();

    @Override
    public final void onConnecting(WsBase wsBase) {
        // Locking the list keeps the for-each iterator valid; a change to the list made during the
        // loop, even by a listener on this same thread since Java monitors are reentrant, makes
        // the iterator throw ConcurrentModificationException.
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onConnecting(wsBase);
            }
        }
    }

    @Override
    public final void onConnected(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onConnected(wsBase);
            }
        }
    }

    @Override
    public final void onDisconnecting(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onDisconnecting(wsBase);
            }
        }
    }

    @Override
    public final void onDisconnected(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onDisconnected(wsBase);
            }
        }
    }

    @Override
    public final void onReconnecting(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onReconnecting(wsBase);
            }
        }
    }

    /**
     * Carries only the boolean flag, with no WsBase, and passes it unchanged to each listener.
     */
    @Override
    public final void onNetworkChanged(boolean b) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onNetworkChanged(b);
            }
        }
    }

    /**
     * Every listener receives the same Response instance rather than a copy.
     */
    @Override
    public final void onResponse(Response response) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onResponse(response);
            }
        }
    }

    @Override
    public final void onMessageSent(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onMessageSent(wsBase);
            }
        }
    }

    @Override
    public final void onMessageRead(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onMessageRead(wsBase);
            }
        }
    }

    @Override
    public final void onPing(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onPing(wsBase);
            }
        }
    }

    @Override
    public final void onPong(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onPong(wsBase);
            }
        }
    }

    /**
     * Both the WsBase and the stored message model go to each listener as the same objects, so a
     * change one listener makes to either is visible to the listeners called after it.
     */
    @Override
    public final void onMessageReceived(WsBase wsBase, SocketMessageDBModel socketMessageModel) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onMessageReceived(wsBase, socketMessageModel);
            }
        }
    }

    @Override
    public final void onAuthenticated(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onAuthenticated(wsBase);
            }
        }
    }

    @Override
    public final void onSubscribed(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onSubscribed(wsBase);
            }
        }
    }

    @Override
    public final void onUnsubscribed(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onUnsubscribed(wsBase);
            }
        }
    }

    /**
     * Close events carry the numeric close code and the reason text instead of a WsBase.
     */
    @Override
    public final void onClosed(int code, String reason) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onClosed(code, reason);
            }
        }
    }

    @Override
    public final void onPayloadSent(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onPayloadSent(wsBase);
            }
        }
    }

    @Override
    public final void onPayloadReceived(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onPayloadReceived(wsBase);
            }
        }
    }

    @Override
    public final void onTimeout(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onTimeout(wsBase);
            }
        }
    }

    /**
     * Unlike the other dispatchers this one is not final, so a subclass may replace how state
     * changes are delivered while the other events keep this fan-out.
     */
    @Override
    public void onStateChanged(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onStateChanged(wsBase);
            }
        }
    }

    /**
     * The exception and the response are passed on without any null check.
     */
    @Override
    public final void onFailure(Exception e, Response response) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onFailure(e, response);
            }
        }
    }

    @Override
    public final void onRetry(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onRetry(wsBase);
            }
        }
    }

    @Override
    public final void onReset(WsBase wsBase) {
        synchronized (listeners) {
            for (ISocketEventListener listener : listeners) {
                listener.onReset(wsBase);
            }
        }
    }
}

/*
 * Fans each websocket callback out to every listener in items, in list order, so one connection
 * can notify several consumers. Every method holds the lock on items for its whole loop, so
 * dispatches from different threads run one at a time, and a slow listener delays each later
 * event. Listeners get exactly the arguments received, and an empty list makes every call a no-op.
 */
package websocket.listeners;

import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.model.WsBase;

import java.util.ArrayList;

import okhttp3.Response;

public final class WsListenerBroadcaster implements WsListener {

    /**
     * Listeners are added and removed directly on this public list; doing that under
     * synchronized(items) keeps it from changing during a dispatch on another thread. A listener
     * that edits the list inside its own callback is not stopped, because the lock is reentrant,
     * and the loop then throws ConcurrentModificationException.
     */
    public final ArrayList<WsListener> items = new ArrayList<>();

    @Override
    public final void onFailure(Throwable t, Response response) {
        // An exception from one listener ends the loop, so later listeners miss the event; the
        // exception reaches the caller, and the lock is released as it leaves.
        synchronized (items) {
            for (final WsListener item : items) {
                item.onFailure(t, response);
            }
        }
    }

    @Override
    public final void onPlaceDelete(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onPlaceDelete(wsBase);
            }
        }
    }

    @Override
    public final void onClose(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onClose(wsBase);
            }
        }
    }

    @Override
    public final void onPing(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onPing(wsBase);
            }
        }
    }

    @Override
    public final void onPong(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onPong(wsBase);
            }
        }
    }

    @Override
    public final void onAuth(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onAuth(wsBase);
            }
        }
    }

    @Override
    public final void onAuthSuccess(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onAuthSuccess(wsBase);
            }
        }
    }

    @Override
    public final void onAuthFailure(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onAuthFailure(wsBase);
            }
        }
    }

    @Override
    public final void onMessageReceived(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onMessageReceived(wsBase);
            }
        }
    }

    @Override
    public final void onPlaceSync(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onPlaceSync(wsBase);
            }
        }
    }

    @Override
    public final void onRead(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onRead(wsBase);
            }
        }
    }

    @Override
    public final void onDelivered(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onDelivered(wsBase);
            }
        }
    }

    @Override
    public final void onStatus(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onStatus(wsBase);
            }
        }
    }

    @Override
    public final void onResponse(Response response) {
        // Forwards only the Response, since onResponse carries no WsBase.
        synchronized (items) {
            for (final WsListener item : items) {
                item.onResponse(response);
            }
        }
    }

    @Override
    public final void onJoin(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onJoin(wsBase);
            }
        }
    }

    @Override
    public final void onLeave(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onLeave(wsBase);
            }
        }
    }

    @Override
    public final void onLocation(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onLocation(wsBase);
            }
        }
    }

    @Override
    public final void onCall(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onCall(wsBase);
            }
        }
    }

    @Override
    public final void onSos(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onSos(wsBase);
            }
        }
    }

    @Override
    public final void onMessage(SocketMessageDBModel messageDBModel, WsBase wsBase) {
        // Every listener gets the same message model and frame objects, so a change one listener
        // makes is seen by the later ones.
        synchronized (items) {
            for (final WsListener item : items) {
                item.onMessage(messageDBModel, wsBase);
            }
        }
    }

    @Override
    public final void onSync(WsBase wsBase) {
        synchronized (items) {
            for (final WsListener item : items) {
                item.onSync(wsBase);
            }
        }
    }
}

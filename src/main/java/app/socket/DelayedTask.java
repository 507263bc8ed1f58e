package app.socket;

import ai.myfamily.android.core.model.SocketMessageDBModel;

/**
 * The client's timed steps, by kind: 0 reconnects, 1 closes the socket once nothing keeps it
 * alive any more, and any other kind sends the stored frames that the server has not acked.
 */
public final class DelayedTask implements Runnable {
    public final SocketClient client;
    public final int kind;

    public DelayedTask(SocketClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                client.lastReconnectTime = System.currentTimeMillis();
                client.reconnectAttempts++;
                client.connect();
                break;
            case 1:
                if (client.manualClose && !client.isKeepAlive()) {
                    client.disconnect();
                }
                break;
            default:
                for (SocketMessageDBModel message : client.messageDao.LoadAllSendMessages()) {
                    if (!client.send(message.getMsg())) {
                        break;
                    }
                }
                break;
        }
    }
}

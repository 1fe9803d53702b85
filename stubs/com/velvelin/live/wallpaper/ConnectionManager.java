// Stand-in for Play services' API manager: a handler per API key, and the state of a client's
// connection.
package com.velvelin.live.wallpaper;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public final class ConnectionManager {
    public final Map<Object, ClientHandler> clients = new HashMap<>();

    public static Map<Object, ClientHandler> getClients(ConnectionManager manager) {
        return manager.clients;
    }

    public interface ClientHandler {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class ClientConnection {
        public final ConnectionManager connectionManager;
        public final ApiClientHost.Client client;
        public boolean connected;
        public boolean signInRequested;

        public ClientConnection(ConnectionManager connectionManager, ApiClientHost.Client client) {
            this.connectionManager = connectionManager;
            this.client = client;
        }

        public static void setConnected(ClientConnection connection, boolean connected) {
            connection.connected = connected;
        }

        public static ApiClientHost.Client getClient(ClientConnection connection) {
            return connection.client;
        }

        public static void requestSignIn(ClientConnection connection) {
            connection.signInRequested = true;
        }

        /** The client is the key of its API. */
        public static Object getApiKey(ClientConnection connection) {
            return connection.client;
        }
    }
}

/*
 * Handles the outcome of a client connection attempt on whatever thread runs it. On success it
 * marks the owner connected, then either starts sign-in or asks the client for its remote service
 * with a null account and an empty scope set. On failure, or when that request throws
 * SecurityException, it reports a ConnectionResult to the client that the manager has registered
 * under the owner's api key.
 */
package com.velvelin.live.wallpaper;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;

public final class ConnectionCallbackTask implements Runnable {

    public final ConnectionResult result;
    public final ConnectionManager.ClientConnection owner;

    public ConnectionCallbackTask(ConnectionManager.ClientConnection owner, ConnectionResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result.isSuccess()) {
            ConnectionManager.ClientConnection.setConnected(owner, true);
            if (ConnectionManager.ClientConnection.getClient(owner).requiresSignIn()) {
                ConnectionManager.ClientConnection.requestSignIn(owner);
            } else {
                try {
                    ConnectionManager.ClientConnection.getClient(owner).getRemoteService(null, Collections.emptySet());
                } catch (SecurityException e) {
                    // The SecurityException becomes a new ConnectionResult with code 10, sent to
                    // the same registered client that receives failures in the else branch.
                    ConnectionManager.getClients(owner.connectionManager).get(ConnectionManager.ClientConnection.getApiKey(owner)).onConnectionFailed(new ConnectionResult(10));
                }
            }
        } else {
            ConnectionManager.getClients(owner.connectionManager).get(ConnectionManager.ClientConnection.getApiKey(owner)).onConnectionFailed(result);
        }
    }
}

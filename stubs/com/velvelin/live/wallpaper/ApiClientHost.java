// Stand-in for Play services API with its client.
package com.velvelin.live.wallpaper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ApiClientHost {
    public interface Client {
        boolean requiresSignIn();

        void getRemoteService(Object accountAccessor, Set<Scope> scopes);
    }
}

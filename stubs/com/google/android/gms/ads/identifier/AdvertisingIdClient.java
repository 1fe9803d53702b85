// Stand-in for Play services' advertising-id client: there is no advertising id, so it returns null.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}

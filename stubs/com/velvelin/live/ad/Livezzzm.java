// Stand-in for the ad SDK's background service: a plain service that does nothing.
package com.velvelin.live.ad;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Livezzzm extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

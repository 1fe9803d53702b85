// Stand-in for the Play billing client: unpaid. A listener hears that billing is connected, that no
// VIP purchase exists and that there are no purchases.
package com.velvelin.live.wallpaper;

import java.util.ArrayList;

public class BillingManager {

    public void setListener(PresenterView listener) {
        listener.onBillingConnected();
        listener.onCheckupPurchases(false);
        listener.onPurchasesLoaded(new ArrayList<>());
    }

    public void release() {
    }
}

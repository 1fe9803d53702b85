// Stand-in for the Play billing client's listener: connection, errors, the VIP check and the purchases.
package com.velvelin.live.wallpaper;

import java.util.List;

public interface PresenterView {

    void onBillingConnected();

    void onBillingDisconnected();

    void onBillingError(int requestCode);

    void onCheckupPurchases(boolean vipPurchased);

    void onPurchasesLoaded(List<Item> list);
}

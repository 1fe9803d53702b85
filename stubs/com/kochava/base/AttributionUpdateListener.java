// Stand-in for the Kochava SDK's attribution callback type.
package com.kochava.base;

public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution);
}

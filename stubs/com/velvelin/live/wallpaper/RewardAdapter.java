// Stand-in for ads SDK reward adapter; it grants nothing.
package com.velvelin.live.wallpaper;

import java.util.Set;

public final class RewardAdapter {
    public final Set<SetElement<RewardListener>> listeners;

    public RewardAdapter(Set<SetElement<RewardListener>> listeners) {
        this.listeners = listeners;
    }
}

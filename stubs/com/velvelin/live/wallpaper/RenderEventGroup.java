// Stand-in for ads SDK group of render events.
package com.velvelin.live.wallpaper;

public final class RenderEventGroup {
    public RenderEventGroup(AdEventType willRender, AdEventType didRender, AdEventType failedToRender) {}
}

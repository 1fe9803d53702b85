// Stand-in for library service made of components.
package com.velvelin.live.wallpaper;

public final class ServiceImpl implements Service {
    public ServiceImpl(ServiceComponent[] components, ComponentSelector selector, ServiceController controller) {}
}

/*
 * Concrete screen; its presenter and page come from SubscriptionActivityBase unchanged.
 */
package com.velvelin.live.wallpaper;

public class SubscriptionActivity extends SubscriptionActivityBase {
}

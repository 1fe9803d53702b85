/*
 * Declares CasualActivity, adding no members to what BaseActivity provides.
 */
package com.velvelin.live.wallpaper;

public class CasualActivity extends BaseActivity {
}

/*
 * A TabFragment with no members of its own; the second constructor passes index on to TabFragment.
 */
package com.velvelin.live.wallpaper;

public class ProfileFragment extends TabFragment {

    public ProfileFragment() {
    }

    public ProfileFragment(int index) {
        super(index);
    }
}

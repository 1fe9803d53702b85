/*
 * A presenter that only passes its activity on to BasePresenter.
 */
package com.velvelin.live.wallpaper;

public class EmptyPresenter extends BasePresenter<EmptyPage> {

    public EmptyPresenter(ClientBase activity) {
        super(activity);
    }
}

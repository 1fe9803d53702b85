/*
 * Hosts a SurfaceView that passes touches and surface size and teardown events to a TouchHandler.
 * The handler draws through this view's own holder.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TouchSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

  public TouchHandler touchHandler;

  public TouchSurfaceView(Context context) {
    super(context);
    init();
  }

  //initialize the Surface holder and touch handler
  public final void init() {
    // Registers this view for surface callbacks and creates the handler here in the constructor,
    // so touchHandler is set before any callback or touch arrives.
    SurfaceHolder holder = getHolder();
    holder.addCallback(this);
    touchHandler = new TouchHandler(getContext()) {
      @Override
      public SurfaceHolder getSurfaceHolder() {
        return TouchSurfaceView.this.getHolder();
      }
    };
  }

  //接收触摸事件
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The handler's return value decides whether the rest of the gesture is delivered to this
    // view.
    return touchHandler.handleTouch(event);
  }

  //通知TouchHandler
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    touchHandler.onSurfaceChanged(width, height);
  }

  /**
   * Left empty because Android calls surfaceChanged at least once after creation, and that call
   * gives the handler the size.
   */
  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  }

  //通知TouchHandler
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    touchHandler.onSurfaceDestroyed(holder);
  }
}

/*
 * Surface callbacks drive the camera. surfaceCreated records that a surface exists and opens the
 * camera, and surfaceDestroyed clears that and closes it. restart opens the camera only when a
 * surface exists and no camera is held, so repeated calls do nothing. Any failure during opening
 * is printed, which may leave camera null or set but not previewing.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The live preview of one camera (android.hardware.Camera, turned 90 degrees) while its surface
 * exists, until release(); restart() opens it again.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    private final int cameraId;
    /**
     * Package-private, so other code in the package may read or change it.
     */
    Camera camera;
    private boolean hasSurface;

    public CameraPreviewView(Context context, int cameraId) {
        super(context);
        this.cameraId = cameraId;
        getHolder().addCallback(this);
    }

    /** The id of the camera shown. */
    public int getCameraId() {
        return cameraId;
    }

    public void restart() {
        // The guard stops a second open of a camera that is already held.
        if (hasSurface && camera == null) {
            try {
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so that a later restart can open the camera again.
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        restart();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        release();
    }
}

/*
 * Shows the live camera preview as the device wallpaper. applyWallpaper clears the current
 * wallpaper, stores the chosen camera id in the static cameraId field and opens the system live
 * wallpaper chooser for this service. Each CameraEngine reads that static id when it opens the
 * camera, so the id has to be set before the engine starts. An engine opens the camera when its
 * surface is created or it becomes visible, and releases it when hidden or destroyed; its camera
 * field keeps at most one open camera per engine.
 */
package com.velvelin.live.wallpaper;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraWallpaperService extends WallpaperService {
    public static final String TAG = CameraWallpaperService.class.getSimpleName();
    /**
     * Shared flag handed to every Logger.log call in this file.
     */
    public static boolean debug = false;
    /**
     * Process-wide camera index read by each engine in startCamera; a change only takes effect at
     * the next open, because a camera already open is kept.
     */
    public static int cameraId = 0;

    public static int getCameraId() {
        return cameraId;
    }

    public static void setCameraId(int cameraId) {
        CameraWallpaperService.cameraId = cameraId;
    }

    @Override
    public Engine onCreateEngine() {
        Logger.log(debug, TAG, "onCreateEngine");
        return new CameraEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(debug, TAG, "onDestroy");
    }


    public class CameraEngine extends Engine {
        /**
         * Open camera for this engine, or null when none is held; startCamera checks it to avoid a
         * second open and releaseCamera nulls it so a later start can reopen.
         */
        public Camera camera;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Turns on delivery to onTouchEvent, which here only logs.
            setTouchEventsEnabled(true);
            Logger.log(debug, TAG, "CameraWallpaperEngine " + this + " onCreate ");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Without this, an engine destroyed while visible would keep the camera open.
            releaseCamera();
            Logger.log(debug, TAG, "CameraWallpaperEngine " + this + " onDestroy");
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Logger.log(debug, TAG, "CameraWallpaperEngine " + this + " onSurfaceChanged ");
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Opens the camera as soon as the surface exists; a later visibility change to true
            // finds the camera open and returns early.
            startCamera(holder);
            Logger.log(debug, TAG, "CameraWallpaperEngine " + this + " onSurfaceCreated ");
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            Logger.log(debug, TAG, "CameraWallpaperEngine " + this + " onSurfaceDestroyed ");
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            Logger.log(debug, TAG, "CameraWallpaperEngine " + this + " onTouchEvent ");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Showing the wallpaper reopens the camera on the current surface; hiding it releases
            // the camera so it is not held while off screen.
            if (visible) {
                startCamera(getSurfaceHolder());
            } else {
                releaseCamera();
            }
            Logger.log(debug, TAG, "CameraWallpaperEngine " + this + " onVisibilityChanged " + visible);
        }

        /**
         * Failures to open or preview are printed and ignored, leaving the wallpaper without a
         * preview. A camera already open (the surface came before the visibility) stays.
         */
        public final void startCamera(SurfaceHolder holder) {
            // A null holder (no surface yet) or an open camera makes the call do nothing.
            if (null == holder || camera != null) return;
            try {
                camera = Camera.open(cameraId);
                // Fixed 90-degree rotation, applied whatever the camera or device orientation.
                camera.setDisplayOrientation(90);
                // The preview surface is set before startPreview is called.
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        public final void releaseCamera() {
            // Returns at once when nothing is open, so the calls from both
            // onVisibilityChanged(false) and onDestroy can follow each other.
            if (null == camera) return;
            // stopPreview and release each have their own try, so a failing stop still lets
            // release run.
            try {
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared whether or not the calls above threw, so the next startCamera opens a fresh
            // camera.
            camera = null;
        }
    }

    public static void applyWallpaper(int cameraId) {
        Application context = AppContext.get();
        try {
            WallpaperManager.getInstance(context).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set before the chooser starts so the preview engine opens the requested camera.
        CameraWallpaperService.setCameraId(cameraId);

        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(context, CameraWallpaperService.class));
            // Needed because the launch comes from the Application context, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

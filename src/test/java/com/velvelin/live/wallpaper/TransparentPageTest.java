/*
 * Checks TransparentActivity, the camera wallpaper page, with a faked camera feature and two
 * camera infos. open() builds and idles the activity. preview() fires surfaceCreated on the
 * preview's fake holder before the camera is read, and steps() runs four seconds of looper time
 * for work delayed after a switch or apply. The tests cover a granted permission, a denied one, no
 * camera at all, applying through the live wallpaper chooser, and switching cameras while this
 * wallpaper is current.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The camera ("transparent") wallpaper page. */
@RunWith(RobolectricTestRunner.class)
public class TransparentPageTest {
    private final AppContext app = AppContext.get();

    @Before
    public void setUp() {
        // Each test starts with a camera feature and cameras 0 and 1. The no-camera test turns the
        // feature off again before opening the page.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
    }

    private static TransparentActivity open() {
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page's preview, its surface made. */
    private static CameraPreviewView preview(TransparentActivity activity) {
        CameraPreviewView preview = activity.page.wallpaperPreview;
        // Fires surfaceCreated on every callback of the preview's fake holder, and tests read
        // preview.camera only after this.
        shadowOf(preview).getFakeSurfaceHolder().getCallbacks().forEach(c -> c.surfaceCreated(preview.getHolder()));
        return preview;
    }

    private static void steps() {
        // Runs all main-looper work due within the next four seconds in one call. The switch and
        // apply checks depend on delayed steps inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void grantedShowsTheCameraPreviewAndTheSwitchAndCloseFinishes() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TransparentActivity activity = open();
        CameraPreviewView preview = preview(activity);
        assertSame(activity.findViewById(R.id.jx), preview.getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.j4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.jt).getVisibility());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(preview.camera).getDisplayOrientation());
        assertTrue(shadowOf(preview.camera).isPreviewing());
        activity.findViewById(R.id.vp).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedShowsTheToast() {
        TransparentActivity activity = open();
        // Without a grant, the page requests CAMERA when it opens, and the test then delivers a
        // denied result by hand.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.eh), ShadowToast.getTextOfLatestToast());
        // After the denial, no preview was created.
        assertNull(activity.page.wallpaperPreview);
    }

    @Test
    public void noCameraShowsTheLongToastAndFinishes() {
        // This overrides setUp. The page then finishes without ever requesting the permission.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        TransparentActivity activity = open();
        assertEquals(app.getString(R.string.eg), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void applyOpensTheChooserAndFreesTheCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TransparentActivity activity = open();
        Camera camera = preview(activity).camera;
        activity.findViewById(R.id.dc).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, CameraWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Besides starting the chooser, applying releases the preview's camera and leaves
        // pendingApply set.
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(activity.page.pendingApply);
    }

    @Test
    public void switchingRecreatesThePreviewAndApplyWhenCurrentPushesItsCamera() throws Exception {
        // The extra permission lets setWallpaperComponent make CameraWallpaperService the current
        // wallpaper before the page opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, "android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, CameraWallpaperService.class));
        TransparentActivity activity = open();
        Camera first = preview(activity).camera;
        activity.findViewById(R.id.j4).performClick();
        steps();
        assertTrue(shadowOf(first).isReleased());
        assertEquals(1, activity.page.wallpaperPreview.getCameraId());
        // A child count of 1 shows that the old preview was removed rather than kept beside the
        // new one.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.jx)).getChildCount());

        activity.findViewById(R.id.rj).performClick();
        activity.findViewById(R.id.dc).performClick();
        // Right after the clicks on rj and dc, the service's camera id is still 0. It becomes 1
        // only after steps(), so the change reaches the current service through delayed work.
        assertEquals(0, CameraWallpaperService.getCameraId());
        steps();
        assertEquals(1, CameraWallpaperService.getCameraId());
        assertEquals(app.getString(R.string.as), ((android.widget.TextView) activity.findViewById(R.id.vo)).getText().toString());
    }
}

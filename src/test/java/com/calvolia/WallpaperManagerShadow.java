package com.calvolia;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's wallpaper. Robolectric 4.18.1's own WallpaperManager shadow names an Android 16 class
 * and cannot load on SDK 35, so this one takes its place and keeps the bitmap that was set.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static Bitmap wallpaper;

    /**
     * Returns 1, a nonzero id, so the call reports success; the crop hint, backup flag and
     * which-wallpaper flag are ignored.
     */
    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        return 1;
    }
}

package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures, and the SDK 35 runtime lacks it, so the shadow could not load without it
 * (robolectric/robolectric#11520 fixed other shadows the same way).
 */
public final class WallpaperDescription {
}

// Stand-in for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its methods; android-all 35 lacks it, so WallpaperManager could not load.
package android.app.wallpaper;

public final class WallpaperDescription {
}

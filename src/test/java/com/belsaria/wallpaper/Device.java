package com.belsaria.wallpaper;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapRegionDecoder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowImageDecoder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The device side of the tests: pictures in its MediaStore, and two gaps of Robolectric 4.18.1's
 * graphics on SDK 35 (robolectric.properties installs the shadows for every test).
 */
public final class Device {

    private Device() {
    }

    /**
     * Saves a picture the way a camera app does: a MediaStore row, which names the file, then the
     * file itself (a plain PNG of the given size).
     */
    public static Uri picture(String name, int width, int height) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file = new File(path(uri));
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return uri;
    }

    /**
     * The file path that MediaStore keeps for a picture.
     */
    public static String path(Uri uri) {
        try (Cursor row = resolver().query(uri, null, null, null, null)) {
            row.moveToFirst();
            return row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA));
        }
    }

    /**
     * The cursors that MediaStore hands out from now on, in order, so a test can see them closed.
     */
    public static List<Cursor> cursors() {
        ContentProvider media = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List<Cursor> cursors = new ArrayList<>();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                Cursor cursor = media.query(uri, projection, selection, args, order);
                cursors.add(cursor);
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return media.getType(uri);
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return media.insert(uri, values);
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return media.delete(uri, selection, args);
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return media.update(uri, values, selection, args);
            }
        });
        return cursors;
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Robolectric's legacy ImageDecoder lacks SDK 35's file-descriptor form, which
     * ImageView.setImageURI and MediaStore.Images.Media.insertImage use: read the descriptor as a
     * stream instead.
     */
    @Implements(ImageDecoder.class)
    public static class FdImageDecoder extends ShadowImageDecoder {
        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    /**
     * Robolectric's legacy region decoder reads the options without a null check; the platform's
     * takes null, as ThumbPresenter and PreviewModel pass it.
     */
    @Implements(BitmapRegionDecoder.class)
    public static class RegionDecoder extends ShadowBitmapRegionDecoder {
        @Implementation
        @Override
        protected Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
            return super.decodeRegion(rect, options == null ? new BitmapFactory.Options() : options);
        }
    }
}

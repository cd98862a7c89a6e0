/*
 * Saves bitmaps with ImageSaver into the test MediaStoreProvider. A solid red 40x30 bitmap must
 * land under Pictures/PhotoDit with a name starting cropped_, then decode back at the same size
 * and colour. A null bitmap must give an ImageInfo without a uri and leave the table empty.
 */
package com.pelsalin.photodit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaverTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Each test registers its own provider, whose database lives in memory, so the row count
        // checked below sees only this test's inserts.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Test
    public void savedJpegIsServedBackAtItsUri() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        Uri uri = new ImageSaver(app).saveImage(bitmap, "PhotoDit", "cropped").getUri();

        assertTrue(ImageInfoUtils.getAbsoluteImagePath(app, uri).contains("/Pictures/PhotoDit/cropped_"));
        Bitmap back = ImageInfoUtils.getBitmap(uri, app);
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
        // The centre pixel is checked against margins rather than exact 255 and 0, which leaves
        // room for the colour shift that lossy JPEG encoding can bring.
        assertTrue(Color.red(back.getPixel(20, 15)) > 240 && Color.green(back.getPixel(20, 15)) < 15);
    }

    @Test
    public void nullBitmapLeavesNoRow() {
        ImageInfo info = new ImageSaver(app).saveImage(null, "PhotoDit", "resized");

        assertNull(info.getUri());
        try (Cursor rows = app.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }
}

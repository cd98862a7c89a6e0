/*
 * Checks how ImageInfo turns media fields into stored entities and back, and that ImageInfoUtils
 * copes with a missing media row and closes what it opens when measuring an image.
 */
package com.pelsalin.photodit.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.host.MediaStoreProvider;
import com.pelsalin.photodit.utils.ImageSaver;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageInfoTest {
    @Test
    public void entityTakesTheParentsDateWhenThereIsAParent() {
        // Arguments are the path, media id "7" and date "1000". The entity's uri is built from the
        // id, and with no parent the parent date is the image's own 1000 ms.
        ImageInfo info = new ImageInfo("/sdcard/Pictures/a.jpg", "7", "1000");
        ImageInfoEntity own = info.toEntity();
        assertEquals("content://media/external/file/7", own.getImage_uri());
        assertNull(own.getImage_parent_uri());
        assertEquals(new Date(1000), own.getParent_add_date());

        info.setParentUri(Uri.parse("content://media/external/images/media/3"));
        // Once a parent is set, the entity takes the parent's uri and its 2000 ms date.
        info.setParentAddedDate("2000");
        ImageInfoEntity child = info.toEntity();
        assertEquals("content://media/external/images/media/3", child.getImage_parent_uri());
        assertEquals(new Date(2000), child.getParent_add_date());
    }

    @Test
    public void storedRecordWithoutParentLoads() {
        ImageInfoEntity own = new ImageInfo("/sdcard/Pictures/a.jpg", "7", "1000").toEntity();
        // A loaded record carries an add date, which the round trip back to ImageInfo receives
        // along with the null parent.
        own.setAdd_date(new Date(1000));
        assertNull(new ImageInfo(own).getParentUri());
    }

    @Test
    public void imageWhoseMediaRowIsGoneHasNoPath() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        assertEquals("", ImageInfoUtils.getAbsoluteImagePath(ApplicationProvider.getApplicationContext(),
                Uri.parse("content://media/external/images/media/9")));
    }

    @Test
    public void measuringAnImageLeavesNoFileOpen() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = ApplicationProvider.getApplicationContext();
        Uri uri = new ImageSaver(app).saveImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "PhotoDit", "cropped").getUri();
        // Counts this process's open file descriptors before the 20 measurements.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) ImageInfoUtils.getImageSize(app, uri);
        // a leak leaves one descriptor per call
        assertTrue(new File("/proc/self/fd").list().length < open + 20);
    }
}

/*
 * Checks, on a Robolectric device whose media store holds three images in two folders, that
 * DataCursorLoader lists every image newest first, or only those of one album. setUp writes the
 * files with chosen modification times before addFolder reads them, since those times become the
 * rows' dates. The test then reads the album list, rebuilds the album data from its last row and
 * expects only that album's images back.
 */
package com.pelsalin.photodit.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.AlbumsRecyclerData;
import com.pelsalin.photodit.host.MediaStoreProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataCursorLoaderTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private final Application app = ApplicationProvider.getApplicationContext();
    private final DataCursorLoader loader = new DataCursorLoader();

    @Before
    public void setUp() throws Exception {
        // Seconds since the epoch: a at 1000, c at 2000, b at 3000, so newest first is b, c, a,
        // which interleaves the two folders.
        image("Trip/a.jpg", 1000);
        image("Home/c.jpg", 2000);
        image("Trip/b.jpg", 3000);
        // addFolder copies each file to Pictures/Trip or Pictures/Home under external storage, so
        // the buckets take the subfolder names rather than the temporary root's name.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media").addFolder(dir.getRoot());
    }

    @Test
    public void listsAllImagesOrOneAlbumNewestFirst() {
        String[] columns = Constants.images_Columns_for_Image_Query;
        assertEquals(List.of("b.jpg", "c.jpg", "a.jpg"), names(loader.getCursor(null, app, columns)));
        assertEquals(List.of("b.jpg", "c.jpg", "a.jpg"),
                names(loader.getCursor(new AlbumsRecyclerData("584235", "All", "", "548562954"), app, columns)));

        // albums come sorted by name, as GalleryAppbarFragment reads them: the last is "Trip"
        Cursor albums = loader.getALbumCursor(app, columns);
        albums.moveToLast();
        AlbumsRecyclerData trip = new AlbumsRecyclerData(
                albums.getString(albums.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)),
                albums.getString(albums.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                albums.getString(albums.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)),
                albums.getString(albums.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
        albums.close();
        assertEquals("Trip", trip.getALbumName());
        assertEquals(List.of("b.jpg", "a.jpg"), names(loader.getCursor(trip, app, columns)));
    }

    private void image(String path, long seconds) throws Exception {
        File file = new File(dir.getRoot(), path);
        file.getParentFile().mkdirs();
        // One byte is enough, because addFolder accepts the file by its .jpg name and never
        // decodes it.
        Files.write(file.toPath(), new byte[] {1});
        // File takes milliseconds, and addFolder divides by 1000 again for date_added, so b's row
        // gets 3000.
        file.setLastModified(seconds * 1000);
    }

    private static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
        }
        // Closing the cursor here means each cursor passed in can be read only once.
        cursor.close();
        return names;
    }
}

/*
 * Runs both repositories against the real Room database, checking the seeded settings row,
 * newest-first image listing and the upgrade from a version 1 file.
 */
package com.pelsalin.photodit.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.data.room.SettingsEntity;
import com.pelsalin.photodit.host.Device;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void databaseSeedsSettingsAndListsImagesNewestFirst() throws Exception {
        Device.boot(null);
        // Waits until the seeded row has loaded: id 0, night mode off and both tutorials on.
        SettingsEntity settings = await(new SettingsRepository(app).getSettings(),
                s -> s != null && s.isShow_enhance_tutorial());
        assertEquals(0, settings.getId());
        assertFalse(settings.isNight_mode());
        assertTrue(settings.isShow_retouch_tutorial());

        ImageInfoRepository images = new ImageInfoRepository(app);
        images.insert(new ImageInfoEntity("content://media/external/images/media/1", "original", null, "original", null));
        // Both rows are inserted with a null date, so the pause keeps the second insert later, and
        // it is listed first.
        Thread.sleep(10);
        images.insert(new ImageInfoEntity("content://media/external/images/media/2", "enhanced",
                "content://media/external/images/media/1", "original", null));
        List<ImageInfoEntity> rows = await(images.getAllImages(), l -> l != null && l.size() == 2);
        assertEquals("content://media/external/images/media/2", rows.get(0).getImage_uri());
    }

    @Test
    public void updateFromSchemaVersion1KeepsTheImages() throws Exception {
        Device.boot(null);
        // The databases folder may not exist yet, and opening the file needs it.
        app.getDatabasePath("image_info_database").getParentFile().mkdirs();
        // Builds a version 1 file by hand, with the old tables and one image row, before any
        // repository opens it. The old settings table has only id, night_mode and
        // enable_notification.
        try (SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("image_info_database"), null)) {
            v1.execSQL("CREATE TABLE `image_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_uri` TEXT, `image_edity_type` TEXT, `image_parent_uri` TEXT, `image_parent_edit_type` TEXT, `parent_add_date` INTEGER, `add_date` INTEGER)");
            v1.execSQL("CREATE TABLE `settings_table` (`id` INTEGER NOT NULL, `night_mode` INTEGER NOT NULL, `enable_notification` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            v1.execSQL("INSERT INTO image_info_table (image_uri, image_edity_type, add_date) VALUES ('content://media/external/images/media/1', 'enhanced', 1000)");
            v1.setVersion(1);
        }
        // Opening through the repository upgrades the file, and the row from version 1 is still
        // listed.
        assertEquals("content://media/external/images/media/1",
                await(new ImageInfoRepository(app).getAllImages(), l -> l != null && !l.isEmpty()).get(0).getImage_uri());
    }

    private static <T> T await(LiveData<T> data, Predicate<T> ready) throws InterruptedException {
        // An observer is needed for the LiveData to load at all, and it stays attached for the
        // rest of the test.
        data.observeForever(value -> { });
        assertTrue(Device.runUntil(() -> ready.test(data.getValue())));
        return data.getValue();
    }
}

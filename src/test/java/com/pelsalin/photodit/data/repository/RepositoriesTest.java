package com.pelsalin.photodit.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
        SettingsEntity settings = await(new SettingsRepository(app).getSettings(),
                s -> s != null && s.isShow_enhance_tutorial());
        assertEquals(0, settings.getId());
        assertFalse(settings.isNight_mode());
        assertTrue(settings.isShow_retouch_tutorial());

        ImageInfoRepository images = new ImageInfoRepository(app);
        images.insert(new ImageInfoEntity("content://media/external/images/media/1", "original", null, "original", null));
        Thread.sleep(10);
        images.insert(new ImageInfoEntity("content://media/external/images/media/2", "enhanced",
                "content://media/external/images/media/1", "original", null));
        List<ImageInfoEntity> rows = await(images.getAllImages(), l -> l != null && l.size() == 2);
        assertEquals("content://media/external/images/media/2", rows.get(0).getImage_uri());
    }

    private static <T> T await(LiveData<T> data, Predicate<T> ready) throws InterruptedException {
        data.observeForever(value -> { });
        assertTrue(Device.runUntil(() -> ready.test(data.getValue())));
        return data.getValue();
    }
}

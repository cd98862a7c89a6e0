/*
 * Stand-in for the device the app runs on (the host's part, used by the start and the tests): a
 * fresh app process, a media store filled from a folder of pictures, and the user's answer to the
 * permission dialog.
 */
package com.pelsalin.photodit.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.data.room.ImageInfoDatabase;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

public final class Device {
    private Device() {}

    /** A new app process on a device whose pictures are those under photos (null: none). */
    public static MediaStoreProvider boot(File photos) throws Exception {
        // Robolectric keeps static fields from test to test; a new process starts without them.
        Field instance = staticField(ImageInfoDatabase.class, "instance");
        if (instance.get(null) != null) {
            ((ImageInfoDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
        // setDefaultNightMode ignores MODE_NIGHT_UNSPECIFIED, the value a new process starts with
        staticField(AppCompatDelegate.class, "sDefaultNightMode").setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // the activities of earlier tests, which a night-mode change would otherwise recreate
        ((Collection<?>) staticField(AppCompatDelegate.class, "sActivityDelegates").get(null)).clear();
        // Activities' view models take their Application from this factory, kept since the first test
        staticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance").set(null, null);
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        if (photos != null) {
            store.addFolder(photos);
        }
        return store;
    }

    private static Field staticField(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The user taps Allow on the permission dialog. */
    public static void allow(String... permissions) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(permissions);
    }

    /** Lets the app's clock run for millis, giving its worker threads time to post their results. */
    public static void run(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run until done holds (10 s at most); tells whether it holds. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            run(50);
        }
        return done.getAsBoolean();
    }
}

/*
 * The start (the host's part): boots a device whose pictures are those of -Dphotos=<folder>
 * (each subfolder an album; none given: an empty device), answers Allow to the permission the
 * manifest asks for, starts the manifest's launcher activity as a launcher does, and writes a
 * picture of each screen it shows to target/screens/.
 *   mvn -q test -Dtest=Launcher -Dphotos=<folder>
 */
package com.pelsalin.photodit.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        String photos = System.getProperty("photos");
        Device.boot(photos == null || photos.isEmpty() ? null : new File(photos));
        Device.allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launch).setup();
        Activity activity = controller.get();

        Device.run(500);
        screen(activity, "1-splash");
        Device.run(3000);
        screen(activity, "2-library");
        activity.findViewById(R.id.main_home_button_item_id).performClick();
        Device.run(3000);
        screen(activity, "3-home");
        controller.pause().stop().destroy();
    }

    private static void screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Exercises the face retouch tool through the EnhanceTest helpers. A mask is painted by touch on
 * the picture and the job runs. The result is then reset to the painted layers and run again, and
 * saving writes one retouched row into the Room table. The slider, the three tool buttons and the
 * app bar items are checked along the way, and after the view model store is cleared the pool
 * threads must be back to those alive before the test. A second test opens the tool directly and
 * checks that back ends the activity.
 */
package com.pelsalin.photodit.ui.edit.face_retouch;

import static com.pelsalin.photodit.ui.edit.enhance.EnhanceTest.finished;
import static com.pelsalin.photodit.ui.edit.enhance.EnhanceTest.open;
import static com.pelsalin.photodit.ui.edit.enhance.EnhanceTest.poolThreads;
import static com.pelsalin.photodit.ui.edit.enhance.EnhanceTest.text;
import static com.pelsalin.photodit.ui.edit.enhance.EnhanceTest.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.pelsalin.photodit.EditActivity;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.data.room.ImageInfoDatabase;
import com.pelsalin.photodit.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FaceRetouchTest {
    /**
     * RETOUCH_IMAGE_REDUCED_TO is a mutable static that a run overwrites, so it is captured at
     * class load and restored after each test.
     */
    private static final int REDUCED_TO = Constants.RETOUCH_IMAGE_REDUCED_TO; // the run sets it by memory tier
    private EditActivity activity;

    @Before
    public void setUp() throws Exception {
        Device.boot(null);
        Device.allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void restoreSize() {
        Constants.RETOUCH_IMAGE_REDUCED_TO = REDUCED_TO;
    }

    @Test
    public void retouchPaintsRunsResetsAndSaves() throws Exception {
        Set<Thread> before = poolThreads();
        activity = open(200, 150, null);
        // Position 0 of the tool strip opens face retouch.
        tool(activity, 0);
        activity.findViewById(R.id.tutorial_skip_button_id).performClick();
        Device.run(100);

        ((Slider) activity.findViewById(R.id.retouch_mask_slider)).setValue(2f);
        View size = activity.findViewById(R.id.mask_size);
        assertEquals(View.VISIBLE, size.getVisibility());
        // Setting the slider to 2 shows the brush-size preview scaled by 2 on X.
        assertEquals(2f, size.getScaleX(), 0f);
        int[] fabs = {R.id.mask_fab_id, R.id.mask_erase_fab_id, R.id.zoom_fab_id};
        // Each button is chosen in turn; only the chosen one may carry the secondary tint, so a
        // new choice must clear the tint of the others.
        for (int chosen : new int[] {R.id.mask_erase_fab_id, R.id.zoom_fab_id, R.id.mask_fab_id}) {
            activity.findViewById(chosen).performClick();
            for (int fab : fabs) {
                int tint = ((FloatingActionButton) activity.findViewById(fab)).getBackgroundTintList().getDefaultColor();
                assertEquals(fab == chosen, tint == activity.getColor(R.color.retouch_tools_fabs_secandary));
            }
        }

        View start = activity.findViewById(R.id.enhance_start_btn_constraint_id);
        // With nothing painted yet, start only shows the retouch_first_toast message.
        start.performClick();
        assertEquals(activity.getString(R.string.retouch_first_toast), ShadowToast.getTextOfLatestToast());

        ImageView picture = activity.findViewById(R.id.face_retouch_imageview);
        // A down, move and up at the view's centre paint one stroke there; in the 200x150 picture
        // that centre is pixel (100, 75).
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picture.getWidth() / 2f, picture.getHeight() / 2f, 0));
        }
        start.performClick();
        finished(activity);
        assertEquals(0xff000000, shown(picture).getPixel(100, 75)); // painted, then through the model
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switch_photo_id).getVisibility());
        // menu only reports visibility when tap is false; after a finished run both save and reset
        // must be visible.
        assertTrue(menu(R.id.retouch_save_item_id, false) && menu(R.id.retouch_reset_item_id, false));

        menu(R.id.retouch_reset_item_id, true); // back to the painted layers
        Device.run(100);
        assertEquals("Start", text(activity, R.id.enhance_start_btn_text_id));
        // Reset hides the before/after switch and brings back the Start label, while the painted
        // stroke stays.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.switch_photo_id).getVisibility());
        assertEquals(0xff000000, shown(picture).getPixel(100, 75));

        start.performClick();
        finished(activity);
        menu(R.id.retouch_save_item_id, true);
        Device.run(200);
        // The table is read with raw SQL through Room's open helper, so the test sees the stored
        // row itself: exactly one row, of type retouched, whose file is a retouched JPEG under
        // PhotoDit.
        try (Cursor row = ImageInfoDatabase.getInstance(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT image_uri, image_edity_type FROM image_info_table")) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("retouched", row.getString(1));
            String path = ImageInfoUtils.getAbsoluteImagePath(activity, Uri.parse(row.getString(0)));
            assertTrue(path, path.matches(".*/PhotoDit/retouched_.*\\.jpg"));
        }
        activity.getViewModelStore().clear(); // as the activity is destroyed
        // The wait succeeds only once every pool thread started for the retouch has ended.
        assertTrue(Device.runUntil(() -> before.containsAll(poolThreads())));
    }

    @Test
    public void directEntryRetouchesAndBackEndsTheActivity() throws Exception {
        activity = open(20, 20, "retouched");
        // In direct mode the editor opens on the retouch fragment itself.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("face retouch fragment tag"));
        activity.findViewById(R.id.tutorial_skip_button_id).performClick();
        Device.run(100);
        // A back key sent to the retouch layout finishes the whole activity in direct mode.
        activity.findViewById(R.id.face_retouch_layout_id)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Taps the app bar item when tap is set; says whether it is visible. */
    private boolean menu(int id, boolean tap) {
        MaterialToolbar bar = activity.findViewById(R.id.face_retouch_appbar_id);
        if (tap) bar.getMenu().performIdentifierAction(id, 0);
        return bar.getMenu().findItem(id).isVisible();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}

/*
 * Drives the enhance tool end to end under Robolectric and provides helpers that FaceRetouchTest
 * imports. open writes a PNG into the media store and starts EditActivity with its ImageInfo,
 * optionally in direct mode. tool, text, finished, await and save then tap views and menu items
 * and let the app run through Device until a state is reached. Tests that shrink the size limits
 * in Constants rely on restoreSizes putting back the values read when the class loaded, and thread
 * checks compare poolThreads before and after the view model store is cleared.
 */
package com.pelsalin.photodit.ui.edit.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelsalin.photodit.EditActivity;
import com.pelsalin.photodit.MainActivity;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.adapters.LibraryAdapter;
import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.host.Device;
import com.pelsalin.photodit.utils.WithBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class EnhanceTest {
    /**
     * Constants holds mutable static limits that some tests overwrite; the values are captured
     * once, when the class loads, so restoreSizes can reset them after each test.
     */
    private static final int IN_MAX = Constants.ENHANCE_IMAGE_IN_MAX, X3 = Constants.ENHANCE_IMAGE_X3_REDUCED_TO,
            X2 = Constants.ENHANCE_IMAGE_X2_REDUCED_TO, X1 = Constants.ENHANCE_IMAGE_X1_REDUCED_TO;
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        Device.boot(null);
        Device.allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void restoreSizes() {
        Constants.ENHANCE_IMAGE_IN_MAX = IN_MAX;
        Constants.ENHANCE_IMAGE_X3_REDUCED_TO = X3;
        Constants.ENHANCE_IMAGE_X2_REDUCED_TO = X2;
        Constants.ENHANCE_IMAGE_X1_REDUCED_TO = X1;
    }

    @Test
    public void enhanceUpscalesShowsBeforeAfterAndSavesToTheLibrary() throws Exception {
        EditActivity activity = open(400, 300, null);
        // Position 1 of the tool strip opens enhance; its tutorial overlay comes up on first use
        // and covers the start button.
        tool(activity, 1);
        assertEquals("Start", text(activity, R.id.enhance_start_btn_text_id));
        activity.findViewById(R.id.tutorial_skip_button_id).performClick();
        // Skipping the tutorial starts the job, and Device.run(0) is enough for the label to
        // change to Processing….
        Device.run(0);
        assertEquals("Processing…", text(activity, R.id.enhance_start_btn_text_id));
        finished(activity);
        ImageView picture = activity.findViewById(R.id.enhance_image_id);
        // 400x300 is first cut to 340x255 (the 2 GB tier's 300x300 cap), then tripled
        assertSize(picture, 1020, 765);
        // The switch shows the input picture at its original 400x300, not the reduced 340x255
        // copy.
        activity.findViewById(R.id.switch_photo_id).performClick();
        assertSize(picture, 400, 300);

        save(activity);
        Device.run(200);
        // After saving, the editor shows the enhanced 1020x765 result as its current image.
        assertSize(activity.findViewById(R.id.edit_image_view), 1020, 765); // back in the editor
        tool(activity, 1); // the tutorial comes on first use only
        assertNull(activity.findViewById(R.id.tutorial_skip_button_id));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView library = await(() -> main.findViewById(R.id.library_reyclerview));
        LibraryAdapter adapter = (LibraryAdapter) library.getAdapter();
        // The library fills asynchronously, so the test waits for five rows and then expects the
        // first one to be the enhanced JPEG saved under PhotoDit.
        await(() -> adapter.getItemCount() == 5);
        String first = ImageInfoUtils.getAbsoluteImagePath(app, Uri.parse(adapter.getCurrentList().get(0).getImage_uri()));
        assertTrue(first, first.matches(".*/PhotoDit/enhanced_.*\\.jpg"));
    }

    @Test
    public void tooLargePictureOffersCropAndResize() throws Exception {
        // One pixel below 100*80 = 8000, so the 100x80 picture exceeds the cap by a single pixel
        // and the tool refuses it.
        Constants.ENHANCE_IMAGE_IN_MAX = 100 * 80 - 1;
        EditActivity activity = open(100, 80, "enhanced");
        activity.findViewById(R.id.tutorial_skip_button_id).performClick();
        Device.run(100);
        assertEquals("Resolution too high", text(activity, R.id.enhance_start_btn_text_id));
        // The warning gives the size height first, as 80x100 for a picture 100 wide and 80 high.
        assertTrue(text(activity, R.id.warnning_text_id).contains("80x100"));
        activity.findViewById(R.id.crop_imagegeview_id).performClick();
        Device.run(100);
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertNotNull(fragments.findFragmentByTag("crop fragment tag"));
        // The crop fragment replaces the enhance screen, so the crop button is no longer in the
        // view tree.
        assertNull(activity.findViewById(R.id.crop_imagegeview_id));

        // Popping the crop fragment returns to the enhance screen; tapping start on the too-large
        // picture again shows the choice, and its resize button opens the resize fragment.
        fragments.popBackStack();
        Device.run(100);
        activity.findViewById(R.id.enhance_start_btn_constraint_id).performClick();
        Device.run(100);
        activity.findViewById(R.id.resize_imageview_id).performClick();
        Device.run(100);
        assertNotNull(fragments.findFragmentByTag("resize home  fragment tag"));
    }

    @Test
    public void directEntryEnhancesAndSaveEndsTheActivity() throws Exception {
        // Pool threads alive before the activity starts; once the view model store is cleared,
        // every pool thread still alive must be one of these, so the enhance worker has stopped.
        Set<Thread> before = poolThreads();
        EditActivity activity = open(90, 60, "enhanced");
        activity.findViewById(R.id.tutorial_skip_button_id).performClick();
        finished(activity);
        save(activity);
        assertTrue(activity.isFinishing());
        activity.getViewModelStore().clear(); // as the finished activity is destroyed
        assertTrue(Device.runUntil(() -> before.containsAll(poolThreads())));
    }

    /** The worker threads of the app's pools that are alive now. */
    public static Set<Thread> poolThreads() {
        Set<Thread> pool = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("pool-") && thread.isAlive()) pool.add(thread);
        }
        return pool;
    }

    @Test
    public void modelFollowsPixelCountAndEnhancedInputKeepsItsParent() throws Exception {
        EnhanceViewModel model = new EnhanceViewModel(app);
        Constants.ENHANCE_IMAGE_X3_REDUCED_TO = Constants.ENHANCE_IMAGE_X2_REDUCED_TO =
                Constants.ENHANCE_IMAGE_X1_REDUCED_TO = 40; // every input is cut to 40x40 first
        // Each row is width, height and expected output width. With every input first cut to
        // 40x40, the output width is 40 times the scale: 480x479 (229,920 pixels) gives 120, so
        // x3; 480x480 (230,400) and 900x899 (809,100) give 80, so x2; 900x900 (810,000) gives 40,
        // so x1. The tiers thus switch at 480*480 and 900*900 pixels.
        int[][] sizeAndOut = {{480, 479, 120}, {480, 480, 80}, {900, 899, 80}, {900, 900, 40}};
        for (int[] c : sizeAndOut) {
            model.setParentImageInfo(null);
            model.initEnhanceModelThread(Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888));
            model.startEnhancing();
            // isEnhancedImageReady emits the result bitmap; await blocks until it is non-null and
            // returns it.
            assertEquals(c[2], await(() -> model.isEnhancedImageReady().getValue()).getWidth());
        }

        // This input is itself an enhanced edit with its own parent; the saved result must point
        // at that original, not at the enhanced image 2.
        Uri original = Uri.parse("content://media/external/images/media/1");
        ImageInfo enhanced = new ImageInfo(Uri.parse("content://media/external/images/media/2"));
        enhanced.setEditType("enhanced");
        enhanced.setParentUri(original);
        enhanced.setParentAddedDate("1000");
        model.setParentImageInfo(enhanced);
        model.initEnhanceModelThread(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        model.startEnhancing();
        await(() -> model.isEnhancedImageReady().getValue());
        model.saveEnhancedImageInfo();
        assertEquals(original, await(() -> model.getEnhancedImageInfo().getValue()).getParentUri());
    }

    @Test
    public void memoryTierSetsTheReduceToSizes() throws Exception {
        EditActivity activity = open(20, 20, "enhanced");
        EnhanceFragment fragment = (EnhanceFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("enhance fragment tag");
        long gib = 1L << 30;
        // Each pair is total memory and the expected x3 size: exactly 2 GiB still counts as the 2
        // GB tier and one byte more moves to the 3 GB tier; 4 GiB is the 4 GB tier, and anything
        // over 8 GiB is the 12 GB tier.
        long[][] memoryAndX3 = {{2 * gib, Constants.GB_2_x3}, {2 * gib + 1, Constants.GB_3_x3},
                {4 * gib, Constants.GB_4_x3}, {8 * gib + 1, Constants.GB_12_x3}};
        for (long[] c : memoryAndX3) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            memory.totalMem = c[0];
            // The shadowed ActivityManager reports this memory, and setParametersForMemory is
            // called directly so the fragment re-reads it without being reopened.
            shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
            fragment.setParametersForMemory();
            assertEquals(c[1], Constants.ENHANCE_IMAGE_X3_REDUCED_TO);
        }
    }

    /** Opens the editor on a new w x h picture of the media store, as the gallery does. */
    public static EditActivity open(int w, int h, String direct) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trip/pic.png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ImageInfo info;
        try (Cursor row = app.getContentResolver().query(uri, new String[] {"_data", "_id", "date_added"}, null, null, null)) {
            row.moveToFirst(); // as GalleryAdapter reads its cursor
            info = new ImageInfo(row.getString(0), row.getString(1), String.valueOf(row.getLong(2) * 1000));
        }
        Intent intent = new Intent(app, EditActivity.class)
                .putExtra("image information", WithBundle.putImageInfoInBundle(info));
        if (direct != null) intent.putExtra("DIRECT_EDIT", direct);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Lets the editor finish its startup before the caller inspects its views.
        Device.run(100);
        return activity;
    }

    /** Taps the tool at position in the editor's tool strip. */
    public static void tool(EditActivity activity, int position) throws InterruptedException {
        ((RecyclerView) activity.findViewById(R.id.edit_items_recycler_view))
                .findViewHolderForAdapterPosition(position).itemView.performClick();
        Device.run(100);
    }

    /** Lets the app run until value gives something other than null or false. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // The Boolean.FALSE check lets a flag supplier mean not yet, while an object supplier
        // waits until it is non-null. The value is read again after the wait and asserted, so a
        // timed-out wait fails here and a passing call returns what was seen.
        Device.runUntil(() -> value.get() != null && !Boolean.FALSE.equals(value.get()));
        T got = value.get();
        assertTrue(got != null && !Boolean.FALSE.equals(got));
        return got;
    }

    public static String text(EditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the app run until the progress button says the job is done. */
    public static void finished(EditActivity activity) throws InterruptedException {
        // The start button's label reads Finished once the job has completed.
        await(() -> text(activity, R.id.enhance_start_btn_text_id).equals("Finished"));
    }

    /**
     * Fires the app bar's save item through its menu, as a tap on it would.
     */
    private static void save(EditActivity activity) {
        ((MaterialToolbar) activity.findViewById(R.id.enhance_appbar_id)).getMenu()
                .performIdentifierAction(R.id.save_enhanced_item_id, 0);
    }

    /**
     * Compares as one WxH string so a failure shows both dimensions at once.
     */
    private static void assertSize(ImageView view, int w, int h) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(w + "x" + h, shown.getWidth() + "x" + shown.getHeight());
    }
}

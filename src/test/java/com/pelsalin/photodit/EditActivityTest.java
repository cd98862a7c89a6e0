/*
 * Drives EditActivity end to end under Robolectric with native graphics. Before each test, a
 * 400x300 PNG is written into a Trip folder, the test device is booted on the temporary root, and
 * the first media-store row is turned into an ImageInfo and passed in the intent. Tests act only
 * through the UI: tool strip clicks, toolbar menu actions, taps and navigation icons. They then
 * check fragments by tag, the bitmap in edit_image_view, and the media store's rows read in _id
 * order. Every helper calls Device.run after acting, before anything is asserted.
 */
package com.pelsalin.photodit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.host.Device;
import com.pelsalin.photodit.ui.edit.enhance.EnhanceTest;
import com.pelsalin.photodit.utils.WithBundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The fixed qualifiers give every run the same screen width, height and density, so layouts and
 * the expected crop sizes do not vary from machine to machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class EditActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private EditActivity activity;
    private Uri picture;

    @Before
    public void openPicture() throws Exception {
        File trip = tmp.newFolder("Trip");
        try (FileOutputStream out = new FileOutputStream(new File(trip, "pic.png"))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Device.boot(tmp.getRoot());
        Device.allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageInfo info;
        // The picture written above is read back as the first row of the media store, so images()
        // starts as a single element.
        try (Cursor row = resolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_data", "_id", "date_added"}, null, null, null)) {
            row.moveToFirst(); // as GalleryAdapter builds it
            // date_added is in seconds, while ImageInfo receives milliseconds: 1000 seconds
            // becomes "1000000".
            info = new ImageInfo(row.getString(0), row.getString(1), String.valueOf(row.getLong(2) * 1000));
        }
        picture = info.getImageInfoUri();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EditActivity.class)
                .putExtra("image information", WithBundle.putImageInfoInBundle(info));
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        Device.run(100);
    }

    @Test
    public void stripOpensEachTool() throws Exception {
        // Positions 0 to 3 of the edit strip are expected to open these four tools in this order.
        String[] tags = {"face retouch appbar fragment tag", "enhance appbar fragment tag",
                "crop appbar fragment tag", "resize bottom appbar fragment tag"};
        // After each tool opens, the back stack is popped until it is empty, so the next position
        // is clicked from the plain edit screen.
        for (int i = 0; i < tags.length; i++) {
            tool(i);
            assertNotNull(tags[i], fragment(tags[i]));
            while (activity.getSupportFragmentManager().popBackStackImmediate()) ;
            Device.run(100);
        }
    }

    @Test
    public void goneFileGivesToast() throws Exception {
        // The original file goes while its media row stays. Crop (2), enhance (1) and details must
        // each then show a toast, which gives the count of 3, and crop must not open.
        assertTrue(new File(images().get(0)).delete());
        tool(2);
        tool(1);
        menu(R.id.edit_appbar_id, R.id.edit_details_item_id);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.image_is_empty), ShadowToast.getTextOfLatestToast());
        assertNull(fragment("crop fragment tag"));
    }

    @Test
    public void switchShowsBeforeAndAfterOnceEdited() throws Exception {
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.extended_fab).getVisibility());
        // A 1:1 crop of the 400x300 picture keeps 300x300. The button shows "before" while the
        // original is displayed, and "after" once it is back to the edit.
        crop(R.id.crop_1_1_item_id);
        ExtendedFloatingActionButton fab = activity.findViewById(R.id.extended_fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        assertEquals(activity.getString(R.string.before), fab.getText().toString());
        assertEquals("400x300", shown());
        fab.performClick();
        assertEquals(activity.getString(R.string.after), fab.getText().toString());
        assertEquals("300x300", shown());
    }

    @Test
    public void cropSavesEachShapeToPhotoDit() throws Exception {
        // Tapping an item that is not selected applies the ratio it currently shows. Tapping the
        // selected item swaps it (9:16 to 16:9, 3:2 to 2:3). So row seven ends on 16:9 and row
        // eight ends on 2:3.
        int[][] taps = {{R.id.crop_9_16_item_id}, {R.id.crop_9_16_item_id, R.id.crop_9_16_item_id},
                {R.id.crop_3_2_item_id}, {R.id.crop_3_2_item_id, R.id.crop_3_2_item_id},
                {R.id.crop_1_1_item_id}, {R.id.crop_free_item_id},
                {R.id.crop_9_16_item_id, R.id.crop_1_1_item_id, R.id.crop_9_16_item_id}, // as each item shows
                {R.id.crop_3_2_item_id, R.id.crop_3_2_item_id, R.id.crop_1_1_item_id, R.id.crop_3_2_item_id}};
        // From 400x300: 16:9 keeps the full width (400·9/16 = 225); 3:2 gives 400·2/3 = 266 after
        // truncation; 2:3 takes the full height and 200 width; 1:1 gives 300x300; free keeps the
        // whole picture.
        String[] sizes = {"400x225", "168x298", "400x266", "200x300", "300x300", "400x300", "400x225", "200x300"};
        for (int i = 0; i < taps.length; i++) {
            crop(taps[i]); // 9:16 is selected from the start: a tap reselects it (16:9)
            // Index 1 is always the new crop, because each round ends with a revert that deletes
            // it again.
            String saved = images().get(1);
            assertTrue(saved, saved.contains("/Pictures/PhotoDit/cropped_") && saved.endsWith(".jpg"));
            assertEquals(sizes[i], size(BitmapFactory.decodeFile(saved)));
            assertEquals(sizes[i], shown());
            assertTrue(revertItem().isVisible());
            menu(R.id.edit_appbar_id, R.id.edit_revert_item_id);
        }
    }

    @Test
    public void cropItemsSwapTapTogglesBarsAndBackSavesNothing() throws Exception {
        openCrop();
        // The crop bar's first two items are the 9:16 and 3:2 slots, and their title and icon
        // change with each swap.
        Menu ratios = ((BottomNavigationView) activity.findViewById(R.id.bottom_crop_app_bar_id)).getMenu();
        tap(R.id.crop_9_16_item_id);
        assertItem(ratios.getItem(0), "16:9", R.drawable.ic_baseline_crop_16_9_24);
        tap(R.id.crop_9_16_item_id);
        assertItem(ratios.getItem(0), "9:16", R.drawable.ic_baseline_crop_9_16_24);
        tap(R.id.crop_3_2_item_id);
        tap(R.id.crop_3_2_item_id);
        assertItem(ratios.getItem(1), "2:3", R.drawable.ic_baseline_crop_2_3_24);
        View cropView = activity.findViewById(R.id.cropImageview_id);
        // Each click on the crop view flips both crop bars together: the first click hides them,
        // the second shows them again.
        for (boolean hidden : new boolean[] {true, false}) {
            cropView.performClick();
            Device.run(100);
            assertEquals(hidden, fragment("crop appbar fragment tag").isHidden());
            assertEquals(hidden, fragment("crop bottom appbar fragment tag").isHidden());
        }
        navigate(R.id.crop_appbar_id);
        assertNull(fragment("crop fragment tag"));
        assertNotNull(fragment("edit picture fragment tag"));
        // Leaving crop through the navigation icon adds no row, so only the original remains.
        assertEquals(1, images().size());
    }

    @Test
    public void resizeSavesTheChosenPercentage() throws Exception {
        tool(3);
        Slider slider = activity.findViewById(R.id.reisze_slider_id);
        TextView dimen = activity.findViewById(R.id.img_dimen_id);
        // 50 % of 400x300. The resolution text must match this exact pattern, including the size
        // in Mb.
        slider.setValue(50);
        assertTrue(dimen.getText().toString(), dimen.getText().toString().matches("Resolution: 150x200\\nSize: +[0-9.,]+ Mb"));
        activity.findViewById(R.id.auto_resize_button_id).performClick(); // fits already: 100 %
        assertEquals(100, slider.getValue(), 0);
        slider.setValue(50);
        menu(R.id.resize_appbar_id, R.id.reset_item_resize);
        assertEquals(100, slider.getValue(), 0);
        slider.setValue(50);
        menu(R.id.resize_appbar_id, R.id.save_item_resize);
        assertTrue(images().get(1).contains("/Pictures/PhotoDit/resized_"));
        assertEquals("200x150", size(BitmapFactory.decodeFile(images().get(1))));
        assertEquals("200x150", shown());

        // The second round resizes the 200x150 result, so OK at 50 % gives 100x75 as the third
        // row.
        tool(3);
        ((Slider) activity.findViewById(R.id.reisze_slider_id)).setValue(50);
        activity.findViewById(R.id.img_ok_id).performClick();
        Device.run(50);
        assertEquals("100x75", size(BitmapFactory.decodeFile(images().get(2))));
        assertEquals("100x75", shown());

        // 20x20 is 400 pixels, under the 625 the existing note names, so pressing OK must leave
        // the row count unchanged.
        activity = EnhanceTest.open(20, 20, null); // under 625 pixels: no preview, so OK saves nothing
        int saved = images().size();
        tool(3);
        activity.findViewById(R.id.img_ok_id).performClick();
        Device.run(50);
        assertEquals(saved, images().size());
    }

    @Test
    public void revertDropsTheNewestEdit() throws Exception {
        // Two crops give rows 1 (300x300) and 2. Each revert deletes the newest row's file, and
        // the second revert returns to the original with the revert item and the before/after
        // button hidden.
        crop(R.id.crop_1_1_item_id);
        crop(R.id.crop_9_16_item_id);
        List<String> edits = images();
        menu(R.id.edit_appbar_id, R.id.edit_revert_item_id);
        assertFalse(new File(edits.get(2)).exists());
        assertEquals(2, images().size());
        assertEquals("300x300", shown());
        assertTrue(revertItem().isVisible());
        menu(R.id.edit_appbar_id, R.id.edit_revert_item_id);
        assertEquals(List.of(edits.get(0)), images());
        assertEquals("400x300", shown());
        assertFalse(revertItem().isVisible());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.extended_fab).getVisibility());
    }

    @Test
    public void shareOffersThePicture() throws Exception {
        menu(R.id.edit_appbar_id, R.id.edit_share_item_id);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent, whose stream must be the content Uri
        // built in setup.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailsShowThePictureAndGoBack() throws Exception {
        menu(R.id.edit_appbar_id, R.id.edit_details_item_id);
        assertNotNull(fragment("DETAILS bottom appbar fragment fragments"));
        assertTrue(fragment("edit button appbar fragment").isHidden());
        View child = fragment("DETAILS home fragment fragments").getView().findViewById(R.id.child_id_details);
        // The size label is filled later than the other details, so the test waits for it before
        // reading name and resolution.
        assertTrue(Device.runUntil(() -> ((TextView) child.findViewById(R.id.image_size_id)).length() > 0));
        assertEquals("pic.png", ((TextView) child.findViewById(R.id.image_name)).getText().toString());
        assertEquals("400x300", ((TextView) child.findViewById(R.id.image_resolution_id)).getText().toString());
        navigate(R.id.edit_appbar_id);
        assertNull(fragment("DETAILS home fragment fragments"));
        assertFalse(fragment("edit button appbar fragment").isHidden());
    }

    @Test
    public void backDropsScratchImagesAndLeaves() throws Exception {
        crop(R.id.crop_1_1_item_id);
        crop(R.id.crop_1_1_item_id);
        List<String> edits = images();
        navigate(R.id.edit_appbar_id);
        assertTrue(activity.isFinishing());
        // Leaving the activity keeps the original and the newest crop, and deletes the
        // intermediate crop's file and row.
        assertEquals(List.of(edits.get(0), edits.get(2)), images()); // the newest crop stays
        assertFalse(new File(edits.get(1)).exists());
    }

    private void crop(int... taps) throws Exception {
        openCrop();
        for (int id : taps) tap(id);
        // Reset comes after the taps and before save, so the expected sizes are the chosen ratio
        // applied to a freshly reset window.
        menu(R.id.crop_appbar_id, R.id.reset_item_crop);
        menu(R.id.crop_appbar_id, R.id.save_item_crop);
        // Saving is complete once the crop fragment is gone, so callers can read the new media row
        // right after.
        assertTrue(Device.runUntil(() -> fragment("crop fragment tag") == null));
    }

    private void openCrop() throws Exception {
        tool(2);
        // The crop tool counts as ready once its view holds a drawable; taps before that would act
        // on an empty view.
        assertTrue(Device.runUntil(() -> ((ImageView) activity.findViewById(R.id.cropImageview_id)).getDrawable() != null));
    }


    private void tap(int id) throws Exception {
        activity.findViewById(id).performClick();
        Device.run(50);
    }

    private void navigate(int toolbarId) throws Exception {
        Toolbar toolbar = activity.findViewById(toolbarId);
        ArrayList<View> found = new ArrayList<>();
        // The navigation button is found by its content description, since the toolbar offers no
        // direct getter for it. The first match is clicked.
        toolbar.findViewsWithText(found, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Device.run(50);
    }

    private void assertItem(MenuItem item, String title, int icon) {
        assertEquals(title, item.getTitle().toString());
        // Different drawable instances are compared by their bitmaps' pixels, so a swapped icon is
        // detected even though it is a new object.
        assertTrue(((BitmapDrawable) item.getIcon()).getBitmap().sameAs(((BitmapDrawable) activity.getDrawable(icon)).getBitmap()));
    }

    private MenuItem revertItem() {
        return ((Toolbar) activity.findViewById(R.id.edit_appbar_id)).getMenu().findItem(R.id.edit_revert_item_id);
    }

    private String shown() {
        return size(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.edit_image_view)).getDrawable()).getBitmap());
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private static ContentResolver resolver() {
        return ApplicationProvider.getApplicationContext().getContentResolver();
    }

    private void tool(int position) throws Exception {
        RecyclerView strip = activity.findViewById(R.id.edit_items_recycler_view);
        // Returns null, and then throws, if the holder at this position is not laid out. The fixed
        // screen size keeps positions 0 to 3 on screen.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        Device.run(50);
    }

    private void menu(int toolbar, int item) throws Exception {
        ((Toolbar) activity.findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
        Device.run(50);
    }

    private Fragment fragment(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that was popped or removed can still be found by its tag, so only added
        // fragments count as present.
        return f != null && f.isAdded() ? f : null;
    }

    private List<String> images() {
        List<String> paths = new ArrayList<>();
        // Sorting by _id lists the original first and each edit after it, in the order it was
        // inserted.
        try (Cursor rows = resolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_data"}, null, null, "_id")) {
            while (rows.moveToNext()) paths.add(rows.getString(0));
        }
        return paths;
    }
}

/*
 * Tests GalleryActivity over a temporary folder of three 8x8 PNGs in two albums, stamped 1000,
 * 2000 and 3000 seconds. The grid's order and contents are read back by tapping each cell and
 * reading the EditActivity intent it starts, whose ImageInfo bundle gives the path. The same
 * intents check DIRECT_EDIT forwarding and the added date. Other tests cover the album drop-down
 * across a recreate, the camera flow with its media store placeholder, and the back button.
 */
package com.pelsalin.photodit.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalin.photodit.EditActivity;
import com.pelsalin.photodit.GalleryActivity;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.host.Device;
import com.pelsalin.photodit.utils.WithBundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class GalleryTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private ActivityController<GalleryActivity> controller;
    private GalleryActivity activity;

    @Before
    public void setUp() throws Exception {
        picture(dir.getRoot(), "Trip 2020/old.png", 1000);
        picture(dir.getRoot(), "Screenshots/mid.png", 2000);
        picture(dir.getRoot(), "Trip 2020/new.png", 3000);
        // Device.boot is called only after the three files exist, with the temporary folder as its
        // root.
        Device.boot(dir.getRoot());
    }

    @Test
    public void gridListsPicturesNewestFirstAndATapEditsOne() throws Exception {
        gallery(null);
        // Newest first by modified time: 3000, then 2000, then 1000 seconds.
        assertEquals(List.of("new.png", "mid.png", "old.png"), grid());
        Intent edit = tap(0);
        assertNull(edit.getStringExtra("DIRECT_EDIT"));
        assertEquals("3000000", info(edit).getAddedDate()); // the store's seconds, in ms
        Activity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        Device.run(100);
        ImageView picture = editor.findViewById(R.id.edit_image_view);
        // The editor shows the picture at its 8-pixel width.
        assertEquals(8, picture.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void directModeForwardsItsEdit() throws Exception {
        gallery("retouched");
        // tap(1) opens mid.png, and the gallery's own DIRECT_EDIT is passed on to the editor.
        assertEquals("retouched", tap(1).getStringExtra("DIRECT_EDIT"));
    }

    @Test
    public void albumDropDownNarrowsTheGrid() throws Exception {
        gallery(null);
        AutoCompleteTextView albums = activity.findViewById(R.id.galleryALbumsDropdownMenu_id);
        ListAdapter adapter = albums.getAdapter();
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(adapter.getItem(i));
        }
        // One entry per folder plus All, with the folders Screenshots and Trip 2020 shown as
        // Screen.. and Trip.
        assertEquals(List.of("All", "Screen..", "Trip"), labels);
        // Position 2 is Trip, leaving the two pictures of Trip 2020, still newest first.
        choose(albums, 2);
        assertEquals(List.of("new.png", "old.png"), grid());
        List<Cursor> shown = new ArrayList<>();
        // Every cursor the view model publishes is collected so the reloads can be counted.
        new ViewModelProvider(activity).get(GalleryViewModel.class).getGalleryCursor().observeForever(shown::add);
        controller.recreate(); // the album and the resume both reload the grid
        activity = controller.get();
        // A wall-clock sleep, then a Device run, gives the reloads started by the recreate time to
        // arrive.
        Thread.sleep(500);
        Device.run(100);
        assertEquals(3, shown.size()); // each reload reaches the grid, which closes the one before
        assertTrue(shown.get(1).isClosed());
        // The album chosen before the recreate still applies to the new activity's grid.
        assertEquals(List.of("new.png", "old.png"), grid());
        albums = activity.findViewById(R.id.galleryALbumsDropdownMenu_id);
        // Position 0, All, brings back all three pictures.
        choose(albums, 0);
        assertEquals(List.of("new.png", "mid.png", "old.png"), grid());
    }

    @Test
    public void photoTakenOpensTheEditorOnIt() throws Exception {
        gallery("enhanced");
        // Tapping the camera creates a placeholder row whose URI goes to the capture intent as
        // EXTRA_OUTPUT; the test writes a JPEG to it as a camera app would.
        Intent camera = camera();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A RESULT_OK result starts the editor on that URI, carrying the gallery's direct edit.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(photo, info(edit).getImageInfoUri());
        assertEquals("enhanced", edit.getStringExtra("DIRECT_EDIT"));
        controller.pause().resume(); // back from the editor: the photo leads the grid
        Device.run(500);
        // The photo's file name is taken from its DATA column, since the store chose it.
        assertEquals(List.of(new File(query(photo)).getName(), "new.png", "mid.png", "old.png"), grid());
    }

    @Test
    public void cancelledPhotoLeavesNoPlaceholder() throws Exception {
        gallery(null);
        Intent camera = camera();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // On a cancelled capture the placeholder row is removed and no editor is started.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        Device.run(500);
        assertNull(query(photo));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheGallery() throws Exception {
        gallery(null);
        activity.findViewById(R.id.gallery_back_navigaiton_button_id).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the DATA path of the row, or null when the URI matches no row.
     */
    private String query(Uri photo) {
        try (Cursor rows = activity.getContentResolver().query(photo, null, null, null, null)) {
            return rows.moveToFirst() ? rows.getString(rows.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        }
    }

    private Intent camera() {
        activity.findViewById(R.id.camera_image_id).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(query(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))); // the placeholder
        return camera;
    }

    private void choose(AutoCompleteTextView albums, int position) throws Exception {
        // The listener is called directly with a null parent and view, and the position doubles as
        // the id.
        albums.getOnItemClickListener().onItemClick(null, null, position, position);
        Device.run(500);
    }

    private void gallery(String directEdit) throws Exception {
        Intent intent = new Intent();
        if (directEdit != null) {
            intent.putExtra("DIRECT_EDIT", directEdit);
        }
        controller = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
        activity = controller.get();
        Device.run(500);
    }

    /**
     * Names of the pictures in the grid's laid-out cells, found by tapping each one and reading
     * the path from the editor intent it starts. getNextStartedActivity removes the intent it
     * returns, so each tap is read once.
     */
    private List<String> grid() {
        RecyclerView grid = activity.findViewById(R.id.gallery_Recycler_View_id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            names.add(new File(info(shadowOf(activity).getNextStartedActivity()).getImagePath()).getName());
        }
        return names;
    }

    private Intent tap(int cell) {
        RecyclerView grid = activity.findViewById(R.id.gallery_Recycler_View_id);
        grid.getChildAt(cell).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        return edit;
    }

    private static ImageInfo info(Intent edit) {
        return WithBundle.putBundleIntoImageInfo(edit.getBundleExtra("image information"));
    }

    /** An 8x8 picture at root/path (album/name), taken at seconds. */
    public static void picture(File root, String path, long seconds) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is stored in milliseconds, seconds * 1000, so 3000 s becomes 3000000 ms.
        file.setLastModified(seconds * 1000);
    }
}

/*
 * Drives MainActivity and EditActivity under Robolectric through launch, the library grid, the
 * item view, details, settings and night mode. The tests check which fragments sit in the home and
 * appbar containers, and which rows the grid adapter holds. Before starting an activity, each test
 * saves small blue pictures through ImageSaver and records edits of them through
 * ImageInfoRepository, so the grid holds known own rows ahead of the built-in samples. Every
 * controller a test starts is kept in started. quit tears them all down after each test, and tests
 * use the list to reach the activity that a night-mode change recreated. Steps are separated by
 * Device.run or Device.runUntil calls before the results are asserted.
 */
package com.pelsalin.photodit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.pelsalin.photodit.adapters.LibraryAdapter;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.data.repository.ImageInfoRepository;
import com.pelsalin.photodit.data.repository.SettingsRepository;
import com.pelsalin.photodit.data.room.ImageInfoDatabase;
import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.data.room.SettingsEntity;
import com.pelsalin.photodit.host.Device;
import com.pelsalin.photodit.ui.details.DetailsAppbarFragment;
import com.pelsalin.photodit.ui.details.DetailsFragment;
import com.pelsalin.photodit.ui.item.ItemApppbarFragment;
import com.pelsalin.photodit.ui.item.ItemBottomAppbarFragment;
import com.pelsalin.photodit.ui.item.ItemHomeFragment;
import com.pelsalin.photodit.ui.main.MainAppbarFragment;
import com.pelsalin.photodit.ui.main.MainBottomAppbarFragment;
import com.pelsalin.photodit.ui.main.MainViewModel;
import com.pelsalin.photodit.ui.main.album.MainLibraryFragment;
import com.pelsalin.photodit.ui.main.onboard.SplashFragment;
import com.pelsalin.photodit.ui.main.settings.SettingsFragment;
import com.pelsalin.photodit.utils.ImageSaver;
import com.pelsalin.photodit.utils.WithBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Native graphics gives bitmaps real pixels, and the qualifiers pin a single phone-sized screen,
 * so every test lays out the same grid and toolbars.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MainActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Holds every controller a test starts, in start order, so index 0 is the first activity a
     * test started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh boot with storage write permission granted, which the
        // picture saving in the helpers below relies on.
        Device.boot(null);
        Device.allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Closes the app: a live activity would be recreated by a later night mode change. */
    @After
    public void quit() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // Clearing the list lets a test call quit midway, as the stored night mode test does,
        // without the @After run destroying the same controllers again.
        started.clear();
    }

    @Test
    public void launchShowsSplashThenLibraryWithSamples() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Only create and start run at first, so the splash is still showing when it is checked.
        ActivityController<MainActivity> start = started(Robolectric.buildActivity(MainActivity.class, launch));
        MainActivity activity = start.create().start().get();
        Device.run(100);
        assertTrue(home(activity) instanceof SplashFragment);
        Button skip = activity.findViewById(R.id.skip_splash);
        // While the splash counts down, the skip button is not clickable, and its label is the
        // tutorial_skip string followed by one digit from 0 to 2 in parentheses.
        assertFalse(skip.isClickable());
        assertTrue(skip.getText().toString().matches(app.getString(R.string.tutorial_skip) + " \\([0-2]\\)"));

        // Finishing the lifecycle and waiting 3000 gets past the splash, the same wait that
        // library uses.
        start.postCreate(null).resume().visible();
        Device.run(3000);
        assertTrue(home(activity) instanceof MainLibraryFragment);
        assertTrue(fragment(activity, R.id.main_appbar_fragment_container_id) instanceof MainAppbarFragment);
        assertTrue(fragment(activity, R.id.main_bottom_appbar_fragment_container_id) instanceof MainBottomAppbarFragment);
        // The image table is empty here, so all four cells are samples, and the last one points
        // into the app's own resources.
        assertEquals(4, cells(activity).size());
        assertTrue(cells(activity).get(3).getImage_uri().startsWith("android.resource://"));
    }

    @Test
    public void libraryShowsOwnEditsBeforeSamplesButNotSampleRowsNorRowsWhoseFilesAreGone() throws Exception {
        // kept is the only one of the rows below that should reach the grid.
        ImageInfoEntity kept = edit("enhanced");
        // A retouched row whose own image file is deleted.
        app.getContentResolver().delete(Uri.parse(edit("retouched").getImage_uri()), null, null);
        // A second enhanced row whose parent picture is deleted, while its own file stays.
        app.getContentResolver().delete(Uri.parse(edit("enhanced").getImage_parent_uri()), null, null);
        // A row typed with the PRE_ prefix, the kind the samples carry, as cells.get(1) shows.
        edit("PRE_enhanced");
        // A row inserted directly with a null parent uri.
        new ImageInfoRepository(app).insert(new ImageInfoEntity(
                new ImageSaver(app).saveImage(picture(), "PhotoDit", "resized").getUri().toString(), "resized", null, "original", new Date()));

        MainActivity activity = library();
        List<ImageInfoEntity> cells = cells(activity);
        // Five cells are kept plus the four samples, so none of the other four rows shows up.
        assertEquals(5, cells.size());
        assertEquals(kept.getImage_uri(), cells.get(0).getImage_uri());
        assertEquals("PRE_retouched", cells.get(1).getImage_edity_type());
        RecyclerView grid = activity.findViewById(R.id.library_reyclerview);
        ImageView own = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.liabrary_item_imageview_id);
        // The thumbnail is set after the cell is bound, so the test waits for the drawable instead
        // of checking it at once.
        assertTrue(Device.runUntil(() -> own.getDrawable() != null));
    }

    @Test
    public void rateUsShowsOnceGridHoldsMoreThanSixStoresItAndOpensStore() throws Exception {
        // Three own edits plus the four samples make seven cells, one more than six.
        edit("enhanced");
        edit("retouched");
        edit("enhanced");
        MainActivity activity = library();
        View prompt = activity.findViewById(R.id.rate_us_view_id);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // Showing the prompt also records it in the settings row.
        assertTrue(settings(activity).isRate_us_aquired());

        prompt.performClick();
        assertEquals(View.GONE, prompt.getVisibility());
        // Clicking hides the prompt and starts a VIEW intent for the market page of the app's
        // package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelsalin.photodit", store.getDataString());
    }

    @Test
    public void itemViewSwitchesSharesShowsDetailsAndDeletesOwnEdit() throws Exception {
        Uri own = Uri.parse(edit("enhanced").getImage_uri());
        // The file path is resolved while the media row still exists, because after deletion the
        // lookup yields an empty path, as ImageInfoTest shows.
        File file = new File(ImageInfoUtils.getAbsoluteImagePath(app, own));
        MainActivity activity = library();
        tapCell(activity, 0);
        assertTrue(home(activity) instanceof ItemHomeFragment);
        assertTrue(fragment(activity, R.id.main_appbar_fragment_container_id) instanceof ItemApppbarFragment);
        assertTrue(fragment(activity, R.id.main_bottom_appbar_fragment_container_id) instanceof ItemBottomAppbarFragment);

        TextView label = activity.findViewById(R.id.swtich_text_id);
        // The first tap labels the image with the edit's type and the second with its parent's
        // type, and after 1600 of waiting the label is hidden again.
        activity.findViewById(R.id.switch_item_view_id).performClick();
        assertEquals(app.getString(R.string.enhanced), label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        activity.findViewById(R.id.switch_item_view_id).performClick();
        assertEquals(app.getString(R.string.original), label.getText().toString());
        Device.run(1600);
        assertEquals(View.INVISIBLE, label.getVisibility());

        // Sharing wraps an ACTION_SEND intent in a chooser, and the stream it carries is the
        // edited image's own uri.
        menu(activity, R.id.bottom_item_app_bar_id, R.id.share_item_id);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(own, send.getParcelableExtra(Intent.EXTRA_STREAM));

        menu(activity, R.id.appbar_item_toolbar_id, R.id.item_details_item_id);
        Device.run(500);
        assertTrue(home(activity) instanceof DetailsFragment);
        assertTrue(fragment(activity, R.id.main_appbar_fragment_container_id) instanceof DetailsAppbarFragment);
        assertEquals(app.getString(R.string.enhanced), text(activity, R.id.details_child_label_id));
        assertEquals(app.getString(R.string.original), text(activity, R.id.details_parent_label_id));
        // 40x30 is the size picture() creates.
        assertEquals("40x30", text(activity, R.id.image_resolution_id));
        Toolbar details = activity.findViewById(R.id.edit_appbar_id);
        // The navigation icon is an ImageButton child of the toolbar, not a menu item, so the loop
        // scans the children to find it, and clicking it returns to the item view.
        for (int i = 0; i < details.getChildCount(); i++) {
            if (details.getChildAt(i) instanceof ImageButton) details.getChildAt(i).performClick();
        }
        Device.run(100);
        assertTrue(home(activity) instanceof ItemHomeFragment);

        menu(activity, R.id.bottom_item_app_bar_id, R.id.delete_item_id);
        Device.run(500);
        assertTrue(home(activity) instanceof MainLibraryFragment);
        // Only the four samples remain. The file is gone, and the table is empty because the edit
        // was its only row, since saving the parent picture added no row.
        assertEquals(4, cells(activity).size());
        assertFalse(file.exists());
        try (Cursor rows = ImageInfoDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM image_info_table")) {
            assertEquals(0, rows.getCount());
        }

        // Cell 0 is now a sample, and the item view of a sample hides the delete action.
        tapCell(activity, 0);
        Toolbar bottom = activity.findViewById(R.id.bottom_item_app_bar_id);
        assertFalse(bottom.getMenu().findItem(R.id.delete_item_id).isVisible());
    }

    @Test
    public void deletingAnEditThatAnotherEditStartsFromKeepsItsFile() throws Exception {
        ImageInfoEntity enhanced = edit("enhanced");
        // retouched starts from enhanced, so its parent uri is enhanced's image uri.
        edit("retouched", Uri.parse(enhanced.getImage_uri()), "enhanced");
        MainActivity activity = library();
        // Cell 0 is the newer retouched and cell 1 is enhanced, which is the one deleted.
        tapCell(activity, 1);
        menu(activity, R.id.bottom_item_app_bar_id, R.id.delete_item_id);
        Device.run(500);
        // Six cells drop to five with retouched still first. enhanced's file stays because
        // retouched still points at it as its parent.
        assertEquals(5, cells(activity).size());
        assertEquals("retouched", cells(activity).get(0).getImage_edity_type());
        assertTrue(ImageInfoUtils.isExist(app, Uri.parse(enhanced.getImage_uri())));
    }

    @Test
    public void settingsNightModeSwitchIsStoredAndAppliedAndBackReturnsToLibrary() throws Exception {
        MainActivity activity = library();
        menu(activity, R.id.appbar_main_toolbar_id, R.id.settings_main_item);
        Device.run(300);
        assertTrue(home(activity) instanceof SettingsFragment);

        // Switching night mode on recreates the activity, so the old reference is stale after the
        // wait.
        activity.findViewById(R.id.viewmode_switch_id).performClick();
        Device.run(500);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotSame(activity, started.get(0).get());
        // The controller now holds the new instance, and the rest of the test uses it.
        activity = (MainActivity) started.get(0).get();
        assertTrue(settings(activity).isNight_mode());
        // The settings screen survives the recreation, and only the back arrow returns to the
        // library.
        assertTrue(home(activity) instanceof SettingsFragment);

        activity.findViewById(R.id.navigation_back_iamgeview_id).performClick();
        Device.run(300);
        assertTrue(home(activity) instanceof MainLibraryFragment);
        assertTrue(fragment(activity, R.id.main_appbar_fragment_container_id) instanceof MainAppbarFragment);
    }

    @Test
    public void storedNightModeIsAppliedByTheNextStartAndTheEditor() throws Exception {
        SettingsRepository settings = new SettingsRepository(app);
        // The observer makes the LiveData load the settings row.
        settings.getSettings().observeForever(row -> { });
        // Waits at most 50 rounds of 100 for the row to load, so that setNightModel runs against a
        // loaded row.
        for (int i = 0; i < 50 && settings.getSettings().getValue() == null; i++) Device.run(100);
        settings.setNightModel(true);
        Device.run(300);

        Device.boot(null);
        library();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(home((MainActivity) started.get(0).get()) instanceof MainLibraryFragment);

        // Destroying the MainActivity first means only the editor is alive when the mode is
        // checked again.
        quit();
        Device.boot(null);
        // The editor is given a freshly saved picture's info as a bundle under the key "image
        // information".
        Intent edit = new Intent(app, EditActivity.class).putExtra("image information",
                WithBundle.putImageInfoInBundle(new ImageSaver(app).saveImage(picture(), "Trip", "original")));
        started(Robolectric.buildActivity(EditActivity.class, edit)).setup();
        Device.run(500);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** An own edit of a fresh picture, stored in the image table; its type names it. */
    private ImageInfoEntity edit(String type) throws Exception {
        // Each call saves a new parent picture under "Trip", so repeated calls with the same type
        // still give distinct rows and files.
        return edit(type, new ImageSaver(app).saveImage(picture(), "Trip", "original").getUri(), "original");
    }

    private ImageInfoEntity edit(String type, Uri parent, String parentType) throws Exception {
        // The child is a separate saved picture under "PhotoDit". Only this child row is inserted,
        // and the parent picture gets no row of its own.
        Uri child = new ImageSaver(app).saveImage(picture(), "PhotoDit", type).getUri();
        ImageInfoEntity row = new ImageInfoEntity(child.toString(), type, parent.toString(), parentType, new Date());
        new ImageInfoRepository(app).insert(row);
        // Spaces successive inserts apart, so the newest-first order that the tests index cells by
        // cannot tie.
        Thread.sleep(20);
        return row;
    }

    private static Bitmap picture() {
        // The 40 by 30 size is what the details screen reports as "40x30".
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    private MainActivity library() throws Exception {
        // setup runs the whole lifecycle, and the 3000 wait carries it past the splash into the
        // library.
        MainActivity activity = started(Robolectric.buildActivity(MainActivity.class)).setup().get();
        Device.run(3000);
        return activity;
    }

    /**
     * Generic in the controller type, so callers keep the typed controller for chaining while it
     * is recorded for teardown.
     */
    private <T extends ActivityController<?>> T started(T controller) {
        started.add(controller);
        return controller;
    }

    private static SettingsEntity settings(MainActivity activity) {
        // Returns the view model's current settings value, which is null until the row has loaded.
        return new ViewModelProvider(activity).get(MainViewModel.class).getSettings().getValue();
    }

    private static Fragment fragment(MainActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static Fragment home(MainActivity activity) {
        return fragment(activity, R.id.main_home_fragment_container_id);
    }

    private static List<ImageInfoEntity> cells(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.library_reyclerview);
        // Reads the list last submitted to the adapter, not the bound views, so it covers cells
        // that are off screen.
        return ((LibraryAdapter) grid.getAdapter()).getCurrentList();
    }

    private static void tapCell(MainActivity activity, int position) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.library_reyclerview);
        // A view holder exists only for laid-out positions, which the fixed screen size makes
        // available for the first cells.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Device.run(300);
    }

    private static void menu(MainActivity activity, int toolbar, int item) {
        ((Toolbar) activity.findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Casts the view to TextView and returns its text as a plain string.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

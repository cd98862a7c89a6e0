/*
 * Tests the home screen of MainActivity over a temporary folder of three pictures in two albums.
 * The pictures are written out of time order, so any ordering must come from their timestamps.
 * home grants storage, builds the activity, waits out the splash and opens the home tab. The tests
 * check each banner's advance interval and tap target, the GalleryActivity intents that the
 * buttons and tiles start, and the mini gallery's newest-first order. One test leaves the
 * permission ungranted and checks that each entry point shows the refusal toast and that home
 * stops asking after a refusal.
 */
package com.pelsalin.photodit.ui.main;

import static com.pelsalin.photodit.ui.gallery.GalleryTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalin.photodit.EditActivity;
import com.pelsalin.photodit.GalleryActivity;
import com.pelsalin.photodit.MainActivity;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.host.Device;
import com.pelsalin.photodit.ui.item.ItemHomeFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class HomeTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        picture(dir.getRoot(), "Trip/old.png", 1000);
        picture(dir.getRoot(), "Home/new.png", 3000);
        picture(dir.getRoot(), "Trip/mid.png", 2000);
        Device.boot(dir.getRoot());
    }

    @Test
    public void bannersAdvanceByThemselves() throws Exception {
        home();
        // Page selections are timed from this point on, so the gap between the first two is the
        // banner's own period.
        List<Long> enhance = selections(pager(R.id.banner_enhance_fragment_container));
        List<Long> retouch = selections(pager(R.id.banner_retouch_fragment_container));
        Device.run(5200);
        // The enhance banner moves every 2100 ms and the retouch banner every 2500 ms; 5200 ms
        // covers two selections of each.
        assertEquals(2100, enhance.get(1) - enhance.get(0));
        assertEquals(2500, retouch.get(1) - retouch.get(0));
    }

    @Test
    public void bannerTapOpensItsSampleInTheItemView() throws Exception {
        home();
        ViewPager2 enhance = pager(R.id.banner_enhance_fragment_container);
        Device.run(2200); // on the enhanced sample now
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, whose holder for the
        // current item holds the tapped image.
        RecyclerView pages = (RecyclerView) enhance.getChildAt(0);
        pages.findViewHolderForAdapterPosition(enhance.getCurrentItem()).itemView
                .findViewById(R.id.banner_image_item_id).performClick();
        Device.run(100);
        // The tap puts ItemHomeFragment in the home container, and its arguments hold the sample
        // as an ImageInfo bundle.
        ItemHomeFragment item = (ItemHomeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_home_fragment_container_id);
        assertEquals("android.resource://com.pelsalin.photodit/2131558401",
                WithBundle.putBundleIntoImageInfo(item.requireArguments()).getImageInfoUri().toString());
    }

    @Test
    public void bannerButtonsAndDirectEditTilesOpenTheGalleryInDirectMode() throws Exception {
        home();
        // Both banner buttons and both direct tiles must open the gallery with their own tool's
        // DIRECT_EDIT value.
        assertOpensGallery(R.id.direct_enhance_start_fab_id, "enhanced");
        assertOpensGallery(R.id.direct_retouch_start_fab_id, "retouched");
        assertOpensGallery(R.id.enhance_direct_edit_layout_id, "enhanced");
        assertOpensGallery(R.id.retouch_direct_edit_layout_id, "retouched");
    }

    @Test
    public void startButtonOpensTheGallery() throws Exception {
        home();
        // The plain start button opens the gallery with no DIRECT_EDIT.
        assertOpensGallery(R.id.start_image_view, null);
    }

    @Test
    public void miniGalleryListsPicturesNewestFirstAndATapEditsOne() throws Exception {
        home();
        RecyclerView strip = activity.findViewById(R.id.main_gallery_recyclerview_id);
        List<String> opened = new ArrayList<>();
        // Each cell tap starts an EditActivity whose ImageInfo gives the file name.
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).performClick();
            Intent edit = shadowOf(activity).getNextStartedActivity();
            assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
            opened.add(new File(WithBundle.putBundleIntoImageInfo(
                    edit.getBundleExtra("image information")).getImagePath()).getName());
        }
        // The order follows the 3000, 2000 and 1000 second stamps, not the order in which the
        // files were written.
        assertEquals(List.of("new.png", "mid.png", "old.png"), opened);
    }

    @Test
    public void startButtonRefusedShowsWhyAndOpensNothing() throws Exception {
        // Unlike home(), this test does not allow storage, so each entry point asks for it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // 2600 ms takes the activity past its splash, as in home().
        Device.run(2600);
        refuse(activity.findViewById(R.id.start_image_view));

        // the bottom bar's view is made anew on the way back from the settings
        ((Toolbar) activity.findViewById(R.id.appbar_main_toolbar_id)).getMenu()
                .performIdentifierAction(R.id.settings_main_item, 0);
        Device.run(300);
        activity.findViewById(R.id.navigation_back_iamgeview_id).performClick();
        Device.run(300);
        // The start button is looked up again through the bottom bar fragment's new view, since
        // the old reference points at the discarded one.
        refuse(activity.getSupportFragmentManager().findFragmentById(R.id.main_bottom_appbar_fragment_container_id)
                .requireView().findViewById(R.id.start_image_view));

        // Opening the home tab makes the request itself, so refuse is given null and only answers
        // it.
        activity.findViewById(R.id.main_home_button_item_id).performClick();
        Device.run(300);
        refuse(null);
        controller.pause().resume(); // back from the refused request: home asks no more
        Device.run(100);
        // No request followed the resume, and no toast was shown.
        assertEquals(0, requests());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Taps the view (null: the request is already up) and refuses the storage request it makes. */
    private void refuse(View view) throws Exception {
        // The request code comes from the shadow's last request, and the denial is delivered
        // straight to onRequestPermissionsResult. The toast is then reset and the started intents
        // drained, so the next check starts clean.
        if (view != null) view.performClick();
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(request, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        Device.run(100);
        assertEquals("In order to give the ability to enhance your pictures we need the permission to access storage Media Files",
                ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        requests();
    }

    /** How many storage requests were made since last asked; nothing else may have been opened. */
    private int requests() {
        int count = 0;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; count++) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
        return count;
    }

    private void home() throws Exception {
        // Storage is granted first, so the home screen can list the pictures without asking.
        Device.allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.run(2600); // the splash gives way to the library
        activity.findViewById(R.id.main_home_button_item_id).performClick();
        Device.run(500);
    }

    /**
     * Taps button and checks that the next started activity is GalleryActivity with directEdit;
     * null means the extra is absent.
     */
    private void assertOpensGallery(int button, String directEdit) {
        activity.findViewById(button).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(directEdit, gallery.getStringExtra("DIRECT_EDIT"));
    }

    /**
     * The banner's ViewPager2 sits in the view of the fragment placed in that container.
     */
    private ViewPager2 pager(int container) {
        return activity.getSupportFragmentManager().findFragmentById(container).requireView()
                .findViewById(R.id.banner_view_pager);
    }

    /**
     * Records the uptime of each page selection made after registration.
     */
    private static List<Long> selections(ViewPager2 pager) {
        List<Long> times = new ArrayList<>();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) {
                times.add(SystemClock.uptimeMillis());
            }
        });
        return times;
    }

}

package com.pelsalin.photodit;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.room.SettingsEntity;
import com.pelsalin.photodit.ui.details.DetailsAppbarFragment;
import com.pelsalin.photodit.ui.details.DetailsFragment;
import com.pelsalin.photodit.ui.item.ItemApppbarFragment;
import com.pelsalin.photodit.ui.item.ItemBottomAppbarFragment;
import com.pelsalin.photodit.ui.item.ItemHomeFragment;
import com.pelsalin.photodit.ui.item.ItemViewModel;
import com.pelsalin.photodit.ui.main.MainAppbarFragment;
import com.pelsalin.photodit.ui.main.MainBottomAppbarFragment;
import com.pelsalin.photodit.ui.main.MainHomeFragment;
import com.pelsalin.photodit.ui.main.MainViewModel;
import com.pelsalin.photodit.ui.main.album.MainLibraryFragment;
import com.pelsalin.photodit.ui.main.banner.BannerViewModel;
import com.pelsalin.photodit.ui.main.onboard.SplashFragment;
import com.pelsalin.photodit.ui.main.settings.SettingsFragment;
import com.pelsalin.photodit.utils.WithBundle;

/**
 * Hosts every screen in three containers (appbar, home and bottom appbar) and swaps fragments in
 * them when one of the activity-scoped view models signals a request.
 */
public class MainActivity extends AppCompatActivity {

    private MainViewModel mMainViewModel;
    private ItemViewModel mItemViewModel;
    private BannerViewModel mBannerViewModel;
    // Holds the splash's delayed call for the library, so it can be dropped with the activity.
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash is only started on a fresh launch. After recreation the fragment manager
        // restores the existing fragments, so starting them again would add a second set.
        setContentView(R.layout.activity_main);
        // Get viewModels
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mMainViewModel.getSettings().observe(this, this::checkTheme);
        // All three view models are scoped to this activity, so they outlive configuration changes
        // and are shared with any fragment that asks the activity for them.
        mItemViewModel = new ViewModelProvider(this).get(ItemViewModel.class);
        mBannerViewModel = new ViewModelProvider(this).get(BannerViewModel.class);

        /*
         * Fragment communication
         * */
                // Observer for splash fragment skip button
                mMainViewModel.isSkipButtonCLicked().observe(this,this::onTuHomeRequested);

                // Observer for starting library from home button
                mMainViewModel.isStartLibraryRequested().observe(this,this::onLibraryRequested);

                // Observer for starting main home from library button
                mMainViewModel.isStartHomeRequested().observe(this,this::onHomeRequested);

                // Observer for calling item fragment
                mMainViewModel.getItemImageInfo().observe(this,this::onViewLibraryItemRequested);

                // Observer for calling details
                mItemViewModel.getDetailsClicked().observe(this,this::onDetailsRequested);
                // Banner item on click
                mBannerViewModel.isBannerItemCLicked().observe(this, this::onBannerItemRequested);

                // Observer for calling settings
                mMainViewModel.isShowSettings().observe(this,this::onShowSettings);

        /*
         * END-Fragment communication
         * */
  if(savedInstanceState==null){
      // Show the splash screen first
      callforSplashFragment();
      // Delay and call
      mHandler.postDelayed(this::callForMainLibrary,2500);

  } else if (getSupportFragmentManager().findFragmentById(R.id.main_home_fragment_container_id) instanceof SplashFragment) {
      // Recreated during the splash (e.g. the stored night mode applied): the old activity's
      // delayed call is lost with it, so the library is called for again.
      mHandler.postDelayed(this::callForMainLibrary,2500);
  }
    }

    @Override
    protected void onDestroy() {
        // Releases any fixed orientation requested on this activity, and its pending library call,
        // before it goes away.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        // reset the requested screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /*
     * Fragment communication
     * */

    // Check for theme
    private void checkTheme(SettingsEntity settings) {
        // A null settings row leaves the current night mode unchanged.
        if(settings!=null){
            if(settings.isNight_mode()){
                // setDefaultNightMode applies to the whole app and recreates started AppCompat
                // activities.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
            else if(settings.isNight_mode()==false){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

            }
        }


    }



    /**
     * Request flags must never be posted as null, because unboxing a null Boolean in the if
     * throws.
     */
    private void onTuHomeRequested(Boolean clicked) {
        if (clicked) {
//            Call for main fragment
            callforMainFragment();
//            Notify the viewmodel about the start of the fragment
            mMainViewModel.skipButtonClickedActionInstantiated();
        }
    }

    /**
     * After opening, the view model is told the request is handled. Otherwise the stored true
     * would be delivered again to the new observer after recreation and open the screen twice.
     */
    private void onLibraryRequested(Boolean clicked) {
        if (clicked) {
//            Call for library Fragment
            callForLibraryFragment();
//            Notify the viewmodel about the start of the fragment
            mMainViewModel.startLibraryActionHasBeenSet();
        }
    }

    private void onHomeRequested(Boolean clicked) {
        if (clicked) {
//            Call for main  Fragment
            callForHomeFragment();
//            Notify the viewmodel about the start of the fragment
            mMainViewModel.startHomeActionHasBeenSet();

        }
    }

    /**
     * Null means no pending item. The view model is reset after showing, for the same re-delivery
     * reason.
     */
    private void onViewLibraryItemRequested(ImageInfo imageInfo) {
        if (imageInfo != null) {
            //            Call for view library item
            CallForViewItemFragment(imageInfo);
            mMainViewModel.viewItemFragmentCalled();

        }
    }


    /**
     * The parameter is a primitive, so a null posted value fails while unboxing, before this
     * method runs.
     */
    private void onBannerItemRequested(boolean clicked) {
        if(clicked){
            //    open the item fragment with the ImageInfo from the banner
            CallForViewItemFragment(mBannerViewModel.getImageInfo());
//            Notify the banner has been consumed
            mBannerViewModel.bannerItemRequestInitiated();
        }
    }


    private void onDetailsRequested(Boolean clicked) {
        if (clicked) {
//            call for details fragment
            callForDetailsFragment();
//            observer consumption
            mItemViewModel.setDetailInstentiated();
        }
    }

    private void onShowSettings(Boolean show) {
        if(show){
            callForSettingsFragment();
            //        consume settings calling
            mMainViewModel.showSettingsInstantiated();
        }

    }

    /*
     * END-Fragment communication
     * */

    /*
     * CallBacks
     * */

    private void callforSplashFragment(){
        // The splash shares the home fragments' tag, so a lookup by that tag finds whichever
        // fragment currently fills the home container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        Fragment splashFragment = new SplashFragment();
        fragmentTransaction.add(R.id.main_home_fragment_container_id, splashFragment, "Gallery list Fragment tag");
        fragmentTransaction.commit();
    }


    /**
     * Adds both bars and replaces the splash in the home container, all in one transaction.
     */
    private void callforMainFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        Fragment galleryGridFragment = MainHomeFragment.newInstance();
        Fragment galeryAppbatFragment = new MainAppbarFragment();
        Fragment galeryBottomAppbatFragment = new MainBottomAppbarFragment();


        fragmentTransaction.add(R.id.main_appbar_fragment_container_id, galeryAppbatFragment, "appbarOfGallery tag");
        fragmentTransaction.replace(R.id.main_home_fragment_container_id, galleryGridFragment, "Gallery list Fragment tag");

        // add the gallery bottom appbar
        fragmentTransaction.add(R.id.main_bottom_appbar_fragment_container_id, galeryBottomAppbatFragment, "bottom appbarOfGallery tag");

        // May be triggered after state is saved. Committing with state loss avoids the exception
        // but can drop the transaction if the activity is then restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Not added to the back stack, so back does not return to the library.
     */
    private void callForHomeFragment() {
        Fragment galleryGridFragment = new MainHomeFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
//                animations
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        //                Replace home with this fragment
        fragmentTransaction.replace(R.id.main_home_fragment_container_id, galleryGridFragment, "Gallery list Fragment tag");
        fragmentTransaction.commit();

    }

    private void callForLibraryFragment() {

        Fragment galleryGridFragment = new MainLibraryFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
//                Replace home with the library fragment
        fragmentTransaction.replace(R.id.main_home_fragment_container_id, galleryGridFragment, "library fragment tag");
        // The settings screen pops by this exact name. Both strings must stay identical.
        fragmentTransaction.addToBackStack("add library fragment rag");

        fragmentTransaction.commit();

    }

    /**
     * Runs 2500 ms after a fresh onCreate via the Handler. That can be after onSaveInstanceState,
     * hence commitAllowingStateLoss. With no back stack entry, back never returns to the splash.
     */
    private void callForMainLibrary() {
        Fragment galleryGridFragment = new MainLibraryFragment();
        Fragment appaBarFrag = new MainAppbarFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
//                Replace the appbar and home with the library fragments
        fragmentTransaction.replace(R.id.main_appbar_fragment_container_id, appaBarFrag, "appbarOfGallery tag");


        fragmentTransaction.replace(R.id.main_home_fragment_container_id, galleryGridFragment, "library fragment tag");
        fragmentTransaction.commitAllowingStateLoss();

    }

    //   responsible for containing the whole to view item
    private void CallForViewItemFragment(ImageInfo info) {

        // A null info is ignored and nothing is committed.
        if (info != null) {
            Fragment itemFragmentHome = new ItemHomeFragment();
            Fragment itemFragmentBottom = new ItemBottomAppbarFragment();
            Fragment itemFragmentAppbar = new ItemApppbarFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();

//      set the image info into bundle
            itemFragmentHome.setArguments(WithBundle.putImageInfoInBundle(info));
//                Replace home with this list item fragment
            fragmentTransaction.replace(R.id.main_home_fragment_container_id, itemFragmentHome, "item home fragment fragments");
//                Show both bars
            fragmentTransaction.replace(R.id.main_appbar_fragment_container_id, itemFragmentAppbar, "item appbar fragment fragments");
            // callForDetailsFragment looks this tag up to hide the bar. Keep both strings
            // identical.
            fragmentTransaction.replace(R.id.main_bottom_appbar_fragment_container_id, itemFragmentBottom, "item bottom appbar fragment fragments");

            // One back stack entry restores all three containers together on back.
            fragmentTransaction.addToBackStack("add item view fragments");
            fragmentTransaction.commit();
        }


    }

    private void callForDetailsFragment() {
//        fragments for the details


        Fragment detailsFragmentHome = new DetailsFragment();
        Fragment detailsFragmentbar = new DetailsAppbarFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        FragmentManager manager = getSupportFragmentManager();
//       set the imageinfo of the item here

        detailsFragmentHome.setArguments(WithBundle.putImageInfoInBundle(mItemViewModel.getImageInfo()));
        fragmentTransaction.replace(R.id.main_appbar_fragment_container_id, detailsFragmentbar, "DETAILS bottom appbar fragment fragments");

//                                animations
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

        // Custom animations only apply to operations added after setCustomAnimations. They cover
        // this replace and the hide, not the appbar replace above.
        fragmentTransaction.replace(R.id.main_home_fragment_container_id, detailsFragmentHome, "DETAILS home fragment fragments");
        //            hide the item bottom appbar
        Fragment tobeHiddenFrag = manager.findFragmentByTag("item bottom appbar fragment fragments");
        // Relies on the item view being on screen, since the bar is looked up by the tag the item
        // transaction gave it. Hidden rather than removed, so popping this entry shows it again.
        fragmentTransaction.hide(tobeHiddenFrag);
        fragmentTransaction.addToBackStack("add DETAILS fragments");
        fragmentTransaction.commit();

    }

    /**
     * The library entry and everything above it is popped synchronously before this transaction is
     * built. The bars are then removed and settings replaces the home container.
     */
    private void callForSettingsFragment() {
//fragment for the selected settings
        Fragment settingsfragment = new SettingsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        FragmentManager manager = getSupportFragmentManager();
//                pop the library fragment off the back stack
        manager.popBackStackImmediate("add library fragment rag", FragmentManager.POP_BACK_STACK_INCLUSIVE);

        fragmentTransaction.remove(manager.findFragmentByTag("appbarOfGallery tag"));
        fragmentTransaction.remove(manager.findFragmentByTag("bottom appbarOfGallery tag"));


//                replace the home with the settings fragment
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        fragmentTransaction.replace(R.id.main_home_fragment_container_id, settingsfragment, "settings home fragment fragments");


//        add to back stack

        fragmentTransaction.addToBackStack("add SETTINGS fragments");
        fragmentTransaction.commit();
    }

    /**
     * Hides rather than removes the bottom bar, so it can be shown again. The view model is reset
     * even when no bar was found.
     */
    private void onRemoveBtnBar(Boolean isToBeRemoved) {
        if (isToBeRemoved) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragmentManager manager = getSupportFragmentManager();
            if (manager.findFragmentByTag("bottom appbarOfGallery tag") != null) {
                Fragment tobeRemovedBottomBar = manager.findFragmentByTag("bottom appbarOfGallery tag");
                fragmentTransaction.hide(tobeRemovedBottomBar);

            }
            fragmentTransaction.commit();
            mMainViewModel.setRemoveBtnAppbarActionInstantiaited();

        }


    }
}

/*
 * Hosts the photo editing screens by swapping fragments into a fixed set of layout containers:
 * picture, top appbar, bottom appbar, an upper bottom bar and a fabs slot. Activity-scoped view
 * models carry requests as observable flags. Each observer builds one fragment transaction for the
 * matching tool and, on the path that commits, calls back into the view model. Most tool screens
 * first read the last image info from the edit view model, check that its URI still exists, hand
 * it to the fragment as a bundle, and push the transaction on the back stack so Back returns to
 * the previous screen. On first creation an intent extra chooses between opening straight into
 * retouch or enhance and the default edit screen.
 */
package com.pelsalin.photodit;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.data.room.SettingsEntity;
import com.pelsalin.photodit.databinding.ActivityEditBinding;
import com.pelsalin.photodit.ui.details.DetailsAppbarFragment;
import com.pelsalin.photodit.ui.details.DetailsFragment;
import com.pelsalin.photodit.ui.edit.EditAppbarFragment;
import com.pelsalin.photodit.ui.edit.EditBottomAppbarFragment;
import com.pelsalin.photodit.ui.edit.EditFabsFragment;
import com.pelsalin.photodit.ui.edit.EditFragment;
import com.pelsalin.photodit.ui.edit.EditViewModel;
import com.pelsalin.photodit.ui.edit.crop.CropAppbarFragment;
import com.pelsalin.photodit.ui.edit.crop.CropBottomAppbarFragment;
import com.pelsalin.photodit.ui.edit.crop.CropFragment;
import com.pelsalin.photodit.ui.edit.crop.CropViewModel;
import com.pelsalin.photodit.ui.edit.enhance.EnhanceAppbarFragment;
import com.pelsalin.photodit.ui.edit.enhance.EnhanceBottomAppabrFragment;
import com.pelsalin.photodit.ui.edit.enhance.EnhanceFragment;
import com.pelsalin.photodit.ui.edit.enhance.EnhanceHighDimensionPopUp;
import com.pelsalin.photodit.ui.edit.enhance.EnhanceViewModel;
import com.pelsalin.photodit.ui.edit.face_retouch.FaceRetouchAppbarFragment;
import com.pelsalin.photodit.ui.edit.face_retouch.FaceRetouchBottomAppbarFragment;
import com.pelsalin.photodit.ui.edit.face_retouch.FaceRetouchFragment;
import com.pelsalin.photodit.ui.edit.face_retouch.FaceRetouchToolsBarFragment;
import com.pelsalin.photodit.ui.edit.face_retouch.FaceRetouchViewModel;
import com.pelsalin.photodit.ui.edit.resize.ResizeAppbarFragment;
import com.pelsalin.photodit.ui.edit.resize.ResizeBottomAppbarFragment;
import com.pelsalin.photodit.ui.edit.resize.ResizeHomeFragment;
import com.pelsalin.photodit.ui.item.ItemApppbarFragment;
import com.pelsalin.photodit.ui.item.ItemBottomAppbarFragment;
import com.pelsalin.photodit.ui.item.ItemHomeFragment;
import com.pelsalin.photodit.ui.item.ItemViewModel;
import com.pelsalin.photodit.ui.main.MainViewModel;
import com.pelsalin.photodit.utils.WithBundle;

/**
 * Holds no image processing itself; every screen change here is a fragment transaction started
 * from a LiveData observer registered in onCreate.
 */
public class EditActivity extends AppCompatActivity {
    /*
     * Declaring private variables
     * */
    private ActivityEditBinding mActivityEditBinding;

    /**
     * Each view model comes from a provider scoped to this activity, so they survive rotation.
     * Fragments that request the same class with the activity as owner get the same instance and
     * can raise the flags observed below.
     */
    private MainViewModel mMainViewModel;
    private EditViewModel mEditViewModel;
    private CropViewModel mCropViewModel;
    private EnhanceViewModel mEnhanceViewModel;
    private FaceRetouchViewModel mFaceRetouchViewModel;
    private ItemViewModel mItemViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated layout supplies every container id the transactions below target; the
        // binding reference is dropped again in onDestroy.
        mActivityEditBinding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(mActivityEditBinding.getRoot());
        // Leaves orientation to the system, so rotating recreates the activity, and the
        // savedInstanceState check further down decides whether fragments are added again.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // instantiate main's ViewModel
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The theme follows the stored settings; a null settings entity leaves the current night
        // mode as it is.
        mMainViewModel.getSettings().observe(this, this::checkTheme);
        // instantiate edit's ViewModel
        mEditViewModel = new ViewModelProvider(this).get(EditViewModel.class);
        // instantiate crop's ViewModel
        mCropViewModel = new ViewModelProvider(this).get(CropViewModel.class);
        // instantiate enhance's ViewModel
        mEnhanceViewModel = new ViewModelProvider(this).get(EnhanceViewModel.class);
        // instantiate face retouch's ViewModel
        mFaceRetouchViewModel = new ViewModelProvider(this).get(FaceRetouchViewModel.class);
        // instantiate item's viewModel
        mItemViewModel = new ViewModelProvider(this).get(ItemViewModel.class);


        // Observers are tied to this activity's lifecycle, so they fire only while it is at least
        // started and are dropped on destroy. Most handlers act only on a true value, so a flag
        // set back to false produces no transaction.
        mEditViewModel.isCropfabClicked().observe(this, this::callForCropFragments);
        mEditViewModel.isEnhanceFabClicked().observe(this, this::onCallForEnhanceFragment);
        mEditViewModel.isFaceRetouchFabClicked().observe(this, this::onCallFaceRetouchFragment);
        mEditViewModel.isDetailsClicked().observe(this, this::onCallForDetailsFragment);
        mEditViewModel.isExpandFabClicked().observe(this, this::onExpandFabCLicked);
        mCropViewModel.isClickedCropImageView().observe(this, this::onCropViewClicked);
        // These two handlers pass the value straight through as visibility, so false hides the
        // bars instead of being ignored.
        mFaceRetouchViewModel.getBottomFragmentStatus().observe(this, this::onHideBottomRetouchBars);
        mEnhanceViewModel.getBottomFragmentStatus().observe(this, this::onHideBottomEnhanceBars);
        mFaceRetouchViewModel.isShowRetouchStart().observe(this, this::onShowRetouchStart);
        mEditViewModel.isPictureLibraryClicked().observe(this, this::onCallForPictureLibraryItem);
        mEditViewModel.isResizeFabClicked().observe(this, this::onCallForResizeFragment);
        mEditViewModel.isRemoveEditFabsRequired().observe(this, this::onRemoveEditFabs);
        mItemViewModel.getDetailsClicked().observe(this, this::onDetailsRequested);
        mItemViewModel.isRemoveFabsEditRequiested().observe(this, this::removeFabsfromItem);
        mEnhanceViewModel.isshowPopUpWarnning().observe(this, this::onShowPopUP);
        mEnhanceViewModel.isremovePopUP().observe(this, this::onRemovePopUP);

        // Only on a first launch: after recreation the FragmentManager restores the committed
        // fragments and back stack itself, and adding them again would stack duplicates into the
        // containers.
        if (savedInstanceState == null) {
            // The DIRECT_EDIT extra skips the edit screen and opens a tool at once. The image info
            // is stored in the edit view model first because the tool builders read it back from
            // there, not from the intent. An extra holding any value other than the two checked
            // adds no fragments at all.
            if (getIntent().hasExtra("DIRECT_EDIT")) {
                if (getIntent().getExtras().getString("DIRECT_EDIT").equals("retouched")) {
                    mEditViewModel.setInitialImageInfo(WithBundle.putBundleIntoImageInfo(getIntent().getBundleExtra("image information")));
                    callForRetouchFragment();
                } else if (getIntent().getExtras().getString("DIRECT_EDIT").equals("enhanced")) {
                    mEditViewModel.setInitialImageInfo(WithBundle.putBundleIntoImageInfo(getIntent().getBundleExtra("image information")));
                    callForEnhanceFragment();
                }
            } else {
                callForEditFragments();
            }
        }
    }

    /**
     * Nothing is added to the bundle; screen state is restored from the view models and the
     * FragmentManager.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the binding keeps the destroyed view hierarchy from staying reachable through
        // this field.
        mActivityEditBinding = null;
    }

    private void checkTheme(SettingsEntity settingsEntity) {
        if (settingsEntity != null) {
            // setDefaultNightMode applies to the whole app and can recreate running activities,
            // which is one more path through the savedInstanceState guard in onCreate.
            if (settingsEntity.isNight_mode() == true) {
                AppCompatDelegate.
                        setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else if (settingsEntity.isNight_mode() == false) {
                AppCompatDelegate.
                        setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
    }

    //-------------------------EDIT FRAGMENTS ----------------------------------

    private void callForEditFragments() {
        // Builds the base edit screen in one transaction that is not on the back stack, so popping
        // any tool entry restores these three fragments.
        EditFragment editFragment = new EditFragment();
        EditAppbarFragment editAppbarFragment = new EditAppbarFragment();
        EditBottomAppbarFragment editBottomAppbarFragment = new EditBottomAppbarFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Unlike the tool screens, the edit fragment receives the intent's bundle as is rather
        // than one rebuilt from the view model's last image info.
        editFragment.setArguments(getIntent().getBundleExtra("image information"));
        transaction.replace(R.id.edit_picture_container_id, editFragment, "edit picture fragment tag");
        // Later code finds fragments only by these tags: details hides the bottom bar by this tag
        // and the library hides the appbar by the appbar tag.
        transaction.replace(R.id.edit_bottom_appbar_container_id, editBottomAppbarFragment, "edit button appbar fragment");
        transaction.replace(R.id.edit_appbar_container_id, editAppbarFragment, "edit appbar fragment tag");
        transaction.commit();

    }

    // FAB CLICKED
    private void onExpandFabCLicked(String clicked) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Returns early while the fabs fragment is attached, so repeated expand signals never add
        // a second copy; the view model is not acknowledged on that path.
        if (getSupportFragmentManager().findFragmentByTag("edit fabs fragment tag") != null)
            return;
        // Only the string "expand" adds the fabs; any other value does nothing here, and removal
        // goes through onRemoveEditFabs.
        if (clicked.equals("expand")) {
            transaction.replace(R.id.edit_fabs_container_id, new EditFabsFragment(), "edit fabs fragment tag");
            transaction.commit();
            mEditViewModel.expandFabActionHasBeenTaken();
        }
    }
    //--------------------------CROP------------------------------------------------

    private void callForCropFragments(boolean clicked) {
        if (clicked) {
            CropFragment cropFragment = new CropFragment();
            CropAppbarFragment cropAppbarFragment = new CropAppbarFragment();
            CropBottomAppbarFragment bottomAppbarFragment = new CropBottomAppbarFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentManager manager = getSupportFragmentManager();

            // Tool screens take the image from the edit view model's last image info, not from the
            // intent.
            ImageInfo imageInfo = mEditViewModel.getLastImageInfo();

            // check if image is empty or deleted
            if (!ImageInfoUtils.isExist(this,imageInfo.getImageInfoUri())) {
                Log.e("IMAGEINFO", "image info is null");
                Toast.makeText(this,getResources().getString(R.string.image_is_empty),Toast.LENGTH_SHORT).show();
                return;
            }

            cropFragment.setArguments(WithBundle.putImageInfoInBundle(imageInfo));


            transaction.replace(R.id.edit_picture_container_id, cropFragment, "crop fragment tag");
            transaction.replace(R.id.edit_appbar_container_id, cropAppbarFragment, "crop appbar fragment tag");
            transaction.replace(R.id.edit_bottom_appbar_container_id, bottomAppbarFragment, "crop bottom appbar fragment tag");
            // to remove fabs
            if (manager.findFragmentByTag("edit fabs fragment tag") != null) {
                transaction.remove(manager.findFragmentByTag("edit fabs fragment tag"));
            }

            transaction.addToBackStack("add crop fragment tran");
            transaction.commit();

            // Acknowledged only after the commit, on the path that actually opened the crop
            // screen.
            mEditViewModel.cropActionHasBeenInstantiated();
        }
    }

    /**
     * Toggles the crop bars: on a true signal the view model's status decides between hiding and
     * showing both bars with the same fade, and the tags must match those set in
     * callForCropFragments.
     */
    private void onCropViewClicked(Boolean clicked) {
        FragmentManager manager = getSupportFragmentManager();
        if (clicked) {
            if (mCropViewModel.getCropViewClickedStatus()) {
                manager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .hide(manager.findFragmentByTag("crop appbar fragment tag"))
                        .hide(manager.findFragmentByTag("crop bottom appbar fragment tag")).commit();
            } else {
                manager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .show(manager.findFragmentByTag("crop appbar fragment tag"))
                        .show(manager.findFragmentByTag("crop bottom appbar fragment tag")).commit();

            }
            mCropViewModel.setCropImageViewClickedHasBeenSet();
        }

    }
    //-------------------------ENHANCE-------------------------------------------------------

    private void onCallForEnhanceFragment(Boolean isclicked) {
        // The enhance button path opens the screen and then acknowledges; the direct launch in
        // onCreate calls the builder without this acknowledgement.
        if (isclicked) {
            callForEnhanceFragment();
            mEditViewModel.fabEnhanceActionHasBeenTaken();
        }
    }

    /**
     * Shared by the enhance button and the direct "enhanced" launch, so it sends nothing to the
     * view model itself.
     */
    private void callForEnhanceFragment() {

        EnhanceFragment enhanceFragment = new EnhanceFragment();
        EnhanceAppbarFragment enhanceAppbarFragment = new EnhanceAppbarFragment();
        EnhanceBottomAppabrFragment enhanceBottomAppabrFragment = new EnhanceBottomAppabrFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        ImageInfo imageInfo = mEditViewModel.getLastImageInfo();

        // check if image is empty or deleted
        if (!ImageInfoUtils.isExist(this,imageInfo.getImageInfoUri())) {
            Log.e("IMAGEINFO", "image info is null");
            Toast.makeText(this,getResources().getString(R.string.image_is_empty),Toast.LENGTH_SHORT).show();
            return;
        }
        enhanceFragment.setArguments(WithBundle.putImageInfoInBundle(imageInfo));

        transaction.replace(R.id.edit_picture_container_id, enhanceFragment, "enhance fragment tag");
        transaction.replace(R.id.edit_appbar_container_id, enhanceAppbarFragment, "enhance appbar fragment tag");
        transaction.replace(R.id.edit_bottom_appbar_container_id, enhanceBottomAppabrFragment, "enhance bottom appbar fragment tag");
        // Pushed on the back stack, so Back restores the edit picture, appbar and bottom bar that
        // these three replaces displaced.
        transaction.addToBackStack("add enhance fragment tran");
        transaction.commit();
    }

    /**
     * Runs for both true and false and does nothing while the enhance bottom bar is not attached,
     * for example when another tool is on screen.
     */
    private void onHideBottomEnhanceBars(Boolean visible) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (manager.findFragmentByTag("enhance bottom appbar fragment tag") != null) {
            // Animations apply only to the operations added after them.
            transaction.setCustomAnimations(R.anim.buttom_fragment_fadout, R.anim.buttom_fragment_fadin);
            if (visible) {
                transaction.show(manager.findFragmentByTag("enhance bottom appbar fragment tag"));
            } else {
                transaction.hide(manager.findFragmentByTag("enhance bottom appbar fragment tag"));
            }
            transaction.commit();
        }

    }

    //------------------------FACE RETOUCH-------------------------------------------------------

    private void onCallFaceRetouchFragment(Boolean isclicked) {
        if (isclicked) {
            callForRetouchFragment();
            mEditViewModel.faceRetouchActionHasBeenTaken();
        }
    }

    /**
     * Also used by the direct "retouched" launch. A missing image is only logged here, without a
     * toast, and an exception while building the bundle aborts before the transaction is
     * committed.
     */
    private void callForRetouchFragment() {

        FaceRetouchFragment retouchFragment = new FaceRetouchFragment();
        FaceRetouchBottomAppbarFragment bottomAppbarFragment = new FaceRetouchBottomAppbarFragment();
        FaceRetouchAppbarFragment retouchAppbarFragment = new FaceRetouchAppbarFragment();
        FaceRetouchToolsBarFragment retouchToolsBarFragment = new FaceRetouchToolsBarFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        ImageInfo imageInfo = mEditViewModel.getLastImageInfo();

        // check if image is empty or deleted
        if (!ImageInfoUtils.isExist(this,imageInfo.getImageInfoUri())) {
            Log.e("IMAGEINFO", "image info is null");
            return;
        }
        try {
            retouchFragment.setArguments(WithBundle.putImageInfoInBundle(imageInfo));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        transaction.replace(R.id.edit_picture_container_id, retouchFragment, "face retouch fragment tag");
        transaction.replace(R.id.edit_bottom_appbar_container_id, bottomAppbarFragment, "face retouch bottom appbar fragment tag");
        transaction.replace(R.id.edit_appbar_container_id, retouchAppbarFragment, "face retouch appbar fragment tag");
        // The tools bar is added rather than replacing, so it joins whatever already sits in the
        // upper container; popping this back-stack entry removes it again.
        transaction.add(R.id.edit_upper_bottom_appbar_container_id, retouchToolsBarFragment, "face retouch upper bottom appbar fragment tag");
        transaction.addToBackStack("add face retouch view fragments");
        transaction.commit();

    }

    /**
     * Hides or shows the retouch bottom bar and tools bar together, gated only on the bottom bar
     * being attached.
     */
    private void onHideBottomRetouchBars(boolean visible) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (manager.findFragmentByTag("face retouch bottom appbar fragment tag") != null) {
            transaction.setCustomAnimations(R.anim.buttom_fragment_fadout, R.anim.buttom_fragment_fadin);
            if (visible) {
                transaction.show(manager.findFragmentByTag("face retouch bottom appbar fragment tag"));
                transaction.show(manager.findFragmentByTag("face retouch upper bottom appbar fragment tag"));
            } else {
                transaction.hide(manager.findFragmentByTag("face retouch bottom appbar fragment tag"));
                transaction.hide(manager.findFragmentByTag("face retouch upper bottom appbar fragment tag"));
            }
            transaction.commit();
        }

    }

    private void onShowRetouchStart(Boolean visible) {
        if (visible) {
            // A fresh bottom bar replaces the current one under the same tag and outside the back
            // stack, so later lookups by that tag find the new instance.
            FaceRetouchBottomAppbarFragment bottomAppbarFragment = new FaceRetouchBottomAppbarFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.edit_bottom_appbar_container_id, bottomAppbarFragment, "face retouch bottom appbar fragment tag");
            transaction.commit();
            mFaceRetouchViewModel.showRetouchStartActioninstantiated();
        }
    }

    //--------------------------------    DETAILS----------------------------------------------------------

    private void onCallForDetailsFragment(Boolean clicked) {
        if (clicked) {
            DetailsFragment fragment = new DetailsFragment();
            DetailsAppbarFragment detailsAppbarFragment = new DetailsAppbarFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentManager manager = getSupportFragmentManager();


            // Same existence check as crop: a deleted image shows a toast and nothing is
            // committed.
            ImageInfo imageInfo = mEditViewModel.getLastImageInfo();
            // check if image is empty or deleted
            if (!ImageInfoUtils.isExist(this,imageInfo.getImageInfoUri())) {
                Log.e("IMAGEINFO", "image info is null");
                Toast.makeText(this,getResources().getString(R.string.image_is_empty),Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.setArguments(WithBundle.putImageInfoInBundle(imageInfo));

            transaction.replace(R.id.edit_appbar_container_id, detailsAppbarFragment, "DETAILS bottom appbar fragment fragments");
            // Set after the appbar replace, so by the rule noted in onHideBottomEnhanceBars only
            // the picture replace and the hide below are animated.
            transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            transaction.replace(R.id.edit_picture_container_id, fragment, "DETAILS home fragment fragments");
            // The edit bottom bar stays attached but hidden, because its container is not
            // replaced; popping this entry reverses the hide and both replaces.
            transaction.hide(manager.findFragmentByTag("edit button appbar fragment"));
            transaction.addToBackStack("add DETAILS fragments");
            transaction.commit();
            mEditViewModel.setDetailsInitiated();

        }
    }


    //----------------------------IMAGE_LIBRARY-------------------------------------
    private void onCallForPictureLibraryItem(Boolean clicked) {
        // Unlike the other tools there is no existence check here; the last image info goes to the
        // library fragment as is.
        if (clicked) {
            ItemHomeFragment fragment = new ItemHomeFragment();
            ItemBottomAppbarFragment bottomAppbarFragment = new ItemBottomAppbarFragment();
            ItemApppbarFragment appbarFragment = new ItemApppbarFragment();

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            fragment.setArguments(WithBundle.putImageInfoInBundle(mEditViewModel.getLastImageInfo()));

            // The edit appbar is hidden and then replaced in the same transaction, so popping back
            // restores it and also undoes the hide.
            transaction.hide(manager.findFragmentByTag("edit appbar fragment tag"));
            transaction.replace(R.id.edit_picture_container_id, fragment, "item home fragment fragments");
            transaction.replace(R.id.edit_bottom_appbar_container_id, bottomAppbarFragment, "item bottom appbar fragment fragments");
            transaction.replace(R.id.edit_appbar_container_id, appbarFragment, "item appbar fragment fragments");
            transaction.addToBackStack("add item view fragments");
            transaction.commit();

            mEditViewModel.pictureLibraryClickedActionInstantiated();

        }
    }


    //----------------------------RESIZE---------------------------------------------------------------
    private void onCallForResizeFragment(Boolean clicked) {
        if (clicked) {
            ResizeAppbarFragment appbarFragment = new ResizeAppbarFragment();
            ResizeHomeFragment resizeHomeFragment = new ResizeHomeFragment();
            ResizeBottomAppbarFragment resizeBottomAppbarFragment = new ResizeBottomAppbarFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


            ImageInfo imageInfo = mEditViewModel.getLastImageInfo();

            // check if image is empty or deleted
            if (!ImageInfoUtils.isExist(this,imageInfo.getImageInfoUri())) {
                Log.e("IMAGEINFO", "image info is null");
                return;
            }
            try {
                resizeHomeFragment.setArguments(WithBundle.putImageInfoInBundle(imageInfo));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            transaction.replace(R.id.edit_picture_container_id, resizeHomeFragment, "resize home  fragment tag");
            transaction.replace(R.id.edit_bottom_appbar_container_id, resizeBottomAppbarFragment, "resize bottom appbar fragment tag");
            // Both bars are committed with their tags, and the entry goes on the back stack like
            // the other tools.
            transaction.replace(R.id.edit_appbar_container_id, appbarFragment, "resize bottom appbar fragment tag");
            transaction.addToBackStack("add resize view fragments");
            transaction.commit();

            mEditViewModel.resizeActionInstantiated();
        }
    }

    //--------------------------REMOVE FABS -----------------------------------------------

    private void onRemoveEditFabs(Boolean clicked) {
        // Commits even when no fabs are attached, so the view model is acknowledged in either
        // case.
        if (clicked) {
            FragmentTransaction fabTransaction = getSupportFragmentManager().beginTransaction();
            FragmentManager manager = getSupportFragmentManager();
            if (manager.findFragmentByTag("edit fabs fragment tag") != null) {
                fabTransaction.remove(manager.findFragmentByTag("edit fabs fragment tag"));
            }

            fabTransaction.commit();
            mEditViewModel.setEditFabsRemoved();
        }
    }


    //-----------------------------ITEM---------------------------------------

    private void onDetailsRequested(Boolean clicked) {
        if (clicked) {
            // Reuses the details flow with true, which acknowledges to the edit view model, then
            // also acknowledges to the item view model.
            onCallForDetailsFragment(true);
            mItemViewModel.setDetailInstentiated();
        }
    }

    private void removeFabsfromItem(Boolean clicked) {
        if (clicked) {
            // Passes the already-checked true value on, so the fabs are removed exactly as for the
            // edit view model's request.
            onRemoveEditFabs(clicked);
            mItemViewModel.setRemoveFabsEditActionInstantiated();
        }
    }

    /**
     * The warning goes into the upper container under its own tag and outside the back stack, so
     * it stays until onRemovePopUP removes it by that tag; replace clears anything else in that
     * container.
     */
    private void onShowPopUP(Boolean show) {
        if (show) {
            EnhanceHighDimensionPopUp popUp = new EnhanceHighDimensionPopUp();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            transaction.replace(R.id.edit_upper_bottom_appbar_container_id, popUp, "enhance upper bottom appbar fragment tag");
            transaction.commit();
            mEnhanceViewModel.showPopUpWarnningInstantiated();
        }

    }

    private void onRemovePopUP(Boolean remove) {
        if (remove) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentManager manager = getSupportFragmentManager();
            // Commits only when the popup is attached, but the view model is told it was removed
            // either way.
            if (manager.findFragmentByTag("enhance upper bottom appbar fragment tag") != null) {
                transaction.remove(manager.findFragmentByTag("enhance upper bottom appbar fragment tag"));
                transaction.commit();
            }
            mEnhanceViewModel.setPopUPRemoved();
        }
    }
}

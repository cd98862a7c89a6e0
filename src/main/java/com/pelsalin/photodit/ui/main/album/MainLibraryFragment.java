/*
 * Shows the library grid: images the user created that still exist on the device, followed by four
 * bundled samples, sized and spanned to the screen orientation. The image list is observed from
 * the activity-scoped MainViewModel only once storage permission is held, either already or after
 * the launcher's request. When the list passes six entries the settings are watched. If rate-us
 * has not been acquired, an overlay appears that blocks image taps and the start button until
 * tapping it opens the store listing. The start button opens GalleryActivity behind its own
 * permission request.
 */
package com.pelsalin.photodit.ui.main.album;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalin.photodit.GalleryActivity;
import com.pelsalin.photodit.adapters.LibraryAdapter;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.data.room.SettingsEntity;
import com.pelsalin.photodit.databinding.FragmentMainLibraryBinding;
import com.pelsalin.photodit.ui.main.MainViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainLibraryFragment extends Fragment {

    /**
     * Package id appended to both store URIs in onRatingClicked.
     */
    private static final String APP = "com.pelsalin.photodit";

    /**
     * False while the rating overlay is up; onImageClicked ignores taps until onRatingClicked sets
     * it back.
     */
    private boolean mAllowClicks = true;
    private LibraryAdapter mLibraryAdapter;
    private RecyclerView mRecyclerView;
    private MainViewModel mMainViewModel;
    private FragmentMainLibraryBinding mFragmentMainLibraryBinding;
    private ConstraintLayout RatingView;
    private FloatingActionButton mFab;

    /**
     * Registered at construction, as registerForActivityResult requires. On a grant it starts the
     * same observation that checkForPermssion starts when the permission is already held.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    mMainViewModel.getAllImages().observe(getViewLifecycleOwner(), this::onReceivingImageList);
                } else {
                    // Explain to the user that the feature is unavailable because the
                    // features requires a permission that the user has denied. At the
                    // same time, respect the user's decision. Don't link to system
                    // settings in an effort to convince the user to change their
                    // decision.
                    Toast.makeText(getContext(), "In order to give the ability to enhance your pictures we need the permission to access storage Media Files",
                            Toast.LENGTH_LONG).show();
                }
            });

    /**
     * A second launcher, so that a grant requested from the start button opens the gallery instead
     * of loading the list.
     */
    private final ActivityResultLauncher<String> requestFabPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    performAction();
                } else {
                    // Explain to the user that the feature is unavailable because the
                    // features requires a permission that the user has denied. At the
                    // same time, respect the user's decision. Don't link to system
                    // settings in an effort to convince the user to change their
                    // decision.
                    Toast.makeText(getContext(), "In order to give the ability to enhance your pictures we need the permission to access storage Media Files",
                            Toast.LENGTH_LONG).show();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mFragmentMainLibraryBinding = FragmentMainLibraryBinding.inflate(inflater,container,false);
        // Runs before onViewCreated assigns mMainViewModel, so nothing it sets up may use the view
        // model.
        iniDisplayContent();
        return mFragmentMainLibraryBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // The view model must be assigned first, because both branches of the check end up
        // observing its image list.
        checkForPermssion();
    }

    private void onReceivingListImages(List<ImageInfoEntity> imageInfoEntityList){
       if (imageInfoEntityList !=null) Log.i("DATA_SIZE","list image size" + imageInfoEntityList.size());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentMainLibraryBinding = null;
    }

    private void iniDisplayContent() {
        mRecyclerView = mFragmentMainLibraryBinding.libraryReyclerview;
        // Worked example: a portrait width of 1080 px gives (1080 - 6) / 3 = 358 px per item in 3
        // columns, and a landscape width of 1920 px gives (1920 - 12) / 6 = 318 px in 6 columns.
        int orientation=requireActivity().getResources().getConfiguration().orientation;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("device orientation","orientation have changed to LANDSCAPE");
            int itemSize = (screenWidth - 6) / 3;
            mLibraryAdapter = new LibraryAdapter(this::onImageClicked, requireContext(), itemSize);
            setLayoutToMatchScrean(3);
        }else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("device orientation","orientation have changed to PORTRAIT");
            int width = screenWidth - 12;
            int itemSize = width / 6;
            mLibraryAdapter = new LibraryAdapter(this::onImageClicked, requireContext(), itemSize);
            setLayoutToMatchScrean(6);
        }
        // The overlay and start button are kept in fields because checkSettings and
        // onRatingClicked toggle them after setup.
        RatingView = mFragmentMainLibraryBinding.rateUsViewId.rateUsView ;
        mFab = mFragmentMainLibraryBinding.startImageView;
        mFab.setOnClickListener(this::onFabClickedAction);
    }

    /**
     * The span count has to match the divisor used for the item size, so that a row of items spans
     * the measured width.
     */
    private void setLayoutToMatchScrean(int spanCount){
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), spanCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mLibraryAdapter);
    }

    private void checkForPermssion() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed
            // and added again with the next view.
            mMainViewModel.getAllImages().observe(getViewLifecycleOwner(), this::onReceivingImageList);
        } else {
            requestPermissionLauncher.launch(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Keeps an entry only when its edit type lacks the PRE_ marker the samples carry, its image
     * URI still exists, and its parent URI is set and also exists. The null test comes before
     * Uri.parse on the parent, so a missing parent drops the entry instead of parsing null.
     */
    private void onReceivingImageList(List<ImageInfoEntity> imageInfoEntityList) {
        if (imageInfoEntityList != null){
            List <ImageInfoEntity> userCreatedInfoImages = new ArrayList<>();
            for (ImageInfoEntity imageInfoEntity: imageInfoEntityList){
                if (!imageInfoEntity.getImage_edity_type().contains("PRE_")
                        && ImageInfoUtils.isExist(requireContext(),Uri.parse(imageInfoEntity.getImage_uri())) && imageInfoEntity.getImage_parent_uri() != null && ImageInfoUtils.isExist(requireContext(),Uri.parse(imageInfoEntity.getImage_parent_uri()))){
                    userCreatedInfoImages.add(imageInfoEntity);
                }
            }
            // The samples are appended after the filtered user images on every emission, so the
            // submitted list always has four more entries than the user images kept.
            List<ImageInfoEntity> allImages = addInitialEntities(userCreatedInfoImages);
            mLibraryAdapter.submitList(allImages);
            // The four samples are always present, so more than 6 entries means at least three
            // user images (4 + 3 = 7).
            // One settings observer at a time, however often the list is emitted.
            mMainViewModel.getSettings().removeObservers(getViewLifecycleOwner());
            if (allImages.size()>6) mMainViewModel.getSettings().observe(getViewLifecycleOwner(), this::checkSettings);
        }
    }

    /**
     * The rate-us status is stored as true as soon as the overlay is shown, not when it is tapped.
     * Until the tap, image clicks and the start button stay disabled.
     */
    private void checkSettings(SettingsEntity settingsEntity){
        if (settingsEntity == null) return;
        if (!settingsEntity.isRate_us_aquired()) {
            RatingView.setVisibility(View.VISIBLE);
            RatingView.setOnClickListener(this::onRatingClicked);
            mMainViewModel.setRateUsStatus(true);
            mAllowClicks = false;
            mFab.setClickable(false);
        }
    }

    private void onImageClicked(ImageInfo imageInfo) {
        // Both conditions are required, and the chosen image is handed to observers of
        // getItemImageInfo.
        if (imageInfo!=null & mAllowClicks)mMainViewModel.setItemImageInfo(imageInfo);
    }

    private List<ImageInfoEntity> addInitialEntities(List<ImageInfoEntity> all_listImageInfoEntity){
        int firstSample_chair_edite_uri_id = 2131558428;
        int firstSample_chair_ori_uri_id = 2131558429;
        String firstSample_chair_edite_uri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + firstSample_chair_edite_uri_id).toString();
        String firstSample_chair_ori_uri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + firstSample_chair_ori_uri_id).toString();
        // The types carry the PRE_ prefix, the marker onReceivingImageList uses to tell samples
        // from user images.
        ImageInfoEntity imageInfoEntity1 = new ImageInfoEntity(firstSample_chair_edite_uri ,"PRE_retouched", firstSample_chair_ori_uri,"PRE_original", new Date());
        imageInfoEntity1.setAdd_date(new Date());
        all_listImageInfoEntity.add(imageInfoEntity1);


        int scooper_edite_uri_id = 2131558406;
        int scooper_ori_uri_id = 2131558405;
        String scooper_edite_uri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + scooper_edite_uri_id).toString();
        String scooper_ori_uri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + scooper_ori_uri_id).toString();
        ImageInfoEntity imageInfoEntity2 = new ImageInfoEntity(scooper_edite_uri,"PRE_retouched",scooper_ori_uri,"PRE_original", new Date());
        imageInfoEntity2.setAdd_date(new Date());
        all_listImageInfoEntity.add(imageInfoEntity2);


        int birds_enhanced_uri_id = 2131558426;
        int birds_original_uri_id = 2131558425;
        String birds_enhanced_uri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + birds_enhanced_uri_id).toString();
        String birds_original_uri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + birds_original_uri_id).toString();
        ImageInfoEntity imageInfoEntity3 = new ImageInfoEntity(birds_enhanced_uri,"PRE_enhanced" ,birds_original_uri,"PRE_original", new Date());
        imageInfoEntity3.setAdd_date(new Date());
        all_listImageInfoEntity.add(imageInfoEntity3);


        int snake_enhanced_uri_id = 2131558401;
        int snake_original_uri_id = 2131558400;
        String snake_enhanced_uri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + snake_enhanced_uri_id).toString();
        String snake_original_uri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + snake_original_uri_id).toString();
        ImageInfoEntity imageInfoEntity4 = new ImageInfoEntity(snake_enhanced_uri,"PRE_enhanced" , snake_original_uri,"PRE_original", new Date());
        imageInfoEntity4.setAdd_date(new Date());
        all_listImageInfoEntity.add(imageInfoEntity4);

        return all_listImageInfoEntity;
    }

    /**
     * Re-enables the start button and image taps and hides the overlay before leaving for the
     * store.
     */
    private void onRatingClicked(View view){
        mFab.setClickable(true);
        RatingView.setVisibility(View.GONE);
        mAllowClicks = true;
        Uri uri = Uri.parse("market://details?id=" + APP);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Keep the Play Store page out of the back stack so that pressing back
        // returns to this application.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + APP)));
        }

    }

    /**
     * Same flow as the bottom bar's start button, but with this fragment's own launcher, whose
     * grant opens the gallery.
     */
    private void onFabClickedAction(View view) {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            performAction();
        } else {
            requestFabPermissionLauncher.launch(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void performAction() {
        Intent intent =new Intent(getContext(), GalleryActivity.class);
        getContext().startActivity(intent);
    }
}

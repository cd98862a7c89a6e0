/*
 * Handles the crop screen's top toolbar: its save and reset menu items and its navigation button.
 * Taps become signals on the activity-scoped CropViewModel, which the crop fragment observes,
 * instead of acting on the image directly. Saving first checks the external-storage write
 * permission and asks for it through a launcher built with the fragment, while reset just raises
 * the view model's reset flag. The back arrow pops the activity's fragment back stack.
 */
package com.pelsalin.photodit.ui.edit.crop;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentCropAppbarBinding;

public class CropAppbarFragment extends Fragment {

    /**
     * Set up as a field initializer so the launcher is registered before the fragment is created,
     * which registerForActivityResult requires. The callback only shows a long toast when the user
     * refuses; a grant does not start the crop by itself.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (!isGranted){
                            Toast.makeText(getContext(),
                                    "In order to give you the ability to Crop" +
                                            " your picture we need the permission to save theme on your device"
                                    ,Toast.LENGTH_LONG).show();
                        }
                    });

    private CropViewModel mCropViewModel;
    private FragmentCropAppbarBinding mFragmentCropAppbarBinding;

    public CropAppbarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentCropAppbarBinding = FragmentCropAppbarBinding.inflate(inflater,container,false);
        // The listeners set here read mCropViewModel only when tapped, and taps can only come
        // after onViewCreated has assigned it.
        iniDisplayContent();
        return mFragmentCropAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this toolbar, the bottom bar and the crop fragment all share
        // one instance.
        mCropViewModel =
                new ViewModelProvider(this.requireActivity()).get(CropViewModel.class);
    }

    private void iniDisplayContent(){
        mFragmentCropAppbarBinding.cropAppbarId.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return menuButtonsBehavior(item.getItemId());
                    }
                });
        mFragmentCropAppbarBinding.cropAppbarId.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
    }

    /**
     * Returns true for the two handled items so the toolbar treats the click as consumed; any
     * other id shows a toast and returns false.
     */
    private boolean menuButtonsBehavior(int itemId) {
        boolean isCliked = false;
        switch (itemId){
            case R.id.save_item_crop:
                // Save confirms the crop only when the permission check passes, but the item
                // counts as handled either way.
                if (checkForPermission()){
                    onConfirmCrop();
                }
                isCliked = true;
                break;
            case R.id.reset_item_crop:
                // Always sends true; LiveData still notifies observers on every set, so each
                // repeated tap resets the crop rectangle again.
                mCropViewModel.setRestCropViewIsClicked(true);
                isCliked = true;
                break;
            default:
                Toast.makeText(getContext(), "no item matches the id",
                        Toast.LENGTH_SHORT).show();
                isCliked = false;
        }
        return isCliked;
    }

    /**
     * Returns true when write permission is already granted. Otherwise it launches the system
     * request and checks again; the user's answer arrives later through the launcher callback, so
     * when that second check still fails the method returns false and no crop is confirmed for
     * this tap.
     */
    private Boolean checkForPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            requestPermissionLauncher.
                    launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    private void onConfirmCrop(){
        mCropViewModel.confrirmCrop();
    }

    private void onBackPressed(){
        getActivity().getSupportFragmentManager().popBackStack();
    }
}

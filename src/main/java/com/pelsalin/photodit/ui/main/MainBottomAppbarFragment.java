/*
 * Drives the bottom navigation bar and its start button. The home and library items raise flags in
 * the activity-scoped MainViewModel. The start button and the start menu item open GalleryActivity
 * once the storage permission is granted, and ask for it through the permission launcher when it
 * is missing. The binding exists only between onCreateView and onDestroyView, while the launcher
 * lives for the whole fragment and is unregistered in onDestroy.
 */
package com.pelsalin.photodit.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.GalleryActivity;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentMainBottomAppbarBinding;

public class MainBottomAppbarFragment extends Fragment {

    private MainViewModel mMainViewModel;
    private FragmentMainBottomAppbarBinding mFragmentMainBottomAppbarBinding;
    private Menu mMenu;

    /**
     * Registered in a field initializer, so it runs while the fragment is constructed, since
     * registerForActivityResult must be called before the fragment is created. A grant goes
     * straight on to opening the gallery, the same action taken when the permission is already
     * held.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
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
        mFragmentMainBottomAppbarBinding = FragmentMainBottomAppbarBinding.inflate(inflater,container,false);
        initDispalyContent();
        return mFragmentMainBottomAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the activity's ViewModelProvider, so this fragment shares one instance, and
        // its flags, with the other fragments that do the same.
        mMainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentMainBottomAppbarBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The launcher lives as long as the fragment: a recreated view still uses it.
        requestPermissionLauncher.unregister();
    }

    private void initDispalyContent() {
        mFragmentMainBottomAppbarBinding.startImageView.setOnClickListener(this::onFabClickedAction);
        // Items are addressed by position, so reordering the menu resource changes which item is
        // disabled and which two get the listener below.
        mFragmentMainBottomAppbarBinding.bottomNavigationView.getMenu().getItem(1).setEnabled(false);
        mMenu = mFragmentMainBottomAppbarBinding.bottomNavigationView.getMenu();
        // onItemSelected returns false, so the click is not consumed and the menu's own handling,
        // such as item selection, still runs.
        mFragmentMainBottomAppbarBinding.bottomNavigationView.getMenu().getItem(0).setOnMenuItemClickListener(this::onItemSelected);
        mFragmentMainBottomAppbarBinding.bottomNavigationView.getMenu().getItem(2).setOnMenuItemClickListener(this::onItemSelected);
    }

    private boolean onItemSelected(MenuItem menuItem) {
        // Matches by item id, not by position; an id not listed here does nothing but still
        // returns false.
        if (menuItem.getItemId() == R.id.main_library_button_item_id)  onLibraryItemPressed();
        else if (menuItem.getItemId() == R.id.main_home_button_item_id) onHomeItemPressed();
        else if (menuItem.getItemId()==R.id.main_start_button_item_id)  onFabClickedAction(null);
        return false;
    }

    private void onLibraryItemPressed(){
        mMainViewModel.setStartLibraryFragment();
    }

    private void onHomeItemPressed() {
        mMainViewModel.setStartHomeFragment();
    }

    /**
     * The permission is checked on every click. If it is already held the gallery opens at once;
     * otherwise the launcher asks, and its callback opens the gallery on a grant or shows a toast
     * on a refusal.
     */
    private void onFabClickedAction(View view) {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            performAction();
        } else {
            requestPermissionLauncher.launch(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void performAction() {
        Intent intent =new Intent(getContext(), GalleryActivity.class);
        getContext().startActivity(intent);
    }

}

package com.pelsalin.photodit.ui.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentMainHomeBinding;
import com.pelsalin.photodit.ui.main.banner.BannerEnhanceFragment;
import com.pelsalin.photodit.ui.main.banner.BannerRetouchFragment;

/**
 * Home screen hosting two banner fragments. The banners are added only once the storage permission
 * is granted.
 */
public class MainHomeFragment extends Fragment {

    private MainViewModel mMainViewModel;
    private FragmentMainHomeBinding mFragmentMainHomeBinding;
    // Set once the user refuses, so the next resume does not ask again.
    private boolean mPermissionDenied;

    /**
     * This is registered at construction, before the fragment is created. A grant adds the
     * banners; a denial shows a toast and leaves the containers empty.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    initDisplayContent();
                } else {
                    mPermissionDenied = true;
                    // Explain to the user that the feature is unavailable because the
                    // features requires a permission that the user has denied. At the
                    // same time, respect the user's decision. Don't link to system
                    // settings in an effort to convince the user to change their
                    // decision.
                    Toast.makeText(getContext(), "In order to give the ability to enhance your pictures we need the permission to access storage Media Files",
                            Toast.LENGTH_LONG).show();
                }
            });

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mFragmentMainHomeBinding = FragmentMainHomeBinding.inflate(inflater,container,false);
        return mFragmentMainHomeBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the banners are replaced each time the fragment returns to
        // the foreground. While the permission is missing, a resume asks for it until it is refused.
        checkForPermssion();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentMainHomeBinding = null;
    }

    private void initDisplayContent() {
        BannerRetouchFragment retouchFragment = new BannerRetouchFragment();
        BannerEnhanceFragment enhanceFragment = new BannerEnhanceFragment();
        // The activity's fragment manager owns the banners, not the child manager. The container
        // ids must therefore be found in the activity's view hierarchy, and replace() swaps out
        // any banner already there instead of stacking copies.
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.banner_retouch_fragment_container,retouchFragment);
        transaction.replace(R.id.banner_enhance_fragment_container, enhanceFragment);
        // This commit is allowed after the activity state is saved, which can happen when it is
        // reached from the permission callback. The transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void checkForPermssion() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            initDisplayContent();
        } else if (!mPermissionDenied) {
            requestPermissionLauncher.launch(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

}

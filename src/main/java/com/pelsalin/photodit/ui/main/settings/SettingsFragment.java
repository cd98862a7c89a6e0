/*
 * Runs the settings screen. The back arrow pops the activity's back stack, and the rate text and
 * icon both open the app's store page. The night-mode switch mirrors the settings held by the
 * activity-scoped MainViewModel: each emission is cached in mSettings and pushed to the switch,
 * and only user flips that differ from the cached value are sent back through setNightMode. The
 * version name is read from the package manager once per view creation.
 */
package com.pelsalin.photodit.ui.main.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.data.room.SettingsEntity;
import com.pelsalin.photodit.databinding.FragmentSettingsBinding;
import com.pelsalin.photodit.ui.main.MainViewModel;

/**
 * Settings screen: back, the night-mode switch (stored through MainViewModel and applied by the
 * activities' theme observers), the store page and the version name.
 */
public class SettingsFragment extends Fragment {
    /**
     * The package id appended to both store links in onRateClicked.
     */
    private static final String APP = "com.pelsalin.photodit";

    FragmentSettingsBinding mFragmentSettingsBinding;
    private MainViewModel mMainViewModel;
    /**
     * The latest settings emitted by the view model. Until the first emission it is null, and
     * switch changes are not written.
     */
    private SettingsEntity mSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentSettingsBinding = FragmentSettingsBinding.inflate(inflater, container, false);
        mFragmentSettingsBinding.navigationBackIamgeviewId.setOnClickListener(view ->
                requireActivity().getSupportFragmentManager().popBackStack()
        );
        mFragmentSettingsBinding.rateTextId.setOnClickListener(this::onRateClicked);
        mFragmentSettingsBinding.rateImageviewId.setOnClickListener(this::onRateClicked);
        try {
            mFragmentSettingsBinding.versionname.setText(requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
            // the running package always has its own info
        }
        return mFragmentSettingsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so this fragment shares the same settings
        // source as the rest of that activity.
        mMainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Observing with the view's lifecycle owner stops callbacks once the view is destroyed, so
        // onSettingsChanged never touches a cleared binding.
        mMainViewModel.getSettings().observe(getViewLifecycleOwner(), this::onSettingsChanged);
        // Only a flip away from the stored value is written, so showing the stored value is not.
        mFragmentSettingsBinding.viewmodeSwitchId.setOnCheckedChangeListener((button, checked) -> {
            if (mSettings != null && checked != mSettings.isNight_mode()) {
                mMainViewModel.setNightMode(checked);
            }
        });
    }

    private void onSettingsChanged(SettingsEntity settings) {
        mSettings = settings;
        if (settings != null) {
            // setChecked fires the change listener, but the value equals mSettings, so the
            // listener writes nothing. A null emission clears the cache and leaves the switch as
            // it was.
            mFragmentSettingsBinding.viewmodeSwitchId.setChecked(settings.isNight_mode());
        }
    }

    private void onRateClicked(View view) {
        // The market: scheme opens an installed store app. NO_HISTORY keeps that store screen off
        // the back stack once the user leaves it.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles market: links, the same page is opened as a web address in
            // whatever handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + APP)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep the destroyed view hierarchy while it is on the
        // back stack.
        mFragmentSettingsBinding = null;
    }
}

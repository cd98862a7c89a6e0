/*
 * Connects the top toolbar's menu to the MainViewModel shared across the host activity.
 * onCreateView inflates the binding and installs the menu listener, and onViewCreated then fetches
 * the view model. Menu clicks only arrive once the view is on screen, after both have run, so the
 * listener can rely on mMainViewModel being set. The settings item raises the view model's
 * settings flag for whatever observes it.
 */
package com.pelsalin.photodit.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentMainAppbarBinding;

public class MainAppbarFragment extends Fragment {

    private MainViewModel mMainViewModel;
    private FragmentMainAppbarBinding mFragmentMainAppbarBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mFragmentMainAppbarBinding = FragmentMainAppbarBinding.inflate(inflater,container,false);
        initDisplayContent();
        return mFragmentMainAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped so the destroyed view hierarchy is not kept alive, and it must
        // not be touched after this.
        mFragmentMainAppbarBinding = null;
    }

    private void initDisplayContent() {
        mFragmentMainAppbarBinding.appbarMainToolbarId.setOnMenuItemClickListener( menuItem -> {
            return appbarActionButtons(menuItem.getItemId());
        });
    }

    private boolean appbarActionButtons(int menuItemId){
        switch (menuItemId){
            case R.id.settings_main_item:{
                mMainViewModel.setShowSettings();
                // Returning false reports the click as not consumed.
                return false;}
        }
        // Every id other than the settings item falls through to this throw, so a new toolbar item
        // needs its own case above.
        throw new IllegalStateException("Unexpected value: " + menuItemId);
    }
}

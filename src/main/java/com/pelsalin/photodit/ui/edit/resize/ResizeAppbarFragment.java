/*
 * Hosts the resize screen's top toolbar and turns its taps into events on the activity-scoped
 * ResizeViewModel, which the image and slider fragments share. The reset and save menu items only
 * raise one-shot flags in that view model, and the handling happens in the fragments that observe
 * them. The navigation button pops the activity's fragment back stack. Listeners are wired in
 * onCreateView but reach the view model only when tapped, by which time onViewCreated has fetched
 * it.
 */
package com.pelsalin.photodit.ui.edit.resize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentResizeAppbarBinding;

public class ResizeAppbarFragment extends Fragment {

    private Menu mMenu;
    FragmentResizeAppbarBinding mFragmentResizeAppbarBinding;
    private ResizeViewModel mResizeViewModel;

    public ResizeAppbarFragment(){};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentResizeAppbarBinding = FragmentResizeAppbarBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentResizeAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Initialize ViewModel
        mResizeViewModel = new ViewModelProvider(requireActivity()).get(ResizeViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentResizeAppbarBinding = null;
    }

    private void initDisplayContent(){
        mFragmentResizeAppbarBinding.resizeAppbarId.setOnMenuItemClickListener(item -> menuItemBegaviour(item.getItemId()));
        mFragmentResizeAppbarBinding.resizeAppbarId.setNavigationOnClickListener(this::onNavigationClicked);
    }

    /**
     * Returns true for every id, so the toolbar treats any item click as handled even when it
     * matches neither branch.
     */
    private boolean menuItemBegaviour(int id){

        if (id == R.id.reset_item_resize) {
            onResetItemCLicked();
        } else if (id == R.id.save_item_resize) {
            onSaveItemClicked();
        }

        return true;
    }


    //Menu item behaviour
    private void onSaveItemClicked(){
        mResizeViewModel.setSaveItemClicked();
    }

    private void onResetItemCLicked(){
        mResizeViewModel.setRestItemClicked();
    }

    private void onNavigationClicked(View v){
        requireActivity().getSupportFragmentManager().popBackStack();
    }

}

/*
 * Shows two choices, enhance and retouch, and opens GalleryActivity with a "DIRECT_EDIT" extra
 * naming the chosen mode. The binding is inflated in onCreateView, both click listeners are
 * attached before the root view is returned, and the binding is dropped in onDestroyView so the
 * fragment keeps no views once they are gone.
 */
package com.pelsalin.photodit.ui.main.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelsalin.photodit.GalleryActivity;
import com.pelsalin.photodit.databinding.FragmentDirectEditBinding;

public class DirectEditFragment extends Fragment {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; it is null outside
     * that window.
     */
    FragmentDirectEditBinding mFragmentDirectEditBinding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentDirectEditBinding = FragmentDirectEditBinding.inflate(inflater, container, false);

        initDispalyContent();
        return mFragmentDirectEditBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentDirectEditBinding = null;
    }



    private void initDispalyContent(){
        mFragmentDirectEditBinding.enhanceDirectEditLayoutId.setOnClickListener(this::onEnhanceItemClicked);
        mFragmentDirectEditBinding.retouchDirectEditLayoutId.setOnClickListener(this::onRetouchItemClicked);
    }

    private void onEnhanceItemClicked(View view){
        Intent gotoGallery = new Intent(getContext(), GalleryActivity.class);
        // Uses the same key as the retouch handler; only the string value tells the two choices
        // apart.
        gotoGallery.putExtra("DIRECT_EDIT", "enhanced");
        getContext().startActivity(gotoGallery);
    }

    private void onRetouchItemClicked(View view){
        Intent gotoGallery = new Intent(getContext(), GalleryActivity.class);
        gotoGallery.putExtra("DIRECT_EDIT", "retouched");
        getContext().startActivity(gotoGallery);
    }
}

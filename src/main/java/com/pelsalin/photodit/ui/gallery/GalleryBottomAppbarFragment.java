/*
 * Shows the gallery's bottom app bar. The fragment inflates its binding when the view is created
 * and drops it when the view is destroyed; it adds no behaviour of its own.
 */
package com.pelsalin.photodit.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelsalin.photodit.databinding.FragmentGalleryBottomAppbarBinding;

/**
 * Bottom app bar of the gallery.
 */
public class GalleryBottomAppbarFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView; outside that window it is null.
     */
    FragmentGalleryBottomAppbarBinding mFragmentGalleryBottomAppbarBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentGalleryBottomAppbarBinding = FragmentGalleryBottomAppbarBinding.inflate(inflater, container, false);
        return mFragmentGalleryBottomAppbarBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is torn down keeps the fragment from holding the old
        // view hierarchy while it sits on the back stack.
        mFragmentGalleryBottomAppbarBinding = null;
    }
}

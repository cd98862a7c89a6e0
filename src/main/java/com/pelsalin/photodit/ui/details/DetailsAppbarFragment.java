package com.pelsalin.photodit.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelsalin.photodit.databinding.FragmentDetailsAppbarBinding;

/**
 * Top toolbar of the details screen. Its navigation icon pops the back stack, which also brings
 * back the app bar and bottom bar that the details entry replaced or hid.
 */
public class DetailsAppbarFragment extends Fragment {

    FragmentDetailsAppbarBinding mFragmentDetailsAppbarBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentDetailsAppbarBinding = FragmentDetailsAppbarBinding.inflate(inflater, container, false);
        mFragmentDetailsAppbarBinding.editAppbarId.setNavigationOnClickListener(view ->
                requireActivity().getSupportFragmentManager().popBackStack()
        );
        return mFragmentDetailsAppbarBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentDetailsAppbarBinding = null;
    }
}

/*
 * Shows a warning pop-up with a text and two image buttons that send the user to crop or resize
 * instead. The text comes from the warning message held by the activity-scoped enhance view model.
 * Each button tells the shared edit view model to open its tool and then asks the enhance view
 * model to remove the pop-up. Views and click listeners are wired in onCreateView, but both view
 * models are only fetched in onViewCreated, so a click relies on onViewCreated having already run.
 */
package com.pelsalin.photodit.ui.edit.enhance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.databinding.FragmentEnhanceHighDimensionPopUpBinding;
import com.pelsalin.photodit.ui.edit.EditViewModel;

public class EnhanceHighDimensionPopUp extends Fragment {

    FragmentEnhanceHighDimensionPopUpBinding mFragmentEnhanceHighDimensionPopUpBinding;
    private ImageView mCrop;
    private ImageView mResize;
    private TextView mText;
    private EnhanceViewModel mEnhanceViewModel;

    private EditViewModel mEditViewModel;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        mFragmentEnhanceHighDimensionPopUpBinding = FragmentEnhanceHighDimensionPopUpBinding.inflate(inflater,container,false);
        initDisplayContent();
        return mFragmentEnhanceHighDimensionPopUpBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //implement view model
        mEnhanceViewModel = new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);
        mEditViewModel = new ViewModelProvider(requireActivity()).get(EditViewModel.class);

        // The observer is bound to the view lifecycle, so it stops with the view; it also receives
        // the message already held when observing starts, so a text set before the pop-up opened
        // is still shown.
        mEnhanceViewModel.getWarnningMessage().observe(getViewLifecycleOwner(), (text)->{
            mText.setText(text);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the whole view tree between
        // onDestroyView and a later onCreateView.
        mFragmentEnhanceHighDimensionPopUpBinding = null;
    }


    private void initDisplayContent() {

        mCrop = mFragmentEnhanceHighDimensionPopUpBinding.cropImagegeviewId;
        mResize = mFragmentEnhanceHighDimensionPopUpBinding.resizeImageviewId;
        mText= mFragmentEnhanceHighDimensionPopUpBinding.warnningTextId;

        mCrop.setOnClickListener(this::onCropCLicked);
        mResize.setOnClickListener(this::onResizeClicked);


    }

    /**
     * The tool request is set on the edit view model before the pop-up is removed, so the request
     * is already in place when the removal is handled.
     */
    private void onCropCLicked(View view) {
        mEditViewModel.setCropItemClicked();
        mEnhanceViewModel.removePopUP();
    }

    private void onResizeClicked(View view) {
        mEditViewModel.setResizeFabClicked();
        mEnhanceViewModel.removePopUP();
    }
}

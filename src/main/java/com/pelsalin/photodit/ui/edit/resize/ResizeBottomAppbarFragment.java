/*
 * Drives the resize percentage from a slider and an auto-resize button in the bottom bar, and
 * publishes each non-zero slider value to the shared ResizeViewModel for the preview fragment to
 * render. It also listens for two view-model events that move the slider itself: a reset back to
 * 100 and a computed auto-resize percentage. After applying either one it clears the event. The
 * slider value survives recreation through the saved-state bundle under the key "value".
 */
package com.pelsalin.photodit.ui.edit.resize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.databinding.FragmentResizeBottomAppbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public class ResizeBottomAppbarFragment extends Fragment {

    //Slider and button
    private Slider mSlider;
    private MaterialButton mAutoBtn;

    private ResizeViewModel mResizeViewModel;

    FragmentResizeBottomAppbarBinding mFragmentResizeBottomAppbarBinding;

    public ResizeBottomAppbarFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mFragmentResizeBottomAppbarBinding = FragmentResizeBottomAppbarBinding.inflate(inflater, container, false);

        initDisplayContent();

        return mFragmentResizeBottomAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mResizeViewModel = new ViewModelProvider(requireActivity()).get(ResizeViewModel.class);
        // Both observers apply an event and then clear it, because LiveData hands its latest value
        // to each new observer, for example after rotation.
        mResizeViewModel.isReinitSlider().observe(getViewLifecycleOwner(), this::onResetSlider);
        mResizeViewModel.isAutoResizeValue().observe(getViewLifecycleOwner(), this::onAutoResizeClicked);

        // On first creation the slider starts at 100 and the preview also gets 100, so the image
        // begins at full size.
        if(savedInstanceState == null){
            mSlider.setValue(100);
            mResizeViewModel.setSliderValue(100);
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState!=null){
            mSlider.setValue(savedInstanceState.getFloat("value"));
            mResizeViewModel.setSliderValue(mSlider.getValue());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat("value",mSlider.getValue());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentResizeBottomAppbarBinding = null;
    }

    private void initDisplayContent(){
        mSlider = mFragmentResizeBottomAppbarBinding.reiszeSliderId;
        mAutoBtn = mFragmentResizeBottomAppbarBinding.autoResizeButtonId;
        // Every programmatic setValue in this class also fires this listener, which is how resets
        // and auto values reach the preview.
        mSlider.addOnChangeListener((slider, value, fromUser) -> onSliderChange(value));
        mAutoBtn.setOnClickListener(this::onAutoClicked);

    }

    //Listeners
    private void onSliderChange(float value){
        // A value of 0 is never published; at 0% the target size would be 0 x 0.
        if(value == 0f) return;
        mResizeViewModel.setSliderValue(value);
    }

    private void onAutoClicked(View v){
        mResizeViewModel.setAutoResizeCLicked();
    }

    private void onResetSlider(Boolean reinit){
        if(reinit){
            mSlider.setValue(100);
            mResizeViewModel.reinitSliderActionInstantiated();
        }
    }

    private void onAutoResizeClicked(Float value){
        if(value != null){
            mSlider.setValue(value);
            mResizeViewModel.setAutoResizeValueInstantiated();
        }
    }
}

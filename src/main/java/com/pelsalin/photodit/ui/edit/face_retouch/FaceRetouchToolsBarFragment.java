/*
 * Shows the face-retouch tool bar: a slider for the mask radius and three buttons for mask, erase
 * and zoom, with one button at a time marked as selected. Every input is forwarded to the view
 * model shared through the activity, which other screens of that activity read. A button tap tints
 * the chosen button, fades in its label and hides the other two labels, then schedules that label
 * to fade out 3000 ms later on one Handler. Each tap cancels every pending hide first, so at most
 * one hide is queued. The view model is fetched in onViewCreated, and the listeners set up earlier
 * in onCreateView read that field only when they fire.
 */
package com.pelsalin.photodit.ui.edit.face_retouch;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentFaceRetouchToolsBarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;

public class FaceRetouchToolsBarFragment extends Fragment {


    /**
     * Set in onCreateView and nulled in onDestroyView; the view fields below are all taken from it
     * in initDisplayContent.
     */
    FragmentFaceRetouchToolsBarBinding mFragmentFaceRetouchToolsBarBinding;
    FaceRetouchViewModel mFaceRetouchViewModel;

    private Slider mSlider;
    private FloatingActionButton mMaskFab;
    private FloatingActionButton mEraseFab;
    private FloatingActionButton mZoomFab;
    private TextView mMaskFabLabel;
    private TextView mEraseFabLabel;
    private TextView mZoomFabLabel;

    private Animation mFadIn;
    private Animation mFadOut;

    /**
     * Bound to the looper of the thread that constructs the fragment; the three label-hide
     * runnables are posted and cancelled on it.
     */
    private final Handler mHandler = new Handler();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        mFragmentFaceRetouchToolsBarBinding = FragmentFaceRetouchToolsBarBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentFaceRetouchToolsBarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same instance other fragments of that activity
        // get, and the radius and button events set here reach them.
        mFaceRetouchViewModel = new ViewModelProvider(requireActivity()).get(FaceRetouchViewModel.class);

    }


    @Override
    public void onStart() {
        super.onStart();

        // Pushes the slider's current value so the view model holds a radius even if the user
        // never drags the slider; this relies on onViewCreated having set the view model, which
        // the fragment lifecycle runs before onStart.
        mFaceRetouchViewModel.setMaskRaduis(mSlider.getValue());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentFaceRetouchToolsBarBinding = null;
        // A pending label hide would act on the destroyed view; a new view starts its own.
        mHandler.removeCallbacks(mask_inv_run);
        mHandler.removeCallbacks(erase_inv_run);
        mHandler.removeCallbacks(zoom_inv_run);

    }

    private void initDisplayContent(){

        mSlider = mFragmentFaceRetouchToolsBarBinding.retouchMaskSlider;
        mMaskFab = mFragmentFaceRetouchToolsBarBinding.maskFabId;
        mEraseFab = mFragmentFaceRetouchToolsBarBinding.maskEraseFabId;
        mZoomFab = mFragmentFaceRetouchToolsBarBinding.zoomFabId;


        mMaskFabLabel = mFragmentFaceRetouchToolsBarBinding.maskFabLabelId;
        mEraseFabLabel = mFragmentFaceRetouchToolsBarBinding.maskEraseFabLabelId;
        mZoomFabLabel = mFragmentFaceRetouchToolsBarBinding.zoomFabLabelId;


        // Loaded once and shared by the three hide runnables, while the fade-in is loaded anew on
        // each tap.
        mFadOut = AnimationUtils.loadAnimation(requireContext(), R.anim.fad_out);

        // fromUser is ignored, so every change is forwarded, each step of a drag and any change
        // made in code alike, and the view model keeps the slider's latest value.
        mSlider.addOnChangeListener(((slider, value, fromUser) -> this.onSliderChange(value)));
        mMaskFab.setOnClickListener(view -> this.onMaskFabCLicked());
        mEraseFab.setOnClickListener(view -> this.OnEraseMaskFabClicked());
        mZoomFab.setOnClickListener(view -> this.onZoomFabClicked());

    }


    private void onSliderChange(float value){
        mFaceRetouchViewModel.setMaskRaduis(value);

    }

    /**
     * Fades out and hides the erase label; posted 3000 ms after the erase button is tapped.
     */
    private final Runnable erase_inv_run = new Runnable() {
        public void run() {
            mEraseFabLabel.setAnimation(mFadOut);
            mEraseFabLabel.setVisibility(View.INVISIBLE);

        }
    };


    private final Runnable zoom_inv_run = new Runnable() {
        public void run() {
            mZoomFabLabel.setAnimation(mFadOut);
            mZoomFabLabel.setVisibility(View.INVISIBLE);

        }
    };

    private final Runnable mask_inv_run = new Runnable() {
        public void run() {
            mMaskFabLabel.setAnimation(mFadOut);
            mMaskFabLabel.setVisibility(View.INVISIBLE);

        }
    };



    /**
     * Raises the mask flag in the view model for an observer elsewhere to act on, gives this
     * button the secondary tint and returns the other two to the normal tint.
     */
    private void onMaskFabCLicked(){
        mFaceRetouchViewModel.setMaskClicked();


        mMaskFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs_secandary)));
        mEraseFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs)));
        mZoomFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs)));


        mMaskFabLabel.setAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fad_in));
        mMaskFabLabel.setVisibility(View.VISIBLE);
        // The other labels are hidden at once without animation, so switching tools never shows
        // two labels.
        mEraseFabLabel.setVisibility(View.INVISIBLE);
        mZoomFabLabel.setVisibility(View.INVISIBLE);


        mHandler.removeCallbacks(mask_inv_run);
        mHandler.removeCallbacks(erase_inv_run);
        mHandler.removeCallbacks(zoom_inv_run);
        mHandler.postDelayed(mask_inv_run, 3000); // label invicible delay (3000 ms)


    }

    /**
     * Same pattern as the mask tap, with erase as the selected tool.
     */
    private void OnEraseMaskFabClicked(){
        mFaceRetouchViewModel.setEraseClicked();


        mMaskFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs)));
        mEraseFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs_secandary)));
        mZoomFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs)));

        mEraseFabLabel.setAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fad_in));
        mEraseFabLabel.setVisibility(View.VISIBLE);
        mZoomFabLabel.setVisibility(View.INVISIBLE);
        mMaskFabLabel.setVisibility(View.INVISIBLE);

        // Example: tap mask, then erase one second later; this cancels the mask hide, the mask
        // label was already hidden just above, and the erase label fades out at 1 + 3 = 4 s.
        mHandler.removeCallbacks(mask_inv_run);
        mHandler.removeCallbacks(erase_inv_run);
        mHandler.removeCallbacks(zoom_inv_run);
        mHandler.postDelayed(erase_inv_run, 3000); // label invicible delay (3000 ms)

    }


    /**
     * Same pattern as the mask tap, with zoom as the selected tool.
     */
    private void onZoomFabClicked(){
        mFaceRetouchViewModel.setZoomItemCLicked();

        mMaskFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs)));
        mEraseFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs)));
        mZoomFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.retouch_tools_fabs_secandary)));

        mZoomFabLabel.setAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fad_in));
        mZoomFabLabel.setVisibility(View.VISIBLE);
        mEraseFabLabel.setVisibility(View.INVISIBLE);
        mMaskFabLabel.setVisibility(View.INVISIBLE);


        mHandler.removeCallbacks(mask_inv_run);
        mHandler.removeCallbacks(erase_inv_run);
        mHandler.removeCallbacks(zoom_inv_run);
        mHandler.postDelayed(zoom_inv_run, 3000); // label invicible delay (3000 ms)


    }

}

/*
 * Drives the floating action buttons of the edit screen. The main group holds enhance, retouch and
 * other, and other opens a secondary crop and resize group. Every button forwards to the
 * activity-scoped EditViewModel. Labels fade in with their buttons, and a Handler fades them out
 * again after 2500 ms. The "expand" and "collapse" strings from the view model reopen or close the
 * groups. mOtherFabCLickedBefore records whether the secondary group is open, and the label and
 * close methods consult it to decide what to show or hide.
 */
package com.pelsalin.photodit.ui.edit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.databinding.FragmentEditFabsBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EditFabsFragment extends Fragment {


    FragmentEditFabsBinding mFragmentEditFabsBinding;

    private FloatingActionButton mEnhanceBtn;
    private FloatingActionButton mRetouchBtn;
    private FloatingActionButton mOtherBtn;
    private FloatingActionButton mCropBtn;
    private FloatingActionButton mResizeBtn;

    private TextView mEnhanceText;
    private TextView mRetouchText;
    private TextView mOptionText;
    private TextView mCropText;
    private TextView mResizeText;
    /**
     * Each Animation instance is loaded once and shared by several buttons or labels.
     */
    Animation mExpandAnimation;
    Animation mCollapsAnimation;
    private Animation mExpandOtherAnimation;
    private Animation mCollapsOtherAnimation;
    Animation fad_out;
    Animation fad_in;
    /**
     * Delay in milliseconds between labels appearing and their scheduled fade-out.
     */
    private final int interval = 2500;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * fragment, and the delayed label runnables run there.
     */
    private final Handler mHandler = new Handler();
    private Runnable mMainLabelsRunnable;
    private EditViewModel mEditViewModel;
    private Runnable mOtherLabelRunnable;
    /**
     * True while crop and resize are expanded. It decides whether the other label is shown and
     * whether closing must first collapse the secondary group.
     */
    private boolean mOtherFabCLickedBefore = false;

    public EditFabsFragment()
    {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentEditFabsBinding = FragmentEditFabsBinding.inflate(inflater, container, false);
        iniDisplayContent();
        return mFragmentEditFabsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Scoped to the activity, so this fragment shares its state with the toolbar and
        // bottom-bar fragments.
        mEditViewModel = new ViewModelProvider(requireActivity()).get(EditViewModel.class);
        mEditViewModel.isExpandFabClicked()
                      .observe(getViewLifecycleOwner(), this::onCollapseCLicked);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentEditFabsBinding = null;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentEditFabsBinding = null;
        
    }

    private void iniDisplayContent() {
        mExpandAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.expand_fabs_anim);
        mCollapsAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.collaps_fabs_anim);

        mExpandOtherAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.expand_horizontal_fabs_anim);
        mCollapsOtherAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.collaps_horizonotal_fabs_anim);

        mEnhanceBtn = mFragmentEditFabsBinding.fabEnhanceId;
        mRetouchBtn = mFragmentEditFabsBinding.fabRetouchId;
        mOtherBtn = mFragmentEditFabsBinding.fabOtherId;

        mCropBtn = mFragmentEditFabsBinding.fabCropId;
        mResizeBtn = mFragmentEditFabsBinding.fabResizeId;

        mRetouchText = mFragmentEditFabsBinding.retouchTextId;
        mEnhanceText = mFragmentEditFabsBinding.enhanceTextId;
        mOptionText = mFragmentEditFabsBinding.otherTextId;

        mCropText= mFragmentEditFabsBinding.cropTextId;
        mResizeText = mFragmentEditFabsBinding.resizeTextId;
        fad_out = AnimationUtils.loadAnimation(getContext(),R.anim.fade_out);
        fad_in = AnimationUtils.loadAnimation(getContext(),R.anim.fade_in);
        // A freshly inflated view starts with the secondary group closed, so the flag is reset to
        // match.
        mOtherFabCLickedBefore = false;

        // Kept in fields so that removeCallbacks can cancel exactly these instances later.
        mMainLabelsRunnable= this::setCloseMainLabelAnimation;
        mOtherLabelRunnable = this::setCloseOtherLabelAnimation;


        setBtnFuntions();

        setOpenMainFabsAnimation();
        setOpenMainLabelAnimation();

        // Main labels appear with their buttons and fade out 2500 ms later.
        mHandler.postDelayed(mMainLabelsRunnable,interval);


    }

    /**
     * Only "collapse" and "expand" do anything; any other string is ignored.
     */
    private void onCollapseCLicked(String fabAction) {
        if (fabAction.equals("collapse"))
            closeFabse();
        else
            if (fabAction.equals("expand"))
            {
                setOpenMainFabsAnimation();
                setOpenMainLabelAnimation();

                // Cancelling first restarts the full interval. For example, an expand 2000 ms
                // after opening would otherwise see its labels faded after only 500 ms by the
                // earlier post.
                mHandler.removeCallbacks(mMainLabelsRunnable);
                mHandler.postDelayed(mMainLabelsRunnable,interval);
            }

    }

    private void setBtnFuntions(){
        mEnhanceBtn.setOnClickListener(view -> mEditViewModel.setEnhanceFabClicked());

        mRetouchBtn.setOnClickListener(view -> mEditViewModel.setFaceRetouchFabClicked());

        mOtherBtn.setOnClickListener(this::onOtherFabCLicked);

        mCropBtn.setOnClickListener(view -> mEditViewModel.setCropItemClicked());


        mResizeBtn.setOnClickListener(view -> mEditViewModel.setResizeFabClicked());

    }

    private void onOtherFabCLicked(@NonNull View view){

        // Cancels any pending fade of the crop and resize labels, so a fade scheduled by an
        // earlier open cannot hide the labels of a new one.
        mHandler.removeCallbacks(mOtherLabelRunnable);



        if (!mOtherFabCLickedBefore)
        {
            // The other label is hidden while the secondary group is open; the main label methods
            // skip it as long as the flag is true.
            mOptionText.setVisibility(View.INVISIBLE);
            // Shrinks the other button to 90 percent over 200 ms and swaps in the close icon.
            rotateFabBackward();
            setOpenOtherFabsAnimation();
            setOpenOtherLabelAnimation();
            mHandler.postDelayed(mOtherLabelRunnable,interval);
            mOtherFabCLickedBefore = true;

        }

        else {

           setCloseOtherFabsAnimation();
           rotateFabtoInitial();
           mOtherFabCLickedBefore = false;
       }


    }

    /**
     * Stops both pending label fades. If the secondary group is open, it collapses that group
     * first, then after 300 ms collapses the main group and clears the flag.
     */
    private void closeFabse() {
        mHandler.removeCallbacks(mOtherLabelRunnable);
        mHandler.removeCallbacks(mMainLabelsRunnable);


       if (mOtherFabCLickedBefore)
       {
           setCloseOtherFabsAnimation();
           rotateFabtoInitial();
           mHandler.postDelayed(() -> {
               setCloseMainFabsAnimation();
               mOtherFabCLickedBefore = false;

           }, 300);
       }
       else
           setCloseMainFabsAnimation();

    }

    /**
     * Each button starts its expand animation and is then made visible so it stays shown after the
     * animation ends.
     */
    @SuppressLint("RestrictedApi")
    private void setOpenMainFabsAnimation() {

            mOtherBtn.startAnimation(mExpandAnimation);
            mOtherBtn.setVisibility(View.VISIBLE);
            mEnhanceBtn.startAnimation(mExpandAnimation);
            mEnhanceBtn.setVisibility(View.VISIBLE);
            mRetouchBtn.startAnimation(mExpandAnimation);
            mRetouchBtn.setVisibility(View.VISIBLE);
    }

    @SuppressLint("RestrictedApi")
    private void setCloseMainFabsAnimation(){

            // Labels are hidden at once along with their buttons, with no fade.
            mOtherBtn.startAnimation(mCollapsAnimation);
            mOtherBtn.setVisibility(View.INVISIBLE);
            mOptionText.setVisibility(View.INVISIBLE);

            mEnhanceBtn.startAnimation(mCollapsAnimation);
            mEnhanceBtn.setVisibility(View.INVISIBLE);
            mEnhanceText.setVisibility(View.INVISIBLE);
            mRetouchBtn.startAnimation(mCollapsAnimation);
            mRetouchBtn.setVisibility(View.INVISIBLE);
            mRetouchText.setVisibility(View.INVISIBLE);
    }

    public void setOpenMainLabelAnimation(){


        mEnhanceText.setAnimation(fad_in);
        mEnhanceText.setVisibility(View.VISIBLE);

        mRetouchText.setAnimation(fad_in);
        mRetouchText.setVisibility(View.VISIBLE);
        // The other label is only shown while the secondary group is closed.
        if (!mOtherFabCLickedBefore)
        {
            mOptionText.setAnimation(fad_in);
            mOptionText.setVisibility(View.VISIBLE);
        }



    }


    public void setCloseMainLabelAnimation(){


        mEnhanceText.setAnimation(fad_out);
        mEnhanceText.setVisibility(View.INVISIBLE);

        mRetouchText.setAnimation(fad_out);
        mRetouchText.setVisibility(View.INVISIBLE);
        // While the secondary group is open, the other label is already hidden, so it is left
        // alone.
        if (!mOtherFabCLickedBefore)
        {
            mOptionText.setAnimation(fad_out);
            mOptionText.setVisibility(View.INVISIBLE);
        }


    }



    private void setOpenOtherFabsAnimation() {

        mCropBtn.startAnimation(mExpandOtherAnimation);
        mCropBtn.setVisibility(View.VISIBLE);

        mResizeBtn.startAnimation(mExpandOtherAnimation);
        mResizeBtn.setVisibility(View.VISIBLE);

    }

    @SuppressLint("RestrictedApi")
    private void setCloseOtherFabsAnimation(){

        // Crop and resize labels are hidden together with their buttons.
        mCropBtn.startAnimation(mCollapsOtherAnimation);
        mCropBtn.setVisibility(View.INVISIBLE);
        mCropText.setVisibility(View.INVISIBLE);

        mResizeBtn.startAnimation(mCollapsOtherAnimation);
        mResizeBtn.setVisibility(View.INVISIBLE);
        mResizeText.setVisibility(View.INVISIBLE);



    }

    private void setOpenOtherLabelAnimation(){
        mCropText.setAnimation(fad_in);
        mCropText.setVisibility(View.VISIBLE);
        mResizeText.setAnimation(fad_in);
        mResizeText.setVisibility(View.VISIBLE);


    }

    private void setCloseOtherLabelAnimation(){
        mCropText.setAnimation(fad_out);
        mCropText.setVisibility(View.INVISIBLE);
        mResizeText.setAnimation(fad_out);
        mResizeText.setVisibility(View.INVISIBLE);
    }



    /**
     * Scales the other button to 0.9 in both axes over 200 ms on a hardware layer and shows the
     * close icon; rotateFabtoInitial reverses both.
     */
    public void rotateFabBackward() {
        ViewCompat.animate(mOtherBtn)
                .withLayer()
                .setDuration(200)
                .scaleX(0.9f)
                .scaleY(0.9f)
                .start();
        mOtherBtn.setImageResource(R.drawable.ic_baseline_close_24);
    }

    public void rotateFabtoInitial(){

        ViewCompat.animate(mOtherBtn)
                .withLayer()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .start();

        mOtherBtn.setImageResource(R.mipmap.image_edit);

    }

    /**
     * Chooses the 3x enhance icon when the pixel count is below
     * Constants.ENHANCE_X3_PIXELS_THRESHOLD, otherwise 2x. For example, 1000 by 800 gives 800000
     * pixels for the comparison. An image that cannot be read leaves the icon unchanged.
     */
    private void setEnhanceIconX() {
        Bitmap bitmap = ImageInfoUtils.getBitmap(mEditViewModel.getLastImageInfo()
                                                           .getImageInfoUri(),
                                                                                getContext());

        if (bitmap == null) return;

        int imageRes = (bitmap.getHeight() * bitmap.getWidth() <
                Constants.ENHANCE_X3_PIXELS_THRESHOLD) ? R.mipmap.ic_3x_foreground :
                                                        R.mipmap.ic_2x_foreground;

        // The bitmap is only needed for its size, so its pixel memory is released before the icon
        // is set.
        bitmap.recycle();
        // Posting to the main executor puts the icon change on the main thread, even when this
        // method runs on another thread.
        requireActivity().getMainExecutor().execute(()-> mFragmentEditFabsBinding.fabEnhanceId.setImageResource(imageRes));

    }
}

/*
 * Shows the image named by the fragment arguments and previews it scaled by the percentage
 * arriving from the shared ResizeViewModel, together with the resulting resolution and an
 * estimated size. Each time the view is created, the original bitmap and its width and height are
 * loaded, and every slider value rescales from that original rather than from the last preview.
 * Save, from the toolbar or the OK text, hands the current scaled bitmap to the view model and
 * closes the screen. Reset restores the original and asks the slider to return to 100. Auto-resize
 * computes a percentage and sends it back to the slider.
 */
package com.pelsalin.photodit.ui.edit.resize;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.databinding.FragmentResizeHomeBinding;
import com.pelsalin.photodit.utils.WithBundle;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Locale;

public class ResizeHomeFragment extends Fragment {

    //Imageview
    private PhotoView mImageView;
    private Bitmap mOriginalBitmap;
    private Bitmap mResizedBitmap;

    //Image info
    private ImageInfo mImageInfo;

    //Text view
    private TextView mTextView;
    private TextView mOkText;

    //Sizes
    private int mW;
    private int mH;
    private float mSize;
    private double mRatio;

    private ResizeViewModel mResizeViewModel;

    FragmentResizeHomeBinding mFragmentResizeHomeBinding;

    public ResizeHomeFragment(){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initDisplayContent reads mImageInfo, so this fragment must be created with arguments.
        if (getArguments() != null) {
            mImageInfo = WithBundle.putBundleIntoImageInfo(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentResizeHomeBinding = FragmentResizeHomeBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentResizeHomeBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //Initialize ViewModel
        mResizeViewModel = new ViewModelProvider(requireActivity()).get(ResizeViewModel.class);
        //Listen for changes on the bottom appbar slider value
        mResizeViewModel.getSliderValue().observe(getViewLifecycleOwner(), this::onSliderValueChanged);
        //Listen for changes on the save item
        mResizeViewModel.isSaveItemClicked().observe(getViewLifecycleOwner(), this::saveResizeImage);
        //Listen for changes on the reset item
        mResizeViewModel.isResetItemClicked().observe(getViewLifecycleOwner(), this::resetResizedImage);
        //Listen for auto resize changes
        mResizeViewModel.isAutoResizeClicked().observe(getViewLifecycleOwner(), this::onAutoResize);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentResizeHomeBinding = null;
    }

    private void initDisplayContent(){
        //set widgets
        mImageView = mFragmentResizeHomeBinding.resizeImageview;
        //Set TextView
        mTextView = mFragmentResizeHomeBinding.imgDimenId;
        //OK text view
        mOkText = mFragmentResizeHomeBinding.imgOkId;

        //Listeners
        mOkText.setOnClickListener(this::onOkClicked);

        //Load image
        mImageView.setImageURI(mImageInfo.getImageInfoUri());
        //Original bitmap
        mOriginalBitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());

        mW = mOriginalBitmap.getWidth();
        mH = mOriginalBitmap.getHeight();

        //Image size in MB
        mSize = ImageInfoUtils.getImageSize(requireContext(), mImageInfo.getImageInfoUri());

        Log.i("RESIzE_INPUT", "input bitmap [" + mH + " x " + mW + "]");

    }

    //Preview resized image
    private void onSliderValueChanged(Float value){

        if(value != null){

            // Example: 50 on a 4000 x 3000 original gives ratio 0.5 and a 2000 x 1500 target; the
            // casts truncate, so 33% of 1001 px gives 330.
            float ratio = value / 100f;
            int width = (int) (mW*ratio);
            int height = (int) (mH*ratio);

            // Targets below 625 pixels of area are ignored and the previous preview stays, e.g. 1%
            // of 2000 x 1000 is 20 x 10 = 200.
            if(height*width < 625) return;

            //Create resized bitmap
            mResizedBitmap = Bitmap.createScaledBitmap(mOriginalBitmap, width, height, false);


            //Set resized bitmap on ImageView
            mImageView.setImageBitmap(mResizedBitmap);
            //Set textview visible
            mTextView.setVisibility(View.VISIBLE);

            //Set text on textview
            String texte = getString(R.string.resolution) + ": " + height + "x" + width + "\n" +
                    getString(R.string.size) + ":  " + String.format(Locale.getDefault(),"%.02f", mSize*ratio) + " Mb";

            // Resolution is printed height first; the size estimate scales the stored size by the
            // same linear ratio, so 4.00 at 50% shows 2.00.
            mTextView.setText(texte);
        }
    }

    //Save resized image
    private void onOkClicked(View v){
        saveResizeImage(true);
    }

    //Save action. To be triggered either from Ok text or from save item in appbar
    private void saveResizeImage(Boolean clicked){
        if(clicked){
            // The view model saves nothing while no preview has been made and mResizedBitmap is
            // still null; the screen is closed either way.
            mResizeViewModel.saveImage(mResizedBitmap, mImageInfo);
            //Log message
            if (mResizedBitmap != null) Log.i("RESIE_INPUT", "output bitmap [" + mResizedBitmap.getHeight() + " x " + mResizedBitmap.getWidth() + "]");
            // Clearing the flag before leaving keeps a re-attached observer from saving again.
            mResizeViewModel.saveItemActionInstantiated();
            //Remove fragment from backstack
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    //Reset action. To be triggered from reset item.
    private void resetResizedImage(Boolean oui){
        if(oui){
            mImageView.setImageURI(mImageInfo.getImageInfoUri());
            // The slider's reset moves it to 100, which republishes 100 and so rebuilds
            // mResizedBitmap at full size.
            mResizeViewModel.reinitSlider();
            mResizeViewModel.restItemActionInstantiated();
        }
    }

    //Action from the autoresize Button
    private void onAutoResize(Boolean oui){
        if(oui){
            mResizeViewModel.setAutoSliderValue(resizeAuto());
            mResizeViewModel.setAutoResizeActionInstantiated();
        }
    }

    //Auto resize
    private float resizeAuto(){

        int width = mW;
        int height = mH;

        // V is height per unit of width and H is width per unit of height, used to keep the aspect
        // ratio while one side shrinks.
        double V = (double) mH / (double) mW;
        double H = (double) mW / (double) mH;

        //Check filter
        if(height>width){
            while(width*height >= Constants.ENHANCE_IMAGE_IN_MAX){
                height = height - 10;
                width = (int) Math.round(height*H);
            }
        }else{
            while(width*height >= Constants.ENHANCE_IMAGE_IN_MAX){
                width = width - 10;
                height = (int) Math.round(width*V);
            }
        }

        // The result is the final width as a percentage of the original, e.g. a width of 2000 from
        // 4000 yields 50.0.
        return (float) (width * 100)/ (float) mW;
    }
}

/*
 * Shows the image to crop and carries out the crop once the shared CropViewModel asks for it. The
 * image comes from an ImageInfo rebuilt from the fragment arguments, or from saved state when
 * there are none, and is loaded into the cropper view asynchronously. Observers on the view model
 * apply aspect-ratio changes, reset the crop rectangle, start the crop on confirm, and pop back
 * once the saved cropped ImageInfo is published. The cropper's completion listener hands the
 * result to the view model, which saves it through its executor.
 */
package com.pelsalin.photodit.ui.edit.crop;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.databinding.FragmentCropBinding;
import com.pelsalin.photodit.ui.edit.EditViewModel;
import com.pelsalin.photodit.utils.WithBundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropFragment extends Fragment {
    private View mView;
    private final String mImage_crop_view_aspect_ration = "Image crop view aspect ration";
    private CropViewModel mCropViewModel;
    private EditViewModel mEditViewModel;
    private FragmentCropBinding mFragmentCropBinding;
    private CropImageView mCropImageView;
    private FloatingActionButton mFab;
    private boolean mClickedstatus = false;
    private Uri mImageUri ;
    private ImageInfo mImageInfo;

    public CropFragment() { }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority over saved state. If neither is present, mImageInfo stays null,
        // and initDisplayContent needs it set.
        if (getArguments() != null){
           mImageInfo = WithBundle.putBundleIntoImageInfo(getArguments());
        } else if (savedInstanceState != null){
            mImageInfo = WithBundle.putBundleIntoImageInfo(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentCropBinding = FragmentCropBinding.inflate(inflater,container,false);
        mView = mFragmentCropBinding.getRoot();
        // Runs before onViewCreated, so only the view and the image load are set up here; the view
        // model observers come later.
        initDisplayContent(savedInstanceState);
        return mView;
    }

    private void initDisplayContent(Bundle savedInstanceState) {
        mCropImageView = mView.findViewById(R.id.cropImageview_id);
        mImageUri = mImageInfo.getImageInfoUri();
        mCropImageView.setImageUriAsync(mImageUri);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCropViewModel =
                new ViewModelProvider(this.requireActivity()).get(CropViewModel.class);
        mEditViewModel =
                new ViewModelProvider(this.requireActivity()).get(EditViewModel.class);
        // Observers are tied to the view lifecycle, so they stop at onDestroyView and are added
        // again with each new view.
        mCropViewModel.isCropActionConfirmed().observe(getViewLifecycleOwner(),
                this::onConfirmCropAction);
        mCropViewModel.isCroppedImageInfoReady().observe(getViewLifecycleOwner(),
                this::onReceicingCroppedImageAction );
        mCropViewModel.getCropAspectRatio().observe(getViewLifecycleOwner(),
                this::onChangeAspectRatioAction);
        mCropViewModel.isClickedResetCropViewButton().observe
                (getViewLifecycleOwner(), this::onResetCropViewAction);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on every start, and onStop clears the cropper's image-load
        // completion listener.
        setCropImageCompleteListener();
        setOnWindowTouchListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCropImageView.setOnSetImageUriCompleteListener(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentCropBinding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void onConfirmCropAction(Boolean cropConfirmed) {
        // After starting the asynchronous crop, it sets the confirm flag back to false, so a
        // re-attached observer that receives the latest value does not crop again.
        if (cropConfirmed){
            mCropImageView.getCroppedImageAsync();
            mCropViewModel.setConfirmCropInstantiated();
        }
    }

    private void onReceicingCroppedImageAction(ImageInfo result) {
        // Null means no result yet or a cleared one. Any non-null ImageInfo means the cropped file
        // was saved, so the crop screen is closed.
        if (result != null){
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void onChangeAspectRatioAction(Integer[] aspectRatio) {
        // The view model sets the value back to null after it is applied, which fires this
        // observer again, and the null check makes that second call do nothing. Example: {16,9}
        // arrives and setAspectRatio(16,9) runs, then null arrives and nothing happens.
        if(aspectRatio != null){
            if(aspectRatio[0] != 0){
                mCropImageView.setAspectRatio(aspectRatio[0],aspectRatio[1]);
            } else {
                mCropImageView.clearAspectRatio();
            }
            mCropViewModel.cropAspectRatioHasBeenSet();
        }
    }

    private void onResetCropViewAction(Boolean status) {
        // The flag's value is not read; any emission resets the rectangle.
        mCropImageView.resetCropRect();
    }

    private void setCropImageCompleteListener() {
        mCropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                Log.i("crop image complete listener","croping the image has been don");
                // Passes the source ImageInfo so the saved copy can record its parent's uri, edit
                // type and date.
                mCropViewModel.setCropImageResult(result, mImageInfo);
            }
        });
    }

    private void setOnWindowTouchListener(){
        // Each click toggles the view model's clicked status and signals a touch.
        mCropImageView.setOnClickListener(view -> mCropViewModel.setCropImageViewIsClicked());
    }


}

/*
 * Shows the image being edited in a PhotoView and replaces it with the newest result whenever the
 * crop, enhance, face-retouch or resize ViewModel publishes a non-null ImageInfo, pushing each
 * result onto EditViewModel's edit stack. Every ViewModel is scoped to the activity, so the edit
 * history outlives this fragment's view, and only the current ImageInfo goes into the
 * saved-instance Bundle. Reset and revert requests arrive as Boolean LiveData from EditViewModel
 * and are answered by observing the deletion count it returns. A floating button toggles between
 * the parent ("before") and current ("after") image, and the back key deletes scratch images
 * before finishing the activity.
 */
package com.pelsalin.photodit.ui.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.databinding.FragmentEditBinding;
import com.pelsalin.photodit.ui.edit.crop.CropViewModel;
import com.pelsalin.photodit.ui.edit.enhance.EnhanceViewModel;
import com.pelsalin.photodit.ui.edit.face_retouch.FaceRetouchViewModel;
import com.pelsalin.photodit.ui.edit.resize.ResizeViewModel;
import com.pelsalin.photodit.utils.WithBundle;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class EditFragment extends Fragment {

    private PhotoView mImageView;
    private ExtendedFloatingActionButton mSwitch_Btn;
    /**
     * True means the next click shows the parent image; each click flips it.
     */
    private boolean mSwithBtnClicked = true;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment; it only carries the delayed shrink of the switch button.
     */
    private Handler mHandler = new Handler();
    private String mSwitch_key = "switch_key";
    private FragmentEditBinding mFragmentEditBinding;
    private EditViewModel mEditViewModel;
    private CropViewModel mCropViewModel;
    private EnhanceViewModel mEnhanceViewModel;
    private FaceRetouchViewModel mFaceRetouchViewModel;
    private ResizeViewModel mResizeViewModel;
    /**
     * The image currently displayed; its parent URI, when set, is the "before" image the switch
     * button shows.
     */
    private ImageInfo mImageInfo;
    private Bitmap mInBitmap;
    private Bitmap mOutBitmap;
    /**
     * Taken from the fragment arguments and handed to EditViewModel only on a fresh start, so it
     * stays null when no arguments were given.
     */
    private ImageInfo mInitialImageInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            mInitialImageInfo = WithBundle.putBundleIntoImageInfo(getArguments());
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding is cleared in onDestroyView, so views must not be reached through it after
        // that point.
        mFragmentEditBinding = FragmentEditBinding.inflate(inflater, container, false);

        // Must run here because checkVariableStatus in onViewCreated already uses mSwitch_Btn and
        // mImageView.
        initializeDisplayContent();

        return mFragmentEditBinding.getRoot();
    }

    // This event is triggered soon after onCreateView().
    // Any view setup should occur here. E.g., view lookups and attaching view listeners.
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using the activity as owner shares these instances with the activity's other fragments
        // and keeps the edit stack across view recreation.
        mEditViewModel = new ViewModelProvider(requireActivity()).get(EditViewModel.class);
        mCropViewModel = new ViewModelProvider(requireActivity()).get(CropViewModel.class);
        mEnhanceViewModel = new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);
        mFaceRetouchViewModel = new ViewModelProvider(requireActivity()).get(FaceRetouchViewModel.class);
        mResizeViewModel = new ViewModelProvider(requireActivity()).get(ResizeViewModel.class);


        // Sets mImageInfo and the displayed image before any observer below can replace them with
        // a tool result.
        checkVariableStatus(savedInstanceState);

        mEditViewModel.isResetInitialImageRequested().observe(getViewLifecycleOwner(), this::onRestInitialImageAction);
        mEditViewModel.isRevertEditClicked().observe(getViewLifecycleOwner(), this::onRevertEditAction);
        mCropViewModel.isCroppedImageInfoReady().observe(getViewLifecycleOwner(), this::onReceivingCropImageResultAction);
        mEnhanceViewModel.getEnhancedImageInfo().observe(getViewLifecycleOwner(), this::onReceivingEnhanceImageResultAction);
        mFaceRetouchViewModel.getRetouchedImageInfo().observe(getViewLifecycleOwner(), this::onReceivingRetouchedImagection);
        mResizeViewModel.isResizedImageInfoReady().observe(getViewLifecycleOwner(), this::onReceivingResizedImage);
        // Needs getView(), which is only non-null after onCreateView has returned.
        onBackPressed();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the current ImageInfo is saved; the stack of edits lives in the activity-scoped
        // EditViewModel.
        outState.putBundle("image edit information of edit fragment", WithBundle.putImageInfoInBundle(mImageInfo));

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stores the button's visibility so checkVariableStatus can restore it when the view is
        // rebuilt.
        mEditViewModel.setSwitchVisible(mSwitch_Btn.getVisibility());
        mFragmentEditBinding = null;
    }

    private void initializeDisplayContent(){
        mImageView = mFragmentEditBinding.editImageView;
        mSwitch_Btn = mFragmentEditBinding.extendedFab;

        // in order to prevent the label from showing up before clicking on the button
        setSwitchBtnAction();
        mSwitch_Btn.shrink();

    }

    /**
     * Collapses the button back to its icon; it is posted 2000 ms after each click.
     */
    Runnable switchFabRunnable = new Runnable() {
        @Override
        public void run() {
            mSwitch_Btn.shrink();
        }
    };

    private void setSwitchBtnAction(){
        mSwitch_Btn.setOnClickListener(view -> {
            // Cancelling the pending shrink restarts the timer, so clicks at 0 s and 1.5 s
            // collapse the label at 3.5 s rather than at 2 s.
            mHandler.removeCallbacks(switchFabRunnable);
            mSwitch_Btn.extend();

            if (mSwithBtnClicked){
                mImageView.setImageURI(mImageInfo.getParentUri());
                mSwitch_Btn.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.before));
                mSwitch_Btn.setText(R.string.before);
                mSwithBtnClicked = false;

            }else{
                mImageView.setImageURI(mImageInfo.getImageInfoUri());
                mSwitch_Btn.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.after));
                mSwitch_Btn.setText(R.string.after);
                mSwithBtnClicked = true;
            }

            mHandler.postDelayed(switchFabRunnable, 2000);
        });
    }

    /**
     * On a fresh start, registers the initial image and, if the newest stack entry's file no
     * longer exists, drops that entry; after rotation it restores mImageInfo from the Bundle
     * instead.
     */
    private void checkVariableStatus(Bundle savedInstanceState){

        if (savedInstanceState == null){
            mEditViewModel.setInitialImageInfo(mInitialImageInfo);
            if (!ImageInfoUtils.isExist(requireContext(), mEditViewModel.getLastImageInfo().getImageInfoUri())){
                mEditViewModel.popLastImage();
                // An empty stack leaves only the original image, so there is nothing to compare
                // against or revert.
                if (mEditViewModel.getStackSize() == 0){
                    mSwitch_Btn.setVisibility(View.INVISIBLE);
                    mEditViewModel.setSwitchVisible(View.INVISIBLE);
                    mEditViewModel.setRevertItemInvisible();
                }
            }
            mImageInfo = mEditViewModel.getLastImageInfo();
        }// this code revives the data in case the fragment is recreated due to rotation
        else{
            mImageInfo = WithBundle.putBundleIntoImageInfo(savedInstanceState.getBundle("image edit information of edit fragment"));
        }

        // Defaults to INVISIBLE until an edit makes the button visible.
        mSwitch_Btn.setVisibility(mEditViewModel.isSwitchVisible());

        // A parent URI marks an edited image, so both bitmaps are decoded and the output is shown;
        // an original without a parent is shown straight from its URI.
        if (mImageInfo.getParentUri() != null){
            toBitmaps();
            mImageView.setImageBitmap(mOutBitmap);
        }else{
            mImageView.setImageURI(mImageInfo.getImageInfoUri());
        }

    }

    /**
     * A count above 0 means edited images were removed and the initial image is shown again; -1
     * means there were no edits, the initial image itself was deleted and the activity is
     * finished; 0, set by deletionConfirmed, is ignored.
     */
    private void onRestInitialImageAction(Boolean itemClicked){
        if (itemClicked){
            mEditViewModel.deleteEditedImages().observe(getViewLifecycleOwner(), deleteItemNum -> {
                if (deleteItemNum > 0){
                    mImageInfo = mEditViewModel.getInitialImageInfo().getValue();
                    mImageView.setImageURI(mImageInfo.getImageInfoUri());
                    Log.i("DELETED", deleteItemNum + " rows has been deleted");
                    mEditViewModel.deletionConfirmed();
                    mEditViewModel.setRevertItemInvisible();
                    mSwitch_Btn.setVisibility(View.INVISIBLE);

                } else if (deleteItemNum == -1) {
                    requireActivity().finish();
                    mEditViewModel.deletionConfirmed();
                }
            });
            // Clears the request flag so the same true value does not start another reset when
            // delivered again.
            mEditViewModel.initialImageHasBeenReset();
        }
    }

    /**
     * The count is above 2 only when the pop emptied the stack, because EditViewModel adds 2 in
     * that case; one remaining edit whose single row is deleted gives 1 + 2 = 3, which hides the
     * revert item and the switch.
     */
    private void onRevertEditAction(Boolean check){

        if (check){

            mEditViewModel.deleteLastEditedImage().observe(getViewLifecycleOwner(), deleteItemNum -> {
                if (deleteItemNum > 0){
                    mImageInfo = mEditViewModel.getLastImageInfo();
                    mImageView.setImageURI(mImageInfo.getImageInfoUri());
                    mEditViewModel.deletionConfirmed();
                    Log.i("REVERT_CROP", "revert crop");

                    if (deleteItemNum > 2){
                        mEditViewModel.setRevertItemInvisible();
                        mSwitch_Btn.setVisibility(View.INVISIBLE);
                        Log.i("REVERT_CROP", "all edited images have been deleted");
                    }
                }
            });

            mEditViewModel.revertEditHasBeenSet();
        }
    }

    /**
     * Each result handler follows the same order: make the result current, show it, push it onto
     * the edit stack, acknowledge the result to its source ViewModel, then show the revert item
     * and switch button.
     */
    private void onReceivingCropImageResultAction(ImageInfo imageInfo){
        if(imageInfo != null){
            mImageInfo = imageInfo;
            toBitmaps();
            mImageView.setImageBitmap(mOutBitmap);
            mEditViewModel.addEditedImage(imageInfo);
            // Signals CropViewModel that this result has been taken.
            mCropViewModel.setCroppedImageRecieved();

            mEditViewModel.setRevertItemVisible();
            mSwitch_Btn.setVisibility(View.VISIBLE);
        }
    }

    private void onReceivingEnhanceImageResultAction(ImageInfo imageInfo){
        if (imageInfo != null){
            mImageInfo = imageInfo;
            toBitmaps();
            mImageView.setImageBitmap(mOutBitmap);
            mEditViewModel.addEditedImage(imageInfo);

            // Besides acknowledging, the enhance ViewModel also has its working data cleared.
            mEnhanceViewModel.enhancedImageInfoHasBeenReiceived();
            mEnhanceViewModel.clearData();

            mEditViewModel.setRevertItemVisible();
            mSwitch_Btn.setVisibility(View.VISIBLE);


        }
    }

    private void onReceivingRetouchedImagection(ImageInfo imageInfo){
        if (imageInfo != null){
            mImageInfo = imageInfo;
            toBitmaps();
            mImageView.setImageBitmap(mOutBitmap);
            mEditViewModel.addEditedImage(imageInfo);

            // Acknowledges the retouch result and clears the retouch working data, as the enhance
            // handler does.
            mFaceRetouchViewModel.RetouchInstantiated();
            mFaceRetouchViewModel.clearData();

            mEditViewModel.setRevertItemVisible();
            mSwitch_Btn.setVisibility(View.VISIBLE);

        }
    }

    private void onReceivingResizedImage(ImageInfo imageInfo){
        if (imageInfo != null){
            mImageInfo = imageInfo;
            toBitmaps();
            mImageView.setImageBitmap(mOutBitmap);
            mEditViewModel.addEditedImage(imageInfo);

            mResizeViewModel.setResizedImageRecieved();

            mEditViewModel.setRevertItemVisible();
            mSwitch_Btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires mImageInfo to be set; the parent bitmap is kept in mInBitmap while only mOutBitmap
     * is displayed.
     */
    void toBitmaps(){
        mInBitmap = ImageInfoUtils.getBitmap(mImageInfo.getParentUri(), requireContext());
        mOutBitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());
    }


    /**
     * Back handling is done with a key listener on the root view, which has to be focusable in
     * touch mode and focused to receive key events.
     */
    private void onBackPressed(){
        /** When including a fragment into an activity, the fragment must be provided with its own back pressed call back**/
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                // Dropping focus stops the view from receiving further key events once back is
                // handled.
                getView().setFocusableInTouchMode(false);
                getView().clearFocus();

                // Scratch deletion runs synchronously inside deleteScratchImages; a positive count
                // is logged and then reset to 0.
                mEditViewModel.deleteScratchImages().observe(getViewLifecycleOwner(), deleteNumber -> {
                    if (deleteNumber > 0){
                        Log.i("DELETED", deleteNumber + " items has been deleted");
                        mEditViewModel.setScratchDeleteActionInstantiated();
                    }
                });

                // The activity is finished whatever the deletion result was.
                requireActivity().finish();
                mSwitch_Btn.setVisibility(View.INVISIBLE);

                return true;
            }
            // Keys other than back are left for other handlers.
            return false;
        });
    }
}

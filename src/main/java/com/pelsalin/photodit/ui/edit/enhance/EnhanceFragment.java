/*
 * Shows the image being enhanced and drives the enhance flow. It loads a bitmap from the ImageInfo
 * in its arguments. When the bottom bar's start request arrives, it either warns that the image
 * exceeds Constants.ENHANCE_IMAGE_IN_MAX pixels, or sets memory-tier reduction sizes and hands the
 * bitmap to EnhanceViewModel. The enhanced bitmap comes back through the view model, replaces the
 * display, reveals a before/after switch and, 1200 ms later, asks the view model to hide the
 * bottom bar. Crop and resize results arriving through their own view models become the new input
 * image. Four activity-scoped view models carry every signal between this fragment and the other
 * screens.
 */
package com.pelsalin.photodit.ui.edit.enhance;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.databinding.FragmentEnhanceBinding;
import com.pelsalin.photodit.ui.edit.EditViewModel;
import com.pelsalin.photodit.ui.edit.crop.CropViewModel;
import com.pelsalin.photodit.ui.edit.resize.ResizeViewModel;
import com.pelsalin.photodit.ui.tutorials.EnhanceTutorialFragment;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;
import com.pelsalin.photodit.utils.WithBundle;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class EnhanceFragment extends Fragment {

    private EnhanceViewModel mEnhanceViewModel;
    private FragmentEnhanceBinding mFragmentEnhanceBinding;
    private PhotoView mImageView;
    private ExtendedFloatingActionButton mSwitchBtn;
    /**
     * Decoded from the current mImageInfo; it is what gets enhanced and what the switch shows as
     * "before". reInit replaces it when a crop or resize arrives.
     */
    private Bitmap mInputBitmap;
    /**
     * The enhanced result. After a configuration change it is read back from the view model's
     * LiveData.
     */
    private Bitmap mOutputBitmap;
    private ImageInfo mImageInfo;
    private EditViewModel mEditViewModel;
    private ResizeViewModel mResizeViewModel;
    private CropViewModel mCropViewModel;
    private Animation mFadOut;

    /**
     * True while the enhanced image is shown, so the next switch tap shows the input.
     */
    private boolean mSwithBtnClicked = true;
    private final String mSwitch_key = "switch_key";

    /**
     * Runs the delayed switch-shrink and bottom-bar-hide tasks; onDestroyView removes both
     * callbacks.
     */
    private final Handler mHandler = new Handler();
    private ThreadPerTaskExecutor mExecutor = new ThreadPerTaskExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here so mImageInfo is ready before onCreateView decodes the bitmap
        // from it.
        if (getArguments() != null) mImageInfo = WithBundle.putBundleIntoImageInfo(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentEnhanceBinding = FragmentEnhanceBinding.inflate(inflater, container, false);

        // Runs before the view models are fetched in onViewCreated; the switch listener it sets
        // only reads fields when tapped.
        initDisplayContent();
        return mFragmentEnhanceBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEditViewModel = new ViewModelProvider(requireActivity()).get(EditViewModel.class);
        mEnhanceViewModel = new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);
        mResizeViewModel = new ViewModelProvider(requireActivity()).get(ResizeViewModel.class);
        mCropViewModel = new ViewModelProvider(requireActivity()).get(CropViewModel.class);

        // The tutorial opens only on first creation and only while EditViewModel does not report
        // it as off; it is then marked as viewed.
        if (savedInstanceState == null && !mEditViewModel.isEnhance_tutorial_off()) {
            callforEnhanceTutorial();
            mEditViewModel.setEnhanceTutorialHasBeenViewed();
        }

        // Needs mSwitchBtn, mImageView and the view models, so it must run after
        // initDisplayContent and the lookups above.
        checkVariableStatus(savedInstanceState);

        mEnhanceViewModel.isStartEnhancingRequested().observe(getViewLifecycleOwner(), this::onStartEnhancingAction);
        mEnhanceViewModel.isEnhancedImageReady().observe(getViewLifecycleOwner(), this::onReceivingEnhancedImage);
        mResizeViewModel.isResizedImageInfoReady().observe(getViewLifecycleOwner(), this::onReceivingResizedImage);
        mCropViewModel.isCroppedImageInfoReady().observe(getViewLifecycleOwner(), this::onReceivingCroopedImage);

        // Asks EditViewModel to remove the edit screen's floating buttons while this screen is
        // showing.
        mEditViewModel.removeEditFabs();

        // making back button works properly
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the View visibility constant, which checkVariableStatus passes straight back to
        // setVisibility.
        outState.putInt(mSwitch_key, mSwitchBtn.getVisibility());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both runnables touch views, so pending ones are dropped before the binding is released.
        mHandler.removeCallbacks(mSwitchRunnable);
        mHandler.removeCallbacks(mProgressRunnable);
        mFragmentEnhanceBinding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void callforEnhanceTutorial() {
        // Replaces the edit container with the tutorial and records the change on the back stack,
        // so back returns to this screen.
        FragmentTransaction transaction =
                requireActivity().getSupportFragmentManager().beginTransaction();

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        transaction.replace(R.id.edit_picture_container_id, new EnhanceTutorialFragment(),
                "tutorial framgent Tag");

        // Both app bars are hidden when the top bar's tag is found, so they do not show over the
        // tutorial.
        if (fragmentManager.findFragmentByTag("enhance appbar fragment tag") != null) {
            transaction.hide(fragmentManager.findFragmentByTag("enhance appbar fragment tag"));
            transaction.hide(fragmentManager.findFragmentByTag("enhance bottom appbar fragment tag"));
        }

        transaction.addToBackStack("enahnce tutoiral");
        transaction.commit();
    }

    private void initDisplayContent() {
        // Decoding happens on the calling thread and needs mImageInfo, which onCreate sets from
        // the arguments.
        mInputBitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());

        mSwitchBtn = mFragmentEnhanceBinding.switchPhotoId;
        mImageView = mFragmentEnhanceBinding.enhanceImageId;
        setSwitchBtnAction();
        // The switch starts compact; a tap extends it, and mSwitchRunnable shrinks it again.
        mSwitchBtn.shrink();
        mFragmentEnhanceBinding.enhanceImageId.setImageURI(mImageInfo.getImageInfoUri());
    }

    /**
     * Only the input bitmap is reloaded; callers update the displayed image themselves.
     */
    private void reInit() {
        mInputBitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());
    }

    private void onStartEnhancingAction(Boolean clicked) {
        // With no decoded bitmap, the request is ignored and left unacknowledged.
        if (mInputBitmap == null) return;
        if (clicked) {
            // Compares the pixel count with the limit. For example, a 4000x3000 image counts
            // 12,000,000 pixels and goes to the warning only if that exceeds ENHANCE_IMAGE_IN_MAX.
            if (mInputBitmap.getWidth() * mInputBitmap.getHeight()
                    > Constants.ENHANCE_IMAGE_IN_MAX) {
                Log.i("ENHANCE", "ignore input shape "
                        + "[" + mInputBitmap.getWidth() + "," + mInputBitmap.getHeight() + "]");
                startDialog();
            } else {
                // Rewrites the shared Constants reduction sizes for this device's memory tier
                // before enhancing starts.
                setParametersForMemory();
                startEnhance();
            }
            // The request is acknowledged on both branches, whether the image was sent for
            // enhancing or warned about.
            mEnhanceViewModel.startEnhancingHasBeenInitiated();
        }
    }

    private void startDialog() {
        // The message gives the image as height x width, followed by the ENHANCE_IN_MAX square
        // limit.
        String msg = getString(R.string.your_image_resolution_is)
                + mInputBitmap.getHeight() + "x" + mInputBitmap.getWidth()
                + getString(R.string.which_is_higher_than)
                + Constants.ENHANCE_IN_MAX + "x" + Constants.ENHANCE_IN_MAX
                + getString(R.string.you_can_crop_it_or_resize_it);
        mEnhanceViewModel.showPopUpWarnning();
        mEnhanceViewModel.setWarnningText(msg);
        // The bottom bar observes this flag and puts the progress button into its warning state.
        mEnhanceViewModel.setProgressBtnWarnning();
    }

    /**
     * starts enhancing the input image and shows the processing time hint.
     */
    private void startEnhance() {
        Log.i("ENHANCE", "enhancing has been started");

        // The model thread gets the bitmap before the progress signal, which the bottom bar
        // observes, and before enhancing is started.
        mEnhanceViewModel.initEnhanceModelThread(mInputBitmap);
        mEnhanceViewModel.setStartProgressBar();
        mEnhanceViewModel.startEnhancing();

        Toast toast = Toast.makeText(requireContext(),
                getResources().getString(R.string.processing_time), Toast.LENGTH_LONG);
        // Places the hint near the top, 300 pixels down, centred horizontally.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 300);
        toast.show();
    }

    private void onReceivingEnhancedImage(Bitmap bitmap) {
        // A null value, such as LiveData with no result yet, is ignored.
        if (bitmap != null) {

            // These two flags make the top bar show its save item and the bottom bar show its
            // finished state.
            mEnhanceViewModel.setSaveItemVisible();
            mEnhanceViewModel.setEnhanceFinished();

            mOutputBitmap = bitmap;
            mFragmentEnhanceBinding.enhanceImageId.setImageBitmap(mOutputBitmap);
            mSwitchBtn.setVisibility(View.VISIBLE);

            mHandler.removeCallbacks(mProgressRunnable);
            // Any pending hide is dropped first, so only one is queued; the bottom bar is hidden
            // 1200 ms after the last result.
            mHandler.postDelayed(mProgressRunnable, 1200);
        }
    }

    /**
     * A cropped image is added to the edit history, acknowledged to CropViewModel, made the new
     * input and recorded as the enhance parent image.
     */
    private void onReceivingCroopedImage(ImageInfo imageInfo) {
        if (imageInfo != null) {
            mEditViewModel.addEditedImage(imageInfo);
            mImageView.setImageURI(imageInfo.getImageInfoUri());

            mCropViewModel.setCroppedImageRecieved();
            mImageInfo = imageInfo;
            reInit();

            mEnhanceViewModel.setParentImageInfo(imageInfo);

        }
    }

    /**
     * A resized image becomes the new input but, unlike a crop, is then deleted from
     * EditViewModel's image list.
     */
    private void onReceivingResizedImage(ImageInfo imageInfo) {
        if (imageInfo != null) {
            mImageView.setImageURI(imageInfo.getImageInfoUri());

            mResizeViewModel.setResizedImageRecieved();
            mImageInfo = imageInfo;
            reInit();
            // new non-resized image was append to be the last element
            mEditViewModel.deleteImageInfo(imageInfo);
        }
    }

    /**
     * onClickListener for swith button to show before/after.
     */
    private void setSwitchBtnAction() {
        // Each tap extends the button, shows the other bitmap and restarts the 2000 ms shrink
        // timer, so it shrinks 2 s after the last tap.
        mSwitchBtn.setOnClickListener(view -> {
            mSwitchBtn.extend();
            mHandler.removeCallbacks(mSwitchRunnable);

            // The first tap finds the flag true, so it shows the input bitmap labelled "before"
            // and clears the flag; the next tap shows the output again.
            if (mSwithBtnClicked) {
                mFragmentEnhanceBinding.enhanceImageId.setImageBitmap(mInputBitmap);
                mSwitchBtn.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.before));
                mSwitchBtn.setText(R.string.before);
                mSwithBtnClicked = false;
            } else {
                mFragmentEnhanceBinding.enhanceImageId.setImageBitmap(mOutputBitmap);
                mSwitchBtn.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.after));
                mSwitchBtn.setText(R.string.after);
                mSwithBtnClicked = true;
            }

            mHandler.postDelayed(mSwitchRunnable, 2000);
        });
    }

    /**
     * checeking if there are values held in viewmodel in case of changing
     * state due to device rotation for example.
     */
    private void checkVariableStatus(Bundle savedInstanceState) {
        // On first creation the parent image is recorded in the view model. After recreation, the
        // switch visibility and any enhanced bitmap are restored instead.
        if (savedInstanceState == null) {
            mEnhanceViewModel.setParentImageInfo(mImageInfo);
        } else {
            mSwitchBtn.setVisibility(savedInstanceState.getInt(mSwitch_key));
            mOutputBitmap = mEnhanceViewModel.isEnhancedImageReady().getValue();
            if (mOutputBitmap != null) mImageView.setImageBitmap(mOutputBitmap);
        }
    }

    /**
     * return available memory on the device.
     */
    private MemoryInfo getAvailableMemory() {
        // Asks the system ActivityManager to fill a fresh MemoryInfo, whose totalMem and availMem
        // are read below.
        ActivityManager activityManager = (ActivityManager) requireContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo memoryInfo = new MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Starts at Constants.LOW_MEMORY_THRESHOLD; mThresholdRunnable may replace it according to the
     * image size.
     */
    private long mLowMemoryThreshold = Constants.LOW_MEMORY_THRESHOLD;

    /**
     * Picks the reduction sizes by total device memory and reports whether available memory is
     * strictly above mLowMemoryThreshold. The tiers are tested in the order written, so the first
     * bound that totalMem does not exceed wins. For example, totalMem above GB_3 but at most GB_4
     * gets the GB_4_x3, x2 and x1 values. The results are written into static Constants fields
     * that other code shares.
     */
    public boolean setParametersForMemory() {
        MemoryInfo aInfo = getAvailableMemory();

        Log.i("TOTAL_MEMORY", "value: " + aInfo.totalMem);

        // GB_2 is 2 x 2^30 bytes, so this tier covers totalMem up to 2,147,483,648. Bounds are
        // inclusive, so exactly 4 GiB falls in the 4GB tier.
        if (aInfo.totalMem <= Constants.GB_2) {
            //this device has up to 2GB
            Constants.ENHANCE_IMAGE_X3_REDUCED_TO = Constants.GB_2_x3;
            Constants.ENHANCE_IMAGE_X2_REDUCED_TO = Constants.GB_2_x2;
            Constants.ENHANCE_IMAGE_X1_REDUCED_TO = Constants.GB_2_x1;
        } else if (aInfo.totalMem <= Constants.GB_3) {
            //this device has up to 3GB
            Constants.ENHANCE_IMAGE_X3_REDUCED_TO = Constants.GB_3_x3;
            Constants.ENHANCE_IMAGE_X2_REDUCED_TO = Constants.GB_3_x2;
            Constants.ENHANCE_IMAGE_X1_REDUCED_TO = Constants.GB_3_x1;

        } else if (aInfo.totalMem <= Constants.GB_4) {
            //this device has up to 4GB
            Constants.ENHANCE_IMAGE_X3_REDUCED_TO = Constants.GB_4_x3;
            Constants.ENHANCE_IMAGE_X2_REDUCED_TO = Constants.GB_4_x2;
            Constants.ENHANCE_IMAGE_X1_REDUCED_TO = Constants.GB_4_x1;

        } else if (aInfo.totalMem <= Constants.GB_6) {
            //this device has up to 6GB
            Constants.ENHANCE_IMAGE_X3_REDUCED_TO = Constants.GB_6_x3;
            Constants.ENHANCE_IMAGE_X2_REDUCED_TO = Constants.GB_6_x2;
            Constants.ENHANCE_IMAGE_X1_REDUCED_TO = Constants.GB_6_x1;

        } else if (aInfo.totalMem <= Constants.GB_8) {
            //this device has up to 8GB
            Constants.ENHANCE_IMAGE_X3_REDUCED_TO = Constants.GB_8_x3;
            Constants.ENHANCE_IMAGE_X2_REDUCED_TO = Constants.GB_8_x2;
            Constants.ENHANCE_IMAGE_X1_REDUCED_TO = Constants.GB_8_x1;

        } else { // more than 8GB
            Constants.ENHANCE_IMAGE_X3_REDUCED_TO = Constants.GB_12_x3;
            Constants.ENHANCE_IMAGE_X2_REDUCED_TO = Constants.GB_12_x2;
            Constants.ENHANCE_IMAGE_X1_REDUCED_TO = Constants.GB_12_x1;
        }

        Log.i("MEMORY", "************ available memory: " + aInfo.availMem);
        return aInfo.availMem > mLowMemoryThreshold;
    }

    /**
     * Posted 1200 ms after a result arrives, to hide the bottom bar.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            mEnhanceViewModel.hideBottomFragment();
        }
    };

    /**
     * Posted 2000 ms after a switch tap, to return the button to its compact form.
     */
    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            mSwitchBtn.shrink();
        }
    };

    /**
     * Shows a low-memory toast, then leaves the screen 1500 ms later. It posts on its own new
     * Handler, so the removeCallbacks calls in onDestroyView do not cancel it.
     */
    public void handleLowMemory() {
        Toast.makeText(requireContext(), R.string.low_memory_warnning, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(this::goBack, 1500);
    }

    private void onBackPressed() {
        // The view must be focusable and hold focus for its key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            boolean hasBeenBacked = false;
            // Only the back key is consumed; the view gives up focus before the screen is left.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getView().setFocusableInTouchMode(false);
                getView().clearFocus();

                goBack();
                hasBeenBacked = true;
            }
            return hasBeenBacked;
        });
    }

    /**
     * Decodes the current image again and picks mLowMemoryThreshold by pixel count: a fixed value
     * below ENHANCE_X3_PIXELS_THRESHOLD, and LOW_MEMORY_THRESHOLD otherwise. It then recycles the
     * temporary bitmap.
     */
    private final Runnable mThresholdRunnable = new Runnable() {
        @Override
        public void run() {
            Bitmap bitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());

            int pixels = bitmap.getHeight() * bitmap.getWidth();
            if (pixels < Constants.ENHANCE_X3_PIXELS_THRESHOLD) mLowMemoryThreshold = 1203268864L;
            else if (pixels < Constants.ENHANCE_X2_PIXELS_THRESHOLD) mLowMemoryThreshold = Constants.LOW_MEMORY_THRESHOLD;
            else mLowMemoryThreshold = Constants.LOW_MEMORY_THRESHOLD;

            bitmap.recycle();
        }
    };

    /**
     * Same exit as the top bar's back button: finish or pop, raise the exit flag, hide the save
     * item and remove any pop-up.
     */
    private void goBack() {
        if (requireActivity().getIntent().hasExtra("DIRECT_EDIT"))
            requireActivity().finish();
        else
            requireActivity().getSupportFragmentManager().popBackStack();

        // values used also in setOnSaveClicked
        mEnhanceViewModel.setExitFragment();
        mEnhanceViewModel.setSaveItemInvisible();

        // make sure that no warnning will be apeared
        mEnhanceViewModel.removePopUP();
    }

    /**
     * resize input bitmap and return the resized image
     *
     * @param src    input bitmap image.
     * @param width  of destination image
     * @param height of destination image
     * @return resized image.
     */
    public Bitmap getResizedBitmap(Bitmap src, int width, int height) {
        // Scales each axis on its own. For example, going from 1000x500 to 500x250 gives factors
        // 0.5 and 0.5. The float casts keep the factors from rounding down to 0.
        int oldWidth = src.getWidth();
        int oldHeight = src.getHeight();

        Matrix matrix = new Matrix();

        // resize the bit map
        matrix.postScale(((float) width / oldWidth), ((float) height / oldHeight));

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(src, 0, 0, oldWidth, oldHeight, matrix, false);
        // Recycles src, so callers must not use the input bitmap afterwards. At the same size
        // createBitmap may hand back src itself, which is then kept.
        if (resizedBitmap != src) src.recycle();
        return resizedBitmap;
    }

}

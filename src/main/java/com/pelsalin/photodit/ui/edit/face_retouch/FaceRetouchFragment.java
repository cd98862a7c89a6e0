/*
 * Shows the chosen photo in a drawable image view with two blank layers the same size as the
 * photo, one for the mask and one for edits. The user paints, erases or zooms on it, then the
 * edited layer is passed to an activity-scoped view model that runs the retouch and posts the
 * result back. Control arrives through LiveData observers registered in onViewCreated: start leads
 * to startRetouch, the result is observed in onFinishedRetouch, and reset restores the layers.
 * onCreate must read the arguments before onCreateView uses mImageInfo. The bitmaps survive
 * recreation through a list kept in the view model, not through the Bundle.
 */
package com.pelsalin.photodit.ui.edit.face_retouch;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.databinding.FragmentFaceRetouchBinding;
import com.pelsalin.photodit.ui.edit.EditViewModel;
import com.pelsalin.photodit.ui.other.costum_views.DrawableImageVIew;
import com.pelsalin.photodit.ui.tutorials.RetouchTutorialFragment;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;
import com.pelsalin.photodit.utils.WithBundle;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Fragment for the retouch screen; its sibling bar fragments talk to it only through the shared
 * FaceRetouchViewModel.
 */
public class FaceRetouchFragment extends Fragment {

    FragmentFaceRetouchBinding mFragmentFaceRetouchBinding;
    /**
     * Original is loaded from the image URI. Masked and edited are blank layers with the
     * original's width, height and config, passed to the image view. Output holds the retouch
     * result, and a null output means no result is shown, which onResetRetouch and the switch
     * button depend on.
     */
    private Bitmap mEditedBitmap, mMaskedBitmap , mOriginalBitmap, mOutputBitmap;
    private DrawableImageVIew mImageView;
    private DisplayMetrics mDisplayMetrics;
    private ExtendedFloatingActionButton mSwitchBtn;
    private FloatingActionButton mSizeFab;
    /**
     * True while the output is the image on screen, so the first switch click after a result shows
     * the original.
     */
    private boolean mSwithBtnClicked = true;
    private ImageInfo mImageInfo;
    private Animation mFadOut;
    /**
     * Bundle keys read back by LoadVariables after saveVariables writes them.
     */
    private final String mSwitch_key = "retouch switch key";
    private final String mDraw_status = "draw_status", mZoom_status = "zoom status", mErase_status = "erase status";
    /**
     * Delayed hides of the size FAB, the bottom fragment and the switch button run through this
     * handler; each caller removes its callback before reposting so only the latest delay takes
     * effect.
     */
    private final Handler mHandler = new Handler();
    private EditViewModel mEditViewModel;
    private FaceRetouchViewModel mFaceRetouchViewModel;
    private ThreadPerTaskExecutor mExecutor = new ThreadPerTaskExecutor();

    ///////////////////////////////////////////////////////////////////////////
    // Handlers
    ///////////////////////////////////////////////////////////////////////////
    private final Runnable mRunnable = new Runnable() {
        // Posted by onRaduisChange 1500 ms after the last radius change, so the size preview
        // disappears once the slider rests.
        @Override
        public void run() {
            mSizeFab.setVisibility(View.INVISIBLE);
        }
    };

    private final Runnable mFragmentBtnRannable = new Runnable() {
        // Posted by onFinishedRetouch so the bottom bar slides away and the retouched image can be
        // viewed unobstructed.
        @Override
        public void run() {
            mFaceRetouchViewModel.hideBottomFragment();
        }
    };

    private final Runnable mSwitchRunnable = new Runnable() {
        // Collapses the extended switch button back to its icon 2 seconds after the last click.
        @Override
        public void run() {
            mSwitchBtn.shrink();
        }
    };
    /**
     * Starts at the constant default; setParametersForMemory compares available memory against
     * this value.
     */
    private long mLowMemoryThreshold = Constants.LOW_MEMORY_THRESHOLD;

    // lowers the low-memory threshold for smaller images
    private final Runnable mThresholdRunnable = new Runnable() {
        @Override
        public void run() {
            Bitmap bitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());
            int pixels = bitmap.getHeight() * bitmap.getWidth();
            if (pixels < Constants.ENHANCE_X3_PIXELS_THRESHOLD) {
                mLowMemoryThreshold = 703268864L;
            } else if (pixels < 1440000) {
                mLowMemoryThreshold = 1103268864L;
            }
            bitmap.recycle();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mImageInfo stays null, and initDisplayContent dereferences it in
        // onCreateView.
        if (getArguments() != null) {
            // get the uri that selected for editing
            mImageInfo = WithBundle.putBundleIntoImageInfo(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding has to exist before initDisplayContent, which pulls the switch button, image
        // view and size FAB from it.
        mFragmentFaceRetouchBinding = FragmentFaceRetouchBinding
                .inflate(inflater, container, false);

        initDisplayContent(savedInstanceState);

        return mFragmentFaceRetouchBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both view models are scoped to the activity, so their state is shared with the sibling
        // bar fragments and outlives this fragment's view.
        mFaceRetouchViewModel = new ViewModelProvider(requireActivity()).get(FaceRetouchViewModel.class);
        mEditViewModel = new ViewModelProvider(requireActivity()).get(EditViewModel.class);

        // The tutorial opens only on first creation, not after recreation, and only while the user
        // has not turned it off.
        if (savedInstanceState == null && ! mEditViewModel.isRetouch_tutorial_off()) {
            callforRetouchTutorial();
            // mark the tutorial as viewed so it isn't shown again
            mEditViewModel.setRetouchTutorialHasBeenViewed();
        }

        if (savedInstanceState == null) {
            // Only on first creation; after recreation the activity-scoped view model still holds
            // the image info.
            mFaceRetouchViewModel.setParentImageInfo(this.mImageInfo);
        }

        // Observers use the view lifecycle owner, so they stop when the view is destroyed. Each
        // handler ignores false or null values, and most hand the event back to the view model
        // once handled.
        mFaceRetouchViewModel.isStartRetouchClicked()
                .observe(getViewLifecycleOwner(), this::onStartRetouch);

        mFaceRetouchViewModel.isRetouchedBitmapReady()
                .observe(getViewLifecycleOwner(), this::onFinishedRetouch);

        mFaceRetouchViewModel.isResetItemCLicked()
                .observe(getViewLifecycleOwner(), this::onResetRetouch);

        mFaceRetouchViewModel.isRaduisChanged()
                .observe(getViewLifecycleOwner(), this::onRaduisChange);

        mFaceRetouchViewModel.isMaskClicked()
                .observe(getViewLifecycleOwner(), this::onMaskClicked);

        mFaceRetouchViewModel.isEraseClicked()
                .observe(getViewLifecycleOwner(), this::onEraseClicked);

        mFaceRetouchViewModel.isZoomItemCLicked()
                .observe(getViewLifecycleOwner(), this::onZoomCLicked);

        // Must run after the view exists, because onBackPressed calls getView() directly.
        onBackPressed();

    }
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so the view model and views are ready. initDisplayContent
        // skipped creating blank layers on this path, so retriveBitmaps supplies the kept layers.
        if (savedInstanceState != null) {
            LoadVariables(savedInstanceState);
            retriveBitmaps();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bitmaps are too large for a Bundle, so only flags go in outState and the bitmaps go
        // to the view model.
        saveVariables(outState);
        saveBitmaps();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending hides are dropped before the binding is cleared so they do not run against a
        // destroyed view.
        mHandler.removeCallbacks(mFragmentBtnRannable);
        mHandler.removeCallbacks(mSwitchRunnable);
        this.mFragmentFaceRetouchBinding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    ///////////////////////////////////////////////////////////////////////////
    // START POINT RETOUCH!
    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // Retouch work flow:                                                    //
    //          onStartRetouch() -> startRetouch()-> onFinishedRetouch()     //
    //                                            -> onResetRetouch()        //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////

    private void callforRetouchTutorial() {
        // Replaces the edit container with the tutorial and adds the transaction to the back
        // stack, so back returns to the retouch screen. If the bottom bar fragment is present, the
        // three bar fragments are hidden in the same transaction.
        FragmentTransaction   ft = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new RetouchTutorialFragment();
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        ft.replace(R.id.edit_picture_container_id, fragment, "tutorial framgent Tag");

        if (fm.findFragmentByTag("face retouch bottom appbar fragment tag") != null) {
            ft.hide(fm.findFragmentByTag("face retouch bottom appbar fragment tag"));
            ft.hide(fm.findFragmentByTag("face retouch appbar fragment tag"));
            ft.hide(fm.findFragmentByTag("face retouch upper bottom appbar fragment tag"));
        }

        ft.addToBackStack("tutorial retouch");
        ft.commit();
    }

    private void initDisplayContent(Bundle savedInstanceState) {

        // The bitmap is reloaded from the URI every time the view is created. On null it returns
        // before binding any views, which is why later handlers first check mOriginalBitmap.
        mOriginalBitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());

        if (mOriginalBitmap == null) return;

        // Fresh blank layers are made only on first creation; after recreation retriveBitmaps puts
        // back the painted ones.
        if (savedInstanceState == null) {
            // initializing edit and mask
            mEditedBitmap = Bitmap.createBitmap(
                    mOriginalBitmap.getWidth(), mOriginalBitmap.getHeight(), mOriginalBitmap.getConfig());
            mMaskedBitmap = Bitmap.createBitmap(
                    mOriginalBitmap.getWidth(), mOriginalBitmap.getHeight(), mOriginalBitmap.getConfig());
        }

        mSwitchBtn = mFragmentFaceRetouchBinding.switchPhotoId;
        mImageView = mFragmentFaceRetouchBinding.faceRetouchImageview;
        mSizeFab = mFragmentFaceRetouchBinding.maskSize;

        // The switch button starts collapsed; it is extended only while being clicked.
        mSwitchBtn.shrink();

        setSwitchBtnAction();

        // present the original image together with the mask and edit layers
        mImageView.initBitmaps(mOriginalBitmap, mMaskedBitmap, mEditedBitmap);
        // Caps zoom at 5 times.
        mImageView.setMaxZoom(5);

        // Metrics are captured once here and read by onRaduisChange to relate the size FAB to the
        // screen width.
        mDisplayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
    }

    private void onStartRetouch(final Boolean clicked) {
        // Only a true value acts. It requires a loaded bitmap and something drawn on the view.
        // Otherwise a toast asks the user to retouch first, but the click is still acknowledged to
        // the view model.
        if (clicked) {
            // first check if we got the original bitmap or not!
            if (mOriginalBitmap == null)  return;

            // first check if user has drew something or not!
            if (mImageView.isRetouched()) {
                // Drawing is disabled before processing so the edit layer cannot change while the
                // view model works on it.
                mImageView.setDraw(false);
                // Writes the reduction size into Constants before the view model starts working.
                setParametersForMemory();
                startRetouch();
            } else {
                Toast.makeText(requireContext(), getResources().getString(R.string.retouch_first_toast), Toast.LENGTH_SHORT).show();
            }
            mFaceRetouchViewModel.startRetouchActionHasInstantiated();
        }
    }

    private void startRetouch() {
        // The edited layer holding the user's strokes is the input. It must be set before the
        // thread is initialised and started; the progress bar and reset-item updates follow the
        // start.
        mFaceRetouchViewModel.setInputBitmap(mEditedBitmap);
        mFaceRetouchViewModel.initRetouchThread();
        mFaceRetouchViewModel.startRetouch();
        mFaceRetouchViewModel.setStartProgressBar();
        mFaceRetouchViewModel.setRestItemInvisible();

        final Toast toastarticleLoading = Toast.makeText(
                requireContext(), getResources().getString(R.string.processing_time), Toast.LENGTH_LONG);

        // Places the long processing-time toast near the top, 300 px down, so it does not cover
        // the bottom bar.
        toastarticleLoading.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 300);
        toastarticleLoading.show();

    }

    private void onResetRetouch(final Boolean clicked) {
        // Only a true value acts.
        if (clicked) {
            // first check if we got the original bitmap or not!
            if (mOriginalBitmap == null) return;

            // With a result on screen, reset drops it and shows the layers as they were drawn,
            // keeping the strokes. Without a result, both layers are replaced by fresh blank
            // bitmaps, wiping the strokes.
            if (mOutputBitmap != null) {
                mOutputBitmap = null;
                mImageView.setBitmaps(mOriginalBitmap, mMaskedBitmap, mEditedBitmap);
            } else {
                mEditedBitmap = Bitmap.createBitmap(
                        mOriginalBitmap.getWidth(), mOriginalBitmap.getHeight(), mOriginalBitmap.getConfig());
                mMaskedBitmap = Bitmap.createBitmap(
                        mOriginalBitmap.getWidth(), mOriginalBitmap.getHeight(), mOriginalBitmap.getConfig());
                mImageView.initBitmaps(mOriginalBitmap, mMaskedBitmap, mEditedBitmap);
            }

            mSwitchBtn.setVisibility(View.INVISIBLE);

            // Drawing is re-enabled in both branches, since onStartRetouch and onFinishedRetouch
            // turn it off.
            mImageView.setDraw(true);

            // Cancels any pending hide from onFinishedRetouch so the bottom fragment shown next is
            // not hidden again right away.
            mHandler.removeCallbacks(mFragmentBtnRannable);
            mFaceRetouchViewModel.showBottomFragment();
            mFaceRetouchViewModel.setRestProgressBtn();
            mFaceRetouchViewModel.setSaveItemInvisible();
            mFaceRetouchViewModel.resetRetouchActionHasInstantiated();
        }
    }

    private void onFinishedRetouch(Bitmap output) {
        // A null value, including the initial LiveData state, is ignored.
        if (output != null) {

            mOutputBitmap = output;

            // set the retouched img!
            mImageView.setImageBitmap(mOutputBitmap);
            mSwitchBtn.setVisibility(View.VISIBLE);

            // to instanstiate zooming
            mImageView.setZoom(true);
            mImageView.setDraw(false);

            // hide bottom fragment btn to view image
            mHandler.removeCallbacks(mFragmentBtnRannable);
            // The bottom fragment hides after the btn_fadin integer delay in milliseconds; the
            // earlier callback is removed first so repeated results do not stack.
            mHandler.postDelayed(mFragmentBtnRannable, requireContext().getResources().getInteger(R.integer.btn_fadin));

            mFaceRetouchViewModel.seRetouchFinished();
            mFaceRetouchViewModel.setSaveItemVisible();
            mFaceRetouchViewModel.setRestItemVisible();
        }
    }

    private void setSwitchBtnAction() {
        // Each click extends the button and restarts the 2-second collapse timer.
        mSwitchBtn.setOnClickListener(view -> {

            mSwitchBtn.extend();
            mHandler.removeCallbacks(mSwitchRunnable);

            // do the switching here!
            if ( mSwithBtnClicked ) {
                mImageView.setImageBitmap(mOriginalBitmap);
                mSwitchBtn.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.before));
                mSwitchBtn.setText(R.string.before);
                mSwithBtnClicked = false;
            } else {
                mImageView.setImageBitmap(mOutputBitmap);
                mSwitchBtn.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.after));
                mSwitchBtn.setText(R.string.after);
                mSwithBtnClicked = true;
            }
            mHandler.postDelayed(mSwitchRunnable, 2000);
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Painting Actions!
    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // Painting Actions handling different scenarios of user interaction :   //
    //     MASK, ERASE, ZOOM. (onMaskClicked(), onEraseClicked(), onZoomCLicked()//
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////

    private void onRaduisChange(Float raduis) {
        // Ignores radius changes until a photo has been loaded.
        if (mOriginalBitmap == null) return;

        Log.i("MASK", "raduis: " + raduis.toString());
        // chek if mSizeFab has became invisible
        mSizeFab.setVisibility(View.VISIBLE);

        // The width used is the portrait screen width. In landscape it reads heightPixels, so the
        // brush stays the same size in both orientations. The brush radius in bitmap pixels is the
        // slider value times the bitmap width times the FAB-to-screen width ratio, halved. For
        // example, a 150 px FAB on a 1080 px width gives ratio 0.1389; with slider value 1.0 and a
        // 3000 px wide bitmap, the radius is 3000 × 0.1389 / 2 ≈ 208 px.
        int height, width;
        // get the device width for devices orientations
        // the screen orientatios has it's own height
        if (this.requireContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            width = mDisplayMetrics.heightPixels;
        } else {
            width = mDisplayMetrics.widthPixels;
        }

        // default is FAB, the given floating size
        float FAB = mSizeFab.getLayoutParams().width;
        // ratio is the ratio of FAB to device width
        float ratio = FAB / (width * 1.0f);
        // paitRaduis is the raduis of area that is going to be painted
        float paintRaduis = raduis * mOriginalBitmap.getWidth() * ratio / 2.0f;

        // change the raduis of size fab
        mSizeFab.setScaleY(raduis);
        // The FAB is scaled by the raw slider value on both axes, so its on-screen size previews
        // the brush.
        mSizeFab.setScaleX(raduis);
        // change the raduis of painting brush
        mImageView.setRaduis(paintRaduis);
        // hide the size fab again after a delay
        mHandler.removeCallbacks(mRunnable);
        // The preview hides 1500 ms after the latest change; earlier pending hides are removed
        // first.
        mHandler.postDelayed(mRunnable, 1500);
    }

    private void onEraseClicked(final Boolean clicked) {
        // Erase mode turns erasing on and zoom off, so touches remove paint.
        if (clicked) {
            mImageView.setErase(true);
            mImageView.setZoom(false);
            mFaceRetouchViewModel.eraseActioninstantiated();
        }
    }

    private void onMaskClicked(final Boolean clicked) {
        // Mask mode turns erasing and zoom off, so touches add paint.
        if (clicked) {
            mImageView.setErase(false);
            mImageView.setZoom(false);
            mFaceRetouchViewModel.maskActioninstantiated();
        }
    }

    private void onZoomCLicked(final Boolean clicked) {
        // Zoom mode only turns zoom on and leaves the erase flag as it was.
        if (clicked) {
            mImageView.setZoom(true);
            mFaceRetouchViewModel.zoomActioninstantiated();
        }
    }


    private void saveBitmaps() {
        // The order original, masked, edited is what retriveBitmaps expects at indices 0, 1 and 2.
        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        bitmaps.add(mOriginalBitmap);
        bitmaps.add(mMaskedBitmap);
        bitmaps.add(mEditedBitmap);

        mFaceRetouchViewModel.saveBitmaps(bitmaps);
    }

    private void retriveBitmaps() {
        // Restores only when exactly three bitmaps were saved; otherwise the layers from
        // initDisplayContent stay.
        if (mFaceRetouchViewModel.getSaveBitmaps().size() == 3) {
            mOriginalBitmap = mFaceRetouchViewModel.getSaveBitmaps().get(0);
            mMaskedBitmap = mFaceRetouchViewModel.getSaveBitmaps().get(1);
            mEditedBitmap = mFaceRetouchViewModel.getSaveBitmaps().get(2);
            // The output is read from the LiveData's current value, so a result finished before
            // recreation is shown again instead of the layers.
            mOutputBitmap = mFaceRetouchViewModel.isRetouchedBitmapReady().getValue();
            if (mOutputBitmap != null) {
                mImageView.setImageBitmap(mOutputBitmap);
            } else {
                mImageView.setBitmaps(mOriginalBitmap, mMaskedBitmap, mEditedBitmap);
            }
        }
    }

    private void saveVariables(Bundle savedInstanceState) {
        // Stores the switch button's visibility constant as-is, along with the image view's draw,
        // zoom and erase flags.
        savedInstanceState.putInt(mSwitch_key, mSwitchBtn.getVisibility());
        savedInstanceState.putBoolean(mDraw_status, mImageView.isDraw());
        savedInstanceState.putBoolean(mZoom_status, mImageView.isZoom());
        savedInstanceState.putBoolean(mErase_status, mImageView.isErase());
    }

    private void LoadVariables(Bundle savedInstanceState) {
        // Restores in the order draw, erase, zoom, using the keys written by saveVariables.
        mSwitchBtn.setVisibility(savedInstanceState.getInt(mSwitch_key));
        mImageView.setDraw(savedInstanceState.getBoolean(mDraw_status));
        mImageView.setErase(savedInstanceState.getBoolean(mErase_status));
        mImageView.setZoom(savedInstanceState.getBoolean(mZoom_status));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Memory Manager
    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    //     setParametersForMemory():                                         //
    //            -> getAvailableMemory():                                   //
    //                    - available memory;                                //
    //                    - total memory;                                    //
    //                                                                       //
    //     and also handleLowMemory()                                        //
    ///////////////////////////////////////////////////////////////////////////
    private ActivityManager.MemoryInfo getAvailableMemory() {
        // ActivityManager.getMemoryInfo fills availMem and totalMem in bytes for the whole device.
        ActivityManager activityManager = (ActivityManager) requireContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        return memoryInfo;
    }

    public boolean setParametersForMemory() {
        ActivityManager.MemoryInfo memoryInfo = getAvailableMemory();
        Log.i("MEMORY", "************ available memory: " + memoryInfo.availMem);
        Log.i("TOTAL_MEMORY", "value: " + memoryInfo.totalMem);
        // Picks the first tier whose bound is at least totalMem; for example, a total above GB_3
        // but not above GB_4 gets GB_4_x1, and anything above GB_8 falls through to GB_12_x1. The
        // choice is written to a static field in Constants, so every later reader sees it.
        if (memoryInfo.totalMem <= Constants.GB_2) {
            Constants.RETOUCH_IMAGE_REDUCED_TO = Constants.GB_2_x1;
        } else if (memoryInfo.totalMem <= Constants.GB_3) {
            Constants.RETOUCH_IMAGE_REDUCED_TO = Constants.GB_3_x1;
        } else if (memoryInfo.totalMem <= Constants.GB_4) {
            Constants.RETOUCH_IMAGE_REDUCED_TO = Constants.GB_4_x1;
        } else if (memoryInfo.totalMem <= Constants.GB_6) {
            Constants.RETOUCH_IMAGE_REDUCED_TO = Constants.GB_6_x1;
        } else if (memoryInfo.totalMem <= Constants.GB_8) {
            Constants.RETOUCH_IMAGE_REDUCED_TO = Constants.GB_8_x1;
        } else {
            Constants.RETOUCH_IMAGE_REDUCED_TO = Constants.GB_12_x1;
        }

        // Returns true only when available memory is strictly above the current low-memory
        // threshold.
        return (memoryInfo.availMem > mLowMemoryThreshold) ;
    }

    public void handleLowMemory() {
        // Shows the warning, then leaves the screen 1.5 seconds later through goBack.
        Toast.makeText(requireContext(), R.string.low_memory_warnning, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(this::goBack, 1500);
    }

    ///////////////////////////////////////////////////////////////////////////
    // HandleBack Pressed!
    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // Handling the back key of the device:                                  //
    //          onBackPressed() -> goBack()                                  //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////
    private void onBackPressed() {
        // The view has to be focusable and focused to receive key events such as back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Back releases focus, leaves through goBack and consumes the event; any other key
            // returns false and passes on.
            if( keyCode == KeyEvent.KEYCODE_BACK )
            {
                getView().setFocusableInTouchMode(false);
                getView().clearFocus();
                goBack();
                return true;
            }
            return false;
        });
    }


    private void goBack() {
        // When the activity was started with the DIRECT_EDIT extra, the whole activity finishes;
        // otherwise only the back stack is popped. In both cases the view model is told the
        // fragment exited and the save item is hidden.
        if (requireActivity().getIntent().hasExtra("DIRECT_EDIT")) {
            requireActivity().finish();
        } else {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        mFaceRetouchViewModel.setExitFragment();
        mFaceRetouchViewModel.setSaveItemInvisible();
    }



}

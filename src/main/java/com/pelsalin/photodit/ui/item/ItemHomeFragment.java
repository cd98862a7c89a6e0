/*
 * Shows one image and lets the user compare its before and after versions. Arguments become an
 * ImageInfo in onCreate, both bitmaps are loaded once in onCreateView, and onViewCreated publishes
 * the image info to the activity-scoped ItemViewModel that the bottom bar reads. Status strings
 * written by the bottom bar come back through the observed switch status. Each one swaps the
 * bitmap and briefly shows a label, which a delayed runnable hides again.
 */
package com.pelsalin.photodit.ui.item;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.databinding.FragmentItemHomeBinding;
import com.pelsalin.photodit.utils.WithBundle;
import com.github.chrisbanes.photoview.PhotoView;

public class ItemHomeFragment extends Fragment {

    FragmentItemHomeBinding mFragmentItemHomeBinding;

    private Animation mFadOut;

    private PhotoView mPhotoView;
    private TextView mTextSwitch;

    private ItemViewModel mItemViewModel;

    private ImageInfo mImageInfo;

    private String mEditType;

    private Bitmap mAfterBitmap, mBeforeBitmap;


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    private final Handler mHandler = new Handler();
    /**
     * Fades the label out; posted 1500 ms after each status change and cancelled before the next
     * one.
     */
    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            mTextSwitch.setAnimation(mFadOut);
            mTextSwitch.setVisibility(View.INVISIBLE);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required, because initDisplayContent and onViewCreated both read
        // mImageInfo.
        if(getArguments() != null) {
            mImageInfo = WithBundle.putBundleIntoImageInfo(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentItemHomeBinding = FragmentItemHomeBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentItemHomeBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mItemViewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);
        mItemViewModel.getSwitchFabStatus().observe(getViewLifecycleOwner(), this::onFabClicked);
        // Raises the remove-edit-buttons flag in the shared view model for whatever observes it.
        mItemViewModel.removeFabsEdit();
        // Must run before the bottom bar reads getImageInfo in its onViewCreated and before
        // onStart below.
        mItemViewModel.setImageInfo(mImageInfo);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Retouched is checked before enhanced, so a type containing both words gets the retouched
        // label. Any other type, including PRE_ types without either word, falls back to edited.
        if(mItemViewModel.getImageInfo().getEditType().contains("retouched")) {
            mEditType = requireActivity().getResources().getString(R.string.retouched);
        } else if(mItemViewModel.getImageInfo().getEditType().contains("enhanced")) {
            mEditType = requireActivity().getResources().getString(R.string.enhanced);
        } else {
            mEditType = requireActivity().getResources().getString(R.string.edited);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending hide keeps the fade from running after the view is gone.
        mTextSwitch.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacks(mSwitchRunnable);
        mFragmentItemHomeBinding = null;
    }

    private void initDisplayContent() {
        mPhotoView = mFragmentItemHomeBinding.libraryImageId;
        mTextSwitch = mFragmentItemHomeBinding.swtichTextId;
        mPhotoView.setImageURI(mImageInfo.getParentUri());
        mFadOut = AnimationUtils.loadAnimation(requireContext(), R.anim.fad_out);

        // PRE_ types load both bitmaps through getPreBitmap and all others through getBitmap. In
        // both cases the parent URI gives the before image and the item's own URI gives the after
        // image.
        if (mImageInfo.getEditType().contains("PRE_")) {
            mBeforeBitmap = ImageInfoUtils.getPreBitmap(mImageInfo.getParentUri(), requireContext());
            mAfterBitmap = ImageInfoUtils.getPreBitmap(mImageInfo.getImageInfoUri(), requireContext());
        } else {
            mBeforeBitmap = ImageInfoUtils.getBitmap(mImageInfo.getParentUri(), requireContext());
            mAfterBitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());
        }
    }

    private void onFabClicked(String switchStatus) {
        // Removing the pending hide restarts the countdown, so a second status arriving within
        // 1500 ms keeps the label up for a full 1500 ms after the newer change.
        mHandler.removeCallbacks(mSwitchRunnable);
        if(switchStatus == "after") {
            mTextSwitch.setText(mEditType);
            mTextSwitch.setVisibility(TextView.VISIBLE);
            mPhotoView.setImageBitmap(mAfterBitmap);
        } else if(switchStatus == "before") {
            mTextSwitch.setText(R.string.original);
            mTextSwitch.setVisibility(TextView.VISIBLE);
            mPhotoView.setImageBitmap(mBeforeBitmap);
        }
        // Posted for every status, including ones matching neither branch, so the label is hidden
        // 1500 ms later either way.
        mHandler.postDelayed(mSwitchRunnable, 1500);
    }
}

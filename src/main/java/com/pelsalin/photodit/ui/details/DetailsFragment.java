/*
 * Shows the details of one image and, when it has a parent, of that parent image in a second
 * section. onCreate rebuilds the ImageInfo from the fragment arguments, and onCreateView inflates
 * the binding and calls initDisplayContent. That method starts one background lookup for the child
 * and, only when a parent URI exists, a second one for the parent. Each lookup returns a string
 * array that is read by position. Its results are then posted to the main executor, which fills
 * the matching view group. Entry 0 goes through interperteLabel to become the section label, and
 * entries 1 to 5 fill the date, name, path, resolution and size fields.
 */
package com.pelsalin.photodit.ui.details;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.databinding.FragmentDetailsBinding;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;
import com.pelsalin.photodit.utils.WithBundle;

public class DetailsFragment extends Fragment {
    /**
     * Assigned in onCreateView; the posted main-thread callbacks write into it after the lookups
     * finish.
     */
    FragmentDetailsBinding mFragmentDetailsBinding;
    private ImageInfo mImageInfo;
    private Runnable mChildRunnable;
    /**
     * Runs the child and parent detail lookups away from the main thread, so reading image data
     * cannot block the UI.
     */
    private ThreadPerTaskExecutor mExecutor = new ThreadPerTaskExecutor();


    public DetailsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments mImageInfo stays null, and initDisplayContent reads it
            // unconditionally, so this fragment expects to be created with an ImageInfo bundle.
            mImageInfo = WithBundle.putBundleIntoImageInfo(getArguments());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        mFragmentDetailsBinding = FragmentDetailsBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentDetailsBinding.getRoot();
    }

    private void initDisplayContent() {
        // An edit type containing "PRE_" hides the name, path and name icon in both the child and
        // the parent sections; every other field still gets filled.
        if (mImageInfo.getEditType().contains("PRE_"))
        {
            mFragmentDetailsBinding.childIdDetails.imageName.setVisibility(View.GONE);
            mFragmentDetailsBinding.childIdDetails.imagePathId.setVisibility(View.GONE);
            mFragmentDetailsBinding.childIdDetails.imageNameIcon.setVisibility(View.GONE);
            mFragmentDetailsBinding.parentIdDetails.imageName.setVisibility(View.GONE);
            mFragmentDetailsBinding.parentIdDetails.imagePathId.setVisibility(View.GONE);
            mFragmentDetailsBinding.parentIdDetails.imageNameIcon.setVisibility(View.GONE);
        }

        // Details are read off the main thread. The views are then filled on the main executor,
        // since views may only be touched there, unless the fragment has been left by then.
        Context context = requireContext();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The array must have at least six entries, since indexes 0 through 5 are read
                // below.
                String[] details = ImageInfoUtils.getDetails(context,mImageInfo);
                context.getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        mFragmentDetailsBinding.detailsChildLabelId.setText(
                                                                interperteLabel(details[0])
                                                                            );
                        mFragmentDetailsBinding.childIdDetails.imageAddedDate.setText(details[1]);
                        mFragmentDetailsBinding.childIdDetails.imageName.setText(details[2]);
                        mFragmentDetailsBinding.childIdDetails.imagePathId.setText(details[3]);
                        mFragmentDetailsBinding.childIdDetails.imageResolutionId.setText(details[4]);
                        mFragmentDetailsBinding.childIdDetails.imageSizeId.setText(details[5]);

                    }
                });
            }
        });


        // With no parent URI the whole parent section details1Id is hidden and no parent lookup is
        // started; the child lookup above is already running.
        if (mImageInfo.getParentUri() == null)
        {
            mFragmentDetailsBinding.details1Id.setVisibility(View.GONE);
            return;
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Same positional layout as the child array: label source first, then date, name,
                // path, resolution and size.
                String[] details = ImageInfoUtils.getParentDetails(context,mImageInfo);
                context.getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        mFragmentDetailsBinding.detailsParentLabelId.setText(
                                interperteLabel(details[0])
                                                                            );
                        mFragmentDetailsBinding.parentIdDetails.imageAddedDate.setText(details[1]);
                        mFragmentDetailsBinding.parentIdDetails.imageName.setText(details[2]);
                        mFragmentDetailsBinding.parentIdDetails.imagePathId.setText(details[3]);
                        mFragmentDetailsBinding.parentIdDetails.imageResolutionId.setText(details[4]);
                        mFragmentDetailsBinding.parentIdDetails.imageSizeId.setText(details[5]);

                    }
                });
            }
        });



    }


    /**
     * Checks substrings in a fixed order, and the first match wins. For example,
     * "retouched_cropped" yields the retouched label because that check comes first. A value
     * matching none of the four, such as an empty string, yields the original label.
     */
    private String interperteLabel(String editType){
        Log.i("Details","edit type" + editType);
        if (editType.contains("retouched"))
        {
            return getResources().getString(R.string.retouched);
        }
        else if (editType.contains("cropped")){
            return getResources().getString(R.string.cropped);
        }

        else if (editType.contains("enhanced")){
            return getResources().getString(R.string.enhanced);
        }
        else if (editType.contains("resized")){
            return getResources().getString(R.string.resized);
        }

        else {
           return getResources().getString(R.string.original);
        }


    }
}

/*
 * Shows one banner page for a single ImageInfo, labels it as before or after from its edit type,
 * and reports taps through a BannerViewModel shared across the activity. newInstance packs the
 * ImageInfo into the arguments, and onCreate unpacks it. onViewCreated then pushes it into the
 * shared view model and fills the views. A tap pushes the same info again and raises the click
 * flag, so observers read the tapped page and not just the last page created. Bitmap helpers
 * compose the edited and original images into one comparison picture.
 */
package com.pelsalin.photodit.ui.main.banner;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.helper.ImageInfoUtils;
import com.pelsalin.photodit.databinding.FragmentBannerItemBinding;
import com.pelsalin.photodit.utils.WithBundle;
import com.makeramen.roundedimageview.RoundedImageView;

public class BannerItemFragment extends Fragment {
    FragmentBannerItemBinding mBannerItemBinding;
    private ImageInfo mImageInfo;
    private RoundedImageView mImageView;
    private TextView mBeforeText, mAfterText;
    private BannerViewModel mBannerViewModel;

    /**
     * Passing the info through arguments rather than a field lets it survive the fragment being
     * recreated, since onCreate restores it from getArguments.
     */
    public static BannerItemFragment newInstance(ImageInfo imageInfo) {
        BannerItemFragment fragment = new BannerItemFragment();
        Bundle b = WithBundle.putImageInfoInBundle(imageInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImageInfo = WithBundle.putBundleIntoImageInfo(getArguments());
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBannerItemBinding = FragmentBannerItemBinding.inflate(inflater, container, false);
        return mBannerItemBinding.getRoot();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is scoped to the activity, so every page writes into the same instance. The
        // value left behind is that of the page whose view was created last.
        mBannerViewModel = new ViewModelProvider(requireActivity()).get(BannerViewModel.class);
        mBannerViewModel.setImageInfo(mImageInfo);

        initDisplayContent();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mBannerItemBinding = null;
    }

    private void initDisplayContent() {
        mImageView = mBannerItemBinding.bannerImageItemId;
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBeforeText = mBannerItemBinding.beforeBannerItemId;
        mAfterText = mBannerItemBinding.afterBannerItemId;
        // Only the first text view is used; it carries whichever label getLabel picks, and the
        // second stays hidden but keeps its space.
        mAfterText.setVisibility(View.INVISIBLE);

        mImageView.setImageURI(mImageInfo.getImageInfoUri());
        mImageView.setOnClickListener(view -> onBannerItemCLicked());
        mBeforeText.setText(getLabel(mImageInfo.getEditType()));
    }
    /**
     * Matching is by substring, so "PRE_enhanced" and "PRE_retouched" give the after label and
     * "PRE_original" gives the before label. The type must be non-null.
     */
    private String getLabel(String type){
        if (type.contains("retouched")){
            return requireActivity().getResources().getString(R.string.after);
        } else if (type.contains("enhanced")){
            return requireActivity().getResources().getString(R.string.after);
        } else {
            return requireActivity().getResources().getString(R.string.before);
        }

    }
    private Bitmap concatBitmaps(){
        Bitmap originalBitmap;
        Bitmap editedBitmap;
        // Types carrying the "PRE_" prefix, like the banner's fixed entries, load through
        // getPreBitmap; every other type loads through getBitmap.
        if (mImageInfo.getEditType().contains("PRE_")){
            originalBitmap = ImageInfoUtils.getPreBitmap(mImageInfo.getParentUri(), requireContext());
            editedBitmap = ImageInfoUtils.getPreBitmap(mImageInfo.getImageInfoUri(), requireContext());
        } else {
            originalBitmap = ImageInfoUtils.getBitmap(mImageInfo.getParentUri(), requireContext());
            editedBitmap = ImageInfoUtils.getBitmap(mImageInfo.getImageInfoUri(), requireContext());
        }

        // If either image fails to load, no composite is made and the caller gets null.
        if (originalBitmap == null | editedBitmap == null){
            return null;
        }
        Bitmap concatinateBitmap;

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            concatinateBitmap = concatinatePortrait(originalBitmap, editedBitmap);
        } else {
            concatinateBitmap = concatinateLandscape(originalBitmap, editedBitmap);
        }

        // The composite is a separately allocated bitmap, so the two sources are released once it
        // has been drawn.
        editedBitmap.recycle();
        originalBitmap.recycle();

        return concatinateBitmap;
    }

    private  Bitmap concatinatePortrait(Bitmap originalBitmap, Bitmap editedBitmap){
        int editedHeight = editedBitmap.getHeight();
        int editedWidth = editedBitmap.getWidth();
        // Equal sides skip both branches and keep 600 x 600. For example, 1200 wide by 800 high
        // takes the width branch: ratio 0.5 gives 600 wide by 400 high.
        int newHeight=600, newWidth=600;

        // Fit the longer side into 600 px, keeping the aspect ratio
        if (editedHeight>editedWidth){
            double ratio = (double) 600 / editedHeight;
            newHeight = 600;
            newWidth = (int) (ratio * editedWidth);
        } else if (editedWidth > editedHeight) {
            double ratio = (double) 600 / editedWidth;
            newHeight = (int) (editedHeight * ratio);
            newWidth = 600;
        }

        Bitmap concatinatingBitmap;
        concatinatingBitmap = Bitmap.createBitmap(newWidth, newHeight,Bitmap.Config.ARGB_8888);

        editedBitmap = Bitmap.createScaledBitmap(editedBitmap, newWidth, newHeight, false);
        originalBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false);

        // Crops the right half of the original from x = newWidth / 2. Drawing it over the right
        // half of the edited image gives a split view, for example edited on 0–299 and original on
        // 300–599 at 600 wide.
        Bitmap halfOriginalBitmap = Bitmap.createBitmap(originalBitmap,newWidth / 2, 0, newWidth / 2, newHeight);

        Canvas canvas = new Canvas(concatinatingBitmap);
        canvas.drawBitmap(editedBitmap, 0f ,0f, null);
        canvas.drawBitmap(halfOriginalBitmap, newWidth / 2, 0f, null);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        canvas.drawLine(newWidth / 2, 0f, newWidth / 2, newHeight, paint);

        return concatinatingBitmap;
    }
    private  Bitmap concatinateLandscape(Bitmap originalBitmap, Bitmap editedBitmap){
        int editedHeight = editedBitmap.getHeight();
        int editedWidth = editedBitmap.getWidth();
        int newHeight=editedHeight, newWidth=editedWidth;


        Bitmap concatinatingBitmap;
        // The canvas is twice the edited width and the original is scaled to the edited size. An
        // 800 x 600 edit gives 1600 x 600, with the original drawn from x = 800 and a 2 px white
        // line at the seam.
        concatinatingBitmap = Bitmap.createBitmap(newWidth * 2, newHeight,Bitmap.Config.ARGB_8888);

        originalBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false);

        Canvas canvas = new Canvas(concatinatingBitmap);
        canvas.drawBitmap(editedBitmap, 0f ,0f, null);
        canvas.drawBitmap(originalBitmap, newWidth, 0f, null);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawLine(newWidth, 0f, newWidth , newHeight, paint);

        return concatinatingBitmap;
    }

    private void onBannerItemCLicked(){
        // The info is set again before the flag so that an observer reacting to the click reads
        // this page's image and not the last page created.
        mBannerViewModel.setImageInfo(mImageInfo);
        mBannerViewModel.setBannerItemClicked();
    }
}

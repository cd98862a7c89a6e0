/*
 * Shows a self-advancing banner with one before-and-after retouch pair and a button that opens the
 * gallery for retouching. The pager is built while the view is inflated. Each page selection
 * cancels the pending advance and posts a new one 2500 ms later, until the clamped index stops on
 * the last page. The two pages are fixed entries built from the package name. onDestroyView
 * removes any pending advance.
 */
package com.pelsalin.photodit.ui.main.banner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalin.photodit.GalleryActivity;
import com.pelsalin.photodit.adapters.BannerAdapter;
import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.databinding.FragmentBannerRetouchBinding;

import java.util.ArrayList;
import java.util.Date;

public class BannerRetouchFragment extends Fragment {
    FragmentBannerRetouchBinding mFragmentBannerRetouchBinding;
    private BannerAdapter mBannerAdapter;


    private ViewPager2 mViewPager2;
    /**
     * Holds the delayed advance; it is bound to the looper of the thread that constructs the
     * fragment.
     */
    private Handler mSlideHandler = new Handler();
    private BannerViewModel mBannerViewModel;
    private String mIndex = "index";
    private Runnable mSliderRunnable;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentBannerRetouchBinding = FragmentBannerRetouchBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentBannerRetouchBinding.getRoot();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initDisplayContent() {

        mFragmentBannerRetouchBinding.directRetouchStartFabId.setOnClickListener(this::onFabCLicked);

        mBannerAdapter = new BannerAdapter(getChildFragmentManager(), getLifecycle(), null);
        mViewPager2 = mFragmentBannerRetouchBinding.bannerViewPager;
        mViewPager2.setAdapter(mBannerAdapter);
        setUpViewPager();
        submitList();
    }

    private void onFabCLicked(View view){
        Intent gotoGallery = new Intent(getContext(), GalleryActivity.class);
        // "retouched" is the value that tells the gallery launch apart from the enhance banner's
        // "enhanced" request.
        gotoGallery.putExtra("DIRECT_EDIT", "retouched");
        getContext().startActivity(gotoGallery);
    }

    private void submitList(){
        ArrayList<ImageInfoEntity> test = new ArrayList<>();
        ImageInfoEntity test1 = new ImageInfoEntity(Uri.parse("android.resource://" + requireContext().getPackageName() + "/2131558405").toString(), "PRE_original", Uri.parse("android.resource://" + requireContext().getPackageName() + "/2131558405").toString(), "PRE_original", new Date());
        test1.setAdd_date(new Date());
        test.add(test1);
        // The second entry, typed "PRE_retouched", points to the first entry's URI as its parent.
        // The first entry is its own parent, typed "PRE_original", so the pager shows the original
        // and then the retouched result.
        ImageInfoEntity test2 = new ImageInfoEntity(Uri.parse("android.resource://" + requireContext().getPackageName() + "/2131558406").toString(), "PRE_retouched", Uri.parse("android.resource://" + requireContext().getPackageName() + "/2131558405").toString(), "PRE_original", new Date());
        test2.setAdd_date(new Date());
        test.add(test2);
        mBannerAdapter.changeList(test);
        mViewPager2.setAdapter(mBannerAdapter);
    }

    private void setUpViewPager(){

        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mSlideHandler.removeCallbacks(mSliderRunnable);
                // Canceling first leaves one pending advance at most, so any page change, swiped
                // or automatic, restarts the 2500 ms wait.
                mSlideHandler.postDelayed(mSliderRunnable, 2500);
            }
        });
        // Advancing past the last page is clamped by ViewPager2, so no new selection fires there
        // and the auto-slide ends.
        mSliderRunnable = () -> mViewPager2.setCurrentItem(mViewPager2.getCurrentItem() + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending advance would act on the destroyed pager; a new view starts its own.
        mSlideHandler.removeCallbacks(mSliderRunnable);
    }
}

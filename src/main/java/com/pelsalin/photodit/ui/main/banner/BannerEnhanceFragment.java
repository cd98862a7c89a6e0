/*
 * Shows a self-advancing banner with one before-and-after image pair and a button that opens the
 * gallery for enhancing. onCreateView inflates the binding and builds the pager at once.
 * setUpViewPager makes each page selection cancel any pending advance and post a new one 2100 ms
 * later. submitList fills the adapter with two fixed entries. onDestroyView drops the pending
 * advance so it never reaches a destroyed pager.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalin.photodit.GalleryActivity;
import com.pelsalin.photodit.adapters.BannerAdapter;
import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.databinding.FragmentBannerEnhanceBinding;
import com.pelsalin.photodit.ui.main.MainViewModel;

import java.util.ArrayList;
import java.util.Date;

public class BannerEnhanceFragment extends Fragment {
    FragmentBannerEnhanceBinding mFragmentBannerEnhanceBinding;
    private BannerAdapter mBannerAdapter;
    private ViewPager2 mViewPager2;
    /**
     * Runs the delayed page advance; it is created with the looper of the thread that constructs
     * the fragment.
     */
    private Handler mSlideHandler = new Handler();
    private BannerViewModel mBannerViewModel;
    private String mIndex = "index";
    private Runnable mSliderRunnable;
    private MainViewModel mMainViewModel;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentBannerEnhanceBinding = FragmentBannerEnhanceBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentBannerEnhanceBinding.getRoot();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    private void initDisplayContent() {
        mFragmentBannerEnhanceBinding.directEnhanceStartFabId.setOnClickListener(this::onFabClicked);

        mBannerAdapter = new BannerAdapter(getChildFragmentManager(), getLifecycle(), null);
        mViewPager2 = mFragmentBannerEnhanceBinding.bannerViewPager;
        mViewPager2.setAdapter(mBannerAdapter);
        setUpViewPager();
        submitList();
    }

    /**
     * The extra DIRECT_EDIT is set to "enhanced", which is the only thing that sets this button
     * apart from the retouch banner, which sends "retouched".
     */
    private void onFabClicked(View view){
        Intent gotoGallery = new Intent(getContext(), GalleryActivity.class);
        gotoGallery.putExtra("DIRECT_EDIT", "enhanced");
        getContext().startActivity(gotoGallery);
    }


    private void submitList(){
        ArrayList<ImageInfoEntity> test = new ArrayList<>();
        // Both entries get URIs built from the app's package name plus a fixed number. The first
        // is its own parent with type "PRE_original". The second, "PRE_enhanced", names the first
        // entry's URI as its parent, so the pager shows the original first and then the edited
        // result.
        ImageInfoEntity test1 = new ImageInfoEntity(Uri.parse("android.resource://" + requireContext().getPackageName() + "/2131558400").toString(), "PRE_original", Uri.parse("android.resource://" + requireContext().getPackageName() + "/2131558400").toString(), "PRE_original", new Date());
        test1.setAdd_date(new Date());
        test.add(test1);
        ImageInfoEntity test2 = new ImageInfoEntity(Uri.parse("android.resource://" + requireContext().getPackageName() + "/2131558401").toString(), "PRE_enhanced", Uri.parse("android.resource://" + requireContext().getPackageName() + "/2131558400").toString(), "PRE_original", new Date());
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
                // Removing before posting keeps exactly one advance pending, so a manual swipe
                // restarts the 2100 ms wait instead of adding a second timer.
                mSlideHandler.removeCallbacks(mSliderRunnable);
                mSlideHandler.postDelayed(mSliderRunnable, 2100);
            }
        });
        // ViewPager2 clamps the index to the last page, so with these two pages the advance from
        // page 1 selects no new page and no further advance is posted.
        mSliderRunnable = () -> mViewPager2.setCurrentItem(mViewPager2.getCurrentItem() + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending advance would act on the destroyed pager; a new view starts its own.
        mSlideHandler.removeCallbacks(mSliderRunnable);
    }
}

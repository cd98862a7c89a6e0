/*
 * Displays the enhance tutorial layout through view binding and offers two exits. The skip button
 * pops this fragment off the activity's back stack and tells the activity-scoped EnhanceViewModel
 * to start enhancing. The back key stops the single-thread executor and finishes the whole
 * activity. The view model is fetched in onViewCreated, after the click listener is set in
 * onCreateView; this works because a click cannot arrive before the view is shown.
 */
package com.pelsalin.photodit.ui.tutorials;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalin.photodit.databinding.FragmentTutorialEnhanceBinding;
import com.pelsalin.photodit.ui.edit.enhance.EnhanceViewModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fragment to show enhance tutorial
 *
 */

public class EnhanceTutorialFragment extends Fragment {
  private ViewPager2 mViewPager2;
  private ArrayList<Integer> mTextList;

  private ArrayList<Integer> mImageList;
  private String mSkipText;
  private Button skpBtn;
  FragmentTutorialEnhanceBinding mFragmentEnhanceTutorialBinding;
  private final int interval = 2200;
  private Handler mHandler;
  private EnhanceViewModel mEnhanceViewModel;
  private final ExecutorService mExecutorService = Executors.newFixedThreadPool(1);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mFragmentEnhanceTutorialBinding =
        FragmentTutorialEnhanceBinding.inflate(inflater, container, false);
    initDisplayContent();

    return mFragmentEnhanceTutorialBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Scoped to the activity, so this is the same EnhanceViewModel instance that other fragments
    // of this activity get.
    mEnhanceViewModel = new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);
    onBackPressed();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mFragmentEnhanceTutorialBinding = null;
  }

  private void initDisplayContent() {

    skpBtn = mFragmentEnhanceTutorialBinding.tutorialSkipButtonId;
    skpBtn
        .setOnClickListener(
            view -> {
              requireActivity().getSupportFragmentManager().popBackStack();
              mEnhanceViewModel.setStartEnhancing();
            });
  }

  private void onBackPressed() {
    // The root view must be focusable in touch mode and hold focus, or its key listener receives
    // no key events.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener((v, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {

        getView().setFocusableInTouchMode(false);
        getView().clearFocus();
        mExecutorService.shutdownNow();
        requireActivity().finish();

        // Returning true consumes the back key so no other handler sees it. Other keys return
        // false and pass on.
        return true;
      } else {
        return false;
      }
    });
  }

}

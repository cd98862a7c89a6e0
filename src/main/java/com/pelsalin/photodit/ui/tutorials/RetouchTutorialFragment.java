/*
 * Displays the retouch tutorial layout through view binding. The skip button only pops this
 * fragment off the activity's back stack, returning to the screen below it. The back key stops the
 * single-thread executor and finishes the whole activity. Back handling is installed in
 * onViewCreated because it reads getView(), which is null until onCreateView has returned its
 * root.
 */
package com.pelsalin.photodit.ui.tutorials;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalin.photodit.databinding.FragmentTutorialRetouchBinding;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 *  Fragment to show retouch tutorial
 *
 */

public class RetouchTutorialFragment extends Fragment {
  private ViewPager2 mViewPager2;
  private ArrayList<Integer> mTextList;
  private ArrayList<Integer> mImageList;
  private String mSkipText;
  private Button skpBtn;
  FragmentTutorialRetouchBinding mFragmentRetouchTutorialBinding;
  ThreadPerTaskExecutor mExecutor = new ThreadPerTaskExecutor();
  private final int interval = 2200;
  private final ExecutorService mExecutorService = Executors.newFixedThreadPool(1);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    mFragmentRetouchTutorialBinding =
        FragmentTutorialRetouchBinding.inflate(inflater, container, false);
    initDisplayContent();

    return mFragmentRetouchTutorialBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    onBackPressed();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the binding lets the destroyed view hierarchy be collected while the fragment
    // object itself may still exist.
    mFragmentRetouchTutorialBinding = null;
  }

  private void initDisplayContent() {

    skpBtn = mFragmentRetouchTutorialBinding.tutorialSkipButtonId;
    skpBtn.setOnClickListener(view -> requireActivity().getSupportFragmentManager().popBackStack());
  }

  private void onBackPressed() {
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener((v, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {

        // Focus is released before finishing so this view no longer claims key events.
        getView().setFocusableInTouchMode(false);
        getView().clearFocus();
        mExecutorService.shutdownNow();
        // Finishes the host activity instead of popping the back stack, so back leaves the whole
        // screen, unlike the skip button.
        requireActivity().finish();

        return true;
      } else {
        return false;
      }
    });
  }

}

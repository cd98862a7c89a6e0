/*
 * Drives a progress-style button made of a container layout, a progress bar and a label, all
 * looked up inside the view passed to the constructor. Callers move it between states.
 * buttonActivated disables the container and shows the spinner. buttonFinished hides the spinner.
 * buttonWarnning switches to the secondary background with an alert text. buttonReset restores the
 * enabled start state on the primary background. Only buttonReset enables the container again, so
 * a finished or warned button stays disabled until it is reset.
 */
package com.pelsalin.photodit.ui.other.progress;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelsalin.photodit.R;

/**
 * Wraps a ProgressBar and a TextView in order to show the status of an
 * operation while the user is waiting for a result.
 *
 */
public class ProgressButton {

  private final Context mContext;
  private final TextView mTextView;
  private final ProgressBar mProgressBar;
  private final ConstraintLayout mConstraintLayout;

  Animation mbtnFadin, mFadIn;

  public ProgressButton(Context context, View view) {
    mContext = context;
    mbtnFadin = AnimationUtils.loadAnimation(mContext, R.anim.button_enhance_fadin);
    mFadIn = AnimationUtils.loadAnimation(mContext, R.anim.fad_in);

    // The three ids must exist in the given view. The container is null-checked at every use, but
    // the progress bar and label are used without checks.
    mConstraintLayout = view.findViewById(R.id.enhance_start_btn_constraint_id);
    mProgressBar = view.findViewById(R.id.enhance_start_btn_progressbar_id);
    mTextView = view.findViewById(R.id.enhance_start_btn_text_id);
  }

  public void buttonActivated() {
    if (mConstraintLayout != null) {
      mConstraintLayout.setEnabled(false);
    }
    // The progress bar and label share the same fade-in Animation instance, so both play one
    // animation.
    mProgressBar.setAnimation(mFadIn);
    mProgressBar.setVisibility(View.VISIBLE);
    mTextView.setAnimation(mFadIn);
    mTextView.setText(mContext.getResources().getString(R.string.process));
  }

  public void buttonFinished() {
    mProgressBar.setVisibility(View.INVISIBLE);
    mTextView.setAnimation(mFadIn);
    mTextView.setText(mContext.getResources().getString(R.string.finished_process));
    if (mConstraintLayout != null) {
      mConstraintLayout.setBackground(
          AppCompatResources.getDrawable(mContext, R.drawable.progress_btn_shape_primary));
    }
  }

  public void buttonReset() {
    if (mConstraintLayout != null) {
      mConstraintLayout.setEnabled(true);
      mConstraintLayout.setBackground(
          AppCompatResources.getDrawable(mContext, R.drawable.progress_btn_shape_primary));
    }
    mTextView.setText(mContext.getResources().getString(R.string.start_enhance));
  }

  public void buttonWarnning() {
    if (mConstraintLayout != null) {
      mConstraintLayout.setBackground(
          AppCompatResources.getDrawable(mContext, R.drawable.progress_btn_shape_secandary));
    }

    mTextView.setText(mContext.getResources().getString(R.string.high_resolution_alert));
  }
}

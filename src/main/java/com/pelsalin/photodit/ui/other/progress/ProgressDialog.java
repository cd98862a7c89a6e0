/*
 * Shows a progress layout in a dialog that cannot be cancelled by the back key or an outside
 * touch, and hides it again on request.
 */
package com.pelsalin.photodit.ui.other.progress;

import android.app.AlertDialog;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.pelsalin.photodit.R;

/**
 * show a non-cancelable progress dialog
 */

public class ProgressDialog {
  private FragmentActivity mFragmentActivity;
  private AlertDialog mDialog;

  public ProgressDialog(FragmentActivity fragmentActivity) {
    mFragmentActivity = fragmentActivity;
  }

  public void startProcessDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(mFragmentActivity);
    LayoutInflater inflater = mFragmentActivity.getLayoutInflater();
    builder.setView(inflater.inflate(R.layout.fragment_prgress_dialog, null));
    builder.setCancelable(false);
    mDialog = builder.create();
    mDialog.show();
  }

  /**
   * Call startProcessDialog first. This closes only the dialog created by the latest start call.
   */
  public void dismissDialog() {
    mDialog.dismiss();
  }
}

/*
 * Binds the main gallery layout, exposing a label TextView, a RecyclerView and the
 * ConstraintLayout root. The root is exposed a second time as mainGalleryLayoutId. bind looks up
 * the label, casts the root, then looks up the list, and throws naming the first missing child.
 * The private constructor is called only after both lookups return non-null.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

/**
 * Main Gallery Layout
 * */
public final class FragmentMainGallleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainGalleryLabel;

  @NonNull
  public final ConstraintLayout mainGalleryLayoutId;

  @NonNull
  public final RecyclerView mainGalleryRecyclerviewId;

  private FragmentMainGallleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainGalleryLabel, @NonNull ConstraintLayout mainGalleryLayoutId,
      @NonNull RecyclerView mainGalleryRecyclerviewId) {
    this.rootView = rootView;
    this.mainGalleryLabel = mainGalleryLabel;
    // Same object as rootView, taken from the cast in bind.
    this.mainGalleryLayoutId = mainGalleryLayoutId;
    this.mainGalleryRecyclerviewId = mainGalleryRecyclerviewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainGallleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainGallleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the branch below decide whether to attach; a null parent is
    // accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_main_galllery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainGallleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is searched first: if label and list are both missing, the message names
      // R.id.main_gallery_label.
      id = R.id.main_gallery_label;
      TextView mainGalleryLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainGalleryLabel == null) {
        break missingId;
      }

      // The cast comes after the label lookup, so a missing label is reported before a wrong root
      // type would throw ClassCastException.
      ConstraintLayout mainGalleryLayoutId = (ConstraintLayout) rootView;

      id = R.id.main_gallery_recyclerview_id;
      RecyclerView mainGalleryRecyclerviewId = ViewBindings.findChildViewById(rootView, id);
      if (mainGalleryRecyclerviewId == null) {
        break missingId;
      }

      return new FragmentMainGallleryBinding((ConstraintLayout) rootView, mainGalleryLabel,
          mainGalleryLayoutId, mainGalleryRecyclerviewId);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

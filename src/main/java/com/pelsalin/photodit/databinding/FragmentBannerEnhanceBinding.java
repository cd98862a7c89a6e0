/*
 * Inflates or wraps fragment_banner_enhance and exposes its ViewPager2 and extended floating
 * action button. Both inflate overloads hand the new root to bind, which either returns a binding
 * with both views set or throws an exception naming the missing id.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalin.photodit.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binds the views of fragment_banner_enhance: the sample pager and the direct enhance button.
 */
public final class FragmentBannerEnhanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The retouch banner layout uses the same banner_view_pager id. Each binding searches only its
   * own root, so the two never pick up each other's pager.
   */
  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final ExtendedFloatingActionButton directEnhanceStartFabId;

  private FragmentBannerEnhanceBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 bannerViewPager, @NonNull ExtendedFloatingActionButton directEnhanceStartFabId) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.directEnhanceStartFabId = directEnhanceStartFabId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation. Attaching is done by addView
    // below, so passing true with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_banner_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerEnhanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The pager is looked up before the button, so when both are missing, the exception names
      // banner_view_pager.
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, R.id.banner_view_pager);
      if (bannerViewPager == null) {
        id = R.id.banner_view_pager;
        break missingId;
      }

      ExtendedFloatingActionButton directEnhanceStartFabId = ViewBindings.findChildViewById(rootView, R.id.direct_enhance_start_fab_id);
      if (directEnhanceStartFabId == null) {
        id = R.id.direct_enhance_start_fab_id;
        break missingId;
      }

      // This cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBannerEnhanceBinding((ConstraintLayout) rootView, bannerViewPager, directEnhanceStartFabId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

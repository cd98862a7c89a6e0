/*
 * Holds typed references to the views of the fragment_main_home layout, so callers reach them
 * without repeated id searches. inflate builds the view tree from that layout and hands its root
 * to bind. bind finds each child by id, stops at the first required one that is absent and throws
 * a NullPointerException naming it; otherwise it passes every view to the private constructor. All
 * fields are final, so a binding stays tied to the one tree it was built from, and scrollView2 is
 * the only field that can be null.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

/**
 * getRoot here returns a plain View because bind never casts the root; the four containers and
 * homeLayout are all children found beneath it.
 */
public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView bannerEnhanceFragmentContainer;

  @NonNull
  public final FragmentContainerView bannerRetouchFragmentContainer;

  @NonNull
  public final FragmentContainerView directEditFragmentContainer;

  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final FragmentContainerView mainGalleryFragmentContainer;

  /**
   * The only nullable field: bind stores whatever the lookup returns without a check, so callers
   * must test it for null before use.
   */
  @Nullable
  public final ScrollView scrollView2;

  private FragmentMainHomeBinding(@NonNull View rootView,
      @NonNull FragmentContainerView bannerEnhanceFragmentContainer,
      @NonNull FragmentContainerView bannerRetouchFragmentContainer,
      @NonNull FragmentContainerView directEditFragmentContainer,
      @NonNull ConstraintLayout homeLayout,
      @NonNull FragmentContainerView mainGalleryFragmentContainer,
      @Nullable ScrollView scrollView2) {
    this.rootView = rootView;
    this.bannerEnhanceFragmentContainer = bannerEnhanceFragmentContainer;
    this.bannerRetouchFragmentContainer = bannerRetouchFragmentContainer;
    this.directEditFragmentContainer = directEditFragmentContainer;
    this.homeLayout = homeLayout;
    this.mainGalleryFragmentContainer = mainGalleryFragmentContainer;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and attaching
    // is left to the explicit addView below. A caller that sets attachToParent must therefore also
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Every failed lookup breaks out of this labelled block past the return, so control reaches
    // the error lines only with id set to the view that was missing. The lookups run in field
    // order and stop at the first absent one.
    missingId: {
      id = R.id.banner_enhance_fragment_container;
      FragmentContainerView bannerEnhanceFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerEnhanceFragmentContainer == null) {
        break missingId;
      }

      id = R.id.banner_retouch_fragment_container;
      FragmentContainerView bannerRetouchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerRetouchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.direct_edit_fragment_container;
      FragmentContainerView directEditFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (directEditFragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_layout;
      ConstraintLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.main_gallery_fragment_container;
      FragmentContainerView mainGalleryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainGalleryFragmentContainer == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, R.id.scrollView2);

      // Reached only when all five required views were found; scrollView2 may still be null here.
      return new FragmentMainHomeBinding(rootView, bannerEnhanceFragmentContainer,
          bannerRetouchFragmentContainer, directEditFragmentContainer, homeLayout,
          mainGalleryFragmentContainer, scrollView2);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing home_layout yields a message ending in id/home_layout, which is easier to trace than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows the gallery screen: on first creation an appbar and the gallery list are placed into their
 * containers in one transaction. The gallery view model is created with activity scope, so
 * fragments that ask for it with the activity as owner share the same instance.
 */
package com.pelsalin.photodit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.databinding.ActivityGalleryBinding;
import com.pelsalin.photodit.ui.gallery.GalleryAppbarFragment;
import com.pelsalin.photodit.ui.gallery.GalleryBottomAppbarFragment;
import com.pelsalin.photodit.ui.gallery.GalleryFragment;
import com.pelsalin.photodit.ui.gallery.GalleryViewModel;

public class GalleryActivity extends AppCompatActivity {

    // Declaring variables
    private ActivityGalleryBinding mActivityGalleryBinding;

    private GalleryViewModel mGalleryViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityGalleryBinding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(mActivityGalleryBinding.getRoot());

        // instantiate gallery's ViewModel
        mGalleryViewModel = new ViewModelProvider(this).get(GalleryViewModel.class);

        // Skipped after recreation because the FragmentManager restores the fragments it committed
        // earlier.
        if (savedInstanceState == null) {
            callForGalleryFragments();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding lets the destroyed views be collected.
        mActivityGalleryBinding = null;
    }

    private void callForGalleryFragments() {
        // instantiate fragments and appbar
        GalleryAppbarFragment appbarFragment = new GalleryAppbarFragment();
        GalleryFragment galleryFragment = new GalleryFragment();
        GalleryBottomAppbarFragment bottomAppbarFragment = new GalleryBottomAppbarFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Other code can find these fragments by their tags; the transaction is not on the back
        // stack, so Back leaves the activity.
        transaction.replace(R.id.appbarGalleryContainer_id, appbarFragment, "appbarOfGallery tag");
        transaction.replace(R.id.Gallery_Container_id, galleryFragment, "Gallery list Fragment tag");
        transaction.commit();

    }

}

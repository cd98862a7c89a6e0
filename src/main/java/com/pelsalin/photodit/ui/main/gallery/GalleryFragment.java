/*
 * Shows gallery images from a Cursor in a horizontal strip and opens EditActivity for the one the
 * user taps. onCreateView sets up the list with an adapter that has no cursor yet. Once the view
 * exists, the fragment observes the cursor LiveData of the activity-scoped GalleryViewModel, and
 * each non-null cursor it publishes is swapped into the adapter. onResume asks the view model to
 * load again, so the strip is requested anew every time the fragment returns to the front.
 */
package com.pelsalin.photodit.ui.main.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalin.photodit.EditActivity;
import com.pelsalin.photodit.adapters.miniGalleryAdapter;
import com.pelsalin.photodit.data.helper.AlbumsRecyclerData;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.databinding.FragmentMainGallleryBinding;
import com.pelsalin.photodit.ui.gallery.GalleryViewModel;
import com.pelsalin.photodit.utils.WithBundle;

public class GalleryFragment extends Fragment {

    private AlbumsRecyclerData mAlbum = null;
    private miniGalleryAdapter mGalleryAdapter;
    private FragmentMainGallleryBinding mFragmentMainGallleryBinding;
    private RecyclerView mRecyclerView;
    private GalleryViewModel mGalleryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentMainGallleryBinding = FragmentMainGallleryBinding.inflate(inflater, container, false);

        initializeDisplayContent();

        return mFragmentMainGallleryBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the view model is scoped to the activity so its fragments share one instance
        mGalleryViewModel = new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);
        // The observer is tied to the view lifecycle, so cursors stop arriving once the view and
        // its binding are destroyed.
        mGalleryViewModel.getGalleryCursor().observe(getViewLifecycleOwner(),this::LoadPhotage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the foreground, including the first, and always after
        // onViewCreated has set mGalleryViewModel.
        mGalleryViewModel.loadGalleryCursor();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentMainGallleryBinding = null;
    }

    private void initializeDisplayContent() {
        mRecyclerView = mFragmentMainGallleryBinding.mainGalleryRecyclerviewId;
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with a null cursor, so the list stays empty until LoadPhotage hands
        // one in.
        mGalleryAdapter = new miniGalleryAdapter(null, getContext(), this::onImageClicked);
        mRecyclerView.setAdapter(mGalleryAdapter);
    }

    private void onImageClicked(ImageInfo mImageInfo) {
        // The tapped image's info is packed into a Bundle and sent as a single extra under the
        // "image information" key.
        Bundle bundle = WithBundle.putImageInfoInBundle(mImageInfo);
        Intent mIntent = new Intent(getContext(), EditActivity.class);
        mIntent.putExtra("image information", bundle);
        getContext().startActivity(mIntent);
    }

    private void LoadPhotage(Cursor cursor) {
        // A null cursor is ignored, so the list that is already shown stays in place.
        if (cursor != null) {
            mGalleryAdapter.changeCursor(cursor);
        }
    }
}

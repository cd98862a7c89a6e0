/*
 * Shows the images of the selected album in a grid sized to the screen width, and opens
 * EditActivity when one is tapped. The column count and cell width are chosen once per view from
 * the current orientation. The fragment shares the activity-scoped GalleryViewModel with the app
 * bar. It asks for a new gallery cursor on every resume and whenever the selected album changes,
 * and hands each cursor it receives to GalleryAdapter.
 */
package com.pelsalin.photodit.ui.gallery;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalin.photodit.EditActivity;
import com.pelsalin.photodit.adapters.GalleryAdapter;
import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.AlbumsRecyclerData;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.databinding.FragmentGalleryBinding;
import com.pelsalin.photodit.utils.WithBundle;

public class GalleryFragment extends Fragment {
    private FragmentGalleryBinding mFragmentGalleryBinding;
    private Configuration mConfig  ;
    private Display mDisplay  ;
    private RecyclerView mRecyclerView;
    private GalleryAdapter mGalleryAdapter;
    private GalleryViewModel mGalleryViewModel;
    private AlbumsRecyclerData mAlbum = null;


    public GalleryFragment() {}
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        mFragmentGalleryBinding = FragmentGalleryBinding.inflate(inflater,container,false);
        // Read before initializeDisplayContent, which branches on its orientation.
        mConfig = requireActivity().getResources().getConfiguration();
        mDisplay = requireActivity().getWindowManager().getDefaultDisplay();
        initializeDisplayContent();
        return mFragmentGalleryBinding.getRoot();
    }
    @Override
    public void onViewCreated(View v , Bundle savedInstanceState){
        super.onViewCreated(v,savedInstanceState);
        // activity-scoped so the ViewModel is shared between Fragments running in the same Activity
        mGalleryViewModel = new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);
        mGalleryViewModel.getGalleryCursor().observe(getViewLifecycleOwner(),this::LoadPhotage);
        // LiveData delivers an album that is already set to a new observer, so after the view is
        // recreated setAlbum runs again and triggers a reload.
        mGalleryViewModel.getAlbum().observe(getViewLifecycleOwner(),this::setAlbum);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so images taken or deleted in the meantime are reflected in the
        // grid.
        mGalleryViewModel.loadGalleryCursor();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        mFragmentGalleryBinding =null;

    }
    private void initializeDisplayContent(){
        mRecyclerView = mFragmentGalleryBinding.galleryRecyclerViewId;
        DisplayMetrics screan = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(screan);
        int width = screan.widthPixels;
        int cellWidth;
        // in landscape
        if(mConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
            width = width-12;
            cellWidth=width/Constants.GALLERY_IMAGE_LANDSCAPE_NUMB;
            // The adapter starts with no cursor; LoadPhotage supplies one once the ViewModel
            // publishes it.
            mGalleryAdapter=new GalleryAdapter(null,getContext(),this::onImageClicked,cellWidth);
            setLayoutToMatchScrean(Constants.GALLERY_IMAGE_LANDSCAPE_NUMB);
        }
        // in portrait
        else if(mConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            width=width-6;
            cellWidth=width/Constants.GALLERY_IMAGE_PORTRAIT_NUMB;
            mGalleryAdapter=new GalleryAdapter(null,getContext(),this::onImageClicked,cellWidth);
            setLayoutToMatchScrean(Constants.GALLERY_IMAGE_PORTRAIT_NUMB);
        }
    }
    private void onImageClicked(ImageInfo imageInfo){
        Bundle imageBundle = WithBundle.putImageInfoInBundle(imageInfo);
        Intent intent= new Intent(getContext(), EditActivity.class);
       intent.putExtra("image information",imageBundle);
        // Same hand-off as the app bar's camera path: the image goes under "image information",
        // and DIRECT_EDIT is copied only if the host intent carries it.
        if(requireActivity().getIntent().hasExtra("DIRECT_EDIT")){
            intent.putExtra("DIRECT_EDIT", requireActivity().getIntent().getExtras().getString("DIRECT_EDIT"));
        }

       getContext().startActivity(intent);
    }
    private void setLayoutToMatchScrean(int numberOfColumns){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),numberOfColumns);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mGalleryAdapter);
    }
    private void LoadPhotage(Cursor cursor){
        // Null cursors are ignored, leaving the grid on its last cursor.
        if (cursor != null) {
            mGalleryAdapter.changeCursor(cursor);
        }
    }
    public void setAlbum(AlbumsRecyclerData aLbum){
        mAlbum = aLbum;
        // The reload reads the album from the ViewModel's own LiveData, which already holds this
        // value when the call comes from its observer.
        mGalleryViewModel.loadGalleryCursor();
        Log.i("album message","album of name "+aLbum.getALbumName()+" has been received");
    }
}

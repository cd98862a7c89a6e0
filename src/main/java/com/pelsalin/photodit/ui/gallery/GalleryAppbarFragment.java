/*
 * Runs the gallery's top bar: an album dropdown filled from a MediaStore cursor, a back button
 * that finishes the host activity, and a camera button. Album rows arrive through the
 * activity-scoped GalleryViewModel, which is asked to reload them on every resume. The observer
 * turns each cursor into a list of albums, and a pick in the dropdown is written back to the same
 * ViewModel for the gallery grid to observe. The camera path inserts an empty MediaStore image and
 * hands its Uri to the camera, then either opens EditActivity with it or deletes it. The pending
 * ImageInfo is kept in instance state so the result can still be handled if the fragment is
 * recreated while the camera is open.
 */
package com.pelsalin.photodit.ui.gallery;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.EditActivity;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.adapters.AlbumsAdapter;
import com.pelsalin.photodit.data.helper.AlbumsRecyclerData;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.databinding.FragmentGalleryAppbarBinding;
import com.pelsalin.photodit.utils.WithBundle;

import java.util.ArrayList;
import java.util.Random;

public class GalleryAppbarFragment extends Fragment {
    private FragmentGalleryAppbarBinding mFragmentGalleryAppbarBinding;
    private AutoCompleteTextView mAlbumsDropdownMenu;
    private AlbumsAdapter mAlbumsAdapter   ;
    private GalleryViewModel mGalleryViewModel;
    /**
     * Describes the MediaStore row created for the current camera capture. It is set in
     * onCameraItemCLicked or restored from saved state, and both result branches read it.
     */
    private ImageInfo mImageInfo;
    /**
     * Bundle key under which mImageInfo is saved and restored across recreation.
     */
    private String mImage_info_key ="image info key";
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches the CREATED state. TakePicture reports true only when the camera
     * saved an image to the Uri passed to launch.
     */
    ActivityResultLauncher<Uri> mCameralauncher = registerForActivityResult(
        new ActivityResultContracts.TakePicture(),
        new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            if (result) {
                // user took an image
                startEditActivity();
            }else{
                // Photo capture failed, delete the place holders
                mGalleryViewModel.delete(mImageInfo);
            }
        }
    });
    public GalleryAppbarFragment() {}
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        mFragmentGalleryAppbarBinding = FragmentGalleryAppbarBinding.inflate(inflater,container,false);
        // Restored before the view is set up, so a camera result delivered after recreation still
        // finds the ImageInfo it refers to.
        if(savedInstanceState!=null){
            if(savedInstanceState.containsKey(mImage_info_key)){
                mImageInfo =WithBundle.putBundleIntoImageInfo(savedInstanceState.getBundle(mImage_info_key));
            }
        }
        initializeDisplayContent();
        return mFragmentGalleryAppbarBinding.getRoot();
    }
    @Override
    public void onViewCreated(View v , Bundle savedInstanceState){
        super.onViewCreated(v,savedInstanceState);
        mGalleryViewModel = new ViewModelProvider(getActivity()).get(GalleryViewModel.class);
        mGalleryViewModel.getAlbumCursor().observe(getViewLifecycleOwner(),this::loadAlbumCursor);
    }
    @Override
    public void onResume(){
        super.onResume();
        // Re-queried on each resume so albums added while the app was in the background, such as
        // by a camera capture, show up in the dropdown.
        mGalleryViewModel.loadAlbumCursor();
    }
    @Override
    public void onStop(){
        super.onStop();
    }
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        if(mImageInfo!=null){
            outState.putBundle(mImage_info_key,WithBundle.putImageInfoInBundle(mImageInfo));
        }
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The binding holds the view tree, so it is dropped once the view is destroyed;
        // onCreateView inflates a new one.
        mFragmentGalleryAppbarBinding=null;
    }
    private void initializeDisplayContent(){
        mAlbumsDropdownMenu = mFragmentGalleryAppbarBinding.galleryALbumsDropdownMenuId;
        mAlbumsDropdownMenu.setDropDownWidth(getResources().getDimensionPixelSize(R.dimen.AfterDropDownMenu_width));
        mAlbumsDropdownMenu.setDropDownVerticalOffset(0);
        mAlbumsDropdownMenu.setDropDownWidth(getResources().getDimensionPixelSize(R.dimen.AfterDropDownMenu_width));
        mAlbumsDropdownMenu.setDropDownBackgroundResource(R.color.background);
        mAlbumsDropdownMenu.setBackgroundColor(getResources().getColor(R.color.box_background_color_gallery_appbar));
        // The adapter starts with no albums; loadALbumsToDropDownMenu supplies them when the first
        // album cursor arrives.
        mAlbumsAdapter= new AlbumsAdapter(requireContext(),R.layout.item_in_dropdownmanu,null);
        mFragmentGalleryAppbarBinding.galleryBackNavigaitonButtonId.setOnClickListener(v->{
            requireActivity().finish();
        });
        mFragmentGalleryAppbarBinding.cameraImageId.setOnClickListener(v->{
            onCameraItemCLicked();
        });
    }
    private void loadAlbumCursor(Cursor cursor){
        if(cursor!=null){
            loadALbumsToDropDownMenu(findAlbumsFromCursor(cursor));
            // Each new cursor rebuilds the whole album list and reattaches the adapter, and the
            // click listener is set again on each pass.
            checkForSelectedAlbum();
        }
    }
    private void loadALbumsToDropDownMenu(ArrayList<AlbumsRecyclerData> aLbumList){
        this.mAlbumsAdapter.changeAlbums(aLbumList);
        this.mAlbumsDropdownMenu.setAdapter(mAlbumsAdapter);
    }
    private void checkForSelectedAlbum(){
        mAlbumsDropdownMenu.setOnItemClickListener((parent,view,position,id)->{
            Log.i("ALbum selection message","item "+id+" has been selected");
            AlbumsRecyclerData aLbumsRecyclerData = mAlbumsAdapter.getALbum(position);
            // The dropdown position is stored on the chosen album before it is published through
            // the shared ViewModel, where GalleryFragment observes it and reloads the grid.
            aLbumsRecyclerData.setImagePosition(position);
            mGalleryViewModel.setAlbum(aLbumsRecyclerData);
        });
    }
    private ArrayList<AlbumsRecyclerData> findAlbumsFromCursor(Cursor cursor){
        ArrayList<AlbumsRecyclerData> aLbumsArrayList = new ArrayList<>();
        if(cursor!=null) {
            int bucket_dispaly_ind;
            int bucket_id_ind;
            int data_ind;
            int image_id_ind;
            String image_id;
            String bucket_id = " ";
            String bucket_display_name = " ";
            String data = " ";
            //Our last retrieved album
            String lastAlbum = " ";
            // A fixed "All" entry comes first whenever the cursor is non-null, so the list holds
            // one item even when the cursor has no rows.
            aLbumsArrayList.add(new AlbumsRecyclerData("584235","All","","548562954"));
            if (cursor.moveToFirst()) {
              // Column lookups happen once, after moveToFirst shows there is at least one row.
              // getColumnIndexOrThrow throws IllegalArgumentException if the projection lacks a
              // column.
              bucket_dispaly_ind = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
              bucket_id_ind = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
              data_ind = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
              image_id_ind = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
              do {
                 bucket_display_name = cursor.getString(bucket_dispaly_ind);
                 //This checks for duplicates
                  if (bucket_display_name != null && !bucket_display_name.equals(lastAlbum)) {
                    bucket_id = cursor.getString(bucket_id_ind);
                    image_id = cursor.getString(image_id_ind);
                    data = cursor.getString(data_ind);
                    // Each album keeps the bucket id, data path and image id of the first row in
                    // its run of rows.
                    AlbumsRecyclerData aLbumsRecyclerData = new AlbumsRecyclerData(bucket_id, bucket_display_name, data, image_id);
                    aLbumsArrayList.add(aLbumsRecyclerData);
                    lastAlbum = bucket_display_name;
                  }
              } while (cursor.moveToNext());
            }
      }
      return aLbumsArrayList;
    }
    private void onCameraItemCLicked() {
        ContentValues values = new ContentValues();
        // The title is the current time in milliseconds. The row is inserted before the camera
        // runs so the Uri exists for the camera to write into.
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        //save the photo capture to a temporary  place holder
        Uri imageFileUri =requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        mImageInfo =new ImageInfo(imageFileUri);
        // The id is a random int rather than the MediaStore row id, and the added date is the
        // current time in milliseconds.
        mImageInfo.setId_(String.valueOf(new Random().nextInt()));
        mImageInfo.setAddedDate(String.valueOf(System.currentTimeMillis()));
        mCameralauncher.launch(imageFileUri);
    }

    private void startEditActivity(){
        // The ImageInfo goes to EditActivity as a Bundle under the "image information" key, the
        // same key GalleryFragment uses for tapped images.
        Bundle imageInfo = WithBundle.putImageInfoInBundle(mImageInfo);
        //Make an explicit intent
        Intent intent = new Intent(getContext(), EditActivity.class);
        intent.putExtra("image information",imageInfo);
        // DIRECT_EDIT is copied from the host activity's intent only when present, passing the
        // same flag on to EditActivity.
        if(requireActivity().getIntent().hasExtra("DIRECT_EDIT")){
            intent.putExtra("DIRECT_EDIT", requireActivity().getIntent().getExtras().getString("DIRECT_EDIT"));
        }
        getContext().startActivity(intent);
    }
}

/*
 * Manages the edit screen's top toolbar. It turns menu taps into calls on the EditViewModel, which
 * is scoped to the activity, and shows or hides the revert item from that model's LiveData.
 * initDisplayContent runs during onCreateView and wires the menu listener. onViewCreated then
 * obtains the view model, observes revert visibility and sets the navigation handler. Share builds
 * a send intent for the latest image URI, and navigation deletes the scratch images before
 * finishing the activity.
 */
package com.pelsalin.photodit.ui.edit;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.databinding.FragmentEditAppbarBinding;
import com.google.android.material.appbar.MaterialToolbar;

public class EditAppbarFragment extends Fragment {

    private FragmentEditAppbarBinding mFragmentEditAppbarBinding;

    private MaterialToolbar mAppbar;
    private MenuItem mRevertItem;

    private EditViewModel mEditViewModel;
    private MenuItem mSaveItem;

    public EditAppbarFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentEditAppbarBinding = FragmentEditAppbarBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentEditAppbarBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to requireActivity() returns the same EditViewModel instance that the other edit
        // fragments obtain the same way, so clicks here reach their observers.
        mEditViewModel = new ViewModelProvider(requireActivity()).get(EditViewModel.class);

        // The observer is tied to the view lifecycle, so it stops receiving values once the view
        // is destroyed.
        mEditViewModel.isRevetItemVisible()
                      .observe(  getViewLifecycleOwner(),
                      this::onShowRevertItem);

        mAppbar.setNavigationOnClickListener(this::onBackPressed);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentEditAppbarBinding = null;
    }

    /**
     * The menu listener registered here calls handlers that use mEditViewModel, which
     * onViewCreated assigns right after this view is created.
     */
    private void initDisplayContent(){
        mAppbar = mFragmentEditAppbarBinding.editAppbarId;
      mRevertItem = mFragmentEditAppbarBinding.editAppbarId.getMenu()
                                                           .findItem(R.id.edit_revert_item_id);

      mFragmentEditAppbarBinding.editAppbarId
                                .setOnMenuItemClickListener(menuItem ->appbarNavigationBehavior(menuItem.getItemId()));

    }


    /**
     * Returns true for every id, so every menu tap counts as handled; an id without a case does
     * nothing.
     */
    private boolean appbarNavigationBehavior(int itemId) {
        switch (itemId)
        {
            case R.id.edit_details_item_id : onDetailsPressed(); break;
            case R.id.edit_share_item_id : onShareItemClicked(); break;
            case R.id.edit_revert_item_id : onResetItemPressed(); break;
        }
        return true;
    }

    private void onResetItemPressed() {

        mEditViewModel.revertEdit(true);

    }

    private void onShareItemClicked() {

       shareImageInfo(mEditViewModel.getLastImageInfo());


    }

    private void onDetailsPressed() {

        mEditViewModel.setDetailsClicked();



    }



    private void onShowRevertItem(Boolean visible)
    {
        mRevertItem.setVisible(visible);
    }
    private void onShowLibraryPictureItem(Boolean visible){
        mSaveItem.setVisible(visible);
    }


    private void onPictureLibraryPressed() {
        mEditViewModel.setPictureLibraryClicked();
    }

    /**
     * Sends the URI both as ClipData and as EXTRA_STREAM. The grant flags apply to the ClipData
     * URI, letting the chosen app open it. The MIME type is always image/png, whatever the file
     * holds.
     */
    private void shareImageInfo(ImageInfo imageInfo){


        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setClipData(ClipData.newRawUri("",imageInfo.getImageInfoUri()));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageInfo.getImageInfoUri());


        shareIntent.setType("image/png");
        startActivity(Intent.createChooser(shareIntent, "Share Via"));

    }

    /**
     * Registers an observer on the scratch-deletion result, then finishes the activity. The count
     * is logged and the deletion flag set only when the result is positive, for example when 3
     * images are removed.
     */
    private void onBackPressed(View view) {
        mEditViewModel.deleteScratchImages()
                      .observe(getViewLifecycleOwner(), integer ->{
                          if (integer > 0)
                          {
                              Log.i("DELETE", integer+ " items has been deleted");
                              mEditViewModel.setScratchDeleteActionInstantiated();
                          }
                      });
        requireActivity().finish();
    }
}

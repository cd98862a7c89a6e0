/*
 * Runs the face-retouch top toolbar: its save and reset menu items are shown or hidden by
 * activity-scoped FaceRetouchViewModel flags, and their clicks are passed back to that view model.
 * Save and back both leave the screen the same way. The activity is finished when its intent
 * carries the DIRECT_EDIT extra, or the back stack is popped otherwise. After that, the exit event
 * is set and the save item is hidden. Listeners are attached in onCreateView, but the view model
 * is only assigned in onViewCreated.
 */
package com.pelsalin.photodit.ui.edit.face_retouch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentFaceRetouchAppbarBinding;
import com.google.android.material.appbar.MaterialToolbar;

public class FaceRetouchAppbarFragment extends Fragment {

    FragmentFaceRetouchAppbarBinding mFragmentFaceRetouchAppbarBinding;
    private MenuItem mSaveItem;
    private MenuItem mRestItem;

    private FaceRetouchViewModel mFaceRetouchViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentFaceRetouchAppbarBinding = FragmentFaceRetouchAppbarBinding.inflate(inflater, container, false);

        initDisplayContent();

        return mFragmentFaceRetouchAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //implement helper class
        mFaceRetouchViewModel = new ViewModelProvider(requireActivity()).get(FaceRetouchViewModel.class);

        //observers and callback methods here

        mFaceRetouchViewModel.isSaveItemSetToVisible().observe(getViewLifecycleOwner(), this::onShowSaveItem);
        mFaceRetouchViewModel.isRestItemSetToVisible().observe(getViewLifecycleOwner(), this::onShowRestItem);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentFaceRetouchAppbarBinding = null;
    }

    private void initDisplayContent() {

        final MaterialToolbar appbar = mFragmentFaceRetouchAppbarBinding.faceRetouchAppbarId;
        // findItem returns null when the menu has no item with that id, so both ids must exist in
        // the toolbar's menu before the visibility observers run.
        mSaveItem = mFragmentFaceRetouchAppbarBinding.faceRetouchAppbarId.getMenu().findItem(R.id.retouch_save_item_id);
        mRestItem = mFragmentFaceRetouchAppbarBinding.faceRetouchAppbarId.getMenu().findItem(R.id.retouch_reset_item_id);


        // The returned boolean tells the toolbar whether the click was handled.
        appbar.setOnMenuItemClickListener(item -> {
            return appbarNavigationBehavior(item.getItemId());
        });

        appbar.setNavigationOnClickListener(this::onBackNavigationClicked);

    }


    /**
     * Returns true for the save and reset items. Any other id shows a toast and returns false, so
     * the click is reported as not handled.
     */
    private boolean appbarNavigationBehavior(int id) {
        boolean isClicked;

        switch (id) {
            //save item cliked
            case R.id.retouch_save_item_id:
                onSaveItemClicked();
                isClicked = true;
                break;


                case R.id.retouch_reset_item_id:
                    onResetItemPressed();
                isClicked = true;
                break;


            //wrong icon id selected
            default:
                Toast.makeText(getContext(), "no item matches the id", Toast.LENGTH_SHORT).show();
                isClicked = false;
                break;
        }
        return isClicked;
    }

    //this method is for rest item
    private void onShowRestItem(Boolean bool){
        // setVisible takes a primitive, so a null value in the LiveData would throw when it is
        // unboxed.
        mRestItem.setVisible(bool);
    }

    private void onResetItemPressed(){
//        requests a reset of the retouched image
        mFaceRetouchViewModel.resetRetouchItemCLicked();
    }



    //the show item method if the image has been eddited
    private void onShowSaveItem(Boolean bool) {
        mSaveItem.setVisible(bool);
    }

    //this method will be called when the save item is clicked
    private void onSaveItemClicked() {
        // The save request is stored before the screen is left. popBackStack is asynchronous and
        // finish does not stop this method, so the exit event and the hidden save item are still
        // set afterwards.
        mFaceRetouchViewModel.setSaveItemClicked();
        if(requireActivity().getIntent().hasExtra("DIRECT_EDIT")){
            requireActivity().finish();
        }else {
            requireActivity().getSupportFragmentManager().popBackStack();
        }

        mFaceRetouchViewModel.setExitFragment();

        mFaceRetouchViewModel.setSaveItemInvisible();
    }

    //this method is for back navigation
    private void onBackNavigationClicked(View view){
//        check of this was called from external eddit
        if(requireActivity().getIntent().hasExtra("DIRECT_EDIT")){
            requireActivity().finish();
        }else {
            requireActivity().getSupportFragmentManager().popBackStack();
        }

        mFaceRetouchViewModel.setExitFragment();
        mFaceRetouchViewModel.setSaveItemInvisible();
    }


}

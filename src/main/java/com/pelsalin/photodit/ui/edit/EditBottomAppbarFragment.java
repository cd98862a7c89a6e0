/*
 * Shows the edit tools as a horizontal RecyclerView strip and forwards taps to the activity-scoped
 * EditViewModel. load_items fills two parallel lists of resource ids, titles and icons. The
 * EditItemsAdapter takes both lists together with a position callback. onItemCLicked highlights
 * the tapped view and maps its position to one view-model action.
 */
package com.pelsalin.photodit.ui.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.adapters.EditItemsAdapter;
import com.pelsalin.photodit.databinding.FragmentEditBottomAppbarBinding;

import java.util.ArrayList;

public class EditBottomAppbarFragment extends Fragment {


private FragmentEditBottomAppbarBinding mFragmentEditBottomAppbarBinding;
   /**
    * Parallel to mTextList: index i in both lists describes the same tool.
    */
   private ArrayList<Integer> mImageList;
   private ArrayList<Integer> mTextList;

   private RecyclerView mRecyclerView;
   private EditItemsAdapter mEditItemsAdapter;
   private LinearLayoutManager mLayoutManager;

   private EditViewModel mEditViewModel;



    public EditBottomAppbarFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentEditBottomAppbarBinding = FragmentEditBottomAppbarBinding.inflate(inflater,
                container, false);
        initDisplayContent();
        return mFragmentEditBottomAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEditViewModel = new ViewModelProvider(requireActivity()).get(EditViewModel.class);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy; the binding is not used after that.
        mFragmentEditBottomAppbarBinding = null;
    }

    private void initDisplayContent() {

        mRecyclerView = mFragmentEditBottomAppbarBinding.editItemsRecyclerView;
        // Must run before the adapter is built, because the adapter receives both lists.
        load_items();
        mLayoutManager = new LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mEditItemsAdapter = new EditItemsAdapter(mImageList, mTextList, this::onItemCLicked);


        mRecyclerView.setAdapter(mEditItemsAdapter);


    }

    private void load_items()
    {
        mTextList = new ArrayList<>();
        mImageList = new ArrayList<>();

        // The insertion order fixes the positions: retouch 0, enhance 1, crop 2, resize 3. These
        // match the cases in onItemCLicked. Adding a tool needs the same index in both lists and a
        // new case.
        mTextList.add(R.string.retouch_title);
        mTextList.add(R.string.enhance_title);
        mTextList.add(R.string.crop_fab_label);
        mTextList.add(R.string.resize);


        mImageList.add(R.mipmap.retouch_image_item);
        mImageList.add(R.mipmap.enhance_image_item);
        mImageList.add(R.drawable.ic_baseline_crop_24);
        mImageList.add(R.mipmap.resize_image_item);

    }

    private void onItemCLicked(int position) {

        // The tapped item gets the secondary background, which items tapped earlier give up.
        for (int i = 0; i < mLayoutManager.getChildCount(); i++) mLayoutManager.getChildAt(i).setBackground(null);
        mLayoutManager.findViewByPosition(position).setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.edit_item_background_secandray));
        // A position outside 0 to 3 matches no case and only changes the highlight.
        switch (position){
            case 0:mEditViewModel.setFaceRetouchFabClicked(); break;
            case 1: mEditViewModel.setEnhanceFabClicked(); break;
            case 2: mEditViewModel.setCropItemClicked(); break;
            case 3: mEditViewModel.setResizeFabClicked(); break;



        }
    }
}

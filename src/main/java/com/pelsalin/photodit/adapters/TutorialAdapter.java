/*
 * Shows a tutorial as a RecyclerView list in which row i pairs the drawable id at mImageList[i]
 * with the string resource id at mTextList[i]. RecyclerView asks onCreateViewHolder for inflated
 * rows and onBindViewHolder to fill them.
 */
package com.pelsalin.photodit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsalin.photodit.R;

import java.util.List;

public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.ViewHolder>{

/**
 * Parallel lists kept by reference and read by position, so edits the caller makes to them later
 * show up here.
 */
private final List<Integer> mImageList , mTextList;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final ImageView mImageview ;
    private final TextView mTextView;



    public ViewHolder(View itemView) {
        super(itemView);
        mImageview = itemView.findViewById(R.id.item_tutorial_image_view_id);
        mTextView= itemView.findViewById(R.id.item_tutorial_text_id);



    }

    /**
     * Both arguments are resource ids, not values: setText(int) looks a string resource up, so a
     * plain number passed here is treated as an id.
     */
    public void bind(int imageId,int textId) {
       mImageview.setImageResource(imageId);
       mTextView.setText(textId);
    }
}

public TutorialAdapter(List<Integer> imageList,List<Integer> textList){
    this.mImageList=imageList;
    this.mTextList=textList;



}

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);

    View photoView = inflater.inflate(R.layout.item_in_tutorial, parent, false);

    // Return a new holder instance
    ViewHolder viewHolder = new ViewHolder(photoView);
    return viewHolder;
}

@Override
public void onBindViewHolder(TutorialAdapter.ViewHolder holder, int position) {
   holder.bind(mImageList.get(position),mTextList.get(position));

}


@Override
public int getItemCount() {
    // The count comes only from mImageList, so mTextList must be at least as long or get(position)
    // throws IndexOutOfBoundsException.
    return mImageList.size();
}
}

/*
 * Lists edit options in a RecyclerView, each row showing a drawable and a string taken at the same
 * index from two parallel lists of resource IDs. A click on a row passes its position to the
 * listener given at construction, leaving the meaning of each position to the caller.
 */
package com.pelsalin.photodit.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalin.photodit.R;

import java.util.List;

public class EditItemsAdapter extends RecyclerView.Adapter <EditItemsAdapter.ViewHolder> {
    /**
     * Resource IDs; its size sets the row count, so the text list must be at least as long or bind
     * fails with an index error.
     */
    private final List<Integer> mImageList;
    private final List<Integer> mTextList;
    private final OnItemClickListener mListener;

    public EditItemsAdapter(List<Integer> imageList, List<Integer> textList, OnItemClickListener listener) {
        mImageList = imageList;
        mTextList = textList;

        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_edit, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position, mListener);

    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }


    // ViewHolder inflates and shapes the item
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImageview;
        private final View mItemView;
        private final TextView mTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mImageview = itemView.findViewById(R.id.edit_item_imageview);

            mTextView = itemView.findViewById(R.id.edit_item_textview);
        }

        public void bind(int posotion, final OnItemClickListener listener) {
            mImageview.setImageResource(mImageList.get(posotion));
            mTextView.setText(mTextList.get(posotion));
            // The position is captured when the row is bound; a rebind at a new position replaces
            // this listener.
            mItemView.setOnClickListener((v) -> listener.onItemClick(posotion));

        }

    }
}

/*
 * Shows the images of a MediaStore cursor as a grid of square thumbnails, each sized to a given
 * pixel dimension and loaded by Glide from the file path in the cursor's data column. Column
 * indexes are looked up once per cursor and reused for every row; binding moves the shared cursor
 * to the row's position before reading it. A click hands the listener an ImageInfo built from that
 * row's path, ID and date added.
 */
package com.pelsalin.photodit.adapters;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final Context mContext;
    private final OnItemClickListener mListener;
    private Cursor mCursor;
    private int mDim;

    /**
     * Column indexes from getColumnIndex; each is -1 when the cursor lacks that column.
     */
    private int mId;
    private int mImagesPathsPos;
    private int mImageNamePos;
    private int mSize;
    private int mDate;



    /**
     * The adapter takes ownership of the cursor: it is closed when changeCursor replaces it.
     */
    public GalleryAdapter(Cursor cursor, Context context, OnItemClickListener listener, int dimension) {
        mCursor = cursor;
        mContext = context;
        mListener = listener;
        mDim = dimension;
        populateColumnPositions();


    }


    private void populateColumnPositions() {
        // With no cursor the indexes keep their old values, and the adapter reports zero rows.
        if (mCursor == null) {
            return;
        }

        mId = mCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
        mImagesPathsPos = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
        mImageNamePos = mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
        mSize = mCursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE);

        mDate = mCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);


    }

    /**
     * The current cursor is closed before the new one is taken, so the argument must be a
     * different cursor; null empties the grid.
     */
    public void changeCursor(Cursor cursor) {
//        close the previous cursor
        if (mCursor != null) {
            mCursor.close();
        }
        mCursor = cursor;
        populateColumnPositions();
        notifyDataSetChanged();

    }

    public interface OnItemClickListener {
        void onItemClick(ImageInfo imageInfo);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_gallery, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (mCursor != null) {
            holder.bind(mCursor, position, mListener);
        }
    }

    @Override
    public int getItemCount() {
        if (mCursor != null) {
            return mCursor.getCount();
        }
        return 0;

    }


    // ViewHolder inflates and shapes the item
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mImageview = itemView.findViewById(R.id.item_gallery_imageView_id);
            // The same dimension is written into both width and height, so every thumbnail is
            // square from creation.
            mImageview.getLayoutParams().width = mDim;

            mImageview.getLayoutParams().height = mDim;


        }

        public void bind(final Cursor cursor, int position, final OnItemClickListener listener) {
            // Every bind repositions the one shared cursor, so its reads must follow straight
            // after.
            cursor.moveToPosition(position);
            String imagePath, imageId, imageDateAdded;
            imagePath = cursor.getString(mImagesPathsPos);
            imageId = cursor.getString(mId);
            imageDateAdded = cursor.getString(mDate);

//            Note  its converted into miliseconds as compared to seconds gotten from db
            imageDateAdded = String.valueOf(Long.parseLong(imageDateAdded) * 1000);
            ImageInfo info = new ImageInfo(imagePath, imageId, imageDateAdded);
            Glide.with(mContext).load(imagePath)
                    .centerCrop()
                    .into(mImageview);

//                give listener the image info at position
            itemView.setOnClickListener((v) -> listener.onItemClick(info));

        }


    }


}

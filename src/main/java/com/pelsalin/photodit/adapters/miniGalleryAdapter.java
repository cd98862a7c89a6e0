/*
 * Lists MediaStore images from a Cursor as a RecyclerView of center-cropped thumbnails and turns a
 * tap into an ImageInfo for the caller's listener. Column indices are looked up once per cursor in
 * populateColumnPositions and reused by every bind, which first moves the shared cursor to the row
 * before reading it. changeCursor swaps in a new query result, and a null cursor yields zero
 * items.
 */
package com.pelsalin.photodit.adapters;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;

public class miniGalleryAdapter extends RecyclerView.Adapter<miniGalleryAdapter.ViewHolder> {
    /**
     * Owned by the adapter: changeCursor closes it before storing a replacement.
     */
    private  Cursor mCursor;

    private  int mId ;
    private  int mImagesPathsPos ;
    private  int mImageNamePos;
    private  int mSize;
    private  int mDate;
    private final Context mContext;
    private final OnItemClickListener mListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageview;

        public ViewHolder(View itemView) {
            super(itemView);
           mImageview = itemView.findViewById(R.id.item_main_gallery_imageview_id);
        }

        /**
         * The ImageInfo is built now and captured by the click lambda, so a later tap reports this
         * row even though the shared cursor has since moved to other positions.
         */
        public void bind(Cursor cursor, int indx, final OnItemClickListener listener) {
            cursor.moveToPosition(indx);

            String path=cursor.getString(mImagesPathsPos);
            String id=cursor.getString(mId);
            // DATE_ADDED holds seconds, and multiplying by 1000 gives milliseconds, e.g. 5 becomes
            // "5000". A null or non-numeric value makes parseLong throw NumberFormatException.
            long  dateAdded=Long.parseLong(cursor.getString(mDate));
            ImageInfo imageInfo=new ImageInfo(path,id,String.valueOf(dateAdded*1000));



            Glide
                    .with(mContext)
                    .load(path)
                    .centerCrop()
                    .into(mImageview);
            itemView.setOnClickListener(v -> listener.onItemClick(imageInfo));

        }
    }

    public miniGalleryAdapter(Cursor cursor, Context context, OnItemClickListener listener) {
        this.mCursor=cursor;
        this.mContext=context;
        this.mListener=listener;
        populateColumnPositions();

    }

    /**
     * A null cursor leaves the previous indices untouched; they go unread then because
     * getItemCount returns 0. getColumnIndex gives -1 for a column the query did not project.
     */
    private void populateColumnPositions() {
        if (mCursor == null) {
            return;
        }

        mId=mCursor.getColumnIndex(BaseColumns._ID);
        mImagesPathsPos = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
        mImageNamePos = mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
        mSize = mCursor.getColumnIndex(MediaStore.Images.Media.SIZE);
        mDate= mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
    }

    public void changeCursor(Cursor cursor) {
        if (mCursor != null) mCursor.close();
        mCursor = cursor;
        populateColumnPositions();
        notifyDataSetChanged();
    }

    @Override
    public miniGalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);


        View photoView = inflater.inflate(R.layout.item_in_main_gallery, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(photoView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(miniGalleryAdapter.ViewHolder holder, int position) {
        // Get the data model based on position
        if (mCursor != null) {
            holder.bind(mCursor, position, mListener);
        }

    }

    @Override
    public int getItemCount() {
        if (mCursor != null) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

public interface OnItemClickListener {
    void onItemClick(ImageInfo imageInfo);
}

}

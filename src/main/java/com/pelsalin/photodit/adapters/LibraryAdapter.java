/*
 * Shows saved image records as a grid of square Glide thumbnails, using ListAdapter so each list
 * handed to it is diffed against the current one and only changed rows are redrawn. The diff
 * treats two records as one item when their IDs match, and as unchanged when their four URI and
 * edit-type strings also match. A click hands the listener an ImageInfo built from the row's
 * record.
 */
package com.pelsalin.photodit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.room.ImageInfoEntity;

public class LibraryAdapter extends ListAdapter<ImageInfoEntity, LibraryAdapter.ViewHolder> {
    private final Context mContext;

    private final OnItemClickListener mListener;
    private final int mDim;
    /**
     * Consulted by ListAdapter's background diff, so its checks read only the two records they are
     * given.
     */
    static private final DiffUtil.ItemCallback<ImageInfoEntity> DIFF_CLABACK = new DiffUtil.ItemCallback<ImageInfoEntity>() {


        @Override
        public boolean areItemsTheSame(@NonNull ImageInfoEntity oldItem, @NonNull ImageInfoEntity newItem) {

//      same database record
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ImageInfoEntity oldItem, @NonNull ImageInfoEntity newItem) {

//      textual values are the same
            return oldItem.getImage_uri().equals(newItem.getImage_uri()) &&
                    oldItem.getImage_parent_uri().equals(newItem.getImage_parent_uri()) &&
                    oldItem.getImage_edity_type().equals(newItem.getImage_edity_type()) &&
                    oldItem.getImage_parent_edit_type().equals(newItem.getImage_parent_edit_type()

                    );


        }
    };

    public interface OnItemClickListener {
        void onItemClick(ImageInfo imageInfo);


    }

    public LibraryAdapter(OnItemClickListener listener, Context context, int dim_) {
        super(DIFF_CLABACK);
        mListener = listener;
        mDim =dim_;
        mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_library, parent, false);


        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // getItem reads the list most recently applied by the diff, so the record matches what the
        // grid currently shows.
        holder.bind(getItem(position), mListener);

    }

    // ViewHolder inflates and shapes the item
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mImageview = itemView.findViewById(R.id.liabrary_item_imageview_id);

            // Width and height both take mDim, so each thumbnail is a square of that many pixels.
            mImageview.getLayoutParams().width = mDim;

            mImageview.getLayoutParams().height = mDim;


        }

        public void bind(ImageInfoEntity imageInfoEntity, final OnItemClickListener listener) {

            // Built once per bind so the click below hands over the same object the thumbnail was
            // loaded from.
            final ImageInfo imageInfo = new ImageInfo(imageInfoEntity);
            Glide.with(mContext).load(imageInfo.getImageInfoUri())
                    .centerCrop()
                    .into(mImageview);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(imageInfo);
                }
            });

        }


    }


}

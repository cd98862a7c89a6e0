/*
 * Supplies album entries to an adapter-backed list widget, filling each row from the given layout
 * with the album's name and a Glide-loaded thumbnail of its first image. The overridden count,
 * item and view methods all read the adapter's own list field rather than the storage ArrayAdapter
 * was built with, so swapping that field in changeAlbums is what the widget sees after the refresh
 * it triggers. getItem returns a shortened name, while getALbum returns the record itself, stamped
 * with its list position.
 */
package com.pelsalin.photodit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.AlbumsRecyclerData;

import java.util.ArrayList;

//  Albums adapter
public class AlbumsAdapter extends ArrayAdapter {
    private final Context mContext;
    private final int mLayoutItem;

    /**
     * Every overridden method checks this for null, giving zero rows and null items when no list
     * was given.
     */
    ArrayList<AlbumsRecyclerData> mALbums;


    public AlbumsAdapter(Context context, int Resource, ArrayList<AlbumsRecyclerData> Objects) {
        super(context, Resource, Objects);
        mALbums = Objects;

        mContext = context;
        mLayoutItem = Resource;
    }


    /**
     * Empties the previous list before taking the new one, so the new list must be a different
     * object or it would be cleared as well.
     */
    public void changeAlbums(ArrayList<AlbumsRecyclerData> albumsRecyclerData) {
        if (mALbums != null) {
            mALbums.clear();
        }
        mALbums = albumsRecyclerData;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (mALbums != null) {
            return mALbums.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mALbums != null) {
//            shorten the name to its first word, or to six characters followed by ".."
            String text = mALbums.get(position).getALbumName();
            String newText = "";
            // Copies letters until the first whitespace or the sixth letter: "My pics" gives "My",
            // "Holidays" gives "Holida..", and a name of five letters or fewer with no space, such
            // as "Cats", runs out the loop and is returned whole.
            for (char letter : text.toCharArray()) {
                if (Character.isWhitespace(letter)) {

                    return newText;
                } else {
                    newText += letter;
                    if (newText.length() > 5) {
                        return newText + "..";
                    }
                }
            }


            if (text.length() > 6) {
                String subString = text.substring(text.length() - 6);
                return text;
            }
            return text;
        }
        return null;
    }

    //    return  data info
    public AlbumsRecyclerData getALbum(int position) {
        if (mALbums != null) {
            AlbumsRecyclerData albumsRecyclerData = mALbums.get(position);
//          set the image position as represented in the list
            albumsRecyclerData.setImagePosition(position);

            return albumsRecyclerData;
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        if (mALbums != null) {
            // The album ID is held as text and parsed here, so it must be a decimal integer or
            // this throws NumberFormatException.
            return Integer.valueOf(mALbums.get(position).getAlbumID());
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(mLayoutItem, parent, false);
        }


        TextView albumTextView = convertView.findViewById(R.id.spinner_item_text_view_id);
        ImageView albumItemImageView = convertView.findViewById(R.id.menu_item_image_id);
        if (mALbums != null) {
            AlbumsRecyclerData albumsRecyclerData = mALbums.get(position);
            String albumName = albumsRecyclerData.getALbumName();
            albumTextView.setText(albumName);
//       the "All" entry shows the first image of the last album

            if (!albumName.equals("All")) {

                String uri = albumsRecyclerData.getFirstImagePath();
                Glide.with(mContext).load(uri).centerCrop().into(albumItemImageView);
            } else if (mALbums.size() > 1) {
                AlbumsRecyclerData albumsRecyclerData1 = mALbums.get(mALbums.size() - 1);
                String uri = albumsRecyclerData1.getFirstImagePath();
                Glide.with(mContext).load(uri).centerCrop().into(albumItemImageView);
            }


        }

        return convertView;
    }
}

/*
 * Collects the app's shared string keys, fragment tags and transaction names, byte-size limits,
 * per-tier pixel sizes and the MediaStore image projection. Most fields are static final, but the
 * pixel sizes and the enhance and retouch limits are plain static ints, and several limits are
 * derived from others when the class initializes. The image projection is chosen by the Android
 * version at that moment.
 */
package com.pelsalin.photodit.constants;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public final class Constants {
    public  static final String DIRECT_EDIT="DIRECT_EDIT";
    public  static final String AlbumName="album name";
    public  static final String Albums_ID="album id";
    public  static final String CROPPED="cropped";
    public  static final String RESIZED="resized";
    public  static final String ORIGINAL="original";
    public  static final String ENHNACED="enhanced";
    public  static final String RETOUCHED="retouched";


    /**
     * Two distinct keys, so edit information from the fragment and from the activity can sit in
     * the same container without overwriting each other.
     */
    public  static final String IMAGE_INFO_OF_EDIT="image edit information of edit fragment";
    public  static final String IMAGE_INFO_OF_EDIT_ACTIVITY="image edit information of edit activity";

    public  static final String IMAGE_INFO="image information";
    /**
     * Has the same text as firstImagePath, so both constants name a single entry if they are used
     * as keys in one Bundle.
     */
    public  static final String IMAGE_PATH_WITHBUNDLE="image path";
    public  static final String IMAGE_URI_WITHBUNDLE="image uri of edit fragment";
    public  static final String IMAGE_NAME_WITHBUNDLE="image name";
    public  static final String IMAGE_SIZE__WITHBUNDLE="image size";

    public  static final String IMAGE_POSITION_IN_ALBUM="image position in album";

    //to hold the orientation of the image
    public  static final String IMAGE_ORIENTATION="image orientation";
    /**
     * Differs from IMAGE_URI_WITHBUNDLE, so the two URIs are stored under separate keys.
     */
    public  static final String IMAGE_URI="to be croped image uri";


    public  static final String ALL_ALBUM="All";

    /**
     * Tags are matched by exact, case-sensitive text, so two constants with equal strings find the
     * same fragment in a lookup by tag.
     */
    public  static final String GALLERY_APPABR_FRAMENT_TAG="appbarOfGallery tag";
    public  static final String GALLERY_BOTTOM_APPABR_FRAMENT_TAG="bottom appbarOfGallery tag";

    public  static final String GALLERY_LIST_FRAMENT_TAG="Gallery list Fragment tag";
    public  static final String PICTURE_GALLERY_FRAMENT_TAG="Gallery picture Fragment tag";

    /**
     * These tags reuse the gallery tag strings. The appbar one equals GALLERY_APPABR_FRAMENT_TAG,
     * home equals GALLERY_LIST_FRAMENT_TAG, and item view equals GALLERY_BOTTOM_APPABR_FRAMENT_TAG,
     * so a lookup by tag cannot tell those apart.
     */
    public  static final String MAIN_APPABR_FRAMENT_TAG="appbarOfGallery tag";
    public  static final String MAIN_BOTTOM_APPABR_FRAMENT_TAG="bottom appbarOfGallery tag";

    public  static final String MAIN_HOME_FRAMENT_TAG="Gallery list Fragment tag";
    /**
     * Unlike the other MAIN_ tags, this one has text of its own.
     */
    public  static final String MAIN_LIBRARY_FRAMENT_TAG="library fragment tag";
    public  static final String MAIN_ITEMVIEW_FRAMENT_TAG="bottom appbarOfGallery tag";



        /**
         * Each of these seven tags has distinct text; the uppercase "DETAILS" is part of the value
         * and matters in the case-sensitive match.
         */
        public static final String ITEM_HOME_FRAGMENT_TAG = "item home fragment fragments";
        public static final String SETTINGS_HOME_FRAGMENT_TAG = "settings home fragment fragments";
        public   static final String DETAILS_HOME_FRAGMENT_TAG = "DETAILS home fragment fragments";
        public  static final String ITEM_APPBAR_FRAGMENT_TAG = "item appbar fragment fragments";
        public  static final String SETTINGS_APPBAR_FRAGMENT_TAG = "settings bottom appbar fragment fragments";
        public  static final String DETAILS_APPBAR_FRAGMENT_TAG = "DETAILS bottom appbar fragment fragments";
        public  static final String ITEM_BOTTOM_APPBAR_FRAGMENT_TAG = "item bottom appbar fragment fragments";

/**
 * Transaction names; each ADD_FRAGMENT_ value differs from every tag above, so a name never
 * matches a tag string.
 */
public static  final String ADD_FRAGMENT_ITEM="add item view fragments";

        public static  final String ADD_FRAGMENT_SETTINGS="add SETTINGS fragments";

        public static  final String ADD_FRAGMENT_DETAILS="add DETAILS fragments";


    public  static final String EDIT_FRGAMENT_TAG="edit picture fragment tag";
    public  static final String EDIT_APPBAR_FRAGMENT_TAG="edit appbar fragment tag";
    public  static final String EDIT_BOTTOM_APPBAR_FRAMENT_TAG="edit button appbar fragment";
    public  static final String EDIT_FABS_FRAGMENT_TAG="edit fabs fragment tag";
    //appbar fragment of each editing tool
    public  static final String CROP_APPBAR_FRAGMENT_TAG="crop appbar fragment tag";
    public  static final String RESIZE_APPBAR_FRAGMENT_TAG="resize appbar fragment tag";
    public  static final String FACE_RETOUCH_APPBAR_FRAGMENT_TAG="face retouch appbar fragment tag";
    public  static final String ENHANCE_APPBAR_FRAGMENT_TAG="enhance appbar fragment tag";




    //bottom appbar fragments of each editing tool
    public  static final String CROP_BOTTOM_APPBAR_FRAGMENT_TAG="crop bottom appbar fragment tag";
    public  static final String RESIZE_BOTTOM_APPBAR_FRAGMENT_TAG="resize bottom appbar fragment tag";
    public  static final String FACE_RETOUCH_BOTTOM_APPBAR_FRAGMENT_TAG="face retouch bottom appbar fragment tag";
    public  static final String ENHANCE_BOTTOM_APPBAR_FRAGMENT_TAG="enhance bottom appbar fragment tag";
    public  static final String ENHANCE_UPPER_BOTTOM_APPBAR_FRAGMENT_TAG="enhance upper bottom appbar fragment tag";
    public  static final String FACE_RETOUCH_UPPER_BOTTOM_APPBAR_FRAGMENT_TAG="face retouch upper bottom appbar fragment tag";

    //main view fragment
    public  static final String RESIZE_HOME_FRAGMENT_TAG="resize home  fragment tag";
    public  static final String CROP_FRAGMENT_TAG="crop fragment tag";
    public  static final String FACE_RETOUCH_FRAGMENT_TAG="face retouch fragment tag";
    public  static final String ENHANCE_FRAGMENT_TAG="enhance fragment tag";
    /**
     * Three states compared as strings, so a caller must pass exactly one of these values.
     */
    public  static final String EXPAND_EDIT_FABS="expand";
    public  static final String COLLAPSE_EDIT_FABS="collapse";
    public  static final String NO_ACTION_EDIT_FABS="no action";

    public  static final String ADD_FRAGMENT_CROP="add crop fragment tran";
    public  static final String ADD_FRAGMENT_RESIZE="add resize view fragments";
    public  static final String ADD_FRAGMENT_EDIT="add edit fragment tran";
    public  static final String ADD_FRAGMENT_FACE_RETOUCH="add face retouch view fragments";
    public  static final String ADD_FRAGMENT_ENHANCE="add enhance fragment tran";
    public  static final String ADD_FRAGMENT_LIBRARY="add library fragment rag";






    public static final String DATABASE_NAME="image_info_database";
    /**
     * Alias of the MediaStore URI for images on primary external storage, the query target for the
     * projection below.
     */
    public static final Uri EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Filled once, when Constants is first loaded, by getcolumnimages for the running SDK. The
     * field is not final, so reassigning it changes the projection for every later reader.
     */
    public static  String[] images_Columns_for_Image_Query =getcolumnimages();

    /**
     * Same text as IMAGE_PATH_WITHBUNDLE.
     */
    public static  final String  firstImagePath="image path";
    public static  final String  firstImageId="image id";
    public static final  int GALLERY_IMAGE_LANDSCAPE_NUMB=6;
    public static  final int GALLERY_IMAGE_PORTRAIT_NUMB=3;
    public static  final int THUMBNAIL_SIZE=280;
    /**
     * Lies between GB_3 and GB_4, and must be a long because it exceeds Integer.MAX_VALUE.
     */
    public static  final long LOW_MEMORY_THRESHOLD=3303268864L;


    //sizes
    public  static  final String  NAME_OF_PHOTODIT_LIBRARY="PhotoDit Library";
    /**
     * Binary gigabytes, each n × 1024³ bytes, e.g. GB_2 = 2 × 1073741824 = 2147483648. All are
     * long since GB_2 already equals Integer.MAX_VALUE + 1.
     */
    public static final long GB_2 = 2147483648L;
    public static final long GB_3 = 3221225472L;
    public static final long GB_4 = 4294967296L;
    public static final long GB_6 = 6442450944L;
    public static final long GB_8 = 8589934592L;
    public static final long GB_12 = 12884901888L;

    //editor check flags
    public  static final String PICTURE_FRAMGMENT_INSTANTIATED=" picture fragment have been instantiated";

    public static  final String PRE_ADDED="PRE_";

    //GB 2
    public static int GB_2_x1=1100;
    public static int GB_2_x2=680;
    public static int GB_2_x3=300;
    //GB 3
    public static int GB_3_x1=1280;
    public static int GB_3_x2=720;
    public static int GB_3_x3=350;
    //GB 4
    public static int GB_4_x1=1360;
    public static int GB_4_x2=770;
    public static int GB_4_x3=400;
    //GB 6
    public static int GB_6_x1=1380;
    public static int GB_6_x2=800;
    public static int GB_6_x3=420;
    //GB 8
    public static int GB_8_x1=1380;
    public static int GB_8_x2=800;
    public static int GB_8_x3=420;


    /**
     * Largest tier; its x2 and x3 feed the enhance thresholds below.
     */
    public static int GB_12_x1=1480;
    public static int GB_12_x2=900;
    public static int GB_12_x3=480;


   /**
    * Same value as GB_12_x1 but a separate literal, so changing one leaves the other as it is.
    */
   public static int ENHANCE_IN_MAX=1480;
    /**
     * Computed once at class initialization: 480 × 480 = 230400 and 900 × 900 = 810000. The GB_12
     * fields are declared above, so they already hold their values rather than 0, and later
     * changes to them do not update these products.
     */
    public static int ENHANCE_X3_PIXELS_THRESHOLD=GB_12_x3*GB_12_x3;
    public static int ENHANCE_X2_PIXELS_THRESHOLD=GB_12_x2*GB_12_x2;
    /**
     * Derived here: 900 − 120 = 780 for x2, beside the fixed 399 and 1500.
     */
    public static int ENHANCE_IMAGE_X3_REDUCED_TO=399;
    public static int ENHANCE_IMAGE_X2_REDUCED_TO=GB_12_x2-120;
    public static int ENHANCE_IMAGE_X1_REDUCED_TO=1500;
    /**
     * 1480 × 1480 × 100 = 219040000, below Integer.MAX_VALUE (2147483647), so this int arithmetic
     * fits; raising ENHANCE_IN_MAX above 4634 would overflow it.
     */
    public static int ENHANCE_IMAGE_IN_MAX=ENHANCE_IN_MAX*ENHANCE_IN_MAX*100;
    public static int RETOUCH_IMAGE_IN_MAX=4080;
    /**
     * Exactly a third of RETOUCH_IMAGE_IN_MAX: 4080 / 3 = 1360.
     */
    public static int RETOUCH_IMAGE_REDUCED_TO=1360;








    /**
     * Not static, so it exists only on a Constants instance; it lists four MediaStore.Video
     * columns.
     */
    String[] ALBUM_PROJECTION = new String[]{
                MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID,

        };

// if the phone below Q (android 10)
    private  static String[] getcolumnimages(){
        // Both arrays share the same first seven columns in the same order, so positional reads of
        // those stay valid on either branch. Only the pre-Q array adds ORIENTATION at index 7.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            return new String[]{
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.ORIENTATION
            };
        }
        else {
            return new String[]{
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME
            };
        }
    }


}

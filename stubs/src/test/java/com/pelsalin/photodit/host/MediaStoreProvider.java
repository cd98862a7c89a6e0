/*
 * Stand-in for the device's MediaStore provider (authority "media"), which Robolectric lacks: one
 * SQLite table of images, each row naming a real file in _data. Register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media") and fill it with addFolder.
 * Serves content://media/external/images/media[/<id>] and content://media/external/file/<id>;
 * content://media/external/images/thumbnails answers an empty cursor, as it makes no thumbnails.
 */
package com.pelsalin.photodit.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final int ALL = 1;
    private static final int ONE = 2;
    private static final int THUMBNAILS = 3;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI("media", "external/images/media", ALL);
        URIS.addURI("media", "external/images/media/#", ONE);
        URIS.addURI("media", "external/file/#", ONE);
        URIS.addURI("media", "external/images/thumbnails", THUMBNAILS);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // SQLiteDatabase.create(null) makes an in-memory database, so each provider instance
        // starts empty, unlike the device's store, which persists.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, title TEXT, bucket_id INTEGER, bucket_display_name TEXT,"
                + " _size INTEGER, date_added INTEGER, datetaken INTEGER, mime_type TEXT,"
                + " relative_path TEXT, description TEXT, orientation INTEGER)");
        return true;
    }

    /** Copies every image under dir to Pictures/<its folder's name>/ and adds a row for it. */
    public void addFolder(File dir) throws IOException {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                addFolder(file);
            } else if (mime != null && mime.startsWith("image/")) {
                File copy = new File(Environment.getExternalStorageDirectory(),
                        Environment.DIRECTORY_PICTURES + "/" + dir.getName() + "/" + file.getName());
                copy.getParentFile().mkdirs();
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, copy.getPath());
                values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
                values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
                insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (URIS.match(uri) == THUMBNAILS) {
            return new MatrixCursor(projection);
        }
        // _size follows the file, whoever wrote it
        try (Cursor rows = db.query("images", new String[] {"_id", "_data"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                db.execSQL("UPDATE images SET _size = ? WHERE _id = ?",
                        new Object[] {new File(rows.getString(1)).length(), rows.getLong(0)});
            }
        }
        return db.query("images", projection, where(uri, selection), args(uri, args), null, null, sort);
    }

    /** Fills _data from relative_path and title (or _display_name), the bucket from its folder. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URIS.match(uri) != ALL) {
            throw new IllegalArgumentException("cannot insert into " + uri);
        }
        ContentValues row = new ContentValues(values);
        if (row.getAsString(MediaStore.Images.Media.DATA) == null) {
            String folder = row.containsKey(MediaStore.Images.Media.RELATIVE_PATH)
                    ? row.getAsString(MediaStore.Images.Media.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
            // Here TITLE, when present, names the file ahead of DISPLAY_NAME, whereas Android's
            // MediaStore takes the file name from DISPLAY_NAME.
            String name = row.containsKey(MediaStore.Images.Media.TITLE)
                    ? row.getAsString(MediaStore.Images.Media.TITLE) : row.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
            row.put(MediaStore.Images.Media.DATA,
                    new File(new File(Environment.getExternalStorageDirectory(), folder), name).getPath());
        }
        File file = new File(row.getAsString(MediaStore.Images.Media.DATA));
        putIfAbsent(row, MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        putIfAbsent(row, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        putIfAbsent(row, MediaStore.Images.Media.BUCKET_ID,
                String.valueOf(file.getParent().toLowerCase(Locale.US).hashCode()));
        putIfAbsent(row, MediaStore.Images.Media.DATE_ADDED, String.valueOf(System.currentTimeMillis() / 1000));
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                db.insertOrThrow("images", null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Only the row changes here; Android's MediaStore also moves the file when DISPLAY_NAME or
        // RELATIVE_PATH is updated.
        return db.update("images", values, where(uri, selection), args(uri, args));
    }

    /** Deletes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        for (String path : paths(uri, selection, args)) {
            new File(path).delete();
        }
        return db.delete("images", where(uri, selection), args(uri, args));
    }

    /** Opens the row's _data file; writing creates its folder. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> paths = URIS.match(uri) == ONE ? paths(uri, null, null) : List.of();
        if (paths.isEmpty()) {
            throw new FileNotFoundException("no image at " + uri);
        }
        File file = new File(paths.get(0));
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Android's MediaStore answers an item's MIME type here, while this stub gives null for
        // every uri.
        return null; // not asked by the app
    }

    private List<String> paths(Uri uri, String selection, String[] args) {
        List<String> paths = new ArrayList<>();
        try (Cursor rows = query(uri, new String[] {MediaStore.Images.Media.DATA}, selection, args, null)) {
            while (rows.moveToNext()) {
                paths.add(rows.getString(0));
            }
        }
        return paths;
    }

    private static void putIfAbsent(ContentValues row, String key, String value) {
        if (row.getAsString(key) == null) {
            row.put(key, value);
        }
    }

    private static String where(Uri uri, String selection) {
        switch (URIS.match(uri)) {
            case ALL:
                return selection;
            case ONE:
                return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("unknown uri " + uri);
        }
    }

    private static String[] args(Uri uri, String[] args) {
        if (URIS.match(uri) != ONE) {
            return args;
        }
        List<String> all = new ArrayList<>();
        all.add(uri.getLastPathSegment());
        if (args != null) {
            all.addAll(Arrays.asList(args));
        }
        return all.toArray(new String[0]);
    }
}

// Stand-in for Android's media provider (authority "media"), which Robolectric lacks: it lists
// the video files under the folder of system property "videos", else external storage.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Queries rescan folders for video paths and ignore URI, selection and sort order, unlike the real
 * provider.
 */
public class MediaProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        addVideos(new File(System.getProperty("videos", Environment.getExternalStorageDirectory().getPath())), cursor);
        return cursor;
    }

    private void addVideos(File folder, MatrixCursor cursor) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                addVideos(file, cursor);
            } else if (file.getName().matches("(?i).+\\.(mp4|mkv|avi|3gp|webm|mov|flv|wmv)")) {
                cursor.newRow().add(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Treats the first selection argument as a file path; the selection string is ignored.
        return new File(selectionArgs[0]).delete() ? 1 : 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

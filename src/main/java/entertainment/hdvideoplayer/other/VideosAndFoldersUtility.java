/*
 * Reads every video path from the MediaStore and derives folders and per-folder video lists from
 * it. Each public call queries the store again, so nothing is cached between calls.
 * fetchAllFolders groups paths by their parent directory, and fetchVideosByFolder filters them by
 * an exact parent path. deleteFolders uses fetchVideosByFolder to remove each file's store row,
 * then the file itself.
 */
package entertainment.hdvideoplayer.other;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import entertainment.hdvideoplayer.model.Folder;
import entertainment.hdvideoplayer.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VideosAndFoldersUtility {
    private final Context context;

    public VideosAndFoldersUtility(Context context) {
        this.context = context;
    }

    private List<File> fetchVideoFiles() {
        List<File> files = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            // A null cursor yields an empty list instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                // Rows whose DATA column is null are skipped.
                if (cursor.getString(0) != null) {
                    files.add(new File(cursor.getString(0)));
                }
            }
        }
        return files;
    }

    public List<Folder> fetchAllFolders() {
        Map<String, Folder> folders = new TreeMap<>();
        for (File file : fetchVideoFiles()) {
            // Expects each DATA value to be a path with a parent directory, because getParentFile
            // returns null for a bare file name.
            File folder = file.getParentFile();
            // Keys sort by folder name first and use the full path to break ties. Two folders
            // named sub in different places stay apart, while repeated videos of one folder
            // collapse into a single entry. Example: Camera//sdcard/Camera sorts before
            // Movies//sdcard/Movies, which sorts before sub/..., since String order puts capitals
            // before lower case.
            folders.put(folder.getName() + "/" + folder, new Folder(folder.getName(), folder.getPath()));
        }
        return new ArrayList<>(folders.values());
    }

    public List<Video> fetchVideosByFolder(String folderPath) {
        Map<String, Video> videos = new TreeMap<>();
        for (File file : fetchVideoFiles()) {
            // Exact string match on the parent path, so files in subfolders are left out:
            // /sdcard/Movies/sub/c.avi has the parent /sdcard/Movies/sub and does not match
            // /sdcard/Movies.
            if (file.getParent().equals(folderPath)) {
                // Keyed by file name, so videos come out in case-sensitive name order, for example
                // a.MKV before b.mp4.
                videos.put(file.getName(), new Video(file.getName(), file.getPath()));
            }
        }
        return new ArrayList<>(videos.values());
    }

    /** Deletes each folder's videos and their MediaStore rows, then the folder if that empties it. */
    public void deleteFolders(List<String> folderPaths) {
        for (String folderPath : folderPaths) {
            for (Video video : fetchVideosByFolder(folderPath)) {
                // Removes the store row whose DATA equals the exact path, then the file; the
                // results of both calls are ignored.
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{video.getData()});
                new File(video.getData()).delete();
            }
            // File.delete on a directory succeeds only when it is empty, so a folder that still
            // holds a subfolder or other files stays.
            new File(folderPath).delete();
        }
    }
}

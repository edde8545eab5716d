/*
 * Shows the main screen only once video-reading permission is held. onCreate either loads the
 * folders at once or asks for the permission, and onRequestPermissionsResult loads them after a
 * grant. Loading puts the folder list in the public static folders field, where any class can read
 * it without a reference to the activity. It then sets a two-page adapter on the pager.
 */
package entertainment.hdvideoplayer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import entertainment.hdvideoplayer.model.Folder;
import entertainment.hdvideoplayer.other.VideosAndFoldersUtility;
import entertainment.hdvideoplayer.tabs.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Asks for the permission to read videos, then shows the tabs over their folders. */
public class FirstActivity extends FragmentActivity {
    /**
     * Android 13 (API 33) split storage access into per-media permissions, so newer systems need
     * READ_MEDIA_VIDEO while older ones use the external storage read permission.
     */
    private static final String READ_VIDEOS = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Empty until permission is granted; each showFolders call replaces the whole list rather than
     * adding to it.
     */
    public static List<Folder> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        if (checkSelfPermission(READ_VIDEOS) == PackageManager.PERMISSION_GRANTED) {
            showFolders();
        } else {
            // The callback below does not look at this request code 1; it reacts to any result
            // whose first grant is positive.
            requestPermissions(new String[]{READ_VIDEOS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array or a denial leaves the screen without tabs, and nothing asks
        // again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFolders();
        }
    }

    private void showFolders() {
        folders = new VideosAndFoldersUtility(this).fetchAllFolders();
        ViewPager viewPager = findViewById(R.id.pager);
        // The 2 is the page count the adapter reports, as the pager test checks through getCount.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), 2));
    }
}

/*
 * Robolectric tests drive the first tab of the video player: before each test, empty video files
 * are created under external storage, then FirstActivity is launched through Start.launch and the
 * folder list, each folder's video list, playback, ads, folder deletion and some device utilities
 * are checked. Helpers fetch the tab as the first fragment, read its RecyclerViews, join their
 * TextView texts, and simulate taps on the folder list. The tests treat Start.launch(false) as
 * launching before storage permission is granted and true as launching with the tab already shown.
 */
package entertainment.hdvideoplayer.tabs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import entertainment.hdvideoplayer.FirstActivity;
import entertainment.hdvideoplayer.R;
import entertainment.hdvideoplayer.Start;
import entertainment.hdvideoplayer.VideoPlayerActivity;
import entertainment.hdvideoplayer.model.Video;
import entertainment.hdvideoplayer.other.VideosAndFoldersUtility;
import entertainment.hdvideoplayer.utils.UtilsDevice;
import entertainment.hdvideoplayer.utils.UtilsMiscellaneous;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Tab1Test {
    /**
     * Shared by the file setup and by the path assertions, so both resolve to the same storage
     * root.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private FirstActivity activity;

    @Before
    public void makeVideos() throws Exception {
        // Four files: a nested folder (Movies/sub) and mixed-case extensions, so "Camera Movies
        // sub" is the expected folder list.
        for (String name : new String[]{"Movies/b.mp4", "Movies/a.MKV", "Movies/sub/c.avi", "Camera/d.3gp"}) {
            // Parents must exist first, because createNewFile throws an IOException when the
            // directory is missing.
            new File(root, name).getParentFile().mkdirs();
            new File(root, name).createNewFile();
        }
    }

    private Tab1 tab() {
        // Throws if no fragment has been added yet, as happens before permission is granted.
        return (Tab1) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private RecyclerView list(int id) {
        return tab().getView().findViewById(id);
    }

    /**
     * Appends each direct TextView child's text plus a space, so every expected string ends in a
     * space; other children add nothing.
     */
    private static String texts(ViewGroup group) {
        String texts = "";
        for (int i = 0; i < group.getChildCount(); i++) {
            texts += group.getChildAt(i) instanceof TextView ? ((TextView) group.getChildAt(i)).getText() + " " : "";
        }
        return texts;
    }

    private void tap(float y) {
        // DOWN then UP at the same point (x = 5) makes the RecyclerView see a single tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list(R.id.rv_folders).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
        }
        // Runs main-looper tasks posted up to one second ahead, so the tap's effects are visible
        // to the assertions.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void openMovies() {
        activity = Start.launch(true);
        // Row 1 is Movies in the sorted order Camera, Movies, sub; adding 5 to its top places the
        // touch inside that row.
        tap(list(R.id.rv_folders).getChildAt(1).getY() + 5);
    }

    @Test
    public void asksForPermissionThenListsVideoFolders() {
        activity = Start.launch(false);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        activity.onRequestPermissionsResult(1, null, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertEquals("Camera Movies sub ", texts(list(R.id.rv_folders)));
    }

    @Test
    public void folderTapListsItsOwnVideosAndTapBetweenRowsNothing() {
        activity = Start.launch(true);
        // Five pixels above the list's bottom edge lands below the rows, and the folder list is
        // expected to stay visible.
        tap(list(R.id.rv_folders).getHeight() - 5);
        assertEquals(View.VISIBLE, list(R.id.rv_folders).getVisibility());

        openMovies();
        assertEquals(View.GONE, list(R.id.rv_folders).getVisibility());
        assertEquals("a.MKV b.mp4 ", texts(list(R.id.rv_folders_video)));
    }

    @Test
    public void videoTapPlaysItAndNullDataStartsNothing() throws Exception {
        openMovies();
        // Row 1 is b.mp4, since the videos list as a.MKV then b.mp4.
        list(R.id.rv_folders_video).getChildAt(1).performClick();
        // Builds the player from the intent the click started and takes the content view's first
        // child as the VideoView.
        VideoView player = (VideoView) ((ViewGroup) Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(new File(root, "Movies/b.mp4").getPath(), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());

        // Swaps in a list through reflection whose second video has a null path; clicking that row
        // must start no activity.
        Field videos = Tab1.class.getDeclaredField("videos");
        videos.setAccessible(true);
        videos.set(tab(), Arrays.asList(new Video("x", "/x"), new Video("y", null)));
        list(R.id.rv_folders_video).getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void keyPressBringsBackFolders() {
        openMovies();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, list(R.id.rv_folders).getVisibility());
    }

    @Test
    public void loadedNativeAdShowsItsTexts() {
        activity = Start.launch(true);
        assertEquals(View.VISIBLE, tab().getView().findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals("native_banner_placement Liked by many Sponsored Open ", texts(tab().adView));
    }

    @Test
    public void interstitialLoadsWithTabShowsAfterPlayerAndReloads() {
        openMovies();
        assertTrue(tab().mInterstitialAdMob.isLoaded());
        // Clearing the log first means only the messages logged after the click are compared, in
        // the order shown then loaded.
        ShadowLog.clear();
        list(R.id.rv_folders_video).getChildAt(0).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("[shown, loaded]", ShadowLog.getLogsForTag("InterstitialAd").stream().map(log -> log.msg).toList().toString());
    }

    @Test
    public void deletesOnlyTheGivenFoldersVideos() throws Exception {
        activity = Start.launch(true);
        // get() blocks until the background task finishes, so the file checks that follow see its
        // result.
        tab().new AsyncDeleteFolders().execute(Arrays.asList(root + "/Movies", root + "/Camera")).get();
        assertFalse(new File(root, "Movies/a.MKV").exists());
        assertFalse(new File(root, "Camera").exists());
        // Movies/sub/c.avi survives the deletion, so only each folder's direct videos are removed,
        // while the emptied Camera folder is removed itself.
        assertEquals("sub", new VideosAndFoldersUtility(activity).fetchAllFolders().get(0).getName());
    }

    @Test
    public void pagerGivesTabCountAndNewTabEachTime() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(null, 2);
        assertEquals(2, adapter.getCount());
        // Each getItem call builds a new fragment, so two calls never return the same object.
        assertNotSame(adapter.getItem(1), adapter.getItem(1));
    }

    @Test
    public void screenWidthFollowsRotation() {
        // 360 dp at xhdpi (2 px per dp) gives 720 px; landscape swaps in the 640 dp side, giving
        // 1280 px.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        assertEquals(720, UtilsDevice.getScreenWidth(RuntimeEnvironment.getApplication()));
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(1280, UtilsDevice.getScreenWidth(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void actionBarSizeOfAStyleOrMinusOne() {
        assertEquals(56, UtilsMiscellaneous.getThemeAttributeDimensionSize(Start.launch(false), android.R.style.Theme_Material));
        // A style without the action-bar size attribute yields -1.
        assertEquals(-1, UtilsMiscellaneous.getThemeAttributeDimensionSize(Start.launch(false), android.R.style.TextAppearance));
    }
}

/*
 * Test helper that registers a file-backed media provider and launches FirstActivity under
 * Robolectric, optionally granting video permission first; its own test prints the folder names
 * found.
 */
package entertainment.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.android.providers.media.MediaProvider;

import entertainment.hdvideoplayer.model.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static FirstActivity launch(boolean granted) {
        if (granted) {
            // Grants only READ_MEDIA_VIDEO, so the granted path assumes the test runs at SDK 33 or
            // above.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        }
        // Must be registered before the activity is built, because with permission granted
        // onCreate queries the media store straight away.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    @Test
    public void start() {
        launch(true);
        for (Folder folder : FirstActivity.folders) {
            System.out.println(folder.getName());
        }
    }
}

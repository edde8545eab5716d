/*
 * Builds its whole screen in code: a VideoView with a standard MediaController, pointed at the
 * chosen video's file path and started at once.
 */
package entertainment.hdvideoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import entertainment.hdvideoplayer.model.Video;

import java.util.List;

/** Plays the video at "video_index" of the "video_list" in the "video_info" Bundle. */
public class VideoPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle info = getIntent().getBundleExtra("video_info");
        // The unchecked cast expects the sender to have stored a List of Video, which can travel
        // in the bundle because Video is Serializable.
        List<Video> videos = (List<Video>) info.getSerializable("video_list");
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // An index outside the list throws IndexOutOfBoundsException before anything plays.
        videoView.setVideoPath(videos.get(info.getInt("video_index")).getData());
        videoView.start();
    }
}

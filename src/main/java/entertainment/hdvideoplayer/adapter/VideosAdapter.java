/*
 * Lists videos by file name in Android's built-in simple_list_item_1 row, whose root is a single
 * TextView.
 */
package entertainment.hdvideoplayer.adapter;

import android.content.Context;

import entertainment.hdvideoplayer.model.Video;

import java.util.List;

public class VideosAdapter extends NameAdapter<Video> {
    public VideosAdapter(Context context, List<Video> videos) {
        super(android.R.layout.simple_list_item_1, videos, Video::getName);
    }
}

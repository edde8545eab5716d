/*
 * Immutable name and file path of one video, made Serializable so a list of them can pass through
 * an intent's bundle to the player.
 */
package entertainment.hdvideoplayer.model;

import java.io.Serializable;

public class Video implements Serializable {
    private final String name;
    private final String data;

    public Video(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}

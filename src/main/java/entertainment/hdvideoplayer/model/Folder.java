/*
 * Immutable pair of a folder's display name and its full path; callers look up and delete videos
 * by the path.
 */
package entertainment.hdvideoplayer.model;

public class Folder {
    private final String name;
    private final String path;

    public Folder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Holds a track's display title and its raw sound name.
 */
package app.music;

public class MusicTrack {
    public String title;
    public String rawName;

    public MusicTrack(String title, String rawName) {
        this.title = title;
        this.rawName = rawName;
    }

}

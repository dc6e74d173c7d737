package model;

/**
 * One entry of the app lists: its name, icon image URL and store link.
 */
public class AppInfo {
    private final String name;
    private final String imageUrl;
    private final String link;

    public AppInfo(String name, String imageUrl, String link) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}

/*
 * Read-only record of one listed app's name, icon and link, built by AppListFragment from three
 * string resources and read back through its getters.
 */
package unnamed;

public class AppItem {

    private String appName;
    private String appIcon;
    private String appLink;

    public AppItem(String appName, String appIcon, String appLink) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appLink = appLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppLink() {
        return appLink;
    }
}

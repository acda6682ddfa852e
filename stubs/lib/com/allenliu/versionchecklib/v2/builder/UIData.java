// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): what the update dialog shows
// and where the new APK is downloaded from.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String title = "";
    private String content = "";
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getDownloadUrl() { return downloadUrl; }

    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
}

// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): the version request (its URL
// and listener), turned into a DownloadBuilder by request().
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {
    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String url) {
        this.requestUrl = url;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(requestUrl, listener);
    }
}

// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): gets the reply of the version
// request and answers with what the update dialog shows (null = no update).
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}

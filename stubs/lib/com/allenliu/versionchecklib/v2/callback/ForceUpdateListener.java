// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): set on a forced update; told
// when the user turns the update down.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}

// Stand-in for the phone's answer to PackageManager.checkPermission (a Robolectric shadow, named in
// robolectric.properties): for the app's own package a phone says "granted" only for the
// permissions the user has granted. Robolectric's own shadow grants the app every permission its
// manifest requests, while Context.checkSelfPermission says "denied" until they are granted; the
// launcher asks both and would go on twice.
package console;

import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class PhonePackageManager extends ShadowApplicationPackageManager {
    @Override
    @Implementation
    protected int checkPermission(String permName, String pkgName) {
        if (RuntimeEnvironment.getApplication().getPackageName().equals(pkgName)) {
            return RuntimeEnvironment.getApplication().checkSelfPermission(permName);
        }
        return super.checkPermission(permName, pkgName);
    }
}

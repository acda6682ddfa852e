// Stand-in for JPush (cn.jpush.android): told the result of setting an alias (0 = ok).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}

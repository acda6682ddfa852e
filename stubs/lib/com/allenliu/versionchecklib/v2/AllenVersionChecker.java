// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): entry point; keeps the running
// missions so that cancelAllMission can stop them.
package com.allenliu.versionchecklib.v2;

import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    private final List<DownloadBuilder> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    public void cancelAllMission(Context context) {
        List<DownloadBuilder> running;
        synchronized (missions) {
            running = new ArrayList<>(missions);
            missions.clear();
        }
        for (DownloadBuilder b : running) b.cancel();
    }

    public void register(DownloadBuilder builder) {
        synchronized (missions) {
            missions.add(builder);
        }
    }

    public void unregister(DownloadBuilder builder) {
        synchronized (missions) {
            missions.remove(builder);
        }
    }
}

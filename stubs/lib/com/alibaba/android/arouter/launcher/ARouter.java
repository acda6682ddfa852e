// Stand-in for ARouter (arouter-api 1.5.2): the real one finds the route tables by scanning the
// APK's dex files, which a JVM host has not. This one finds the generated tables
// (com.alibaba.android.arouter.routes.ARouter$$Root$$*) on the class path, loads each group when
// its first path is built, and starts the route's activity with the extras put on the Postcard.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.io.File;
import java.io.Serializable;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String ROUTES = "com.alibaba.android.arouter.routes";
    private static final ARouter INSTANCE = new ARouter();
    private static boolean debug;

    private Context context;
    private final Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();

    private ARouter() {
    }

    /**
     * Unlike ARouter, which throws when init has not run, this returns the instance at once; a
     * navigation made before init then has no context to start the activity from.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void openLog() {
        debug = true;
    }

    /**
     * This only sets the same logging flag as openLog; in ARouter, debug mode is a separate switch
     * from logging.
     */
    public static void openDebug() {
        debug = true;
    }

    public static synchronized void init(Application application) {
        INSTANCE.context = application;
        // Every call clears the tables and loads them again, while ARouter's init does its work
        // only on the first call.
        INSTANCE.groups.clear();
        INSTANCE.routes.clear();
        try {
            for (String name : classNames(application.getClassLoader())) {
                if (name.startsWith(ROUTES + ".ARouter$$Root$$")) {
                    ((IRouteRoot) Class.forName(name, true, application.getClassLoader()).newInstance()).loadInto(INSTANCE.groups);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "route tables not loaded", e);
        }
        if (debug) {
            Log.i(TAG, "route groups: " + INSTANCE.groups.keySet());
        }
    }

    /** Class names in the routes package, from class-path directories and jars. */
    private static List<String> classNames(ClassLoader loader) throws Exception {
        List<String> names = new ArrayList<>();
        String dir = ROUTES.replace('.', '/');
        Enumeration<URL> urls = loader.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String entry = e.nextElement().getName();
                    if (entry.startsWith(dir + "/") && entry.endsWith(".class") && entry.indexOf('/', dir.length() + 1) < 0) {
                        names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            } else {
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        names.add(ROUTES + "." + file.getName().substring(0, file.getName().length() - 6));
                    }
                }
            }
        }
        return names;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    synchronized RouteMeta find(String path) {
        String group = path.substring(1, path.indexOf('/', 1));
        Class<? extends IRouteGroup> groupClass = groups.remove(group);
        if (groupClass != null) {
            try {
                groupClass.newInstance().loadInto(routes);
            } catch (Exception e) {
                Log.e(TAG, "group " + group + " not loaded", e);
            }
        }
        return routes.get(path);
    }

    /** A route being built: its path and the extras its activity gets. */
    public static final class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();

        Postcard(String path) {
            this.path = path;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Postcard withBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Postcard withSerializable(String key, Serializable value) {
            extras.putSerializable(key, value);
            return this;
        }

        public Object navigation() {
            RouteMeta meta = INSTANCE.find(path);
            if (meta == null) {
                Log.w(TAG, "There is no route matched: " + path);
                return null;
            }
            // Every route is started as an activity here, whatever its type; ARouter instead
            // returns an instance for provider and fragment routes.
            Intent intent = new Intent(INSTANCE.context, meta.getDestination());
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            INSTANCE.context.startActivity(intent);
            return null;
        }
    }
}

// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): one update mission. It records
// the request URL, the forced flag (a ForceUpdateListener is set) and the download options;
// executeMission() sends the version request (GET of the request URL), hands the reply to the
// listener and, when that answers with UIData, runs a plain download flow: a dialog with the
// title and content; "立即升级" downloads the APK from UIData's downloadUrl into the cache (kept and
// reused unless forceRedownload) and opens the installer. With silentDownload the APK is
// downloaded first and the dialog then offers to install it. Turning a forced update down tells
// the ForceUpdateListener.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String TAG = "VersionChecker";

    private final String requestUrl;
    private final RequestVersionListener requestListener;
    private ForceUpdateListener forceUpdateListener;
    private boolean silentDownload;
    private boolean forceRedownload;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private AlertDialog dialog;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.requestListener = listener;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silent) {
        this.silentDownload = silent;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        this.forceRedownload = force;
        return this;
    }

    /** Starts the mission: version request, then the dialog / download flow. */
    public void executeMission(final Context context) {
        if (context == null) return;
        AllenVersionChecker.getInstance().register(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = new String(get(requestUrl), "UTF-8");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            UIData ui = requestListener == null ? null : requestListener.onRequestVersionSuccess(result);
                            if (ui != null) onUpdateFound(context, ui);
                            else finish();
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestListener != null) requestListener.onRequestVersionFailure(e.getMessage());
                            finish();
                        }
                    });
                }
            }
        }, "version-request").start();
    }

    /** Stops the mission: no further callbacks, its dialog closed. */
    public void cancel() {
        cancelled = true;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void finish() {
        AllenVersionChecker.getInstance().unregister(this);
    }

    private void post(Runnable r) {
        if (!cancelled) main.post(r);
    }

    private void onUpdateFound(final Context context, final UIData ui) {
        if (silentDownload) {
            download(context, ui, new Runnable() {
                @Override
                public void run() {
                    showDialog(context, ui, "安装", true);
                }
            });
        } else {
            showDialog(context, ui, "立即升级", false);
        }
    }

    private void showDialog(final Context context, final UIData ui, String positive, final boolean downloaded) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle(ui.getTitle())
                .setMessage(ui.getContent())
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (downloaded) {
                            install(context, apkFile(context, ui));
                            finish();
                        } else {
                            // A toast stands in for the library's download progress dialog and
                            // notification; no progress is shown while the APK downloads.
                            Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
                            download(context, ui, new Runnable() {
                                @Override
                                public void run() {
                                    install(context, apkFile(context, ui));
                                    finish();
                                }
                            });
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
                        finish();
                    }
                });
        dialog = b.create();
        dialog.show();
    }

    /**
     * The APK goes into versionCheck under the cache. It is named from the last URL segment, or
     * from a hash of the URL when that segment does not end in .apk. The library has its own
     * download folder and APK name instead, both of which can be set on its builder.
     */
    private File apkFile(Context context, UIData ui) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String url = ui.getDownloadUrl() == null ? "" : ui.getDownloadUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        if (!name.endsWith(".apk")) name = "update_" + Integer.toHexString(url.hashCode()) + ".apk";
        return new File(new File(dir, "versionCheck"), name);
    }

    private void download(final Context context, final UIData ui, final Runnable done) {
        final File file = apkFile(context, ui);
        if (file.exists() && !forceRedownload) {
            post(done);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] body = get(ui.getDownloadUrl());
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                    post(done);
                } catch (final IOException e) {
                    Log.e(TAG, "download failed", e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }, "version-download").start();
    }

    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private byte[] get(String url) throws IOException {
        if (url == null || url.isEmpty()) throw new IOException("no url");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while (!cancelled && (n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
            in.close();
            return buf.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}

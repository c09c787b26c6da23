/* Stand-in for the app-update library (obfuscated g.a.a.a, not served by any registry): the update builder.
 * check() queries the request's URL on an IO thread, hands the answer to the parser registered in
 * UpdateConfig, compares the update's versionCode with the app's own and reports on the main thread;
 * download(update) saves the APK in the app's cache dir. */
package g.a.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import g.a.a.a.c.CheckCallback;
import g.a.a.a.c.UpdateStrategy;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateBuilder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private CheckCallback checkCallback;
    private g.a.a.a.c.DownloadCallback downloadCallback;
    private UpdateStrategy strategy;
    private g.a.a.a.e.CheckEntity request;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(g.a.a.a.c.DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public UpdateBuilder setCheckEntity(g.a.a.a.e.CheckEntity request) {
        this.request = request;
        return this;
    }

    /** Starts the check. */
    public void check() {
        Schedulers.io().scheduleDirect(this::query);
    }

    private void query() {
        try {
            String method = request.getMethod();
            RequestBody body = "GET".equalsIgnoreCase(method) ? null : RequestBody.create(null, new byte[0]);
            String answer;
            try (Response response = UpdateConfig.getConfig().client()
                    .newCall(new Request.Builder().url(request.getUrl()).method(method, body).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                answer = response.body().string();
            }
            if (UpdateConfig.getConfig().parser() == null) {
                throw new IllegalStateException("No update parser registered");
            }
            final g.a.a.a.e.Update update = UpdateConfig.getConfig().parser().parse(answer);
            Context context = UpdateConfig.getConfig().context();
            int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (update == null || update.isIgnore() || update.getVersionCode() <= current) {
                main.post(() -> checkCallback.noUpdate());
            } else if (strategy.isShowUpdateDialog(update)) {
                main.post(() -> checkCallback.hasUpdate(update, this));
            } else {
                download(update);
            }
        } catch (Exception e) {
            main.post(() -> checkCallback.onCheckError(e));
        }
    }

    /** Downloads the update's APK to the app's cache dir, reporting to the download callback. */
    public void download(final g.a.a.a.e.Update update) {
        Schedulers.io().scheduleDirect(() -> {
            try {
                Context context = UpdateConfig.getConfig().context();
                if (strategy.isWifiOnly() && !onWifi(context)) {
                    throw new IOException("Download allowed on Wi-Fi only");
                }
                if (strategy.isShowDownloadDialog()) {
                    main.post(() -> downloadCallback.onDownloadStart());
                }
                final File file = new File(context.getCacheDir(), "update_" + update.getVersionCode() + ".apk");
                try (Response response = UpdateConfig.getConfig().client()
                        .newCall(new Request.Builder().url(update.getUrl()).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    final long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (strategy.isShowDownloadDialog()) {
                                final long current = done;
                                main.post(() -> downloadCallback.onDownloadProgress(current, total));
                            }
                        }
                    }
                }
                main.post(() -> downloadCallback.onDownloadComplete(file));
            } catch (Exception e) {
                main.post(() -> downloadCallback.onDownloadError(e));
            }
        });
    }

    private static boolean onWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

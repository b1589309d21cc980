/*
 * Downloads an update package into one fixed APK file, checks that its signers match the installed
 * app's, and then offers or starts the system installer. On the interactive path, checkUpdate
 * shows the update dialog and its click runs beginUpdate, which builds the progress notification
 * before download enqueues an OkHttp call. The download callbacks move that notification forward;
 * on success they post a tap-to-install notification and an EventBus event. startUpdate is a
 * blocking variant that downloads, verifies and launches the installer directly. The shared
 * instance keeps the notification builder, the manager and the running call in fields that these
 * steps read and clear.
 */
package app.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.telmero.bwallet.R;
import com.telmero.bwallet.app.App;
import com.telmero.bwallet.entity.NotifyEvent;
import com.telmero.bwallet.entity.VersionInfo;
import com.telmero.bwallet.utils.AppContext;
import com.telmero.bwallet.utils.NetworkUtils;
import com.telmero.bwallet.utils.ToastUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import app.core.AppConfig;
import app.dialog.DialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.download.DownloadListener;

import app.util.LogUtils;
import app.util.MainHandler;
import app.util.NotificationUtils;

public class AppUpdater {
    /**
     * Set by createProgressNotification and reused by the download callbacks, so that method has
     * to run before any progress or completion update.
     */
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * The running download; while it is set and executed, download refuses to start another one.
     */
    public Call call;

    public static AppUpdater getInstance() {
        return InstanceHolder.getInstance();
    }

    private void onUpdateClick(VersionInfo updateInfo, Context context, View v) {
        beginUpdate(updateInfo, context);
    }

    /**
     * Cancels the running call and forgets it so a later download can start; after a successful
     * download it is also called just to release the finished call.
     */
    public void cancelDownload() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Clears the field only if it still points at the call that finished, so a newer call stored
     * in the meantime is not dropped.
     */
    private void clearCall(Call done) {
        if (call == done) {
            call = null;
        }
    }

    public void download(String target, @NonNull DownloadListener listener) {
        // With no connection the listener is told at once, on the calling thread, rather than
        // through MainHandler.
        if (!NetworkUtils.isConnected()) {
            LogUtils.debug("update_tag", "update download FAILED network no connected");
            listener.onComplete(false, null);
            return;
        }
        // An enqueued call counts as executed, so a second request while one runs returns without
        // notifying its listener at all.
        if (call != null && call.isExecuted()) {
            LogUtils.debug("update_tag", "call executed return");
            return;
        }
        File file = getApkFile();
        OkHttpClient httpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(target).build();
        call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                clearCall(call);
                MainHandler.post(() -> listener.onComplete(false, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    // contentLength is -1 when the server sends no length; the total <= 0 check
                    // below then skips every progress report.
                    long total = body.contentLength();
                    BufferedSource source = body.source();
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    long current = 0;
                    int last = 0;
                    try {
                        // Copy the body into the APK file in 2 KB chunks, reporting progress in percent
                        while (true) {
                            // read moves up to 2048 bytes straight into the sink's buffer and
                            // returns -1 at the end of the body.
                            long read = source.read(sink.getBuffer(), 2048);
                            if (read == -1) {
                                break;
                            }
                            current += read;
                            if (total <= 0) {
                                continue;
                            }
                            // Multiplying as long before dividing keeps large files from
                            // overflowing or rounding to 0; for example, total 4,000,000 and
                            // current 1,000,000 give 1,000,000 * 100 / 4,000,000 = 25.
                            int percent = (int) (current * 100L / total);
                            // Runs directly on OkHttp's callback thread, unlike onComplete, which
                            // is posted through MainHandler.
                            listener.onProgress(percent);
                            if (percent - last > 20) {
                                last = percent;
                            }
                        }
                        sink.writeAll(source);
                        sink.flush();
                    } catch (IOException e) {
                        LogUtils.debug("update_tag", "update download FAILED " + e);
                        clearCall(call);
                        MainHandler.post(() -> listener.onComplete(false, e.getMessage()));
                        return;
                    } finally {
                        // Closing the sink flushes any bytes still buffered and releases the file
                        // on both the success and the failure path.
                        sink.close();
                    }
                    LogUtils.verbose("update_tag", "download OK");
                    MainHandler.post(() -> listener.onComplete(true, null));
                    cancelDownload();
                } else {
                    LogUtils.debug("update_tag", "update download FAILED");
                    // Closes the response here because its body is never read on this path, which
                    // frees the connection.
                    response.close();
                    clearCall(call);
                    MainHandler.post(() -> listener.onComplete(false, "response not successful"));
                }
            }
        });
    }

    /**
     * Every download writes to, and every install reads from, this one file under the app's
     * external Downloads directory, so a new download overwrites the previous package.
     */
    public File getApkFile() {
        File external = App.Companion.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!external.exists()) {
            external.mkdirs();
        }
        return new File(external, "grg-wallet.apk");
    }

    /**
     * True only when the archive parses, declares this app's package name, and carries the same
     * set of signing certificates as the installed app.
     */
    private boolean isSignedLikeInstalledApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order and duplicates do not matter: installed {A} against
            // archive {A} gives true, while archive {A, B} gives false.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final Intent createInstallIntent(Context context) {
        File apkfile = getApkFile();
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= 24) {
            String provider = context.getPackageName() + ".fileprovider";
            apkUri = FileProvider.getUriForFile(context, provider, apkfile);
        } else {
            apkUri = Uri.fromFile(apkfile);
        }
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content Uri.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        return intent;
    }

    public final void createProgressNotification(Context context) {
        // The channel id and name are both the package name; the channel is created only on API 26
        // and later, where every notification needs one.
        String id = context.getPackageName();
        String name = context.getPackageName();
        notificationManager = ((NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        builder = new NotificationCompat.Builder(AppContext.get());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(id);
        }
        // Starts at 0 of 100 and is not posted here; the listener in beginUpdate posts it under id
        // 1.
        builder.setContentTitle("正在下载...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentText("下载进度:" + 0 + "%")
                .setProgress(100, 0, false);
    }

    public void install(Context context) {
        // The file on disk is verified again at this point, separately from the check after
        // download, and nothing is launched when it fails.
        if (!isSignedLikeInstalledApp(context, getApkFile())) {
            ToastUtils.showShort(R.string.tips_downloading_fialed);
            return;
        }
        context.startActivity(createInstallIntent(context));
    }

    public final void beginUpdate(VersionInfo updateInfo, Context context) {
        // Without notification permission no download starts, and the user is sent to the settings
        // dialog instead.
        if (!NotificationUtils.notificationsEnabled()) {
            DialogUtils.showGoToSettingsDialog(context);
            return;
        }

        // Has to come first because the listener below writes through builder and
        // notificationManager.
        createProgressNotification(context);
        download(updateInfo.getUrl(), new DownloadListener() {
            @Override
            public void onComplete(boolean success, Object error) {
                if (!success) {
                    ToastUtils.showShort(R.string.tips_downloading_fialed);
                    return;
                }
                File apk = getApkFile();
                // A package with other signers is deleted, so neither the notification nor install
                // can use it.
                if (!isSignedLikeInstalledApp(context, apk)) {
                    LogUtils.debug("update_tag", "update package signature mismatch");
                    apk.delete();
                    ToastUtils.showShort(R.string.tips_downloading_fialed);
                    return;
                }
                // Tapping the notification opens the installer; FLAG_IMMUTABLE stops the wrapped
                // intent from being filled in by others.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, createInstallIntent(context), PendingIntent.FLAG_IMMUTABLE);
                notification = builder.setContentTitle("下载完成")
                        .setContentText("点击安装")
                        .setProgress(100, 100, false)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build();
                // Uses the same id 1 as the progress updates, so it replaces the progress
                // notification instead of adding a second one.
                notificationManager.notify(1, notification);
                // Tells subscribers that the download finished, passing the VersionInfo that was
                // installed from.
                org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyEvent(NotifyEvent.VERSION_DL_FINISH, null, updateInfo));
            }

            @Override
            public void onProgress(int progress) {
                // At 100 the progress notification is left alone, because onComplete replaces it
                // with the finished one.
                if (progress < 100) {
                    builder.setProgress(100, progress, false);
                    builder.setContentText("下载进度:" + progress + "%");
                    notification = builder.build();
                    notificationManager.notify(1, notification);
                }
            }
        });
    }

    /**
     * Downloads the package at url into the APK file on the calling thread (UpdateWorker's) and,
     * when it carries the installed app's signers, starts the installer. Returns 1 then, and 0
     * when the download or the signature check fails; a package with other signers is deleted.
     */
    public int startUpdate(Context context, String url) {
        File apk = getApkFile();
        // execute blocks until the response arrives, and try-with-resources closes the response
        // and the sink even when an exception is thrown.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return 0;
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                // Writes the whole body in one call, with no progress reporting and no
                // notification.
                sink.writeAll(body.source());
            }
        } catch (IOException e) {
            LogUtils.debug("update_tag", "update download FAILED " + e);
            return 0;
        }
        if (!isSignedLikeInstalledApp(context, apk)) {
            LogUtils.debug("update_tag", "update package signature mismatch");
            apk.delete();
            return 0;
        }
        context.startActivity(createInstallIntent(context));
        return 1;
    }

    public void checkUpdate(Context context, VersionInfo updateInfo) {
        int newCode = updateInfo.getVersionCode();
        // Only a strictly greater versionCode shows the dialog; an equal or older one returns
        // without any UI.
        if (newCode <= AppConfig.INSTANCE.getVersionCode()) {
            return;
        }

        DialogUtils.showUpdateDialog(context, updateInfo, v -> onUpdateClick(updateInfo, context, v));
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used; getInstance hands out this one object, so the
         * fields of AppUpdater are shared by all its callers.
         */
        public static AppUpdater instance = new AppUpdater();

        public static AppUpdater getInstance() {
            return instance;
        }
    }
}

/*
 * Builds and shows the app's dialogs as DialogBuilder chains, plus a bottom-sheet photo picker and
 * a centered toast. The update path runs in order: showUpdateDialog either opens the market or,
 * for a forced update, goes through showDownloadDialog to showDownloadProgress, which starts
 * AppUpdater.download and then installs on success. Loading dialogs share static state: each is
 * pushed onto pendingDialogs, tagged by its anim duration, and removed either by
 * dismissLoadingDialogs or by the single shared dismissRunnable that MainHandler posts as a
 * timeout. The static on*Clicked and on*Cancel methods serve as the click and cancel handlers the
 * builders wire in.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telmero.bwallet.R;
import com.telmero.bwallet.app.App;
import com.telmero.bwallet.entity.VersionInfo;
import com.telmero.bwallet.ui.dialog.DialogBuilder;
import com.telmero.bwallet.ui.pay.MerchantRegisterActivity;
import com.telmero.bwallet.utils.AppUtils;
import com.telmero.bwallet.utils.ToastUtils;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

import app.role.ObjectCallback;

import app.ui.widget.PrivacyView;

import app.util.MainHandler;
import app.navigation.Navigator;
import app.update.AppUpdater;
import app.download.DownloadListener;
import app.loading.LoadingView;

public final class DialogUtils {

    /**
     * Inflates the picker layout into a bottom sheet and wires its three buttons: cancel only
     * dismisses, camera reports code 0x01 and phone reports code 0x02 to the callback, always with
     * null data. Returns the dialog already shown, so the caller can dismiss it later.
     */
    public static BottomSheetDialog showPhotoPickerDialog(Context context, ObjectCallback onResultCallback) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        View view = View.inflate(context, R.layout.custom_select_picture, null);
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismissSheet(dialog, v));
        view.findViewById(R.id.btnCamera).setOnClickListener(v -> onCameraClicked(dialog, onResultCallback, v));
        view.findViewById(R.id.btnPhone).setOnClickListener(v -> onPhoneClicked(dialog, onResultCallback, v));

        dialog.setContentView(view);
        // Makes the material bottom-sheet container transparent, so only the inflated view's own
        // drawing shows; the null check skips this when the dialog has no window.
        if (dialog.getWindow() != null) {
            ((View) dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Non-cancelable privacy prompt. The cancel listener onPrivacyCancel releases app resources
     * and exits the app. Agreeing dismisses the dialog first, then notifies the caller.
     */
    public static void showPrivacyDialog(final Context context, final View.OnClickListener onClattAgreeListener) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setCancelable(false)
                .setNegativeBgRes(R.drawable.btn_orange_stoke_round30)
                .setPositiveBgRes(R.drawable.btn_orange_round30)
                .setCancelTextRes(R.string.btn_disagree_exit)
                .setConfirmTextRes(R.string.btn_agree)
                .setTextSize(13).setPaddingH(6)
                .setDividerHeight(1)
                .setNegativeTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setBackgroundColor(Color.WHITE)
                .setCustomView(new PrivacyView(context))
                .setOnCancelListener(DialogUtils::onPrivacyCancel)
                .setCallback(new ActionClickListener() {
                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissSafely(dialog);
                        if (onClattAgreeListener != null) {
                            // The listener is called with a null View, so implementations must not
                            // rely on the view argument.
                            onClattAgreeListener.onClick(null);
                        }
                    }
                })
                .show();
    }

    /**
     * Non-cancelable root warning. Confirming only dismisses it and the app continues; the cancel
     * listener onRootCancel exits the app.
     */
    public static void showRootWarningDialog(final Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(R.string.warm_tips)
                .setMessage(R.string.app_notice_root)
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.red_dark))
                .setCancelTextRes(R.string.btn_exit)
                .setCancelable(false)
                .setOnCancelListener(DialogUtils::onRootCancel)
                .setCallback(new ActionClickListener() {
                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissDialog();
                    }
                })
                .show();
    }

    /**
     * A forced update makes the dialog non-cancelable with one button, while an optional update
     * gets two buttons. On confirm, the action "market" opens the store listing in every case.
     * Otherwise a forced update downloads in-app through showDownloadDialog, and an optional one
     * hands control to the caller's listener with a null view.
     */
    public static void showUpdateDialog(final Context context, final VersionInfo info, final View.OnClickListener onConfirmListener) {
        final String message = info.getMessage();
        final boolean isForceUpdate = info.isForceUpdate();
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setCancelable(!isForceUpdate)
                .setButtonCount(isForceUpdate ? 1 : 2)
                .setCancelTextRes(R.string.btn_next_time)
                .setConfirmTextRes(info.getConfirmStr())
                .setButtonHeight(0)
                .setNegativeBgRes(0)
                .setPositiveBgRes(0)
                .setAnimDuration(9000)
                .setCustomView(DialogViewFactory.createUpdateView(context, message, info.getSVersion()))
                .setOnCancelListener(dialog -> DialogUtils.onUpdateCancel(isForceUpdate, dialog))
                .setCallback(new ActionClickListener() {

                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissSafely(dialog);
                        // Calling equals on the literal avoids a NullPointerException when the
                        // confirm action is null.
                        if ("market".equals(info.getConfirmAction())) {
                            Navigator.openMarket(context);
                        } else {
                            if (isForceUpdate) {
                                showDownloadDialog(context, info);
                            } else if (onConfirmListener != null) {
                                onConfirmListener.onClick(null);
                            }
                        }
                    }

                })
                .show();
    }

    /**
     * Centered toast with an icon on a dark background. The text color 0xd9ffffff is ARGB white at
     * alpha 0xd9 (217 of 255, about 85% opaque).
     */
    public static void showCustomToast(@DrawableRes int icon, @StringRes int message) {
        ToastUtils.getInstance().setGravity(Gravity.CENTER, 0, 0).setIcon(icon).setBgResource(R.drawable.custom_toast_dark_bg).setTextColor(0xd9ffffff).show(message);
    }

    public static void showDownloadDialog(final Context context, final VersionInfo info) {
        DialogUtils.showDownloadProgress(context, info);
    }

    /**
     * Needs an Activity rather than a Context because it calls startActivityForResult. Confirming
     * opens MerchantRegisterActivity with extras_type 1001 under request code 200, so the result
     * arrives in that activity's onActivityResult.
     */
    public static void showAuditFailedDialog(@NonNull final Activity activity) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setTitle(R.string.warm_tips)
                .setMessage(R.string.tips_audit_failed)
                .setConfirmTextRes(R.string.btn_forward)
                .setCallback(new ActionClickListener() {
                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissSafely(dialog);
                        activity.startActivityForResult(
                                new Intent(activity, MerchantRegisterActivity.class)
                                        .putExtra("extras_type", 1001),
                                200);
                    }
                })
                .show();

    }

    /**
     * The progress views are looked up before the dialog is shown and captured by the download
     * listener below. The single button cancels the running download and releases app resources.
     */
    public static void showDownloadProgress(final Context context, final VersionInfo info) {
        final View view = DialogViewFactory.createDownloadView(context);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        final TextView progressText = view.findViewById(R.id.tvProgress);

        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setCancelable(false)
                .setButtonCount(1)
                .setTitle(R.string.tips_version_download)
                .setConfirmTextRes(R.string.btn_cancel)
                .setAnimDuration(9000)
                .setCustomView(view)
                .setCallback(new ActionClickListener() {
                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissSafely(dialog);
                        AppUpdater.getInstance().cancelDownload();
                        App.Companion.getInstance().releaseResources();
                    }

                });
        // Shown before the download starts, so the first progress callback already finds the
        // dialog on screen.
        dialogBuilder.show();

        // The dialogBuilder is captured here so that a failed download can close the dialog it
        // opened.
        AppUpdater.getInstance().download(info.getUrl(), new DownloadListener() {
            @Override
            public void onProgress(final int progress) {
                // Progress updates are posted through MainHandler, so the listener may report
                // progress from any thread. For example, progress 42 sets the bar to 42 and the
                // label to "42%".
                MainHandler.get().post(() -> {
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                });
            }

            @Override
            public void onComplete(boolean success, @Nullable Object result) {
                // On success the bar is forced to 100, then the installer is launched and
                // resources are released. On failure a toast is shown and the dialog is dismissed.
                if (success) {
                    progressBar.setProgress(100);
                    progressText.setText(R.string.tips_download_finished);
                    AppUpdater.getInstance().install(context);
                    App.Companion.getInstance().releaseResources();
                } else {
                    ToastUtils.showToast(R.string.tips_downloading_fialed);
                    dialogBuilder.dismissDialog();
                }
            }

        });
    }

    /**
     * Formats svnVersion into the tips_install_version string. Confirming dismisses the dialog and
     * launches the installer.
     */
    public static void showInstallDialog(final Context context, final String svnVersion) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setConfirmTextRes(R.string.btn_install)
                .setTitle(R.string.tips_update_version)
                .setMessage(context.getString(R.string.tips_install_version, svnVersion)).setAnimDuration(9000)
                .setCallback(new ActionClickListener() {
                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissSafely(dialog);
                        AppUpdater.getInstance().install(context);
                    }

                })
                .show();
    }

    // Loading dialogs are tagged with 8888 so they can be found and dismissed later.
    public static final Deque<DialogBuilder> pendingDialogs = new LinkedList<>();
    /**
     * A single shared Runnable instance, so removeCallbacks can cancel exactly the pending
     * timeout; a fresh method reference would not match the posted one.
     */
    public static final Runnable dismissRunnable = DialogUtils::dismissLoadingDialogs;

    /**
     * Loading dialog with no message and the default 30000 ms auto-dismiss.
     */
    public static void showLoading(Context context) {
        showLoadingWithMessage(context, null);
    }

    /**
     * Resolves the string resource and uses the same 30000 ms auto-dismiss as the other loading
     * helpers.
     */
    public static void showLoadingDelayed(Context context, @StringRes int message) {
        showLoadingDialog(context, 30000, context.getString(message));
    }

    /**
     * At most one tagged loading dialog is tracked at a time: a second call returns early while
     * one is pending. The delayed value is stored with setLayoutRes and read back as the
     * postDelayed delay in milliseconds, so 30000 closes the dialog after 30 s.
     */
    public static void showLoadingDialog(Context context, int delayed, String message) {
        if (hasLoadingDialog()) return;
        LoadingView loadingView = new LoadingView(context);
        loadingView.setTips(message);
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setUseCustomView(false)
                .setAnimDuration(8888)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .setCancelable(false)
                .setLayoutRes(delayed)
                .setView(loadingView);
        // Show first, then track the dialog, so the deque holds only builders whose dialog was
        // created.
        dialogBuilder.create().show();

        // After this, hasLoadingDialog returns true until dismissLoadingDialogs removes the entry.
        pendingDialogs.addFirst(dialogBuilder);
        // Removing before posting restarts the timeout, so at most one timer is pending for the
        // shared runnable.
        MainHandler.get().removeCallbacks(dismissRunnable);
        MainHandler.get().postDelayed(dismissRunnable, dialogBuilder.getLayoutRes());
    }

    public static void showLoadingWithMessage(Context context, String message) {
        showLoadingDialog(context, 30000, message);
    }

    /**
     * Cancels the pending timeout first, so an explicit dismissal is not followed by a redundant
     * timed run. It removes only entries tagged 8888, through the iterator, which avoids a
     * ConcurrentModificationException; untagged entries stay in the deque. Calling it when nothing
     * is pending is a no-op.
     */
    public static void dismissLoadingDialogs() {
        MainHandler.get().removeCallbacks(dismissRunnable);
        if (pendingDialogs.isEmpty()) return;
        Iterator<DialogBuilder> iterator = pendingDialogs.iterator();
        while (iterator.hasNext()) {
            DialogBuilder dialogBuilder = iterator.next();
            if (dialogBuilder.getAnimDuration() == 8888) {
                dialogBuilder.dismissSafely(dialogBuilder.getDialog());
                iterator.remove();
            }
        }
    }

    /**
     * Scans the deque and returns true at the first entry tagged 8888, or false when the deque is
     * empty. It reports tracked entries, not whether the window is actually visible.
     */
    public static boolean hasLoadingDialog() {
        if (pendingDialogs.isEmpty()) return false;
        boolean shown = false;
        for (DialogBuilder builder : pendingDialogs) {
            if (builder.getAnimDuration() == 8888) {
                shown = true;
                break;
            }
        }
        return shown;

    }

    /**
     * msg is a string resource id resolved with getString. The single button only dismisses.
     */
    public static void showConfirmDialog(Context context, int msg) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setButtonCount(1)
                .setTitle(R.string.warm_tips)
                .setConfirmTextRes(R.string.btn_sure)
                .setMessage(context.getString(msg))
                .setCallback(new ActionClickListener() {
                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissSafely(dialog);
                    }
                })
                .show();
    }

    public static void showWarningDialog(Context context, CharSequence message) {
        // Fixes the title to the warm_tips string and delegates.
        showMessageDialog(context, context.getString(R.string.warm_tips), message);
    }

    public static void showMessageDialog(Context context, @Nullable CharSequence title, CharSequence message) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setButtonCount(1)
                .setTitle(title)
                .setConfirmTextRes(R.string.btn_sure)
                .setMessage(message)
                .setCallback(new ActionClickListener() {
                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissSafely(dialog);
                    }
                })
                .show();
    }

    /**
     * Dismisses first, then opens the notification settings for this app's own package.
     */
    public static void showGoToSettingsDialog(Context context) {
        new DialogBuilder(context)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.tips_notify_setting)
                .setConfirmTextRes(R.string.btn_setting)
                .setCallback(new ActionClickListener() {
                    @Override
                    public void onAction(DialogBuilder builder, DialogInterface dialog) {
                        builder.dismissSafely(dialog);
                        context.startActivity(Navigator.getNotificationSettingsIntent(context.getPackageName()));
                    }
                })
                .show();
    }

    /**
     * The caller's listener is passed straight to setCallback with no dismissal wrapped around it.
     * The listener receives the builder and dialog and decides itself whether to dismiss.
     */
    public static void showCustomDialog(Context context, @StringRes int confirmBtnText, @DrawableRes int icon,
                                        CharSequence title, CharSequence message,
                                        ActionClickListener listener) {
        new DialogBuilder(context)
                .setNegativeBgRes(R.drawable.btn_orange_stoke_round30)
                .setPositiveBgRes(R.drawable.btn_orange_round30)
                .setCallback(listener)
                .setConfirmTextRes(confirmBtnText)
                .setNegativeTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setBackgroundColor(Color.WHITE)
                .setCustomView(DialogViewFactory.createIconMessageView(context, icon, title, message))
                .show();

    }

    /**
     * The View parameter is unused; it exists so the method fits the click-listener lambda shape.
     */
    public static void dismissSheet(BottomSheetDialog dialog, View ignore) {
        dialog.dismiss();
    }

    public static void onCameraClicked(BottomSheetDialog dialog, ObjectCallback callback, View ignore) {
        // Dismisses before the callback, so the callback can open a camera screen without the
        // sheet still showing.
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(0x01, null);
        }
    }

    public static void onPhoneClicked(BottomSheetDialog dialog, ObjectCallback callback, View ignore) {
        dialog.dismiss();
        // Code 0x02 tells the callback that the phone option was chosen, as opposed to 0x01 for
        // the camera.
        if (callback != null) {
            callback.onResult(0x02, null);
        }
    }

    /**
     * Runs when privacy terms are declined. It dismisses, releases app resources and exits.
     */
    public static void onPrivacyCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // Resources are released before exitApp, so they are freed before the process goes away.
        App.Companion.getInstance().releaseResources();
        AppUtils.exitApp();
    }

    /**
     * Exits without releasing resources, unlike onPrivacyCancel.
     */
    public static void onRootCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        AppUtils.exitApp();
    }

    /**
     * Dismisses in every case, but releases app resources only when the update was forced.
     */
    public static void onUpdateCancel(final boolean isForceUpdate, DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        if (isForceUpdate) {
            App.Companion.getInstance().releaseResources();
        }
    }

}

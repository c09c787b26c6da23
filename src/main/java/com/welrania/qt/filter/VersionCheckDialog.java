/*
 * Turns update-checker callbacks into dialogs on the given Activity. A found update leads to a
 * dialog whose confirm button asks the UpdateBuilder to download it. The download callbacks then
 * drive a horizontal progress dialog, which is created at the start and dismissed on completion or
 * error. The progressDialog field links these callbacks, so onDownloadStart must come before any
 * progress call.
 */
package com.welrania.qt.filter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import java.io.File;

import g.a.a.a.c.CheckCallback;
import g.a.a.a.e.Update;
import me.jessyan.art.utils.LogUtils;

/**
 * Update check and download callbacks: an update is offered in a dialog whose confirm starts the download;
 * with showResult, "no update" and errors are told to the user too.
 */
public class VersionCheckDialog implements CheckCallback, g.a.a.a.c.DownloadCallback {

    private final Activity activity;
    private final boolean showResult;
    private ProgressDialog progressDialog;

    public VersionCheckDialog(Activity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public void hasUpdate(final Update update, final g.a.a.a.UpdateBuilder builder) {
        // A forced update has no cancel button and cannot be dismissed with back or an outside
        // touch, so the user can only confirm the download.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(update.getVersionName())
                .setMessage(update.getContent())
                .setCancelable(!update.isForced())
                .setPositiveButton(android.R.string.ok, (d, which) -> builder.download(update));
        if (!update.isForced()) {
            dialog.setNegativeButton(android.R.string.cancel, null);
        }
        dialog.show();
    }

    @Override
    public void noUpdate() {
        if (showResult) {
            me.jessyan.art.utils.ArtUtils.makeText("");
        }
    }

    @Override
    public void onCheckError(Throwable error) {
        // The error is always logged; only the user message depends on showResult.
        LogUtils.debugInfo("onCheckError-------->" + error);
        if (showResult) {
            me.jessyan.art.utils.ArtUtils.makeText("");
        }
    }

    @Override
    public void onDownloadStart() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        if (total > 0) {
            // The maths is done in long before the cast: 512 of 2048 gives 25. A total of 0 or
            // less is skipped, which also avoids dividing by zero.
            progressDialog.setProgress((int) (current * 100 / total));
        }
    }

    @Override
    public void onDownloadComplete(File file) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDownloadError(Throwable error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        LogUtils.debugInfo("onDownloadError-------->" + error);
        // Unlike check errors, a download error reaches the user even when showResult is false.
        me.jessyan.art.utils.ArtUtils.makeText("");
    }
}

/*
 * Update policy that allows checks on any network and always shows the update dialog, for every
 * item, and the download dialog.
 */
package com.welrania.qt.filter;

import g.a.a.a.c.UpdateStrategy;
import g.a.a.a.e.Update;

public class PermissiveRule extends UpdateStrategy {

    @Override
    public boolean isWifiOnly() { return false; }

    @Override
    public boolean isShowUpdateDialog(Update item) { return true; }

    @Override
    public boolean isShowDownloadDialog() { return true; }
}

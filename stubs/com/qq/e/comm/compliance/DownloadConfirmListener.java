package com.qq.e.comm.compliance;

import android.app.Activity;

/** Stand-in for GDT's DownloadConfirmListener (asks the app before an app download starts). */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}

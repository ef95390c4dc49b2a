package com.qq.e.comm.compliance;

/** Stand-in for GDT's DownloadConfirmCallBack (the app's answer to a download confirmation). */
public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}

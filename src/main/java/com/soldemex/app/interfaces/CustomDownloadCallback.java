/*
 * Three-method callback: completion with a path String, a failure, and int progress.
 */
package com.soldemex.app.interfaces;

public interface CustomDownloadCallback {
    void onDownloadComplete(String path);
    void onDownloadFailed();
    void onDownloadProgress(int percentage);
}

package app.download;

/** Progress and end of a download. */
public interface DownloadListener {

    /** Percent done, 0-100. */
    void onProgress(int progress);

    /** success, and on failure what went wrong (may be null). */
    void onComplete(boolean success, Object result);
}

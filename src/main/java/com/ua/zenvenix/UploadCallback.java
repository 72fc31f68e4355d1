package com.ua.zenvenix;

/**
 * Follows an upload with attachments through its stages, then reports its end: onSuccess with
 * the created entity, or onError.
 */
public interface UploadCallback<T> {

    enum UploadStage {
        PREPARING,
        UPLOADING,
        PROCESSING
    }

    void onProgress(UploadStage stage, long bytesSent, long totalBytes);

    void onSuccess(T entity);

    void onError(UaException exception);
}

/*
 * Compresses-then-uploads step for one image: it receives the Luban result for the entry at the
 * head of the shared images list and puts it to OSS as a publicly readable object. When that put
 * succeeds, OssUploadCallback reads this object's fields to drop the head, record the URL and call
 * uploadNext for the following image. A missing or empty file, a null client or a compression
 * error instead ends the whole chain with uploadFail.
 */
package app.util;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;
import xst.ubz.rqw.info.Credentials;

/**
 * 压缩完成后上传图片到OSS
 */
class CompressUploadListener implements OnCompressListener {

    final Credentials credentials;
    final OSS oss;
    final OssImageUploader.ImageUploadListener listener;
    /**
     * These are the same list instances uploadNext works on; the head entry stays in images until
     * OssUploadCallback removes it after a successful upload.
     */
    final List images;
    final List results;

    CompressUploadListener(Credentials credentials, OSS oss,
                          OssImageUploader.ImageUploadListener listener, List images, List results) {
        this.credentials = credentials;
        this.oss = oss;
        this.listener = listener;
        this.images = images;
        this.results = results;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        // An absent or zero-length compressed file cannot be uploaded, so the whole batch is
        // reported as failed and no later image is attempted.
        if (file == null || !file.exists() || file.length() <= 0) {
            if (listener != null) {
                listener.uploadFail();
            }
            return;
        }

        // Example: user id 42 gives a key like "42/<current millis>.jpg"; the .jpg suffix is fixed
        // whatever the source format.
        String objectKey = AppHelper.getUserId() + "/" + System.currentTimeMillis() + ".jpg";

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setHeader("x-oss-object-acl", "public-read");

        PutObjectRequest put = new PutObjectRequest(
                credentials.getBucketName(),
                objectKey,
                file.getPath(),
                metadata
        );

        if (oss != null) {
            oss.asyncPutObject(put, new OssUploadCallback(this, objectKey));
        } else {
            if (listener != null) {
                listener.uploadFail();
            }
        }
    }

    /**
     * A compression error ends the batch exactly like a failed upload.
     */
    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.uploadFail();
        }
    }
}

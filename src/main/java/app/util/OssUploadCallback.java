/*
 * Completion callback for one image put started by CompressUploadListener; it reads that
 * listener's fields through outer to continue or end the upload chain.
 */
package app.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import xst.ubz.rqw.info.task.CheckPics;

/**
 * OSS上传回调
 */
class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final CompressUploadListener outer;
    final String objectKey;

    OssUploadCallback(CompressUploadListener outer, String objectKey) {
        this.outer = outer;
        this.objectKey = objectKey;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Removing the head only now keeps the list in step with the chain: the uploaded image
        // leaves, its URL is appended, and uploadNext moves to the next entry.
        outer.images.remove(0);
        outer.results.add(new CheckPics(Constants.IMAGE_BASE_URL + objectKey));

        // 继续上传下一张
        OssImageUploader.uploadNext(outer.images, outer.oss, outer.credentials, outer.listener, outer.results);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // A failed put stops the chain, and the image stays at the head of the list.
        if (outer.listener != null) {
            outer.listener.uploadFail();
        }
    }
}

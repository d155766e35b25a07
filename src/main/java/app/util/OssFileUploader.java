/*
 * Uploads single files to Alibaba Cloud OSS using temporary STS credentials fetched from the app's
 * own API. initOss requests the credentials, builds a client through createOssClient and hands
 * both to the OssInitCallback on the main thread. The caller then passes that client and the same
 * Credentials to uploadFile or uploadFilePath. Each upload stores the file as a publicly readable
 * object under a user-id and timestamp key, and reports the URL built from
 * Constants.IMAGE_BASE_URL through FileUploadListener.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.info.Credentials;

/**
 * 阿里云OSS文件上传工具类
 */
public class OssFileUploader {

    public interface FileUploadListener {
        void uploadSuccess(String url);
        void uploadFail();
    }

    /**
     * Receives either a ready client together with the credentials it was built from, which
     * uploads need for the bucket name, or a failure signal with no cause.
     */
    public interface OssInitCallback {
        void initOssSuccess(OSS ossClient, Credentials credentials);
        void initOssFail();
    }
    /**
     * 创建OSS客户端
     */
    public static OSS createOssClient(Context context, Credentials credentials) {
        // All four STS values must be non-empty; if any is missing the method returns null instead
        // of a client, and initOss turns that into initOssFail. The credentials object itself must
        // not be null.
        if (TextUtils.isEmpty(credentials.getAccessKeyId()) ||
            TextUtils.isEmpty(credentials.getAccessKeySecret()) ||
            TextUtils.isEmpty(credentials.getSecurityToken()) ||
            TextUtils.isEmpty(credentials.getEndpoint())) {
            return null;
        }

        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
            credentials.getAccessKeyId(),
            credentials.getAccessKeySecret(),
            credentials.getSecurityToken()
        );

        // Timeouts are in milliseconds, so 15 * 1000 gives 15 seconds each for connecting and for
        // socket reads. At most 5 requests run at once, and a failed request is retried up to 2
        // times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        return new OSSClient(context, credentials.getEndpoint(), provider, conf);
    }

    /**
     * 初始化OSS上传凭证
     */
    public static void initOss(Context context, OssInitCallback listener) {
        // A fresh nonce is built for each call and signed together with the GET_CREDENTIALS path,
        // with null passed as the parameters.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.GET_CREDENTIALS, nonce);

        // The request runs on the computation scheduler and its results are observed on the main
        // thread, so every listener callback below runs on the UI thread.
        ApiBase.getHttpService().getCredentials(sign, nonce)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<Credentials>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (listener != null) {
                            listener.initOssFail();
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        if (listener != null) {
                            listener.initOssFail();
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<Credentials> result) {
                        // A response without data or without an access key id fails at once.
                        // Otherwise createOssClient applies the stricter four-field check, and a
                        // null client is also reported as a failure.
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getAccessKeyId())) {
                            OSS ossClient = createOssClient(context, result.getData());
                            if (ossClient != null && listener != null) {
                                listener.initOssSuccess(ossClient, result.getData());
                            } else if (listener != null) {
                                listener.initOssFail();
                            }
                        } else if (listener != null) {
                            listener.initOssFail();
                        }
                    }
                });
    }

    /**
     * 上传单个文件到OSS
     * @param file 要上传的文件
     * @param ossClient OSS客户端
     * @param credentials 凭证信息
     * @param listener 上传监听器
     */
    public static void uploadFile(final File file, final OSS ossClient,
                                   final Credentials credentials, final FileUploadListener listener) {
        // 沿用原文件扩展名，没有扩展名时默认为 .mp4
        String name = file.getName();
        // Example: "clip.mov" keeps ".mov", a name with no dot such as "clip" gets ".mp4", and
        // "a.b.jpg" keeps only the last segment, ".jpg".
        String suffix = name.lastIndexOf(".") != -1 ? name.substring(name.lastIndexOf(".")) : ".mp4";
        // With user id 42 the key becomes "42/<current millis>.mov"; the same key is appended to
        // IMAGE_BASE_URL when success is reported.
        final String objectKey = AppHelper.getUserId() + "/" + System.currentTimeMillis() + suffix;

        ObjectMetadata metadata = new ObjectMetadata();
        // This header asks OSS to make the object publicly readable, which the plain URL reported
        // to the listener relies on.
        metadata.setHeader("x-oss-object-acl", "public-read");

        PutObjectRequest put = new PutObjectRequest(
                credentials.getBucketName(),
                objectKey,
                file.getPath(),
                metadata
        );

        // The file is not checked here and ossClient must be non-null; uploadFilePath performs the
        // existence and size checks before delegating.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (listener != null) {
                    listener.uploadSuccess(Constants.IMAGE_BASE_URL + objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
                if (listener != null) {
                    listener.uploadFail();
                }
            }
        });
    }

    /**
     * 上传文件（从文件路径）
     * @param filePath 文件路径
     * @param ossClient OSS客户端
     * @param credentials 凭证信息
     * @param listener 上传监听器
     */
    public static void uploadFilePath(String filePath, OSS ossClient,
                                       Credentials credentials, FileUploadListener listener) {
        // An empty path, a missing file or a zero-length file each end in uploadFail without
        // contacting OSS.
        if (TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.uploadFail();
            }
            return;
        }

        File file = new File(filePath);
        if (!file.exists() || file.length() <= 0) {
            if (listener != null) {
                listener.uploadFail();
            }
            return;
        }

        uploadFile(file, ossClient, credentials, listener);
    }
}

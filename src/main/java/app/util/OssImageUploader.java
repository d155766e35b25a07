/*
 * Uploads a list of picked images to OSS one after another, compressing each one with Luban first.
 * Credential fetching and client creation mirror OssFileUploader but report through
 * OssInitListener. uploadImages starts a chain in which uploadNext handles the head of the list,
 * skipping entries with no path or no file and compressing the rest. CompressUploadListener
 * uploads each compressed file, and OssUploadCallback then removes the head, records the URL and
 * calls uploadNext again. The chain ends with uploadSuccess once the list is empty, or with
 * uploadFail at the first error.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.task.CheckPics;

/**
 * 阿里云OSS图片上传工具类
 */
public class OssImageUploader {

    /**
     * On success the list holds one CheckPics per uploaded image, in input order; skipped entries
     * contribute nothing.
     */
    public interface ImageUploadListener {
        void uploadSuccess(List<CheckPics> urls);
        void uploadFail();
    }

    public interface OssInitListener {
        void initOssSuccess(OSS ossClient, Credentials credentials);
        void initOssFail();
    }

    /**
     * 创建OSS客户端
     */
    public static OSS createOssClient(Context context, Credentials credentials) {
        // This is the same four-field check as in OssFileUploader: any empty STS value yields null
        // rather than a client.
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
    public static void initOss(Context context, OssInitListener listener) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.GET_CREDENTIALS, nonce);

        // Callbacks arrive on the main thread. A response lacking data or an access key id, or one
        // whose client cannot be created, ends in initOssFail.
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
     * 批量上传图片
     */
    public static void uploadImages(List<ImageItem> images, OSS ossClient,
                                     Credentials credentials, ImageUploadListener listener) {
        // The result list is shared through the whole chain and is filled only by
        // OssUploadCallback.
        final List<CheckPics> resultUrls = new ArrayList<>();

        // A null or empty list returns here without calling the listener at all. A list whose
        // entries are all skipped instead reaches uploadSuccess with an empty result.
        if (images == null || images.size() == 0) {
            return;
        }

        uploadNext(images, ossClient, credentials, listener, resultUrls);
    }

    /**
     * 递归上传图片
     */
    public static void uploadNext(final List<ImageItem> images, final OSS ossClient,
                                   final Credentials credentials, final ImageUploadListener listener,
                                   final List<CheckPics> resultUrls) {
        // The list passed in is consumed, because entries are removed as they are skipped or
        // uploaded. After a fully successful batch the caller's list is empty.
        if (images.size() <= 0) {
            if (listener != null) {
                listener.uploadSuccess(resultUrls);
            }
            return;
        }

        String imagePath = images.get(0).path;
        // Entries with an empty path or a nonexistent file are dropped and the next one is tried
        // at once, without reporting a failure.
        if (TextUtils.isEmpty(imagePath)) {
            images.remove(0);
            uploadNext(images, ossClient, credentials, listener, resultUrls);
            return;
        }

        // Compression runs asynchronously with the application context; the head entry is not
        // removed here but only after its upload succeeds.
        File file = new File(imagePath);
        if (!file.exists()) {
            images.remove(0);
            uploadNext(images, ossClient, credentials, listener, resultUrls);
            return;
        }

        // 使用Luban压缩
        Luban.with(MainApplication.getAppContext())
                .load(file)
                .setCompressListener(new CompressUploadListener(credentials, ossClient, listener, images, resultUrls))
                .launch();
    }
}

/*
 * Uploads a local file to an OSS bucket under a caller-given object key and exposes the object's
 * public address. The constructor only stores the key pair, endpoint and bucket. initOSSClient
 * must run before beginupload, because it creates the oss client that beginupload dereferences.
 * beginupload records the public URL in the url field, which getURL returns, and then starts an
 * asynchronous put. During the put, percentages go to the optional ProgressCallback, and failures
 * are logged and shown as a toast on the main thread.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.peldario.com.shoemnetmvp.utils.LogUtils;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssService {
    private String endpoint;// endpoint是一个OSS区域地址
    private String accessKeyId;
    private String accessKeySecret;
    private String bucketName;
    private OSS oss;
    /**
     * Public address of the last object key whose upload was started, set before the put
     * completes; stays null until beginupload reaches a non-empty file path.
     */
    private String url;
    /**
     * Passed to OSSClient by initOSSClient.
     */
    private Context context;

    /**
     * Optional listener; onProgress checks it for null, so uploads run the same with or without
     * one.
     */
    private ProgressCallback progressCallback;

    /**
     * Stores settings only; no client exists until initOSSClient is called.
     */
    public OssService(Context context, String ak, String sk, String endpoint, String bucketName) {
        this.context = context;
        this.endpoint = endpoint;
        this.bucketName = bucketName;
        accessKeyId = ak;
        accessKeySecret = sk;
    }

    /**
     * OSS 初始化操作
     */
    public void initOSSClient() {
        // Signs requests with the stored key pair held in plain form.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // An endpoint given by its IP (the app's server setting) gets no Host header from the SDK
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        // 初始化OSS client
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * 上传文件
     *
     * @param objectKey  文件名
     * @param uploadFilePath 图片路径
     */
    public void beginupload(Context context, String objectKey, String uploadFilePath) {
        // A null or empty key stops here with a toast, before any request is built.
        if (objectKey == null || objectKey.equals("")) {
            ToastUitl.showShort("文件名不能为空");
            return;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        // With no file path the prepared request is only logged and never sent, and url keeps its
        // previous value.
        if (uploadFilePath == null || uploadFilePath.equals("")) {
            LogUtils.logd("请选择图片....");
        } else {
            LogUtils.logd("正在上传中....");
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    LogUtils.logd("currentSize: " + currentSize + " totalSize: " + totalSize);
                    // Percent of bytes sent, e.g. 512 of 2048 gives 25.0; with totalSize 0 the
                    // double division yields Infinity or NaN rather than throwing.
                    double progress = (double) currentSize * 1.0 / totalSize * 100;
                    if (progressCallback != null) {
                        // Called directly from the SDK's progress callback, not posted to the main
                        // thread.
                        progressCallback.onProgressCallback(progress);
                    }
                }
            });
            // 获取对象的公开访问地址
            url = oss.presignPublicObjectURL(bucketName, objectKey);

            // Returns at once; beginupload finishes before the outcome is known, and the result
            // arrives through this callback.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Success is only logged; no listener is told the upload finished.
                    LogUtils.logd("UploadSuccess");
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Either exception may be null, so each one is checked on its own below.
                    LogUtils.logd("UploadFailure");
                    // OSS calls back on its own thread, and a toast needs the main one
                    new Handler(Looper.getMainLooper()).post(() -> ToastUitl.showShort("UploadFailure"));
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        LogUtils.loge("UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n  " +
                                "*例如，当网络不可用时，这个异常将被抛出");
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.loge("UploadFailure：表示在OSS服务端发生错误");
                        // Server-side error details go to the error log for matching with the OSS
                        // request.
                        LogUtils.loge("ErrorCode", serviceException.getErrorCode());
                        LogUtils.loge("RequestId", serviceException.getRequestId());
                        LogUtils.loge("HostId", serviceException.getHostId());
                        LogUtils.loge("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }
    }

    /**
     * 获取对象的公开访问地址
     */
    public String getURL() {
        // Value set by the most recent beginupload with a non-empty path, or null before that.
        return url;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    /**
     * Takes effect for uploads already running as well, since onProgress reads the field on each
     * call.
     */
    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * 进度回调
     */
    public interface ProgressCallback {
        /**
         * Progress in percent of the file size, from 0 up to 100.
         */
        void onProgressCallback(double progress);//进度回调
    }
}

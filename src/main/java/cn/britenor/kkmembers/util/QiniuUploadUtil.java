/*
 * Uploads files to Qiniu cloud storage through one UploadManager whose configuration is fixed when
 * the singleton is first built. getInstance must be called before uploadFile, because the static
 * uploadManager is assigned only in the constructor and stays null until then.
 */
package cn.britenor.kkmembers.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

public class QiniuUploadUtil {
    private static UploadManager uploadManager;
    private static QiniuUploadUtil instance;

    private QiniuUploadUtil() {
        // Files larger than the 1024 * 1024 = 1,048,576-byte threshold go up in 512 * 1024 =
        // 524,288-byte chunks, so a 3 MB file is sent in six pieces.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(15)           // 连接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        uploadManager = new UploadManager(config);
    }

    public static QiniuUploadUtil getInstance() {
        if (instance == null) {
            synchronized (QiniuUploadUtil.class) {
                if (instance == null) {
                    instance = new QiniuUploadUtil();
                }
            }
        }
        return instance;
    }


    public static void uploadFile(File file, String token, String key, UpCompletionHandler completionHandler,
                                  UploadOptions options) {
        // The SDK's put takes the key before the token, the reverse of this method's parameter
        // order.
        uploadManager.put(file, key, token, completionHandler, options);
    }
}

// Stand-in for the old OSS Android SDK's OSSClient (object-storage client), not served by any registry.
// A small working client: upload() PUTs a file to <store>/<key>, where the store is <influencer.server>/oss when that
// system property points at the replacement server, by default http://example-bucket.<host id>.
package com.aliyun.mbaas.oss;

import android.content.Context;

import com.aliyun.mbaas.oss.model.AccessControlList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OSSClient {
    private static TokenGenerator tokenGenerator;
    private static String hostId = "oss-cn-hangzhou.aliyuncs.com";
    private static AccessControlList acl;

    public interface ProgressListener {
        void onProgress(String key, int written, int total);
    }

    public static void setApplicationContext(Context context) {
        // Nothing here needs a context.
    }

    public static void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
        tokenGenerator = generator;
    }

    public static void setGlobalDefaultHostId(String host) {
        hostId = host;
    }

    public static void setGlobalDefaultACL(AccessControlList accessControlList) {
        acl = accessControlList;
    }

    /**
     * Uploads the file under key and returns its public URL. listener may be null. Blocking: call it off the
     * main thread.
     */
    public static String upload(String key, File file, String contentType, ProgressListener listener)
            throws IOException {
        String server = System.getProperty("influencer.server");
        String url = (server != null ? server + "/oss" : "http://example-bucket." + hostId) + "/" + key;
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String ossHeaders = "";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        int total = (int) file.length();
        connection.setFixedLengthStreamingMode(total);
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Date", date);
        if (acl != null) {
            String aclValue = acl.name().toLowerCase(Locale.US).replace('_', '-');
            connection.setRequestProperty("x-oss-object-acl", aclValue);
            ossHeaders = "x-oss-object-acl:" + aclValue + "\n";
        }
        if (tokenGenerator != null) {
            connection.setRequestProperty("Authorization",
                    tokenGenerator.generateToken("PUT", "", contentType, date, ossHeaders, "/" + key));
        }
        try {
            InputStream in = new FileInputStream(file);
            OutputStream out = connection.getOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int written = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    if (listener != null) {
                        listener.onProgress(key, written, total);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("upload of " + key + " failed: HTTP " + code);
            }
            return url;
        } finally {
            connection.disconnect();
        }
    }
}

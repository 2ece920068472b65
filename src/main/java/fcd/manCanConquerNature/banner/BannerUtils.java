/*
 * Keeps a disk copy of banner videos in VideoCacheManager's cache directory, named from an
 * encoding of the video URL. getBannerVideoPath builds that path and bannerVideoFileExists checks
 * for it. saveBannerVideo downloads on an IO thread, resuming from the current file length with an
 * HTTP Range header. The observable never emits, so the download's only result is the file on
 * disk.
 */
package fcd.manCanConquerNature.banner;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BannerUtils {

    public static String getBannerVideoPath(Context context, String videoUrl) {
        // Drops the first ten characters of the encoded URL and uses the rest as the file name, so
        // the same URL always maps to the same file.
        String fileName = ImageCacheUtil.MD5Encoder.encode(videoUrl).substring(10);
        // The .mp4 extension is fixed regardless of the URL.
        return VideoCacheManager.getDiskCacheDir(context) + "/" + fileName + ".mp4";
    }

    public static boolean bannerVideoFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 保存Banner的视频缓存
     */
    public static void saveBannerVideo(Context context, String videoUrl) {
        // Nothing runs until the subscribe call at the end, which moves the blocking network and
        // file work onto Schedulers.io().
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                InputStream inputStream = null;//输入流
                FileOutputStream fileOutputStream = null;//文件输出流
                try {
                    URL url = new URL(videoUrl);
                    // openConnection does not connect yet, so the headers set below still take
                    // effect when getInputStream connects.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    String path = getBannerVideoPath(context, videoUrl);
                    File file = new File(path);
                    // On a first download, creates the parent directories and an empty file so
                    // file.length() reads 0.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // The bytes already on disk become the resume point; for example, 1048576
                    // saved bytes send "bytes=1048576-".
                    long range = file.length();
                    // Append mode keeps the saved bytes so the requested tail follows them.
                    fileOutputStream = new FileOutputStream(file, true);
                    httpURLConnection.setRequestProperty("User-Agent", "NetFox");
                    httpURLConnection.setRequestProperty("RANGE", "bytes=" + range + "-");
                    inputStream = httpURLConnection.getInputStream();
                    // Only a 206 response carries just the requested tail; any other code takes
                    // the branch below.
                    if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        // The server ignored the range and sends the whole video, which
                        // replaces the partial file.
                        fileOutputStream.close();
                        fileOutputStream = new FileOutputStream(file);
                    }
                    long total = httpURLConnection.getContentLength();
                    // -1 means the length is unknown: the method returns without reading the body,
                    // the finally block still closes both streams, and a file truncated just above
                    // is left empty.
                    if (total == -1) return;
                    // A 4 KB buffer; each pass writes only the len bytes that read actually
                    // returned.
                    byte[] b = new byte[4 * 1024];
                    int len;
                    while ((len = inputStream.read(b)) != -1) {
                        try {
                            fileOutputStream.write(b, 0, len);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed write deletes the cached file at path.
                            if (file.exists()) FileUtils.deleteFile(path);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs on every path, including the early return and caught
                    // exceptions.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            // The empty consumer only starts the subscription; it is never called, because nothing
            // is emitted.
            @Override
            public void accept(Object o) throws Exception {
            }
        });
    }
}

/*
 * Downloads APK files from given URLs into the app cache, tracks each task in a SparseArray keyed
 * by an integer id, and starts the system installer once a file is complete. loadApk creates or
 * reuses a DownloadInfoBean, enqueues ApiService.downloadFile, copies the streamed body to
 * <cacheDir>/DownloadApk/<id>.apk on a new thread and reports percentages on the main thread.
 * Progress, completion and failure are pushed to the registered observers along with the shared
 * bean. The lookup methods re-check finished tasks against the file on disk. getInstance must run
 * first, since it supplies the Activity used for paths and installs.
 */
package fcd.manCanConquerNature.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.FileProvider;

import fcd.manCanConquerNature.model.AppRecommendListModel;
import fcd.manCanConquerNature.model.BaseRetrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载的管理类
 *
 */

public class DownloadAppManager {
    /**
     * Created lazily by getInstance. It is public, so code that reads it directly may find it
     * still null.
     */
    public static DownloadAppManager mDownloadAppManager;
    /**
     * 下载信息的集合
     */
    private SparseArray<DownloadInfoBean> mDownloadInfoMap = new SparseArray<>();
    /**
     * Replaced on every getInstance call, so the most recent caller's Activity supplies the cache
     * directory, the destroyed check and the installer launch.
     */
    private static Activity mContext;
    /**
     * 观察者集合
     */
    Set<DownloadInfoObserver> mObserver = new HashSet<>();
    /**
     * 当前列表点击对应的AppBean
     */
    private AppRecommendListModel.DataBean mCurrentDetailAppBean;

    /**
     * Double-checked locking creates the instance only once. The context assignment sits before
     * the check and outside the lock, so it runs on every call, including calls that return the
     * existing instance.
     */
    public static DownloadAppManager getInstance(Activity context) {
        mContext = context;
        if (mDownloadAppManager == null) {
            synchronized (DownloadAppManager.class) {
                if (mDownloadAppManager == null) {
                    mDownloadAppManager = new DownloadAppManager();
                }
            }
        }
        return mDownloadAppManager;
    }

    /**
     * 添加一个DownloadInfo的观察者
     *
     * @param observer
     */
    public void addDownloadInfoObserver(DownloadInfoObserver observer) {
        // A null observer is ignored, and one already registered is not added twice, so each
        // observer gets a given notification once.
        if (observer != null) {
            if (!mObserver.contains(observer)) {
                mObserver.add(observer);
            }
        }
    }

    /**
     * 通知观察者刷新
     *
     * @param info
     */
    public void notifyObserver(DownloadInfoBean info) {
        // Iterates a HashSet, so the order in which observers are called is not defined. Each
        // observer receives the same bean object.
        for (DownloadInfoObserver downloadInfoObserver : mObserver) {
            downloadInfoObserver.updateDownloadInfo(info);
        }
    }

    /**
     * 移除相应的观察者
     *
     * @param observer
     */
    public void removeDownloadObserver(DownloadInfoObserver observer) {
        if (mObserver.contains(observer)) {
            mObserver.remove(observer);
        }
    }

    /**
     * 根据包名获取下载的文件
     *
     * @param packName 包名
     * @return File对象
     */
    private File getApkFile(String packName) {
        // Names the file after the package, e.g. package name a.b maps to
        // <cacheDir>/DownloadApk/a.b.apk. Only the folder is created here; the file itself is not.
        String path = mContext.getCacheDir() + "/DownloadApk/" + packName + ".apk";
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        return file;
    }

    /**
     * 根据id获取下载的文件
     *
     * @param id id
     * @return File对象
     */
    private File getApkFile(int id) {
        String path = mContext.getCacheDir() + "/DownloadApk/" + id + ".apk";
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        return file;
    }

    /**
     * downloadInfo数据
     * 目前是获取DownloadInfo(id)
     *
     * @param id
     */
    public DownloadInfoBean getDownloadInfo(int id) {
        // Returns the stored bean for the id, or a fresh NOTLOAD bean that is not put in the map.
        // A stored bean marked finished drops back to NOTLOAD when its file is gone or its
        // recorded size disagrees with the file: size 2048 against a 1000-byte file gives NOTLOAD,
        // while size 0 skips the length check.
        DownloadInfoBean infoBean;
        if (mDownloadInfoMap.get(id) != null) {
            infoBean = mDownloadInfoMap.get(id);
        } else {
            infoBean = new DownloadInfoBean();
        }

        infoBean.id = id;
        File apkFile = getApkFile(id);
        if (apkFile != null && apkFile.exists()) {
            infoBean.file = apkFile;
        }
        if (infoBean.state == DownloadInfoBean.STATE_LOADSUCCEED
                && (!apkFile.exists() || (infoBean.size != 0 && infoBean.size != apkFile.length()))) {
            infoBean.state = DownloadInfoBean.STATE_NOTLOAD;
            mDownloadInfoMap.put(id, infoBean);
        }
        return infoBean;
    }

    /**
     * 根据packageName获取下载信息
     *
     * @param packageName 包名
     * @return DownloadInfo
     */
    public DownloadInfoBean getDownloadInfoForPackName(String packageName) {
        // Keeps the last stored task whose packName equals the argument; packageName must not be
        // null, since equals is called on it. A matched bean is the object held in the map, so
        // lowering its state below also changes the stored task.
        DownloadInfoBean infoBean = null;
        for (int i = 0; i < mDownloadInfoMap.size(); i++) {
            DownloadInfoBean bean = mDownloadInfoMap.valueAt(i);
            if (packageName.equals(bean.packName)) {
                infoBean = bean;
            }
        }
        if (infoBean == null) {
            infoBean = new DownloadInfoBean();
        }
        File apkFile = getApkFile(infoBean.packName);
        if (infoBean.state == DownloadInfoBean.STATE_LOADSUCCEED
                && (!apkFile.exists() || (infoBean.size != 0 && infoBean.size != apkFile.length()))) {
            infoBean.state = DownloadInfoBean.STATE_NOTLOAD;
        }
        return infoBean;
    }

    /**
     * 更新downloadInfo的内容
     *
     * @param downloadInfo downloadInfoBean
     */
    public void updateDownloadInfoBean(DownloadInfoBean downloadInfo) {
        // Only replaces an entry whose id is already in the map and drops a bean for an unknown
        // id, so new tasks enter the map only through loadApk.
        if (mDownloadInfoMap.get(downloadInfo.id) != null) {
            mDownloadInfoMap.put(downloadInfo.id, downloadInfo);
        }
    }

    /**
     * loadApk资源，目前是根据appId
     *
     * @param id  资源id
     * @param url 下载连接
     * @return DownloadInfo
     */
    public DownloadInfoBean loadApk(final int id, String url) {
        // A stored task that is finished, installed or loading is returned without any request.
        // Any other stored state falls through and is replaced in the map by a new bean, and
        // holders of the old bean see no further updates.
        File file = getApkFile(id);
        //如果信息的集合已经存在该任务（下载中,下载完成,安装）则直接返回
        if (mDownloadInfoMap.get(id) != null) {
            DownloadInfoBean downloadInfo = mDownloadInfoMap.get(id);
            // Re-checks against the disk: a known size equal to the file length, e.g. size 5000
            // and a 5000-byte file, marks the task finished, and it is returned.
            if (downloadInfo.size != 0 && file.exists() && downloadInfo.size == file.length()) {
                downloadInfo.state = DownloadInfoBean.STATE_LOADSUCCEED;
            }
            if (downloadInfo.state == DownloadInfoBean.STATE_LOADSUCCEED ||
                    downloadInfo.state == DownloadInfoBean.STATE_ISINSTALL ||
                    downloadInfo.state == DownloadInfoBean.STATE_LOADING) {
                return downloadInfo;
            }
        }
        final DownloadInfoBean downloadInfoBean = new DownloadInfoBean();
        downloadInfoBean.file = file;
        downloadInfoBean.id = id;
        // Loading from the request on, so a second call before the response returns this task
        // instead of starting another download of the same file.
        downloadInfoBean.state = DownloadInfoBean.STATE_LOADING;
        mDownloadInfoMap.put(id, downloadInfoBean);
        // The url goes to an @Url parameter, so it may be absolute. enqueue runs the request
        // asynchronously, and loadApk returns at once.
        Call<ResponseBody> call = BaseRetrofit.getRetrofit().downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // subscribeOn runs the copy on a new thread, and observeOn delivers onNext,
                    // onError and onComplete on the main thread, so observers are notified there.
                    Observable.create(new ObservableOnSubscribe<Long>() {
                        @Override
                        public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                            downloadInfoBean.state = DownloadInfoBean.STATE_LOADING;
                            InputStream is = null;
                            byte[] buf = new byte[1024];
                            int len;
                            FileOutputStream fos = null;
                            long progress = 0;
                            long fileSize = 0;
                            try {
                                final ResponseBody body = response.body();
                                // A missing body fails the task with a NullPointerException, which
                                // onError turns into LOADERROR.
                                if (body == null) {
                                    emitter.onError(new NullPointerException());
                                } else {
                                    // contentLength is -1 when the server sends no length; size
                                    // keeps that value until the copy ends.
                                    long contentLength = body.contentLength();

                                    fileSize = contentLength;
                                    downloadInfoBean.size = fileSize;
                                    // A leftover file of exactly the announced length counts as
                                    // done: with contentLength 5000 and a 5000-byte file, progress
                                    // becomes 100 and the body is closed unread. A file of any
                                    // other length is deleted and rewritten, and with a length of
                                    // -1 an existing file never matches.
                                    if (file.exists()) {
                                        long length = file.length();
                                        if (length == contentLength) {
                                            downloadInfoBean.progress = 100;
                                            //设置该下载信息的状态为下载完成
                                            downloadInfoBean.state = DownloadInfoBean.STATE_LOADSUCCEED;
                                            body.close();
                                            emitter.onComplete();
                                            return;
                                        } else {
                                            file.delete();
                                        }
                                    }
                                    is = body.byteStream();
                                    fos = new FileOutputStream(file);
                                    // Copies in 1 KB chunks and emits a percentage after each one:
                                    // with fileSize 4096 it emits 25 after 1024 bytes and 100
                                    // after 4096. The float result is truncated, and repeated
                                    // values still trigger a notification each.
                                    while ((len = is.read(buf)) != -1) {
                                        fos.write(buf, 0, len);
                                        progress += len;
                                        // An unknown length (-1) shows no progress until the end.
                                        long percent = fileSize > 0 ? (long) (((float) progress / fileSize) * 100) : 0;
                                        emitter.onNext(percent);
                                    }
                                    fos.flush();
                                    // Storing the bytes actually written lets the size checks in
                                    // getDownloadInfo and loadApk match the file length, even when
                                    // contentLength was -1.
                                    downloadInfoBean.size = progress;
                                    emitter.onComplete();
                                }
                            } catch (IOException e) {
                                emitter.onError(e);
                            } finally {
                                try {
                                    if (is != null)
                                        is.close();
                                    if (fos != null)
                                        fos.close();
                                } catch (IOException e) {
                                    emitter.onError(e);
                                }
                            }
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // The subscription is kept on the bean, so holders of the bean can
                            // dispose it and stop delivery to this observer.
                            downloadInfoBean.disposable = disposable;
                        }

                        @Override
                        public void onNext(Long progress) {
                            downloadInfoBean.progress = progress;
                            //刷新信息
                            notifyObserver(downloadInfoBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //设置下载状态
                            downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                            //刷新信息
                            notifyObserver(downloadInfoBean);
                        }

                        @Override
                        public void onComplete() {
                            //设置下载状态
                            downloadInfoBean.state = DownloadInfoBean.STATE_LOADSUCCEED;
                            //刷新信息
                            notifyObserver(downloadInfoBean);
                            // Installation is attempted right after the copy succeeds, using the
                            // Activity from the latest getInstance call.
                            checkIsAndroidO(mContext, downloadInfoBean);
                        }
                    });
                } else {
                    downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                    notifyObserver(downloadInfoBean);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloadInfoBean.state = DownloadInfoBean.STATE_LOADERROR;
                notifyObserver(downloadInfoBean);
            }
        });

        // The returned bean is the object kept in the map, and the callbacks above keep changing
        // it, so its state and progress move on after this return.
        return downloadInfoBean;
    }

    /**
     * 判断是否是Android 8.0及以上，并检查安装权限
     *
     * @param context context
     */

    private void checkIsAndroidO(Context context, DownloadInfoBean info) {
        // From API 26 an app must be allowed to request package installs. When
        // canRequestPackageInstalls is false, the bean is posted on the default EventBus for a
        // subscriber to handle; older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                installApk(info);
            } else {
                EventBus.getDefault().post(info);
            }
        } else {
            installApk(info);
        }


    }

    /**
     * 安装应用
     */

    private void installApk(DownloadInfoBean downloadInfo) {
        // A destroyed Activity cannot start the installer, so the bean is posted to EventBus, the
        // same event used when install permission is missing.
        if (mContext.isDestroyed()) {
            EventBus.getDefault().post(downloadInfo);
            return;
        }
        installApk(mContext, downloadInfo.file);
    }

    /**
     * 安装apk文件
     */
    public static void installApk(Context context, File file) {
        // FLAG_ACTIVITY_NEW_TASK lets the installer start from a non-Activity context. From API 24
        // the file is shared through a FileProvider with authority <package>.fileprovider and a
        // read grant. If that throws, the code retries with a plain file Uri, and a second failure
        // is only printed.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);//启动安装界面
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");//执行的数据类型为apk
                    context.startActivity(intent);//启动安装界面
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);//启动安装界面
        }
    }

    /**
     * 定义一个下载接口的观察者接口
     */
    public interface DownloadInfoObserver {
        /**
         * Called with the task's shared bean; later updates change that same object.
         */
        void updateDownloadInfo(DownloadInfoBean downloadInfo);
    }


    public AppRecommendListModel.DataBean getCurrentDetailAppBean() {
        return mCurrentDetailAppBean;
    }

    public void setCurrentDetailAppBean(AppRecommendListModel.DataBean currentDetailAppBean) {
        mCurrentDetailAppBean = currentDetailAppBean;
    }

    /**
     * 文件的下载信息
     */
    public class DownloadInfoBean implements Serializable {
        //尚未下载
        public static final int STATE_NOTLOAD = 0;
        //下载中
        public static final int STATE_LOADING = 1;
        //下载完成
        public static final int STATE_LOADSUCCEED = 2;
        //安装
        public static final int STATE_ISINSTALL = 3;
        //暂停
        public static final int STATE_LOADPAUSE = 4;
        //下载错误
        public static final int STATE_LOADERROR = 5;
        //该任务对应的下载状态
        public int state;
        //该任务下载文件长度
        public long size;
        //该任务需要下载的文件包名
        public String packName;
        //该任务下载的文件
        public File file;
        //该任务的ID
        public int id;
        //每个下载任务的下载进度
        public long progress;
        //该下载任务的订阅
        public Disposable disposable;
    }
}

/*
 * Checks connectivity in two steps: the platform must report an active, connected network, and
 * then a TCP connect to a configurable host and port must succeed within a timeout. The reactive
 * wrapper runs this blocking check on an IO thread and delivers the outcome on the main thread.
 * Success reaches the consumer as the value 1; failure reaches the error consumer as a
 * NetworkErrorException. A lazily created singleton holds a listener reference set through
 * setNetWorkListener.
 */
package fcd.manCanConquerNature.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.json.JSONException;

public class NetWorkUtils {
    private static NetWorkUtils mNetWorkUtils;
    /**
     * This blocks for up to 5 seconds while it opens a TCP connection to the host and port in the
     * system properties network.check.host and network.check.port (defaults 8.8.8.8 and 53).
     * Android forbids network I/O on the main thread, so call it from a background thread.
     */
    public static boolean hasNetworkConnection (final Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        // With no active network, or one that is not connected, the method returns at once without
        // any socket I/O.
        if (networkinfo == null || !networkinfo.isConnected()) {
            return false;
        }

        boolean reachable = false;
        try {
            Socket sock = new Socket();
            InetAddress inetaddr = InetAddress.getByName(System.getProperty("network.check.host", "8.8.8.8"));
            SocketAddress sockaddr = new InetSocketAddress(inetaddr, Integer.getInteger("network.check.port", 53));
            // Any IOException yields false, including a failed host lookup (UnknownHostException
            // is an IOException) and a connect timeout.
            sock.connect(sockaddr, 5000);
            sock.close();
            reachable = true;
        } catch (IOException e) {
            reachable = false;
        }

        return reachable;
    }
    public static NetWorkUtils getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from each creating one.
        if (mNetWorkUtils == null) {
            synchronized (NetWorkUtils.class) {
                if (mNetWorkUtils == null) {
                    mNetWorkUtils = new NetWorkUtils();
                }
            }
        }
        return mNetWorkUtils;
    }

    private NetWorkUtils() {
    }


    /**
     * 测试网络
     */
    public static void hasNetWorkConnection (final Context context,Consumer<Integer> consumer, Consumer<Throwable> onError) {
        // The create block is subscribed on the io scheduler because hasNetworkConnection blocks
        // on the socket.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            if (!hasNetworkConnection(context)) {
                // After onError the emitter is terminated, so the onComplete that follows has no
                // effect; on the success path, onComplete follows the single onNext.
                emitter.onError(new NetworkErrorException());
            } else {
                emitter.onNext(1);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer,onError);
    }

    public void setNetWorkListener(NetWorkListener netWorkListener) {

        this.netWorkListener = netWorkListener;
    }



    private NetWorkListener netWorkListener;
    /**
     * Callback contract for network state; updateHasNetWork may throw IOException or
     * JSONException, which whoever calls it must handle.
     */
    public interface NetWorkListener {
        /**
         * 当前网络状态不好
         */
        void updateNetWorkError();

        void updateHasNetWork()throws IOException, JSONException;
    }

}

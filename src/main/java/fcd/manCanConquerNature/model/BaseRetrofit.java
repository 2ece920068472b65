/*
 * Builds and holds the one OkHttp client and Retrofit instance through which the model classes
 * reach ApiService, and turns a failed request's throwable into callback calls. getRetrofit builds
 * both on first use from the host_url resource. setBaseUrl rebuilds them for another base URL, and
 * later getRetrofit calls then use it. Every request passes through HttpInterceptor, which appends
 * device, version and language parameters, and the user agent is computed once and cached.
 */
package fcd.manCanConquerNature.model;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.facebook.FacebookSdk;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.IdentityConstants;
import fcd.manCanConquerNature.base.LanguageType;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.impl.ApiService;
import fcd.manCanConquerNature.impl.ThrowableCallback;
import fcd.manCanConquerNature.utils.Installation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofit {
    private static OkHttpClient sOkClient;
    private static Retrofit retrofit;

    /**
     * 内嵌异常处理
     */
    public static void progressedThrowable(Throwable throwable,
                                           ThrowableCallback
                                                   callback) {
        // The loop walks to the deepest cause. For a chain A caused by B caused by C,
        // finalThrowable is C. With no cause it is the throwable passed in.
        Throwable finalThrowable = throwable;
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();//遍历到最底层的异常信息
            finalThrowable = throwable;
        }
        finalThrowable.printStackTrace();
        // Only an HttpException has a server body to read; any other deepest cause is reported
        // through onException with the network_err_tips text.
        if (finalThrowable instanceof HttpException) {//判断此异常是否为HttpException异常，如果不是则是其它异常
            HttpException httpException = (HttpException) finalThrowable;
            int code = httpException.code();//异常code
            // The reported code is the body's "code" field, not the HTTP status read above. A body
            // that is not JSON, or whose "code" is missing or not a number, throws here and falls
            // to the catch, which reports 404. Example: a body of {"code":"1002","message":"x"}
            // gives onHttpException(1002, "x").
            try {
                if (httpException.response().errorBody() != null) {//获取服务器返回的错误信息
                    String errorBody = httpException.response().errorBody().string();
                    JSONObject errorObject = new JSONObject(errorBody);
                    String msgStr = errorObject.optString("message");
                    int errorCode = Integer.parseInt(errorObject.optString("code"));
                    callback.onHttpException(errorCode, msgStr);//通知调用处
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                callback.onHttpException(404, "System busy,please retry later.");
            }

        } else {
            callback.onException(new Throwable(ResourceUtils.hcString(R.string.network_err_tips)));
        }
    }

    public static ApiService getRetrofit() {
        // retrofit.create runs on every call, so each caller gets a fresh ApiService proxy over
        // the shared client.
        if (sOkClient == null || retrofit == null) {
            setBaseUrl(ResourceUtils.hcString(R.string.host_url));
        }
        return retrofit.create(ApiService.class);
    }

    public static void setBaseUrl(String baseUrl) {
        // Connect, read and write each time out after 10 seconds. Cookies go through
        // SharedPrefsCookiePersistor, so they outlast an app restart.
        sOkClient = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.getContext())))
                .addInterceptor(new HttpInterceptor())
                .build();
        // The Gson converter parses bodies into the bean types, and the RxJava2 adapter lets
        // ApiService methods return the observables the models subscribe to.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sOkClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * A POST whose body is a FormBody gets the extra fields inside the form. Every other request,
     * including a POST with a non-form body, gets them as query parameters. Only the query path
     * adds deviceToken and replaces User-Agent.
     */
    public static class HttpInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request originalRequest = chain.request();
            if (originalRequest.method().equals("POST") && originalRequest.body() instanceof
                    FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) originalRequest.body();
                // addEncoded keeps the original fields' encoding as it is, while add encodes the
                // new values. A form a=1 becomes a=1 followed by identity, platform=2, version,
                // uuid, aduuid and lang.
                for (int i = 0; i < oidFormBody.size(); i++) {
                    newFormBody.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue
                            (i));
                }
                newFormBody.add("identity", IdentityConstants.getIdentity());
                newFormBody.add("platform", "2");
                newFormBody.add("version", BaseApplication.getVersition());
                newFormBody.add("uuid", Installation.id(FacebookSdk.getApplicationContext()));
                newFormBody.add("aduuid", Installation.idfa(FacebookSdk.getApplicationContext()));
                newFormBody.add("lang", LanguageType.getSaveLanguage(BaseApplication.getContext()));

                Request newRequest = originalRequest.newBuilder()
                        .post(newFormBody.build())
                        .build();
                return chain.proceed(newRequest);
            } else {
                HttpUrl reUrl = originalRequest.url()
                        .newBuilder()
                        .addQueryParameter("identity", IdentityConstants.getIdentity())
                        .addQueryParameter("platform", "2")
                        .addQueryParameter("deviceToken", BaseApplication.getToken())
                        .addQueryParameter("version", BaseApplication.getVersition())
                        .addQueryParameter("uuid", Installation.id(FacebookSdk
                                .getApplicationContext()))
                        .addQueryParameter("aduuid", Installation.idfa(FacebookSdk
                                .getApplicationContext()))
                        .addQueryParameter("lang", LanguageType.getSaveLanguage(BaseApplication
                                .getContext()))
                        .build();
                // Removing first leaves a single User-Agent, the escaped value from getUserAgent,
                // instead of two.
                Request request = originalRequest.newBuilder().url(reUrl)
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent())
                        .build();
                return chain.proceed(request);
            }
        }
    }

    private static String mUserAgent;

    public static String getUserAgent() {
        if (mUserAgent == null) {
            // The WebView default agent is tried first; the http.agent system property is the
            // fallback if that call throws.
            try {
                mUserAgent = WebSettings.getDefaultUserAgent(BaseApplication.getContext());
            } catch (Exception e) {
                mUserAgent = System.getProperty("http.agent");
            }

            StringBuffer sb = new StringBuffer();
            int i = 0;
            for (int m = mUserAgent.length(); i < m; ++i) {
                char c = mUserAgent.charAt(i);
                // Characters outside printable ASCII 0x20 to 0x7E, DEL included, are written as a
                // backslash, a u and four hex digits, since OkHttp rejects header values that
                // contain them. For example a tab (0x09) becomes backslash u 0009.
                if (c > '\u001f' && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            mUserAgent = sb.toString();
        }
        return mUserAgent;
    }


}

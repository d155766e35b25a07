/*
 * Lazily builds one shared Retrofit service and keeps it in a static field for every later caller.
 * The OkHttp client gets 25-second read and connect timeouts, a TLS socket factory backed by the
 * platform trust manager from getX509TrustManager, and an interceptor that stamps login, channel
 * and device headers on each request. Retrofit then joins that client to the base URL, the
 * project's Gson converter and the RxJava2 adapter. setService can replace or clear the cached
 * instance.
 */
package xst.ubz.rqw.api;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.api.gson.GsonConverterFactory;
import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;

public class ApiBase {

    /**
     * Cached service, null until the first getHttpService call or a setService call; once set it
     * is reused unchanged.
     */
    private static IApiService service;

    public static IApiService getHttpService() {
        // Only a null cache triggers a build, so the base URL and client settings are read once;
        // later changes to AppHelper.getBaseUrl() have no effect until the cache is cleared.
        if (null == service) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.readTimeout(25, TimeUnit.SECONDS);
            httpClient.connectTimeout(25, TimeUnit.SECONDS);
            // If SSL setup throws either checked exception, the trace is printed and the builder
            // keeps OkHttp's default socket factory.
            try {
                // Validate certificate chains with the platform's default trust manager
                final X509TrustManager trustManager = getX509TrustManager();
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                httpClient.sslSocketFactory(sslSocketFactory, trustManager);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

            // Runs for every request: it copies the outgoing request, adds headers, and passes the
            // copy down the chain.
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();

                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder();
                    requestBuilder.addHeader("accept", "application/json");

                    // The stored login object is read from preferences; the token header is added
                    // only when that object exists and its token is non-empty, so logged-out
                    // requests carry no token header.
                    if (AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != null) {
                        LoginInfo info = (LoginInfo) AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");
                        if (info != null && !TextUtils.isEmpty(info.getToken())) {
                            requestBuilder.addHeader("token", info.getToken());
                        }
                    }

                    String channel = AppHelper.getChannel();
                    // An empty or null channel is sent as "defaultchannel".
                    requestBuilder.addHeader("channel", TextUtils.isEmpty(channel)?"defaultchannel":channel);
                    // SDK_INT 30 sends "1" and SDK_INT 28 sends "0"; the cutoff is API level 29
                    // inclusive.
                    requestBuilder.addHeader("isOaid", Build.VERSION.SDK_INT>=29?"1":"0");
                    requestBuilder.addHeader("mtype", Build.MODEL);
                    requestBuilder.addHeader("mobileBrand", android.os.Build.MANUFACTURER);
                    // A fixed value sent on every request regardless of user or device.
                    requestBuilder.addHeader("appId", "68");
                    Request request = requestBuilder.build();

                    return chain.proceed(request);
                }
            });

            OkHttpClient client = httpClient.build();
            // The RxJava2 adapter lets IApiService methods return Observables, and the request
            // runs only when one is subscribed.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppHelper.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(IApiService.class);
        }
        return service;
    }

    /**
     * Initialising the factory with a null KeyStore loads the system trust store. Exactly one
     * X509TrustManager is required. Any exception, including the IllegalStateException thrown
     * below, is caught and printed, and the method then returns null.
     */
    public static X509TrustManager getX509TrustManager() {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustManager;
    }

    /**
     * Passing null makes the next getHttpService call rebuild the client; passing any other
     * instance routes every ApiUtils call through it.
     */
    public static void setService(IApiService service) {
        ApiBase.service = service;
    }
}

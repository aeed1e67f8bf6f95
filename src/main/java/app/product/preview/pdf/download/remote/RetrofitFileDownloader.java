/*
 * Fetches a product preview over HTTP and hands it to the caller as a stream. Each call checks
 * connectivity and then builds a new OkHttp client with cookie, cache and progress interceptors
 * and a disk cache in cacheDir. It builds Retrofit on that client and subscribes the caller's
 * Observer to the preview request. The request runs on the io scheduler, and results are delivered
 * on the Android main thread.
 */
package app.product.preview.pdf.download.remote;

import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.common.CookieProvider;
import app.common.ErrorCallback;
import app.network.interceptor.CacheControlInterceptor;
import app.network.interceptor.CookieHeaderInterceptor;
import app.network.interceptor.NetworkCacheInterceptor;
import app.network.interceptor.ResponseCallAdapterFactory;
import app.product.preview.pdf.ProgressInterceptor;
import app.product.preview.pdf.download.FileDownloader;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFileDownloader implements FileDownloader {
    /**
     * Downloads the preview in the background and delivers its stream on the main thread.
     * */
    @Override
    public void download(String cookies, Observer<InputStream> subscriber, CookieProvider cookieProvider, String productId, File cacheDir, ErrorCallback errorCallback) {
        // When offline, no client is built and nothing is sent; only errorCallback is told, and
        // the Observer receives no events.
        if (CheckInternetConnection.isConnected()) {
            CacheControlInterceptor cacheControlInterceptor = new CacheControlInterceptor();
            NetworkCacheInterceptor networkCacheInterceptor = new NetworkCacheInterceptor();
            ProgressInterceptor progressInterceptor = new ProgressInterceptor(cookieProvider);
            // Application interceptors (cookies, cache control) run once per call. Network
            // interceptors (progress, network cache) run only when a request really reaches the
            // network, so a response served from the 200,000,000-byte disk cache produces no
            // progress updates. Because retryOnConnectionFailure is false, a dropped connection
            // fails the call instead of being retried.
            OkHttpClient okHttpClient = new OkHttpClient
                    .Builder()
                    .addInterceptor(new CookieHeaderInterceptor(cookies))
                    .addNetworkInterceptor(progressInterceptor)
                    .cache(new Cache(cacheDir, 200000000L))
                    .addInterceptor(cacheControlInterceptor)
                    .addNetworkInterceptor(networkCacheInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();

            // Retrofit asks factories in the order they were added, so ResponseCallAdapterFactory
            // is consulted before the RxJava2 adapter.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(CommonUtils.BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(new ResponseCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            PreviewApi api = retrofit.create(PreviewApi.class);
            Observable<ResponseBody> observable = api.fetchPreview(productId);
            // The request is subscribed on io, and the last observeOn wins, so onNext and onError
            // reach the Observer on the main thread.
            observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .map(new Function<ResponseBody, InputStream>() {
                        @Override
                        public InputStream apply(ResponseBody body) throws Exception {
                            // byteStream reads lazily, so the PDF bytes and the ProgressSource
                            // updates are pulled as the stream is consumed, not inside this map.
                            return body.byteStream();
                        }
                    })
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            errorCallback.onConnectionError();
        }
    }
}

/*
 * Builds one Retrofit instance lazily and hands out API proxies from it. The base address is read
 * once, in the private constructor, and is shared by Retrofit and an OkHttp interceptor. Responses
 * are parsed with Gson, and API methods can return RxJava 2 types. getInstance is synchronized, so
 * concurrent first calls still create only one instance, and the address cannot change after that.
 */
package cn.britenor.kkmembers.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：Retrofit单例. The server address comes from the system property "kk.base.url" (must end
 * in "/"); requests aimed at any other host (absolute paths in an api) are sent to that server.
 */
public class RetrofitFactory {
    private static RetrofitFactory sInstance;
    private final Retrofit mRetrofit;

    private RetrofitFactory() {
        // HttpUrl.get throws IllegalArgumentException on a malformed address, so a bad property
        // fails the first getInstance call.
        final HttpUrl base = HttpUrl.get(System.getProperty("kk.base.url", "http://127.0.0.1:8080/api/"));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        // Compares only host and port. A request to another host on port 443 is
                        // sent to the base host on port 8080 with the base scheme, keeping its own
                        // path and query, so the base path is not added. A request that differs
                        // only in scheme is left alone.
                        if (!url.host().equals(base.host()) || url.port() != base.port()) {
                            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitFactory getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitFactory();
        }
        return sInstance;
    }

    /**
     * Each call returns a new proxy; all of them share the same client and converters.
     */
    public <T> T createApi(Class<T> service) {
        return mRetrofit.create(service);
    }
}

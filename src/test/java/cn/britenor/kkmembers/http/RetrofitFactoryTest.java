/*
 * Checks the HTTP setup against the test server. The first test calls LoginApi through the app's
 * singleton factory, whose base URL comes from the system property the test base sets, and expects
 * a token back. The second builds its own Retrofit with an interceptor that records every outgoing
 * Request. It then runs the three LoginApi calls that carry a password and asserts that none of
 * them puts "password" in the query string.
 */
package cn.britenor.kkmembers.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.api.LoginApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Every request goes to the server that the setting names. */
public class RetrofitFactoryTest extends AppTestBase {

    @Test
    public void apisReachTheServerOfTheSetting() {
        // blockingFirst runs the call on the test thread and returns the first emitted reply.
        BaseResponse<Login> reply = RetrofitFactory.getInstance().createApi(LoginApi.class)
                .login(SEED_MOBILE, SEED_PASSWORD).blockingFirst();
        assertTrue(reply.isSuccess());
        // A successful login must carry a non-empty token; a null token would fail here with an
        // exception instead.
        assertFalse(reply.getData().getToken().isEmpty());
    }

    /** Logging in, resetting the password and updating the account keep the password out of the URL. */
    @Test
    public void passwordsTravelInTheBodyNotInTheUrl() {
        List<Request> sent = new ArrayList<>();
        // A separate client with the same converter and call-adapter kinds as the app, so
        // recording requests leaves the singleton untouched.
        LoginApi api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(LoginApi.class);
        assertTrue(api.login(SEED_MOBILE, SEED_PASSWORD).blockingFirst().isSuccess());
        // The replies of these two calls are not checked; only the shape of the request matters.
        api.resetPassword(SEED_MOBILE, "0000", SEED_PASSWORD).blockingFirst();
        api.updateAccount("token", "name", SEED_PASSWORD, SEED_PASSWORD).blockingFirst();
        // Each call must produce exactly one request through the application interceptor, so three
        // in all.
        assertEquals(3, sent.size());
        for (Request request : sent) {
            // queryParameter returns null when the name is absent; the full URL is the failure
            // message.
            assertNull(request.url().toString(), request.url().queryParameter("password"));
        }
    }
}

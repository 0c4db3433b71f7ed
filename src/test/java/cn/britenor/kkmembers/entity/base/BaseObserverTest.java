/*
 * Parses JSON of the server's reply shape with Gson into BaseResponse<Login> and hands it straight
 * to a BaseObserver subclass. That subclass records each handler call as a string. The tests
 * compare the recorded order, which shows which handler each reply code or exception reaches and
 * when onFinish follows.
 */
package cn.britenor.kkmembers.entity.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import cn.britenor.kkmembers.entity.login.Login;

/** How every reply of the server's shape, parsed by Gson, reaches the observers' handlers. */
public class BaseObserverTest {

    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private final BaseObserver<Login> observer = new BaseObserver<Login>() {
        @Override
        protected void onStart() {
            calls.add("start");
        }

        @Override
        protected void onFinish() {
            calls.add("finish");
        }

        @Override
        protected void onSuccess(Login data) {
            calls.add("success " + data.getToken() + " " + data.getName());
        }

        @Override
        protected void onCodeOverdue(String msg) {
            calls.add("overdue " + msg);
        }

        @Override
        protected void onError(String msg) {
            calls.add("error " + msg);
        }
    };

    /**
     * Calls onNext directly without subscribing, so onStart is never recorded here.
     */
    private void reply(String json) {
        BaseResponse<Login> response = new Gson().fromJson(json, new TypeToken<BaseResponse<Login>>() {
        }.getType());
        observer.onNext(response);
    }

    @Test
    public void routesEachCode() {
        reply("{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"t1\",\"name\":\"王建国\"}}");
        // The observer replaces the server's message for this code with its own text, as the
        // expected list shows.
        reply("{\"code\":" + BaseResponse.CODE_TOKEN_OVERDUE + ",\"msg\":\"token无效\"}");
        reply("{\"code\":1,\"msg\":\"手机号或密码错误\"}");
        // A failing code with no msg falls back to "服务器连接失败".
        reply("{\"code\":1}");
        assertEquals(List.of("success t1 王建国", "overdue token过期，请重新登陆",
                "error 手机号或密码错误", "error 服务器连接失败"), calls);
    }

    @Test
    public void networkFailureEndsTheRequest() {
        // A ConnectException maps to "网络异常" and any other exception to "连接服务器失败"; each is followed
        // by onFinish, unlike the onNext replies above.
        observer.onError(new ConnectException());
        observer.onError(new IllegalStateException("bad json"));
        assertEquals(List.of("error 网络异常", "finish", "error 连接服务器失败", "finish"), calls);
    }
}

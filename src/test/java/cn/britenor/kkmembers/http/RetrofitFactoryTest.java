package cn.britenor.kkmembers.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.api.LoginApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;

/** Every request goes to the server that the setting names. */
public class RetrofitFactoryTest extends AppTestBase {

    @Test
    public void apisReachTheServerOfTheSetting() {
        BaseResponse<Login> reply = RetrofitFactory.getInstance().createApi(LoginApi.class)
                .login(SEED_MOBILE, SEED_PASSWORD).blockingFirst();
        assertTrue(reply.isSuccess());
        assertFalse(reply.getData().getToken().isEmpty());
    }
}

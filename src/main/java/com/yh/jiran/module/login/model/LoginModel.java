/*
 * Builds request bodies for the login flow (version check, code requests, code verification and
 * phone binding) and sends each through the login API, returning the reply as an Observable. It
 * builds bodies in two ways: BodyCreator.get with alternating key and value arguments, or a
 * HashMap passed to BodyFactory.createRequestBody. The binding calls go through the
 * header-carrying API client and the others through the plain one.
 */
package com.yh.jiran.module.login.model;

import com.yh.jiran.http.BodyFactory;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.login.model.entity.LoginData;
import com.yh.jiran.module.login.model.entity.VersionBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LoginModel implements LoginContract.LoginModel {

    /**
     * Request field names shared by the HashMap builders and bindPhone.
     */
    public static final String REGISTER_TYPE = "registerType";
    public static final String MOBILE = "mobile";
    public static final String CLIENT_TYPE = "clientType";
    public static final String PUBLIC_KEY = "publicKey";
    public static final String LOGIN_CODE = "code";


    @Override
    public Observable<JrDatas<VersionBean>> checkVersion(String version) {
        return NetWorks.getLoginApi().checkVersion(BodyCreator.get(
                "clientType", "1"
                , "versionCode", version
        ));
    }

    @Override
    public Observable<JrData<String>> getLoginCode(String mobile) {
        return NetWorks.getLoginApi().getVeriCode(getCodeBody(mobile));
    }

    @Override
    public Observable<CommonData> getBindCode(String mobile) {
        return NetWorks.getLoginApiWithHeader().getBindCode(
                BodyCreator.get("mobile", mobile)
        );
    }

    @Override
    public Observable<String>  verifyCode(String mobile, String code, String publicKey) {
        return NetWorks.getLoginApi().verifyCode(veriCodeBody(mobile, code, publicKey));
    }

    @Override
    public Observable<LoginData> bindPhone(String code, String mobile) {
        return NetWorks.getLoginApiWithHeader().bindPhone(BodyCreator.get(
                LOGIN_CODE, code
                , MOBILE, mobile
        ));
    }

    /**
     * Body for verifyCode: the client's public key goes out under extPubKey, not under the
     * PUBLIC_KEY constant's value.
     */
    private RequestBody veriCodeBody(String mobile, String code, String publicKey) {
        // Capacity 3 gives a table of 4 with a resize threshold of 3, so the three puts never
        // trigger a resize.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put(LOGIN_CODE, code);
        params.put(MOBILE, mobile);
        params.put("extPubKey", publicKey);

        return BodyFactory.createRequestBody(params);
    }

    /**
     * Body for getLoginCode: fixed registerType and clientType values of "1" alongside the mobile
     * number.
     */
    private RequestBody getCodeBody(String mobile) {
        // As in veriCodeBody, three entries fit without a resize.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put(REGISTER_TYPE, "1");
        params.put(MOBILE, mobile);
        params.put(CLIENT_TYPE, "1");
        return BodyFactory.createRequestBody(params);
    }
}

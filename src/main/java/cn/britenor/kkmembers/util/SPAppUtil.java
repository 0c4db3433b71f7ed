/*
 * Stores the guide, login and agreement flags, the signed-in user's profile, remembered
 * credentials and the last location in SharedPreferences through SpUtil, one key per value.
 * saveUser writes a Login field by field and getUser reads the same keys back into a fresh Login,
 * falling back to defaults for keys never written. clearUserInfo overwrites the profile through
 * saveUser, then resets the remembered credentials and the login flag.
 */
package cn.britenor.kkmembers.util;

import android.content.Context;
import android.text.TextUtils;

import cn.britenor.kkmembers.entity.home.LocationInfo;
import cn.britenor.kkmembers.entity.login.Login;

import com.google.gson.Gson;

/**
 * SharePreference统一管理
 */
public class SPAppUtil {

    public static void saveIsGuide(Context context, boolean status) {
        SpUtil.putBoolean(context, "key_is_guide", status);
    }

    public static boolean getIsGuide(Context context) {
        return SpUtil.getBoolean(context, "key_is_guide", false);
    }

    public static void saveIsLogin(Context context, boolean isLogin) {
        SpUtil.putBoolean(context, "key_is_login", isLogin);
    }

    public static boolean getIsLogin(Context context) {
        return SpUtil.getBoolean(context, "key_is_login", false) && getUser(context) != null;
    }

    public static boolean getIsAgree(Context context) {
        // Agreement is read under the same user condition as the login flag, while agree sets only
        // the stored flag.
        return SpUtil.getBoolean(context, "key_is_agree", false) && getUser(context) != null;
    }

    public static void agree(Context context) {
        SpUtil.putBoolean(context, "key_is_agree", true);
    }

    public static void saveUser(Context context, Login login) {
        // Each field goes under its own key; these keys must match the ones getUser reads, or
        // values saved here come back as defaults.
        SpUtil.putString(context, "key_name", login.getName());
        SpUtil.putString(context, "key_headimgurl", login.getHeadimgurl());
        SpUtil.putInt(context, "key_sex", login.getSex());
        SpUtil.putString(context, "key_token", login.getToken());
        SpUtil.putInt(context, "key_provinceid", login.getProvinceId());
        SpUtil.putInt(context, "key_cityid", login.getCityId());
        SpUtil.putInt(context, "key_areaid", login.getAreaId());
        SpUtil.putString(context, "key_province", login.getProvince());
        SpUtil.putString(context, "key_city", login.getCity());
        SpUtil.putString(context, "key_area", login.getArea());
        SpUtil.putString(context, "key_relationship", login.getRelationship());
        SpUtil.putString(context, "key_address", login.getAddress());
        SpUtil.putString(context, "key_mobile", login.getMobile());
        SpUtil.putString(context, "key_email", login.getEmail());
        SpUtil.putInt(context, "key_children_num", login.getChildnum());
        SpUtil.putString(context, "key_children_school", login.getCurrentChildSchool());
        SpUtil.putString(context, "key_children_school_id", login.getCurrentChildSchoolId());
    }

    public static Login getUser(Context context) {
        String name = SpUtil.getString(context, "key_name", "");
        String headImgUrl = SpUtil.getString(context, "key_headimgurl", "");
        // Defaults apply only when a key was never written: sex 1, the three region ids -1, child
        // count -1, and empty strings elsewhere.
        int sex = SpUtil.getInt(context, "key_sex", 1);
        String token = SpUtil.getString(context, "key_token", "");
        int proviceId = SpUtil.getInt(context, "key_provinceid", -1);
        int cityId = SpUtil.getInt(context, "key_cityid", -1);
        int areaId = SpUtil.getInt(context, "key_areaid", -1);
        String province = SpUtil.getString(context, "key_province", "");
        String city = SpUtil.getString(context, "key_city", "");
        String area = SpUtil.getString(context, "key_area", "");
        String relationship = SpUtil.getString(context, "key_relationship", "");
        String address = SpUtil.getString(context, "key_address", "");
        String mobile = SpUtil.getString(context, "key_mobile", "");
        String email = SpUtil.getString(context, "key_email", "");
        int childNum = SpUtil.getInt(context, "key_children_num", -1);
        String currentChildSchool = SpUtil.getString(context, "key_children_school", "");
        String currentChildSchoolId = SpUtil.getString(context, "key_children_school_id", "");

        // A new Login is built on every call, so changes made to the returned object are not
        // stored until it is passed to saveUser.
        Login login = new Login();
        login.setName(name);
        login.setHeadimgurl(headImgUrl);
        login.setSex(sex);
        login.setToken(token);
        login.setProvinceId(proviceId);
        login.setCityId(cityId);
        login.setAreaId(areaId);
        login.setProvince(province);
        login.setCity(city);
        login.setArea(area);
        login.setAddress(address);
        login.setRelationship(relationship);
        login.setMobile(mobile);
        login.setEmail(email);
        login.setChildnum(childNum);
        login.setCurrentChildSchool(currentChildSchool);
        login.setCurrentChildSchoolId(currentChildSchoolId);

        return login;
    }

    public static void clearUserInfo(Context context) {
        // Only name, head image, sex, token and the region ids and names are reset here; saveUser
        // still writes the other fields as this new Login returns them.
        Login login = new Login();
        login.setName("");
        login.setHeadimgurl("");
        // Sex is stored as -1, so a later getUser returns -1 rather than its default of 1, because
        // the key now exists.
        login.setSex(-1);
        login.setToken("");
        login.setProvinceId(-1);
        login.setCityId(-1);
        login.setAreaId(-1);
        login.setProvince("");
        login.setCity("");
        login.setArea("");
        saveUser(context, login);
        // Blanks the remembered account and password along with the profile.
        saveRememberAccount(context, "");
        saveRememberPassword(context, "");
        saveIsLogin(context, false);
    }

    public static void saveRememberAccount(Context context, String account) {
        SpUtil.putString(context, "key_login_account", account);
    }

    public static void saveRememberPassword(Context context, String pwd) {
        // The password passes through MD5Util.convertMD5 before it is stored, and
        // getRememberPassword passes the stored text through the same call when reading it.
        SpUtil.putString(context, "key_login_password", MD5Util.convertMD5(pwd));
    }

    public static String getRememberAccount(Context context) {
        return SpUtil.getString(context, "key_login_account", "");
    }

    public static String getRememberPassword(Context context) {
        return MD5Util.convertMD5(SpUtil.getString(context, "key_login_password", ""));
    }


    /**
     * 获取当前用户教育集团id
     *
     * @param context
     * @return
     */
    public static String getSchoolId(Context context) {
        Login login = SPAppUtil.getUser(context);
        // Gives an empty string instead of null when no school id is set.
        if (login == null || login.getCurrentChildSchoolId() == null) {
            return "";
        }
        return login.getCurrentChildSchoolId();
    }

    /**
     * 保存定位信息
     *
     * @param context
     * @param address
     */
    public static void saveLocation(Context context, String address) {
        // Null or empty text is ignored, so the previously saved location stays in place.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        SpUtil.putString(context, "key_location", address);
    }

    /**
     * 获取缓存定位数据
     *
     * @param context
     * @return
     */
    public static LocationInfo getLocation(Context context) {
        LocationInfo locationInfo = null;
        try {
            String address = SpUtil.getString(context, "key_location", "");
            Gson gson = new Gson();
            // The saved text is parsed as LocationInfo JSON; if parsing throws, the exception is
            // printed and null is returned.
            locationInfo = gson.fromJson(address, LocationInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationInfo;
    }
}

/*
 * Collects shared string constants in one place: a log tag, a top-level directory name, and key
 * strings for guide, login and agreement flags, a token, region names and ids, and profile fields.
 * The class only declares values, so changing one changes the string every user of that constant
 * gets.
 */
package cn.britenor.kkmembers.app;

public class Constant {
    public static final String TAG_LOG = "kkmembers";//打印tag
    /**
     * Each KEY_ value equals its constant name in lower case.
     */
    public static final String KEY_IS_GUIDE = "key_is_guide";//是否引导
    public static final String KEY_IS_LOGIN = "key_is_login";//是否登录
    public static final String KEY_LOGIN_ACCOUNT = "key_login_account";//登录帐号
    public static final String KEY_LOGIN_PASSWORD = "key_login_password";//登录密码

    public static final String KEY_TOKEN = "key_token";

    public static final String SAVE_PATH_NAME = "hotchpotch";//内置sd卡顶级目录
    public static final String KEY_IS_AGREE = "key_is_agree";//是否同意注册协议

    public static final String KEY_AREA = "key_area";//区名
    public static final String KEY_AREAID = "key_areaid";//区id
    /**
     * Name keys for province and city, paired with the id keys below.
     */
    public static final String KEY_PROVINCE = "key_province";
    public static final String KEY_CITY = "key_city";
    public static final String KEY_PROVINCEID = "key_provinceid";//省id
    public static final String KEY_CITYID = "key_cityid";//市id
    public static final String KEY_LOCATION = "key_location";//具体地址
    public static final String KEY_NAME = "key_name";
    public static final String KEY_SEX = "key_sex";
    public static final String KEY_CHILDREN_SCHOOL = "key_children_school";
    public static final String KEY_CHILDREN_NUM = "key_children_num";
    public static final String KEY_CHILDREN_SCHOOL_ID = "key_children_school_id";
    public static final String KEY_EMAIL = "key_email";
    public static final String KEY_ADDRESS = "key_address";
    public static final String KEY_MOBILE = "key_mobile";
    public static final String KEY_RELATIONSHIP = "key_relationship";
    public static final String KEY_HEADIMGURL = "key_headimgurl";

}

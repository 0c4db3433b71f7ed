/*
 * Mutable holder for the signed-in user's profile and session token. Unlike the response-only
 * entities, every field has a getter and a setter, so the profile can be edited in place and then
 * stored again as a whole. Location is held twice, as numeric ids and as display names, so a
 * change to one pair should come with the matching change to the other. Any int field reads 0 when
 * the JSON omits it, so 0 cannot be told apart from absent.
 */
package cn.britenor.kkmembers.entity.login;

/**
 * The signed-in user, from user/login and user/loginByWechat; SPAppUtil stores and rebuilds it.
 */
public class Login {

    private String name;
    private String headimgurl;
    private String headimgKey;
    /**
     * An int code here, while GetChild.DataBean keeps sex as a String, so the two are not directly
     * comparable.
     */
    private int sex;
    /**
     * Kept in the same object as the profile, so wherever a Login is persisted or copied the token
     * goes with it.
     */
    private String token;
    private int provinceId;
    private int cityId;
    private int areaId;
    private String province;
    private String city;
    private String area;
    private String relationship;
    private String address;
    private String mobile;
    private String email;
    /**
     * A plain count, separate from any list of children, so it does not change by itself when
     * children are added or removed.
     */
    private int childnum;
    private String currentChildSchool;
    /**
     * A String id, while GetChild.DataBean.getSchool_id returns an int, so matching a child to
     * this school needs a conversion.
     */
    private String currentChildSchoolId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getHeadimgKey() {
        return headimgKey;
    }

    public void setHeadimgKey(String headimgKey) {
        this.headimgKey = headimgKey;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getChildnum() {
        return childnum;
    }

    public void setChildnum(int childnum) {
        this.childnum = childnum;
    }

    public String getCurrentChildSchool() {
        return currentChildSchool;
    }

    public void setCurrentChildSchool(String currentChildSchool) {
        this.currentChildSchool = currentChildSchool;
    }

    public String getCurrentChildSchoolId() {
        return currentChildSchoolId;
    }

    public void setCurrentChildSchoolId(String currentChildSchoolId) {
        this.currentChildSchoolId = currentChildSchoolId;
    }
}

/*
 * Wraps a user's children as a BaseResponse whose data is a list of DataBean rows. DataBean serves
 * two directions: rows read from the server fill name and school_address, while registration fills
 * childName and schoolAddress through setters. The getters expose only the server names, so a row
 * built for registration reads back null from getName and getSchool_address. DataBean is
 * Serializable so a child can be put into an Intent or Bundle.
 */
package cn.britenor.kkmembers.entity.register;

import cn.britenor.kkmembers.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Children of the user, wrapped client-side like a successful response (ChildrenPresenter).
 */
public class GetChild extends BaseResponse<List<GetChild.DataBean>> {

    /**
     * One child. Server sends name/school_address; register sends childName/schoolAddress.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        /**
         * Write-only: set through setChildName and never read by a getter, so it is used only when
         * the whole object is serialized.
         */
        private String childName;
        private String sex;
        /**
         * An int, so a missing age reads as 0.
         */
        private int age;
        private String school_address;
        /**
         * Write-only like childName; the server-side counterpart is school_address, which has its
         * own getter and setter.
         */
        private String schoolAddress;
        private String schoolName;
        private String className;
        /**
         * No setter, so only parsing fills it; an absent key gives 0.
         */
        private int school_id;
        private String background;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getSchool_address() {
            return school_address;
        }

        public void setSchool_address(String school_address) {
            this.school_address = school_address;
        }

        public void setSchoolAddress(String schoolAddress) {
            this.schoolAddress = schoolAddress;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getSchool_id() {
            return school_id;
        }

        public String getBackground() {
            return background;
        }
    }
}

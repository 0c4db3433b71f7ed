/*
 * Region data for a wheel picker in three levels: each CityInfo is a named entry holding a list of
 * CityBean, and each CityBean holds its own list of area names.
 */
package cn.britenor.kkmembers.entity.register;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityInfo implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    /**
     * The cityList accessor pair reads and writes the field named city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }


    @Override
    public String getPickerViewText() {
        //这里返回的是在滚轮滚动时显示的条目数据
        return name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }


    /*
     * 城市内部子item
     */

    public static class CityBean {
        private String name;
        /**
         * Area names under this city, kept as plain strings.
         */
        private List<String> area;


        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }


        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }


    }
}

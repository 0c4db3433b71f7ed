/*
 * A latitude and longitude pair. The no-argument constructor lets Gson rebuild the object from
 * stored JSON, and the two-argument one records a new fix; both values default to 0.0.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * Last location fix, kept in SharedPreferences as Gson JSON.
 */
public class LocationInfo {

    private double latitude;
    private double longitude;

    public LocationInfo() {
    }

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

// Stand-in for Baidu location SDK's BDLocation (com.baidu.location, not served by Maven Central): a fix or none.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final String[] place;

    BDLocation() {
        this(TypeCriteriaException, new String[4]);
    }

    /** place: country, province, city, district. */
    BDLocation(int locType, String[] place) {
        this.locType = locType;
        this.place = place;
    }

    public int getLocType() {
        return locType;
    }

    public String getCountry() {
        return place[0];
    }

    public String getProvince() {
        return place[1];
    }

    public String getCity() {
        return place[2];
    }

    public String getDistrict() {
        return place[3];
    }
}

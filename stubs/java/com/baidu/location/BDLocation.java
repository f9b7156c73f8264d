// Stand-in for Baidu location SDK's BDLocation (com.baidu.location, not served by Maven Central): never a fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCriteriaException = 62;

    public int getLocType() {
        return TypeCriteriaException;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}

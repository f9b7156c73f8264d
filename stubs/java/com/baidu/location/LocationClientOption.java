// Stand-in for Baidu location SDK's LocationClientOption (com.baidu.location, not served by Maven Central).
package com.baidu.location;

public class LocationClientOption {
    /** The stand-in's fix always carries its address. */
    public void setIsNeedAddress(boolean needAddress) {
    }
}

// Stand-in for Baidu location SDK's LocationClientOption (com.baidu.location, not served by Maven Central).
package com.baidu.location;

public class LocationClientOption {
    /** The stand-in never gets a fix, so there is no address to ask for. */
    public void setIsNeedAddress(boolean needAddress) {
    }
}

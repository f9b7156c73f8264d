// Stand-in for ShareSDK's Platform (cn.sharesdk, not served by Maven Central): a share target.
package cn.sharesdk.framework;

public class Platform {
}

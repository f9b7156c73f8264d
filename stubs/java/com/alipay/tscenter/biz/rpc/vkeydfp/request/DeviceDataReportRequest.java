// Stand-in for the Alipay security SDK's device-data report request.
package com.alipay.tscenter.biz.rpc.vkeydfp.request;

public class DeviceDataReportRequest {
}

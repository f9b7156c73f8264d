// Stand-in for the Alipay security SDK's device-data report result.
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

public class DeviceDataReportResult {
}

// Stand-in for the Alipay security SDK's internal device-data RPC interface.
package com.alipay.b.a.a.c;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

public interface a_2 {
    DeviceDataReportResult a(DeviceDataReportRequest request) throws InterruptedException;

    boolean a(String logContent);
}

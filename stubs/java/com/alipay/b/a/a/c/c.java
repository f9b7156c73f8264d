// Stand-in for the Alipay security SDK's internal worker that sends one device-data report.
package com.alipay.b.a.a.c;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;

public final class c implements Runnable {
    private final b_2 owner;
    private final DeviceDataReportRequest request;

    public c(b_2 owner, DeviceDataReportRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            b_2.e = owner.c.reportData(request);
        } catch (Exception ignored) {
            // no answer: b_2 waits out its time and returns null
        }
    }
}

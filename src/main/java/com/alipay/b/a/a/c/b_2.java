/*
 * Lazily created singleton that sends device data reports and log content through two service
 * proxies built from one gateway config. The report call starts a worker thread and polls the
 * static field e every 50 ms for up to five minutes, then returns e, possibly null.
 */
package com.alipay.b.a.a.c;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.vkeydfp.DeviceDataReportService;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import org.json.JSONObject;

public final class b_2 implements a_2{
	@Override
	public final synchronized DeviceDataReportResult a(DeviceDataReportRequest deviceDataReportRequest) throws InterruptedException {
		// 5 * 60 * 1000 = 300000 ms, and the <= check allows 6001 sleeps in all.
		int max_wait_time = 5 * 60 * 1000;
		int begin_time = 0;
		int sleep_unit = 50;
		// With no report proxy, the current e is returned unchanged.
		if (c != null) {
			// Cleared so an earlier call's result isn't returned as this one's.
			e = null;
			Thread aysncCall = new Thread(new c(this, deviceDataReportRequest));
			aysncCall.start();
			// Poll until the worker thread sets the result or the wait time runs out
			while (e == null && begin_time <= max_wait_time) {
				Thread.sleep(sleep_unit);
				begin_time += sleep_unit;
			}
		}
		return e;
	}

	@Override
	public final boolean a(String logContent) {
		if (com.alipay.b.a.a.a.a_2.a(logContent)) return false;
		boolean ret = false;
		if (b != null) {
			String content = null;
			try {
				content = b.logCollect(com.alipay.b.a.a.a.a_2.e(logContent));
				if (!com.alipay.b.a.a.a.a_2.a(content)) {
					// A missing key or non-Boolean value throws, is caught, and leaves false.
					Boolean suc = (Boolean) new JSONObject(content).get("success");
					ret = suc;
				}
			} catch (Exception e) {
			}
		}
		return ret;
	}

	public static synchronized b_2 a(Context context, String gateway) {
		// Once created, later gateway arguments are ignored.
		if (d == null) d = new b_2(context, gateway);
		return d;
	}

	private b_2(Context context, String gateway) {
		aa rpcConfig = new aa();
		rpcConfig.a(gateway);
		a = new h(context);
		b = a.a(BugTrackMessageService.class, rpcConfig);
		c = a.a(DeviceDataReportService.class, rpcConfig);
	}

	private w a = null;
	private static b_2 d = null;
	private BugTrackMessageService b = null;
	DeviceDataReportService c = null;
	/**
	 * Volatile so the polling loop sees the worker thread's write.
	 */
	static volatile DeviceDataReportResult e = null;
}

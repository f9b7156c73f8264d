// Stand-in for the Alipay mobile RPC client's config (gateway URL).
package com.alipay.android.phone.mrpc.core;

public class aa {
    private String gateway;

    public void a(String gateway) {
        this.gateway = gateway;
    }

    public String a() {
        return gateway;
    }
}

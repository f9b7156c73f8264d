// Stand-in for the Alipay mobile RPC client's service factory.
package com.alipay.android.phone.mrpc.core;

public interface w {
    <T> T a(Class<T> service, aa config);
}

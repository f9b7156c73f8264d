// Stand-in for the Alipay security SDK's bug-track RPC service.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String content);
}

/*
 * Checks the shared network layer and the Application's restore of a saved login against the stub
 * server that each test starts. Each call test subscribes a request through RxHelper.flatResponse
 * and an RxObserver, records whatever reached the observer in a list, and runs the main looper
 * until that list is filled. It then asserts on whether data arrived or an error code and message
 * did. The last test writes the login keys to SPUtils and re-runs Application.onCreate, to see
 * them copied into AppConstants.
 */
package cn.peldario.com.shoemnetmvp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.base.ResponseResult;
import cn.peldario.com.shoemnetmvp.core.baserx.RxHelper;
import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.login.bean.LoginBean;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;
import io.reactivex.Observable;

public class BaseLayerTest extends AppTest {
    /** What one call through flatResponse and RxObserver delivered: data, or code and message. */
    private <T> List<Object> call(Observable<ResponseResult<T>> request) throws InterruptedException {
        // Shared with both callbacks: on success it holds the one data object, on error the int
        // code and then the message, so callers read index 0 and 1 according to the path they
        // expect.
        List<Object> got = new ArrayList<>();
        request.compose(RxHelper.flatResponse()).subscribe(new RxObserver<T>(RuntimeEnvironment.getApplication(), false) {
            @Override
            protected void _onNext(T t) {
                got.add(t);
            }

            @Override
            protected void _onError(int code, String message) {
                got.add(code);
                got.add(message);
            }
        });
        // The answer comes back on the main thread, so the looper has to run until a callback
        // fills the list; await fails after ten seconds if neither callback fires.
        Backend.await(() -> !got.isEmpty());
        return got;
    }

    @Test
    public void successReachesOnNextWithTheData() throws Exception {
        List<Object> got = call(ApiHelper.getDefault(1).login("zhangsan", "123456", 1));
        LoginBean bean = (LoginBean) got.get(0);
        assertFalse(bean.getToken().isEmpty());
        assertEquals("1", bean.getRctype());
    }

    @Test
    public void errorStatusReachesOnErrorWithCodeAndMessage() throws Exception {
        List<Object> got = call(ApiHelper.getDefault(1).login("zhangsan", "wrong", 1));
        // A wrong password is expected on the error path as code 0 with a non-empty message, not
        // on the data path.
        assertEquals(0, got.get(0));
        assertNotNull(got.get(1));
        assertFalse(((String) got.get(1)).isEmpty());
    }

    @Test
    public void unknownTokenGivesCode8() throws Exception {
        // A token the server does not recognise is expected on the error path with code 8.
        List<Object> got = call(ApiHelper.getDefault(1).getNewInfo("no-such-token"));
        assertEquals(8, got.get(0));
    }

    @Test
    public void applicationRestoresTheSavedLogin() {
        SPUtils.put("token", "t1");
        SPUtils.put("uname", "zhangsan");
        SPUtils.put("type", "2");
        SPUtils.put("avatar", "a.png");
        SPUtils.put("isLogin", true);
        SPUtils.put("rcid", 7);
        SPUtils.put("scid", 9);
        SPUtils.put("city", "温州");
        // Re-running onCreate is how the Application picks up values already in SPUtils; the
        // asserts give the key-to-field mapping, e.g. "type" becomes RCTYPE and "city" becomes
        // CITY.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("t1", AppConstants.TOKEN);
        assertEquals("zhangsan", AppConstants.uname);
        assertEquals("2", AppConstants.RCTYPE);
        assertEquals("a.png", AppConstants.avatar);
        assertTrue(AppConstants.isLogin);
        assertEquals(7, AppConstants.rcid);
        assertEquals(9, AppConstants.scid);
        assertEquals("温州", AppConstants.CITY);
    }
}

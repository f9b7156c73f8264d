/*
 * Keeps a single chat WebSocket open while a user is logged in and reopens it after it closes or
 * fails. Outgoing messages reach send through the RxBus subscription made in onCreate. Incoming
 * frames go from the socket listener to receive, which turns them into bus events. OkHttp calls
 * the listener on its own threads, so reconnect moves every change of the webSocket field onto the
 * main thread. The stopped flag, set only in onDestroy, stops any further reconnect attempts.
 */
package cn.peldario.com.shoemnetmvp.ui.im.server;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.core.baserx.RxManager;
import cn.peldario.com.shoemnetmvp.ui.im.bean.RecordBean;
import cn.peldario.com.shoemnetmvp.ui.im.bean.SendParamBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Carries chat messages over a WebSocket at ws://(server)/im while a user is logged in.
 * Frames are JSON. Client to server: first {"t":"login","token":...}, then one SendParamBean per
 * message ({"t":"msg","ouid","msg","lid","mt","state"}). Server to client:
 * {"t":"ack","data":RecordBean with the sender's lid, the server id and stime} and
 * {"t":"msg","data":RecordBean} for a record addressed to this user.
 * Screens talk to it through RxBus: they post IM_SEND with a SendParamBean and listen to IM_ACK
 * and IM_RECORD (both carry a RecordBean).
 */
public class ImService extends Service {
    public static final String IM_SEND = "IM_SEND";
    public static final String IM_ACK = "IM_ACK";
    public static final String IM_RECORD = "IM_RECORD";
    private static final String TAG = "ImService";
    /**
     * Delay before opening a new socket after the old one closes or fails.
     */
    private static final long RECONNECT_MS = 3000;

    private final Gson gson = new Gson();
    /**
     * Bound to the main looper so the reconnect logic reads and writes webSocket on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private WebSocket webSocket;
    private RxManager mRxManager;
    /**
     * Becomes true only in onDestroy and is checked both before and after the reconnect delay.
     */
    private boolean stopped;

    @Override
    public void onCreate() {
        super.onCreate();
        // OkHttp sends a ping every 30 seconds and fails the socket when no pong comes back. That
        // reaches onFailure and so triggers a reconnect.
        client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        mRxManager = new RxManager();
        // Registered once per service instance and dropped by mRxManager.clear in onDestroy.
        mRxManager.<SendParamBean>on(IM_SEND, this::send);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a login or a token there is nothing to authenticate with. The service stops
        // itself, and START_NOT_STICKY keeps the system from restarting it.
        if (!AppConstants.isLogin || TextUtils.isEmpty(AppConstants.TOKEN)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Repeated start commands reuse the open socket, so at most one connection exists at a
        // time.
        if (webSocket == null) {
            connect();
        }
        return START_STICKY;
    }

    private void connect() {
        String url = System.getProperty("app.server.url", "http://127.0.0.1:8899/").replaceFirst("^http", "ws") + "im";
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, String text) {
                receive(text);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                reconnect(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                Log.e(TAG, "onFailure: " + t);
                reconnect(ws);
            }
        });
        // Queued by OkHttp until the socket opens, so it always goes first.
        webSocket.send(gson.toJson(new SendParamBean("login", AppConstants.TOKEN)));
    }

    /**
     * Called from OkHttp's threads; the whole body is posted to the main handler.
     */
    private void reconnect(WebSocket ws) {
        handler.post(() -> {
            // Ignores callbacks from a socket that is no longer current, such as the one closed in
            // onDestroy after webSocket was set to null.
            if (ws != webSocket) return;
            webSocket = null;
            if (!stopped) {
                handler.postDelayed(() -> {
                    // Checked again after the delay, because onDestroy or a start command may have
                    // run in the meantime.
                    if (!stopped && webSocket == null) connect();
                }, RECONNECT_MS);
            }
        });
    }

    private void send(SendParamBean bean) {
        // WebSocket.send returns false once the socket is closing or its outgoing queue is full.
        // The message is only logged and is not retried.
        if (webSocket == null || !webSocket.send(gson.toJson(bean))) {
            Log.e(TAG, "not connected, message left unsent: " + bean);
        }
    }

    private void receive(String text) {
        try {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            // A missing "t" becomes "", which matches neither branch below, so the frame is
            // dropped.
            String t = frame.has("t") ? frame.get("t").getAsString() : "";
            // Both ack and msg frames need an object under "data"; anything else is ignored before
            // parsing.
            if (!frame.has("data") || !frame.get("data").isJsonObject()) {
                return;
            }
            RecordBean record = gson.fromJson(frame.get("data"), RecordBean.class);
            if ("ack".equals(t)) {
                mRxManager.post(IM_ACK, record);
            } else if ("msg".equals(t)) {
                mRxManager.post(IM_RECORD, record);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "bad frame: " + text, e);
        }
    }

    @Override
    public void onDestroy() {
        // Set first so a reconnect already queued, or one posted by the close below, cannot open a
        // new socket.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        mRxManager.clear();
        if (webSocket != null) {
            // Code 1000 is a normal closure. Clearing the field afterwards makes the onClosed
            // callback that follows fail the current-socket check in reconnect.
            webSocket.close(1000, "logout");
            webSocket = null;
        }
        // Shuts down the client's dispatcher threads, so this client cannot be used after
        // destruction.
        client.dispatcher().executorService().shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

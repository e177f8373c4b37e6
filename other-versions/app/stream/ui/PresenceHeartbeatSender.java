/*
 * Serialises the heartbeat to JSON and POSTs it to the presence endpoint through the shared HTTP
 * client, as a coroutine body. a(...) makes a fresh instance for a new continuation with the same
 * heartbeat, and d(...) builds one and runs e(...) at once.
 */
package app.stream.ui;

import X2.v_2;

import app.download.HttpClientHolder;
import app.model.Heartbeat;
import app.util.AppUtils;

/**
 * Sends one presence heartbeat on a best-effort basis.
 */
public final class PresenceHeartbeatSender extends v2.g_2 implements B2.p_2 {
    public final Heartbeat $presence;

    public PresenceHeartbeatSender(Heartbeat heartbeat, t2.c_2 continuation) {
        super(continuation);
        this.$presence = heartbeat;
    }

    @Override
    public final t2.c_2 a(Object obj, t2.c_2 continuation) {
        return new PresenceHeartbeatSender(this.$presence, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((PresenceHeartbeatSender) a((K2.r_2) obj, (t2.c_2) obj2)).e(q2.h_2.a);
    }

    @Override
    public final Object e(Object obj) {
        j0.d_2.w(obj);
        // Any Exception from serialising, building or sending the request is dropped without
        // logging or retry. An Error is not caught and still propagates.
        try {
            C0.g_2 requestBody = android.support.v4.media.session.b_2.i(this.$presence.toJson().toString(), AppUtils.parseMediaType("application/json; charset=utf-8"));
            v_2 requestBuilder = new v_2();
            requestBuilder.u("https://backend.example/api/v1/presence/heartbeat");
            requestBuilder.p("POST", requestBody);
            // The reply is closed without being read.
            HttpClientHolder.getClient().a(requestBuilder.c()).e().close();
        } catch (Exception unused) {
        }
        return q2.h_2.a;
    }
}

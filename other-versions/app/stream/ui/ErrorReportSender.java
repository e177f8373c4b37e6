/*
 * Posts the JSON error report that StreamErrorHandler builds to a fixed endpoint and does not read
 * the reply. a copies the body onto a new instance and keeps its first argument in L$0. d casts
 * that argument to K2.r_2 before calling a, and e reads it back as coroutineScope.
 */
package app.stream.ui;

import X2.v_2;

import org.json.JSONObject;

import app.download.HttpClientHolder;
import app.util.AppUtils;

public final class ErrorReportSender extends v2.g_2 implements B2.p_2 {
    public Object L$0;
    public final JSONObject $body;

    public ErrorReportSender(JSONObject jSONObject, t2.c_2 continuation) {
        super(continuation);
        this.$body = jSONObject;
    }

    @Override
    public final t2.c_2 a(Object obj, t2.c_2 continuation) {
        ErrorReportSender errorReportSender = new ErrorReportSender(this.$body, continuation);
        errorReportSender.L$0 = obj;
        return errorReportSender;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ErrorReportSender) a((K2.r_2) obj, (t2.c_2) obj2)).e(q2.h_2.a);
    }

    @Override
    public final Object e(Object obj) {
        j0.d_2.w(obj);
        K2.r_2 coroutineScope = (K2.r_2) this.L$0;
        try {
            // The body is the JSON text with a UTF-8 JSON media type, sent with POST, and the
            // object returned by the client chain is closed at once.
            C0.g_2 requestBody = android.support.v4.media.session.b_2.i(this.$body.toString(), AppUtils.parseMediaType("application/json; charset=utf-8"));
            v_2 requestBuilder = new v_2();
            requestBuilder.u("https://backend.example/api/v1/app-error");
            requestBuilder.p("POST", requestBody);
            HttpClientHolder.getClient().a(requestBuilder.c()).e().close();
        } catch (Throwable th) {
            // Any Throwable from building, sending or closing is caught here and passed to
            // j0.d_2.g, and e then returns.
            j0.d_2.g(th);
        }
        return q2.h_2.a;
    }
}

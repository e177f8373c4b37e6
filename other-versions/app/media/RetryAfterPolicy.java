/*
 * Chooses how long to wait before a retry. When the failure is a v_2 exception whose header map q
 * holds a Retry-After value that parses to a whole number in range, the delay is that many seconds
 * in milliseconds. In every other case the inherited K decides.
 */
package app.media;

import D1.h_2;

import G2.c_2;

import J2.m_2;
import J2.n_2;

import h0.e;

import j0.v_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import r2.f_2;

public final class RetryAfterPolicy extends e {
    // Honors a Retry-After header of 1 to 60 seconds, otherwise falls back to the default delay.
    @Override
    public final long K(h_2 retryContext) {
        String retryAfter;
        Map map;
        Object obj;
        // retryContext.n must hold an IOException or null, because the cast throws for any other
        // type; other IOException types leave map null and fall through to the default.
        IOException iOException = (IOException) retryContext.n;
        v_2 httpException = iOException instanceof v_2 ? (v_2) iOException : null;
        if (httpException != null) {
            map = httpException.q;
        } else {
            map = null;
        }
        if (map != null) {
            Set entrySet = map.entrySet();
            if (entrySet != null) {
                Iterator it = entrySet.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next = it.next();
                    // The first entry whose key matches "Retry-After" by n_2.x0 is used, and only
                    // the one value f_2.G takes from its list is read.
                    if (n_2.x0((String) ((Map.Entry) next).getKey(), "Retry-After")) {
                        obj = next;
                        break;
                    }
                }
                if (obj != null) {
                    List list = (List) ((Map.Entry) obj).getValue();
                    if (list != null) {
                        retryAfter = (String) f_2.G(list);
                    } else {
                        retryAfter = null;
                    }
                } else {
                    retryAfter = null;
                }
            } else {
                retryAfter = null;
            }
        } else {
            retryAfter = null;
        }
        if (retryAfter != null) {
            Long seconds = m_2.v0(J2.f_2.T0(retryAfter).toString());
            if (seconds == null) {
                return super.K(retryContext);
            }
            G2.a_2 allowedRange = new c_2(1, 60, 1);
            Integer intSeconds = null;
            // Values outside the int range leave intSeconds null, so a huge header such as
            // 99999999999 falls back to the default instead of being narrowed into a wrong number.
            if (Integer.MIN_VALUE <= seconds.longValue() && seconds.longValue() <= Integer.MAX_VALUE) {
                intSeconds = Integer.valueOf((int) seconds.longValue());
            }
            if (intSeconds != null && 1 <= intSeconds && intSeconds <= allowedRange.n) {
                // For example "5" gives 5000 ms, while "0" or a negative value fails the lower
                // bound and reaches the default below.
                return seconds.longValue() * 1000;
            }
        }
        return super.K(retryContext);
    }

    public RetryAfterPolicy(int i) {
        super(i);
    }
}

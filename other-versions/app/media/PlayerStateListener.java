/*
 * Forwards player events as update(ready, message) calls on a PlaybackAndDownloadCallback, read
 * from the h_2 object's n_3 field and cast on each call, so n_3 must hold that type whenever an
 * event arrives. A state report always carries a null message, and an error carries its text.
 * Nothing is stored between events, so each update reflects only the event that triggered it.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import E1.h_2;

import app.stream.ui.PlaybackAndDownloadCallback;

import e0.C_2;
import e0.F_2;
import e0.G_2;
import e0.H_2;
import e0.I;
import e0.J_2;
import e0.K_2;
import e0.W_2;
import e0.Y_2;
import e0.b0_2;
import e0.x_2;

import java.util.List;

import l0.A_2;

/**
 * Only the b and g events reach the callback's PlaybackAndDownloadCallback. Every other override
 * does nothing, including o, which also receives an error.
 */
public final class PlayerStateListener implements J_2 {
    public final h_2 callback;
    /**
     * Read only by b, where it decides readiness once state 3 arrives.
     */
    public final A_2 player;

    /**
     * Neither argument is checked here, so a null callback fails only when b or g first runs.
     */
    public PlayerStateListener(A_2 player, h_2 callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void A(int value, boolean flag) {
    }

    @Override
    public final void B(C_2 value) {
    }

    @Override
    public final void C(G_2 value) {
    }

    @Override
    public final void D(W_2 value) {
    }

    @Override
    public final void E(I value) {
    }

    @Override
    public final void F(boolean flag) {
    }

    @Override
    public final void a(int value) {
    }

    /**
     * Ready is true only when the state is 3 and player.A() holds. Every other state reports false
     * with a null message.
     */
    @Override
    public final void b(int state) {
        // State 3 with A() false, or state 2 with any A() result, both send update(false, null).
        boolean ready = false;
        if (state == 3) {
            if (this.player.A()) {
                ready = true;
            }
        }
        ((PlaybackAndDownloadCallback) this.callback.n_3).update(ready, null);
    }

    @Override
    public final void c(int value) {
    }

    @Override
    public final void e(g0.c_2 value) {
    }

    /**
     * A player error always reports not-ready together with the error's message.
     */
    @Override
    public final void g(F_2 error) {
        // A null error throws here, before the callback is reached.
        Intrinsics.checkNotNullParameter(error, "error");
        ((PlaybackAndDownloadCallback) this.callback.n_3).update(Boolean.FALSE, error.getMessage());
    }

    @Override
    public final void h(boolean flag) {
    }

    @Override
    public final void i(int first, int second) {
    }

    @Override
    public final void j(int value) {
    }

    @Override
    public final void l(int value, K_2 first, K_2 second) {
    }

    @Override
    public final void m(b0_2 value) {
    }

    @Override
    public final void n(Y_2 value) {
    }

    @Override
    public final void o(F_2 error) {
    }

    @Override
    public final void q(boolean flag) {
    }

    @Override
    public final void r(x_2 value, int reason) {
    }

    @Override
    public final void s() {
    }

    @Override
    public final void t(e0.A_2 value) {
    }

    @Override
    public final void u(boolean flag) {
    }

    @Override
    public final void v(List list) {
    }

    @Override
    public final void w(H_2 value) {
    }

    @Override
    public final void z(int value, boolean flag) {
    }
}

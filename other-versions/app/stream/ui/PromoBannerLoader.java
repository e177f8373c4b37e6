/*
 * Applies a promo record to the activity's promo overlay once per session. e fills the title,
 * message and button label, then either hides the image or hands its URL to an ImageFetcher. It
 * then shows the overlay and posts focus to the action button, while an inactive promo hides the
 * overlay instead. promoShownThisSession on the activity is the shared state that keeps a later
 * active promo from showing again.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.G_2;

import net.brabedor.tyvix.MainActivity;

import app.model.Promo;

public final class PromoBannerLoader extends v2.g_2 implements B2.p_2 {
    public final Promo $promo;
    public final MainActivity this$0;

    public PromoBannerLoader(Promo promo, MainActivity mainActivity, t2.c_2 continuation) {
        super(continuation);
        this.$promo = promo;
        this.this$0 = mainActivity;
    }

    @Override
    public final t2.c_2 a(Object obj, t2.c_2 continuation) {
        return new PromoBannerLoader(this.$promo, this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((PromoBannerLoader) a((K2.r_2) obj, (t2.c_2) obj2)).e(q2.h_2.a);
    }

    @Override
    public final Object e(Object obj) {
        j0.d_2.w(obj);
        Promo promo = this.$promo;
        // A null promo changes nothing.
        if (promo != null) {
            // An active promo already shown this session also changes nothing, and the overlay
            // keeps whatever state it had.
            if (promo.active && !this.this$0.promoShownThisSession) {
                // The flag is set before any view is touched, so it stays set even if a later
                // property check throws.
                this.this$0.promoShownThisSession = true;
                TextView titleView = this.this$0.promoTitle;
                if (titleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("promoTitle");
                    throw null;
                }
                titleView.setText(promo.title);
                TextView messageView = this.this$0.promoMessage;
                if (messageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("promoMessage");
                    throw null;
                }
                messageView.setText(promo.message);
                TextView textView = this.this$0.promoActionButton;
                String buttonText = "Tutup";
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("promoActionButton");
                    throw null;
                }
                String actionText = this.$promo.actionText;
                // The label keeps the default text when J2.f_2.K0 holds for actionText, and
                // otherwise takes actionText.
                if (!J2.f_2.K0(actionText)) {
                    buttonText = actionText;
                }
                textView.setText(buttonText);
                String imageUrl = this.$promo.imageUrl;
                // When the same K0 test holds for imageUrl, the image view is hidden. Otherwise
                // the URL goes to a new ImageFetcher through K2.u_2.j, and the overlay is made
                // visible in either case.
                if (J2.f_2.K0(imageUrl)) {
                    ImageView imageView = this.this$0.promoImage;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("promoImage");
                        throw null;
                    }
                    imageView.setVisibility(View.GONE);
                } else {
                    androidx.lifecycle.o_2 scope = G_2.b(this.this$0);
                    K2.u_2.j(scope, Q2.d_2.o, new ImageFetcher(imageUrl, this.this$0, null), 2);
                }
                this.this$0.getPromoOverlay().setVisibility(View.VISIBLE);
                View view = this.this$0.promoActionButton;
                if (view != null) {
                    // Focus is posted to the button rather than requested directly, so it runs
                    // after this method, once the overlay is already visible. MainActionRunnable
                    // code 0 requests focus and redraws the effect.
                    view.post(new MainActionRunnable(this.this$0, 0));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("promoActionButton");
                    throw null;
                }
            } else if (!this.$promo.active) {
                this.this$0.hidePromoOverlay();
            }
        }
        return q2.h_2.a;
    }
}

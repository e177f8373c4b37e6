/*
 * Applies a bitmap given at construction to the activity's promoImage view, the same view
 * PromoBannerLoader hides when a promo has no image URL. a(...) builds a new instance with the
 * same bitmap and activity for a new continuation, and d(...) builds one and runs e(...)
 * immediately, so the view changes happen within that single step.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import net.brabedor.tyvix.MainActivity;

/**
 * Applies a fetched promo bitmap to promoImage. A null bitmap hides the image.
 */
public final class PromoImageLoader extends v2.g_2 implements B2.p_2 {
    public final Bitmap $bitmap;
    public final MainActivity this$0;

    public PromoImageLoader(Bitmap bitmap, MainActivity mainActivity, t2.c_2 continuation) {
        super(continuation);
        this.$bitmap = bitmap;
        this.this$0 = mainActivity;
    }

    @Override
    public final t2.c_2 a(Object obj, t2.c_2 continuation) {
        // The same bitmap reference is passed on, so each instance made for a continuation shows
        // the same image.
        return new PromoImageLoader(this.$bitmap, this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((PromoImageLoader) a((K2.r_2) obj, (t2.c_2) obj2)).e(q2.h_2.a);
    }

    @Override
    public final Object e(Object obj) {
        j0.d_2.w(obj);
        // The bitmap is set first, then the view is made visible.
        if (this.$bitmap != null) {
            ImageView imageView = this.this$0.promoImage;
            // An unassigned promoImage throws an uninitialized-property exception here and in the
            // other branch, so the step fails before any view change.
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promoImage");
                throw null;
            }
            imageView.setImageBitmap(this.$bitmap);
            ImageView imageView2 = this.this$0.promoImage;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("promoImage");
                throw null;
            }
        } else {
            // A null bitmap hides the view, so no previous image remains visible.
            ImageView imageView3 = this.this$0.promoImage;
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("promoImage");
                throw null;
            }
        }
        return q2.h_2.a;
    }
}

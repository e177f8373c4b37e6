/*
 * Reacts to a font finishing loading or failing, with behaviour chosen by kind. Kind 0 treats
 * target as a Chip. Any other kind treats it as a DrawableHolder, and the casts throw if target
 * has the wrong type. For a Chip, a loaded font re-sets the text and forces layout and redraw,
 * while failure is ignored. For a holder, the holder is marked dirty and its ChipDrawable, if
 * callbackRef still yields one, recomputes size and invalidates.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import fonts.AppUtils;
import widget.DrawableCallback;
import widget.DrawableHolder;

public final class ChipStateUpdater extends AppUtils {
    public final int kind;
    public final Object target;

    public ChipStateUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void notifyChanged(int stateFlags) {
    }

    @Override // fonts.AppUtils
    public final void onFontFailed(int reason) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // On failure the drawable is still marked dirty and resized, the same as for an
                // asynchronous load.
                DrawableHolder drawableHolder = (DrawableHolder) this.target;
                drawableHolder.dirty = true;
                DrawableCallback drawableCallback = (DrawableCallback) drawableHolder.callbackRef.get();
                if (drawableCallback != null) {
                    ChipDrawable chipDrawable = (ChipDrawable) drawableCallback;
                    chipDrawable.onSizeChange();
                    chipDrawable.invalidateSelf();
                }
                return;
        }
    }

    @Override // fonts.AppUtils
    public final void onFontLoaded(Typeface typeface, boolean synchronous) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipDrawable chipDrawable = chip.q;
                // The text is set again so it is rendered with the new typeface. The drawable's
                // own text is used when useDrawableText is set, otherwise the chip's current text.
                chip.setText(chipDrawable.useDrawableText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Only asynchronous loads trigger the refresh. A synchronous load leaves the
                // holder and drawable untouched.
                if (!synchronous) {
                    DrawableHolder drawableHolder = (DrawableHolder) this.target;
                    drawableHolder.dirty = true;
                    DrawableCallback drawableCallback = (DrawableCallback) drawableHolder.callbackRef.get();
                    if (drawableCallback != null) {
                        ChipDrawable drawable = (ChipDrawable) drawableCallback;
                        drawable.onSizeChange();
                        drawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Holds one promotion's five values, fixed at construction, and derives equality, hashing and a
 * readable form from them alone.
 */
package app.model;

import runtime.HashUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Promotional content. equals and hashCode use all five fields, and strings are compared
 * null-tolerantly by areEqual.
 */
public final class Promo {
	public final String actionText;
	public final boolean active;
	public final String imageUrl;
	public final String message;
	public final String title;

	/**
	 * Arguments are positional and start with active, unlike the alphabetical field order, so
	 * callers must pass them in this order.
	 */
	public Promo(boolean active, String title, String message, String imageUrl, String actionText) {
		this.active = active;
		this.title = title;
		this.message = message;
		this.imageUrl = imageUrl;
		this.actionText = actionText;
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Promo)) {
			return false;
		}
		Promo promo = (Promo) other;
		// The boolean is compared first, so promos that differ in active fail before any string
		// comparison runs.
		return this.active == promo.active && Intrinsics.areEqual(this.title, promo.title) && Intrinsics.areEqual(this.message, promo.message) && Intrinsics.areEqual(this.imageUrl, promo.imageUrl) && Intrinsics.areEqual(this.actionText, promo.actionText);
	}

	/**
	 * The seed comes from active: true gives 1231 * 31 = 38161, false gives 1237 * 31 = 38347,
	 * before title is folded in.
	 */
	public final int hashCode() {
		// active contributes 1231 or 1237, the Boolean.hashCode values. actionText's hash is added
		// last without another multiplication by 31.
		return this.actionText.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine((this.active ? 1231 : 1237) * 31, 31, this.title), 31, this.message), 31, this.imageUrl);
	}

	public final String toString() {
		// Fields are printed in constructor order, beginning with active.
		StringBuilder sb = new StringBuilder("Promo(active=");
		sb.append(this.active);
		sb.append(", title=");
		sb.append(this.title);
		sb.append(", message=");
		sb.append(this.message);
		sb.append(", imageUrl=");
		sb.append(this.imageUrl);
		sb.append(", actionText=");
		return HashUtils.closeWith(sb, this.actionText, ")");
	}
}

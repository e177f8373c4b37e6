/*
 * Immutable value object for one channel entry: ids, display name and number, logo and stream
 * locations, a list of categories and a type. equals and hashCode both cover all eight fields, so
 * two channels match only when every field matches. toString lists the fields, labelling type as
 * "jenis".
 */
package app.model;

import runtime.HashUtils;

import java.util.ArrayList;

public final class Channel {
	public final ArrayList categories;
	public final String id;
	public final String logoUrl;
	public final String name;
	public final int number;
	public final String slug;
	public final String streamUrl;
	public final String type;

	public Channel(String id, String slug, String name, int number, String logoUrl, String streamUrl, ArrayList categories, String type) {
		this.id = id;
		this.slug = slug;
		this.name = name;
		this.number = number;
		this.logoUrl = logoUrl;
		this.streamUrl = streamUrl;
		this.categories = categories;
		this.type = type;
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Channel)) {
			return false;
		}
		Channel channel = (Channel) other;
		// Each object field is compared by calling equals on it, so every field except number must
		// be non-null for the comparison to work. categories matches only when both lists hold
		// equal elements in the same order.
		return this.id.equals(channel.id) && this.slug.equals(channel.slug) && this.name.equals(channel.name) && this.number == channel.number && this.logoUrl.equals(channel.logoUrl) && this.streamUrl.equals(channel.streamUrl) && this.categories.equals(channel.categories) && this.type.equals(channel.type);
	}

	public final int hashCode() {
		// The fields fold in declaration order. number is added to the running value before it is
		// multiplied by 31, and categories and type are added at the end.
		return this.type.hashCode() + ((this.categories.hashCode() + HashUtils.combine(HashUtils.combine((HashUtils.combine(HashUtils.combine(this.id.hashCode() * 31, 31, this.slug), 31, this.name) + this.number) * 31, 31, this.logoUrl), 31, this.streamUrl)) * 31);
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("Channel(id=");
		sb.append(this.id);
		sb.append(", slug=");
		sb.append(this.slug);
		sb.append(", name=");
		sb.append(this.name);
		sb.append(", number=");
		sb.append(this.number);
		sb.append(", logoUrl=");
		sb.append(this.logoUrl);
		sb.append(", streamUrl=");
		sb.append(this.streamUrl);
		sb.append(", categories=");
		sb.append(this.categories);
		// The type field is printed under the label "jenis", so output ends with ",
		// jenis=<type>)".
		sb.append(", jenis=");
		return HashUtils.closeWith(sb, this.type, ")");
	}
}

/*
 * Describes one device status report and turns it into JSON with toJson. The JSON carries the
 * device id, a device type reduced to "tv" or "mobile", the current channel with blank values
 * replaced by "idle", and a fixed version "1.1.9". deviceId and deviceType are required at
 * construction, while currentChannel may be null. equals and hashCode cover the three fields, and
 * toString also shows the fixed version.
 */
package app.model;

import runtime.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class Heartbeat {
	public final String currentChannel;
	public final String deviceId;
	public final String deviceType;

	public Heartbeat(String deviceId, String deviceType, String currentChannel) {
		// Only deviceId and deviceType are checked. A null for either throws here, but
		// currentChannel is allowed to be null.
		Intrinsics.checkNotNullParameter(deviceId, "deviceId");
		Intrinsics.checkNotNullParameter(deviceType, "deviceType");
		this.deviceId = deviceId;
		this.deviceType = deviceType;
		this.currentChannel = currentChannel;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("device_id", this.deviceId);
		// The match is exact and case-sensitive. For example, "tv" stays "tv", while "TV", "phone"
		// or "" all become "mobile".
		json.put("device_type", !Intrinsics.areEqual(this.deviceType, "tv") ? "mobile" : "tv");
		String channel = this.currentChannel;
		// A blank channel such as "" or "   " is reported as "idle" instead of an empty value.
		if (StringsKt.isBlank(channel)) {
			channel = "idle";
		}
		json.put("current_channel", channel);
		json.put("version", "1.1.9");
		return json;
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Heartbeat)) {
			return false;
		}
		Heartbeat heartbeat = (Heartbeat) other;
		return Intrinsics.areEqual(this.deviceId, heartbeat.deviceId) && Intrinsics.areEqual(this.deviceType, heartbeat.deviceType) && Intrinsics.areEqual(this.currentChannel, heartbeat.currentChannel);
	}

	public final int hashCode() {
		// A null currentChannel contributes 0. The fixed constant is added after the three fields
		// are combined.
		return ((this.currentChannel == null ? 0 : this.currentChannel.hashCode()) + HashUtils.combine(this.deviceId.hashCode() * 31, 31, this.deviceType)) * 31 + 46671487;
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("Heartbeat(deviceId=");
		sb.append(this.deviceId);
		sb.append(", deviceType=");
		sb.append(this.deviceType);
		sb.append(", currentChannel=");
		// The fixed version appears only in the text output. It is not a field, so it plays no
		// part in equals or hashCode.
		return HashUtils.closeWith(sb, this.currentChannel, ", version=1.1.9)");
	}
}

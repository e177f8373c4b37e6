/*
 * Immutable value object describing the latest available app version: name, numeric code, download
 * location, changelog and a force-update flag. Equality covers all five fields. hashCode mixes the
 * same fields in the same order with factor 31, so equal objects hash equally.
 */
package app.model;

import runtime.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AppVersionInfo {
	public final String changelog;
	public final String downloadUrl;
	public final boolean forceUpdate;
	public final int latestVersionCode;
	public final String latestVersion;

	public AppVersionInfo(String latestVersion, int versionCode, String downloadUrl, String changelog, boolean forceUpdate) {
		this.latestVersion = latestVersion;
		this.latestVersionCode = versionCode;
		this.downloadUrl = downloadUrl;
		this.changelog = changelog;
		this.forceUpdate = forceUpdate;
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AppVersionInfo)) {
			return false;
		}
		AppVersionInfo appVersionInfo = (AppVersionInfo) other;
		// String fields are compared with Intrinsics.areEqual, where two nulls count as equal. The
		// version code and flag are compared with ==.
		return Intrinsics.areEqual(this.latestVersion, appVersionInfo.latestVersion) && this.latestVersionCode == appVersionInfo.latestVersionCode && Intrinsics.areEqual(this.downloadUrl, appVersionInfo.downloadUrl) && Intrinsics.areEqual(this.changelog, appVersionInfo.changelog) && this.forceUpdate == appVersionInfo.forceUpdate;
	}

	public final int hashCode() {
		// latestVersion is dereferenced directly here, so hashing requires it to be non-null. The
		// flag adds 1231 when true and 1237 when false, the same values Boolean.hashCode uses.
		return HashUtils.combine(HashUtils.combine((this.latestVersion.hashCode() * 31 + this.latestVersionCode) * 31, 31, this.downloadUrl), 31, this.changelog) + (this.forceUpdate ? 1231 : 1237);
	}

	/**
	 * Produces text such as AppVersionInfo(latestVersion=..., latestVersionCode=..., ...,
	 * forceUpdate=true).
	 */
	public final String toString() {
		StringBuilder sb = new StringBuilder("AppVersionInfo(latestVersion=");
		sb.append(this.latestVersion);
		sb.append(", latestVersionCode=");
		sb.append(this.latestVersionCode);
		sb.append(", downloadUrl=");
		sb.append(this.downloadUrl);
		sb.append(", changelog=");
		sb.append(this.changelog);
		sb.append(", forceUpdate=");
		sb.append(this.forceUpdate);
		sb.append(")");
		return sb.toString();
	}
}

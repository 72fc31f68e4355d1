package com.ua.telrovik.util;

/**
 * This is a collection of tools for requiring users to download updates before
 * using the application.
 * 
 */
public class ForceUpgradeUtils {

	/**
	 * Keeps only the part before the first underscore; "3.20.15" has none and stays as is.
	 */
	public static final String CURRENT_VERSION = "3.20.15".split("_")[0];

	/**
	 * Compares the current version number to a server version number and
	 * determines whether it is okay to use the current version. If there is an
	 * update, then force the user to update the application.
	 * 
	 * @param minAppVersion
	 *            The minimum allowed version of the application/
	 * @param blackListedVersions
	 *            A list of black listed app versions.
	 * @return true if the current version is older or match a blacklisted
	 *         version. This means an upgrade is required.
	 */
	public static boolean shouldUpgrade(String minAppVersion, String[] blackListedVersions) {

		// Check the current version to minimum version.
		if (isUpdatedVersion(minAppVersion, CURRENT_VERSION)) {
			return true;
		}

		// Check the current version to a blacklist of disallowed versions.
		if (isBlacklisted(CURRENT_VERSION, blackListedVersions)) {
			return true;
		}

		return false;
	}

	/**
	 * Extended version check. This compares the version strings part by part.
	 * 
	 * @param requiredVersionString
	 *            This is the compared to the current version.
	 * @param currentVersionString
	 *            The version to check against the required version.
	 * @return true if the current version is older than the required version,
	 *         which means an update is needed.
	 */
	public static boolean isUpdatedVersion(String requiredVersionString, String currentVersionString) {
		// Without both versions nothing can be compared.
		if (requiredVersionString == null || currentVersionString == null) {
			return false;
		}

		String[] requiredVersionSplit = requiredVersionString.split("\\.");
		String[] currentVersionSplit = currentVersionString.split("\\.");

		for (int i = 0; i < currentVersionSplit.length; i++) {
			// Don't allow array access if it doesn't exist.
			if (currentVersionSplit.length <= i || requiredVersionSplit.length <= i) {
				break;
			}

			int currentTag = Integer.valueOf(currentVersionSplit[i]);
			int requestedTag = Integer.valueOf(requiredVersionSplit[i]);

			// If the current version is higher than the requiredVersion, then
			// pass through.
			if (currentTag > requestedTag) {
				break;
			}

			// If the current is older than required, then force install.
			else if (currentTag < requestedTag) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This checks to see if the current version is blacklisted. If so, then
	 * returns true.
	 * 
	 * @param currentVersionString
	 *            The current version of the application.
	 * @param blackListedVersions
	 *            A list of versions that are blacklisted.
	 * @return true if the current version is blacklisted. else false otherwise.
	 */
	public static boolean isBlacklisted(String currentVersionString, String[] blackListedVersions) {
		// Without a version and a blacklist nothing can match.
		if (blackListedVersions == null || currentVersionString == null) {
			return false;
		}

		for (String version : blackListedVersions) {
			if (currentVersionString.equals(version)) {
				return true;
			}
		}

		return false;
	}

    /**
     * 60 × 60 × 1000 = 3,600,000 ms.
     */
    public static final long CHECK_FORCE_UPGRADE_THRESHOLD_IN_MILLI = 60L * 60L * 1000L; // 1 hour
}

/*
 * Stand-in for the MAF logger, which no registry serves: writes errors through
 * java.util.logging under the given tag.
 */
package com.sap.maf.utilities.logger;

import java.util.logging.Logger;

public class MAFLogger {
	public static void e(String tag, String message) {
		Logger.getLogger(tag).severe(message);
	}
}

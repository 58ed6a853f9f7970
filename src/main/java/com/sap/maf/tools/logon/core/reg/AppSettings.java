package com.sap.maf.tools.logon.core.reg;

import com.sap.maf.tools.logon.core.LogonCoreException;

import java.util.HashMap;

/**
 * Reads the app settings of the Connections entity set from a settings payload and the service's
 * metadata.
 */
public class AppSettings {
	public enum SETTINGS_INPUT_FORMAT {
		XML_FORMAT, JSON_FORMAT
	}

	/**
	 * Scalars map to AppSettingsProperty objects, policies to maps of FeatureVectorPolicy keyed by
	 * Id. With an smpChannel (which may be null), ProxyApplicationEndpoint holds its base URL.
	 */
	public static HashMap<String, Object> parse(String metadata, String settings,
			SETTINGS_INPUT_FORMAT format, SMPChannel smpChannel) throws LogonCoreException {
		AppSettingsParser parser = new AppSettingsParser(smpChannel);
		parser.parseCsdlDocument(metadata);
		return parser.parseRawSettings(settings, format);
	}
}

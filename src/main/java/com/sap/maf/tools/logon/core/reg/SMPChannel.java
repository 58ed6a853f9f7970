package com.sap.maf.tools.logon.core.reg;

import com.sap.smp.client.supportability.ClientLogger;

/**
 * The channel to the SMP server that the app settings come from.
 */
public class SMPChannel {
	private String scheme;
	private String host;
	private int port;
	ClientLogger smpLogger;

	public SMPChannel(String scheme, String host, int port, ClientLogger smpLogger) {
		this.scheme = scheme;
		this.host = host;
		this.port = port;
		this.smpLogger = smpLogger;
	}

	/**
	 * scheme://host:port
	 */
	public String generateSMPBaseURL() {
		return scheme + "://" + host + ":" + port;
	}
}

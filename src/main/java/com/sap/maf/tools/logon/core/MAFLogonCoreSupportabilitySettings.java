package com.sap.maf.tools.logon.core;

/**
 * Whether the logon core logs through the supportability logger of its SMP channel; off by
 * default.
 */
public class MAFLogonCoreSupportabilitySettings {
	private static final MAFLogonCoreSupportabilitySettings instance = new MAFLogonCoreSupportabilitySettings();
	private boolean usingSupportability = false;

	public static MAFLogonCoreSupportabilitySettings getInstance() {
		return instance;
	}

	public boolean isUsingSupportability() {
		return usingSupportability;
	}

	public void setUsingSupportability(boolean usingSupportability) {
		this.usingSupportability = usingSupportability;
	}
}

package com.sap.maf.tools.logon.core.reg;

/**
 * An app setting whose value may be replaced.
 */
public class AppSettingsProperty extends AppSettingsReadOnlyProperty {
	public AppSettingsProperty(Object value) {
		super(value);
	}

	public void setValue(Object value) {
		this.value = value;
	}
}

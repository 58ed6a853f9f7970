/*
 * Holds one app setting. The value is fixed at construction, while the name, the type name and the
 * nullable and read-only facets are filled in afterwards through setters.
 */
package com.sap.maf.tools.logon.core.reg;

/**
 * An app setting as the server sends it: its value, name, Edm type name and facets.
 */
public class AppSettingsReadOnlyProperty {
	/**
	 * Protected so that AppSettingsProperty.setValue can replace it; this class itself has no
	 * setter for it.
	 */
	protected Object value;
	/**
	 * Null until setName is called; the two booleans below start false.
	 */
	private String name;
	private boolean nullable;
	private boolean readOnly;
	private String typeName;

	public AppSettingsReadOnlyProperty(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}

/*
 * Carries the fields of one feature vector policy as plain strings, plus a map of further
 * properties; AppSettings.parse returns these objects in maps keyed by their Id. No field is
 * checked or derived here, so each one stays null until its setter runs.
 */
package com.sap.maf.tools.logon.core.reg;

import java.util.HashMap;

/**
 * A feature vector policy: which plug-in a page may use, and where.
 */
public class FeatureVectorPolicy {
	private String id;
	private String name;
	private String pluginName;
	private String description;
	private String jsModule;
	private String displayName;
	private String whitelist;
	private String version;
	/**
	 * Null until setAdditionalProperties is called, so a caller must check it before iterating.
	 */
	private HashMap<String, AppSettingsReadOnlyProperty> additionalProperties;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPluginName() {
		return pluginName;
	}

	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getJsModule() {
		return jsModule;
	}

	public void setJsModule(String jsModule) {
		this.jsModule = jsModule;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getWhitelist() {
		return whitelist;
	}

	public void setWhitelist(String whitelist) {
		this.whitelist = whitelist;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Returns the stored map itself, so any change a caller makes to it shows up in this policy.
	 */
	public HashMap<String, AppSettingsReadOnlyProperty> getAdditionalProperties() {
		return additionalProperties;
	}

	/**
	 * Keeps the caller's map rather than a copy.
	 */
	public void setAdditionalProperties(HashMap<String, AppSettingsReadOnlyProperty> additionalProperties) {
		this.additionalProperties = additionalProperties;
	}
}

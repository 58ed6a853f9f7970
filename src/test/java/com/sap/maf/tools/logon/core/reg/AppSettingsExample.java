/*
 * Command-line tool that reads a metadata file and a settings file as UTF-8, hands both to
 * AppSettings.parse without a channel, and prints the result. Each map entry is either a single
 * property, printed as name, type and value, or a map of FeatureVectorPolicy objects. Those are
 * printed with their fields, followed by their extra properties indented.
 */
package com.sap.maf.tools.logon.core.reg;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Prints the app settings that a settings file (.xml for Atom, else JSON) gives with a metadata file.
 * Usage: AppSettingsExample METADATA SETTINGS
 */
public class AppSettingsExample {
	private static String text(AppSettingsReadOnlyProperty property) {
		Object value = property.getValue();
		// A Calendar prints through getTime, giving a Date's short readable text rather than
		// Calendar's long dump of fields.
		return property.getName() + " (" + property.getTypeName() + ") = "
				+ ((value instanceof Calendar) ? ((Calendar) value).getTime() : value);
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		String metadata = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		String settings = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
		// The format is chosen from the second path alone: a name ending in .xml means Atom XML,
		// and anything else is read as JSON.
		HashMap<String, Object> map = AppSettings.parse(metadata, settings, args[1].endsWith(".xml")
				? AppSettings.SETTINGS_INPUT_FORMAT.XML_FORMAT : AppSettings.SETTINGS_INPUT_FORMAT.JSON_FORMAT, null);
		// Copying into a TreeMap sorts the output by key, since HashMap iteration order is
		// unspecified.
		for (Map.Entry<String, Object> setting : new TreeMap<String, Object>(map).entrySet()) {
			if (setting.getValue() instanceof AppSettingsReadOnlyProperty) {
				System.out.println(text((AppSettingsReadOnlyProperty) setting.getValue()));
				continue;
			}
			// Any value that is not a single property is taken as a map of policies keyed by id;
			// the unchecked cast is what the annotation silences.
			for (FeatureVectorPolicy policy : ((Map<String, FeatureVectorPolicy>) setting.getValue()).values()) {
				System.out.println(setting.getKey() + " " + policy.getId() + ": name=" + policy.getName() + ", pluginName="
						+ policy.getPluginName() + ", description=" + policy.getDescription() + ", jsModule=" + policy.getJsModule()
						+ ", displayName=" + policy.getDisplayName() + ", whitelist=" + policy.getWhitelist() + ", version="
						+ policy.getVersion());
				for (AppSettingsReadOnlyProperty property : policy.getAdditionalProperties().values()) {
					System.out.println("    " + text(property));
				}
			}
		}
	}
}

/*
 * JUnit tests of AppSettings.parse against metadata.xml and settings files under
 * src/test/resources/appsettings. assertSettings holds the expected result. The first three tests
 * must reach it from Atom XML, from three JSON shapes of the same entity, and from version 4
 * metadata whose navigation property names its target type directly. The last test adds a property
 * of an unrecognized type and expects a LogonCoreException.
 */
package com.sap.maf.tools.logon.core.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.smp.client.supportability.ClientLogger;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;

public class AppSettingsTest {
	private static String read(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get("src/test/resources/appsettings", name)), StandardCharsets.UTF_8);
	}

	/** settings.json without its "d" wrapper and with FeatureVectorPolicy as a plain array. */
	private static JSONObject topLevel() throws Exception {
		// The JSON file wraps the entity in "d" and nests FeatureVectorPolicy in a "results"
		// object; put swaps in the bare array and returns the same entity.
		JSONObject entity = new JSONObject(read("settings.json")).getJSONObject("d");
		return entity.put("FeatureVectorPolicy", entity.getJSONObject("FeatureVectorPolicy").getJSONArray("results"));
	}

	private static AppSettingsReadOnlyProperty assertProperty(HashMap<String, ?> map, String name, String typeName, Object value) {
		AppSettingsReadOnlyProperty property = (AppSettingsReadOnlyProperty) map.get(name);
		assertEquals(name, property.getName());
		assertEquals(typeName, property.getTypeName());
		assertEquals(value, property.getValue());
		return property;
	}

	@SuppressWarnings("unchecked")
	private static void assertSettings(HashMap<String, Object> settings, String endpoint) {
		// Eight top-level entries: six single properties and the two policy maps,
		// FeatureVectorPolicy and Policies.
		assertEquals(8, settings.size());
		AppSettingsReadOnlyProperty id = assertProperty(settings, "ApplicationConnectionId", "Edm.String", "c1");
		assertTrue(id.isReadOnly());
		assertFalse(id.isNullable());
		assertProperty(settings, "ProxyApplicationEndpoint", "Edm.String", endpoint);
		// Edm.Int32 must yield an Integer and Edm.Int64 a Long, because assertEquals on objects
		// compares 30 and 7L as boxed values of those exact types.
		assertProperty(settings, "MaxConnectionWaitTime", "Edm.Int32", 30);
		assertProperty(settings, "LogEntryExpiry", "Edm.Int64", 7L);
		assertProperty(settings, "PasswordPolicyEnabled", "Edm.Boolean", true);
		Calendar created = (Calendar) ((AppSettingsProperty) settings.get("CreatedAt")).getValue();
		// Calendar.MONTH counts from 0, so the expected text means January 2 at 03:04:05.
		assertEquals("2024-0-2 3:4:5", created.get(Calendar.YEAR) + "-" + created.get(Calendar.MONTH) + "-" + created.get(Calendar.DATE)
				+ " " + created.get(Calendar.HOUR_OF_DAY) + ":" + created.get(Calendar.MINUTE) + ":" + created.get(Calendar.SECOND));

		HashMap<String, FeatureVectorPolicy> features = (HashMap<String, FeatureVectorPolicy>) settings.get("FeatureVectorPolicy");
		assertEquals(2, features.size());
		assertEquals("Camera", features.get("f1").getName());
		assertEquals("*.example.com", features.get("f1").getWhitelist());
		// The second policy's whitelist is expected as an empty string, not null.
		assertEquals("", features.get("f2").getWhitelist());
		assertProperty(features.get("f1").getAdditionalProperties(), "Enabled", "Edm.Boolean", false);

		FeatureVectorPolicy policy = ((HashMap<String, FeatureVectorPolicy>) settings.get("Policies")).get("p1");
		assertEquals("Camera", policy.getPluginName());
		// The (short) cast makes the expected value a Short, which is the value that Edm.Int16
		// must produce.
		assertProperty(policy.getAdditionalProperties(), "Priority", "Edm.Int16", (short) 2);
	}

	@Test
	public void atomXmlGivesTheSettingsWithTheChannelsEndpoint() throws Exception {
		// Passing a channel changes the expected ProxyApplicationEndpoint to one built from the
		// channel's scheme, host and port; the JSON tests pass null and expect the file's own
		// value.
		SMPChannel channel = new SMPChannel("https", "localhost", 8443, new ClientLogger("test"));
		assertSettings(AppSettings.parse(read("metadata.xml"), read("settings.xml"),
				AppSettings.SETTINGS_INPUT_FORMAT.XML_FORMAT, channel), "https://localhost:8443");
	}

	@Test
	public void everyJsonShapeGivesTheSameSettings() throws Exception {
		// The three shapes are the file as is, the unwrapped entity, and that entity as the only
		// element of a "value" array.
		for (String json : new String[] { read("settings.json"), topLevel().toString(), "{\"value\":[" + topLevel() + "]}" }) {
			assertSettings(AppSettings.parse(read("metadata.xml"), json, AppSettings.SETTINGS_INPUT_FORMAT.JSON_FORMAT, null),
					"https://proxy.example.com/app");
		}
	}

	@Test
	public void version4MetadataNamesTheNavigationTargetItself() throws Exception {
		// Rewrites the metadata to 4.0 style: the version changes, DataServiceVersion is dropped,
		// and the Relationship, FromRole and ToRole navigation becomes a Type naming a collection
		// of Policy.
		String metadata = read("metadata.xml").replace("Version=\"1.0\"", "Version=\"4.0\"").replace(" m:DataServiceVersion=\"2.0\"", "")
				.replace("Relationship=\"applications.ConnectionPolicies\" FromRole=\"Connection\" ToRole=\"Policy\"", "Type=\"Collection(applications.Policy)\"");
		assertSettings(AppSettings.parse(metadata, topLevel().toString(), AppSettings.SETTINGS_INPUT_FORMAT.JSON_FORMAT, null),
				"https://proxy.example.com/app");
	}

	@Test
	public void unrecognizedTypeEndsInLogonCoreException() throws Exception {
		// Inserts a Timeout property of type Edm.Duration before CreatedAt; the JSON below gives
		// it a value, so parsing reaches a type that AppSettings does not handle.
		String metadata = read("metadata.xml").replace("<Property Name=\"CreatedAt\"", "<Property Name=\"Timeout\" Type=\"Edm.Duration\"/><Property Name=\"CreatedAt\"");
		try {
			AppSettings.parse(metadata, topLevel().put("Timeout", "PT5M").toString(), AppSettings.SETTINGS_INPUT_FORMAT.JSON_FORMAT, null);
			fail();
		} catch (LogonCoreException e) {
			// The message is expected to name the type dayTimeDuration rather than Edm.Duration;
			// passing the message as the failure text shows it if the prefix differs.
			assertTrue(e.getMessage(), e.getMessage().startsWith("Unrecognized data type: type is: dayTimeDuration"));
		}
	}
}

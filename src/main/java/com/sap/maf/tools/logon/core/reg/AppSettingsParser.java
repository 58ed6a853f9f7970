/*
 * Turns an application-settings payload, sent as Atom XML or JSON, into a map from property name
 * to value, using CSDL metadata to type the data. parseCsdlDocument must run first: it stores the
 * parsed metadata and the Connections entity set, and parseRawSettings reads both for every
 * payload. parseRawSettings patches known markup variants in the text, reads one Connections
 * entity and hands it to generateSettingsProperties. That method walks the entity type's
 * properties and turns each one into an AppSettingsProperty or a map of FeatureVectorPolicy items
 * built by createPolicyItem. convertXScriptData and convertTypeFromXScript turn library values and
 * type codes into Java objects and Edm type names, and the inner data context resolves type
 * lookups against the stored metadata.
 */
package com.sap.maf.tools.logon.core.reg;

import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.xscript.atom.AtomValue;
import com.sap.xscript.csdl.CsdlDocument;
import com.sap.xscript.csdl.CsdlParser;
import com.sap.xscript.data.BinaryValue;
import com.sap.xscript.data.BooleanValue;
import com.sap.xscript.data.ByteValue;
import com.sap.xscript.data.CharValue;
import com.sap.xscript.data.ComplexType;
import com.sap.xscript.data.ComplexValue;
import com.sap.xscript.data.ComplexValueList;
import com.sap.xscript.data.DataContext;
import com.sap.xscript.data.DataType;
import com.sap.xscript.data.DataValue;
import com.sap.xscript.data.DecimalValue;
import com.sap.xscript.data.DoubleValue;
import com.sap.xscript.data.EntitySet;
import com.sap.xscript.data.EntityType;
import com.sap.xscript.data.EntityValue;
import com.sap.xscript.data.EntityValueList;
import com.sap.xscript.data.FloatValue;
import com.sap.xscript.data.GlobalDateTime;
import com.sap.xscript.data.IntValue;
import com.sap.xscript.data.IntegerValue;
import com.sap.xscript.data.LocalDate;
import com.sap.xscript.data.LocalDateTime;
import com.sap.xscript.data.LocalTime;
import com.sap.xscript.data.LongValue;
import com.sap.xscript.data.PropertyInfo;
import com.sap.xscript.data.PropertyInfoList;
import com.sap.xscript.data.ShortValue;
import com.sap.xscript.data.StringValue;
import com.sap.xscript.data.UnsignedByte;
import com.sap.xscript.json.JsonArray;
import com.sap.xscript.json.JsonElement;
import com.sap.xscript.json.JsonObject;
import com.sap.xscript.json.JsonReader;
import com.sap.xscript.json.JsonValue;
import com.sap.xscript.xml.XmlDocument;
import com.sap.xscript.xml.XmlElement;

import java.util.Calendar;
import java.util.HashMap;

class AppSettingsParser {
	private final static String LOG_TAG = "AppSettingsParser";
	/**
	 * Payloads that write a collection type as Bag are rewritten to the Collection form before XML
	 * parsing, the same form getComplexType strips when it resolves a complex type name.
	 */
	private final static String INCORRECT_TYPE_DEF = "m:type=\"Bag";
	private final static String CORRECT_TYPE_DEF = "m:type=\"Collection";
	/**
	 * Every occurrence of the short prefix is expanded to carry the FeatureVectorPolicy collection
	 * type, whatever element it opens.
	 */
	private final static String INCORRECT_ELEMENT_TAG = "<d:element";
	private final static String CORRECT_ELEMENT_TAG = "<d:element m:type=\"Collection(applications.FeatureVectorPolicy)\"";
	/**
	 * Metadata that declares FeatureVectorPolicy with a CollectionKind attribute is rewritten to
	 * the Collection(...) type form; only this exact text matches, so a change in attribute order
	 * or spacing leaves the metadata as it was.
	 */
	private final static String INCORRECT_FEATUREVECTOR_POLICY_META = "<Property Name=\"FeatureVectorPolicy\" Type=\"applications.FeatureVectorPolicy\" Nullable=\"true\" CollectionKind=\"Collection\"></Property>";
	private final static String CORRECT_FEATUREVECTOR_POLICY_META = "<Property Name=\"FeatureVectorPolicy\" Type=\"Collection(applications.FeatureVectorPolicy)\" Nullable=\"true\"></Property>";
	/**
	 * csdlDocument and connectionsES are set by parseCsdlDocument and stay null until that call.
	 */
	private CsdlDocument csdlDocument;
	private EntitySet connectionsES;
	/**
	 * Optional: when null, ProxyApplicationEndpoint keeps its parsed value.
	 */
	private SMPChannel smpChannel;

	protected AppSettingsParser() {

	}

	protected AppSettingsParser(SMPChannel smpChannel) {
		this.smpChannel = smpChannel;
	}

	/**
	 * Must be called before parseRawSettings, which dereferences both fields set here. The
	 * metadata text is patched before parsing, and the Connections set is looked up by its name
	 * qualified with the applications.Container container.
	 */
	protected void parseCsdlDocument(String csdl) {
		CsdlParser parser = new CsdlParser();
		String fixedCsdl = csdl.replaceAll(INCORRECT_FEATUREVECTOR_POLICY_META,
				CORRECT_FEATUREVECTOR_POLICY_META);
		csdlDocument = parser.parse(fixedCsdl, "");
		connectionsES = csdlDocument.getEntitySets().get(
				"applications.Container/Connections");

	}

	/**
	 * Both branches build the same kind of entity from the Connections entity type, so
	 * generateSettingsProperties works the same whichever format arrived; only the reader and the
	 * recorded format code differ.
	 */
	protected HashMap<String, Object> parseRawSettings(final String settings,
			AppSettings.SETTINGS_INPUT_FORMAT format) throws LogonCoreException {
		EntityValue entity;

		if (format == AppSettings.SETTINGS_INPUT_FORMAT.XML_FORMAT) {

			XmlDocument xmlDoc;
			// The replacements run in order: Bag becomes Collection first, then each d:element
			// opening gets the collection type.
			xmlDoc = XmlDocument.parse(settings.replaceAll(INCORRECT_TYPE_DEF,
					CORRECT_TYPE_DEF).replaceAll(INCORRECT_ELEMENT_TAG,
					CORRECT_ELEMENT_TAG));

			XmlElement element = xmlDoc.getRootElement();

			AppSettingsDefaultDataContext dataContext = new AppSettingsDefaultDataContext(
					csdlDocument);

			// 1 = Atom
			dataContext.setFormat(1);
			dataContext.setVersionCode(csdlDocument.getVersionCode());

			entity = AtomValue.getEntity(element,
					connectionsES.getEntityType(), dataContext.forEntity(connectionsES));
		} else // JSON Format
		{
			// JSON can arrive in three shapes: a top-level "value" holding an array or an object,
			// a "d" wrapper, or the entity fields placed directly at the root.
			JsonObject jsonObject = (JsonObject) JsonReader.read(settings);

			JsonElement possibleArray = jsonObject.get("value");
			if (possibleArray == null) // no value node, try to find "d"
										// directly
			{
				// If neither "value" nor "d" exists, jsonObject stays the root object and is read
				// as the entity itself.
				JsonObject dNode = (JsonObject) jsonObject.get("d");
				if (dNode != null) {
					// fix for alternative json format
					JsonObject feature = dNode.getObject("FeatureVectorPolicy"); // get
																					// child
																					// node
					if (feature != null) {
						// In the d-wrapped form the policies sit one level lower:
						// {"d":{"FeatureVectorPolicy":{"results":[p1,p2]}}} becomes
						// FeatureVectorPolicy:[p1,p2], a plain array like the other forms use.
						dNode.setArray("FeatureVectorPolicy",
								feature.getArray("results")); // replace child
																// with array
					}
					jsonObject = dNode;
				}
			} else // "value" node
			{
				if (possibleArray instanceof JsonArray) {
					// Only the first entry is read: for {"value":[a,b]} the entity comes from a,
					// and b is ignored.
					jsonObject = (JsonObject) ((JsonArray) possibleArray).get(0);
				} else {
					jsonObject = (JsonObject) possibleArray;
				}
			}

			AppSettingsDefaultDataContext dataContext = new AppSettingsDefaultDataContext(
					csdlDocument);

			// 2 = JSON
			dataContext.setFormat(2);
			dataContext.setVersionCode(csdlDocument.getVersionCode());

			entity = JsonValue.getEntity(jsonObject,
					connectionsES.getEntityType(), dataContext.forEntity(connectionsES));
		}

		return generateSettingsProperties(entity);
	}

	/**
	 * Builds one policy from either an entity (navigation form) or a complex value (collection
	 * form); any obj that isn't an EntityValue is cast to ComplexValue. Known names, matched
	 * ignoring case, go to dedicated setters as strings; every other property keeps its converted
	 * value and metadata in the additional-properties map.
	 */
	private FeatureVectorPolicy createPolicyItem(
			Object obj,
			PropertyInfoList structuralPropertyInfoList)
			throws LogonCoreException {
		FeatureVectorPolicy item = new FeatureVectorPolicy();
		HashMap<String, AppSettingsReadOnlyProperty> additionalPolicyProperties = new HashMap<String, AppSettingsReadOnlyProperty>();
		for (int propertyIndex = 0; propertyIndex < structuralPropertyInfoList
				.length(); propertyIndex++) {

			PropertyInfo spropertyInfo = structuralPropertyInfoList
					.get(propertyIndex);

			Object xScriptData = obj instanceof EntityValue ? convertXScriptData(((EntityValue) obj)
					.getValue(spropertyInfo))
					: convertXScriptData(((ComplexValue) obj)
							.getValue(spropertyInfo));
			// Null data becomes an empty string, so a missing Version gives "" rather than null,
			// and a Boolean true gives "true".
			String readyStringData = ((xScriptData != null) ? xScriptData
					.toString() : "");
			// Important!!!
			// You need to add any newly expected fields to this if statement.
			if (spropertyInfo.getName().equalsIgnoreCase("Id"))
				item.setId(readyStringData);
			else if (spropertyInfo.getName().equalsIgnoreCase("Name"))
				item.setName(readyStringData);
			else if (spropertyInfo.getName().equalsIgnoreCase("PluginName"))
				item.setPluginName(readyStringData);
			else if (spropertyInfo.getName().equalsIgnoreCase("Description"))
				item.setDescription(readyStringData);
			else if (spropertyInfo.getName().equalsIgnoreCase("JSModule"))
				item.setJsModule(readyStringData);
			else if (spropertyInfo.getName().equalsIgnoreCase("DisplayName"))
				item.setDisplayName(readyStringData);
			else if (spropertyInfo.getName().equalsIgnoreCase("WhiteList"))
				item.setWhitelist(readyStringData);
			else if (spropertyInfo.getName().equalsIgnoreCase("Version"))
				item.setVersion(readyStringData);
			else {
				// Unlike the named fields, extra properties keep the converted object, not its
				// string form, along with nullability, read-only flag and Edm type name.
				AppSettingsReadOnlyProperty spropertyPolicy = new AppSettingsReadOnlyProperty(
						xScriptData);
				spropertyPolicy.setName(spropertyInfo.getName());
				spropertyPolicy.setNullable(spropertyInfo.isNullable());
				spropertyPolicy.setReadOnly(spropertyInfo.getReadOnly());
				spropertyPolicy.setTypeName(this
						.convertTypeFromXScript(spropertyInfo.getType()));
				additionalPolicyProperties.put(spropertyInfo.getName(),
						spropertyPolicy);
			}
		}
		item.setAdditionalProperties(additionalPolicyProperties);
		return item;
	}

	/**
	 * Each property of the entity type is handled by kind: navigation properties and the
	 * FeatureVectorPolicy complex list each become a map from policy Id to FeatureVectorPolicy,
	 * any other complex list is only logged and left out, and each remaining property becomes an
	 * AppSettingsProperty under its own name.
	 */
	private HashMap<String, Object> generateSettingsProperties(
			EntityValue entityValue) throws LogonCoreException {

		HashMap<String, Object> appSettings = new HashMap<String, Object>();

		PropertyInfoList propertyInfoList = entityValue
				.getEntityType().getPropertyList();

		for (int propertyIndex = 0; propertyIndex < propertyInfoList.length(); propertyIndex++) {

			PropertyInfo propertyInfo = propertyInfoList.get(propertyIndex);

			if (propertyInfo.isNavigation()) // nav properties
			{
				// parse properties
				HashMap<String, FeatureVectorPolicy> policies = new HashMap<String, FeatureVectorPolicy>();

				// A null navigation value leaves the name out of the result instead of mapping it
				// to an empty map.
				DataValue policyDataValue = entityValue.getValue(propertyInfo);

				if (policyDataValue != null) {
					// The cast takes a navigation property's value to be a list of entities.
					EntityValueList policyEntityValueList = (EntityValueList) policyDataValue;
					for (int policyItemIndex = 0; policyItemIndex < policyEntityValueList
							.length(); policyItemIndex++) {
						EntityValue policyEntityValue = policyEntityValueList
								.get(policyItemIndex);
						PropertyInfoList structuralPropertyInfoList = policyEntityValue
								.getEntityType().getStructuralProperties();
						FeatureVectorPolicy item = this.createPolicyItem(
								policyEntityValue, structuralPropertyInfoList);
						if (item != null) {
							// Policies are keyed by Id, so a later policy with the same Id
							// replaces an earlier one.
							policies.put(item.getId(), item);
						}
					}
					appSettings.put(propertyInfo.getName(), policies);
				}
			} else if (propertyInfo.getDataType().isComplexList()) // complex
																	// property
																	// for
																	// feature
																	// vector
																	// policies
			{
				// The name match ignores case; any other complex list only reaches the log.
				if (propertyInfo.getName()
						.equalsIgnoreCase("FeatureVectorPolicy")) {
					// parse properties
					HashMap<String, FeatureVectorPolicy> policies = new HashMap<String, FeatureVectorPolicy>();

					// An empty list still stores an empty map under the property name.
					ComplexValueList featureVectorComplexValueList = entityValue
							.getComplexList(propertyInfo);

					for (int policyItemIndex = 0; policyItemIndex < featureVectorComplexValueList
							.length(); policyItemIndex++) {
						ComplexValue policyComplexValue = featureVectorComplexValueList
								.get(policyItemIndex);
						PropertyInfoList structuralPropertyInfoList = policyComplexValue
								.getComplexType().getStructuralProperties();
						FeatureVectorPolicy item = this.createPolicyItem(
								policyComplexValue, structuralPropertyInfoList);
						if (item != null) {
							policies.put(item.getId(), item);
						}
					}
					appSettings.put(propertyInfo.getName(), policies);
				} else {
					this.writeLog("other complex type found "
							+ propertyInfo.getName());
				}
			} else // scalar properties
			{
				Object xScriptData = this.convertXScriptData(entityValue
						.getValue(propertyInfo));
				AppSettingsProperty property = new AppSettingsProperty(
						xScriptData);
				property.setName(propertyInfo.getName());
				property.setNullable(propertyInfo.isNullable());
				property.setReadOnly(propertyInfo.getReadOnly());
				property.setTypeName(this.convertTypeFromXScript(propertyInfo
						.getType()));

				// With a channel attached, ProxyApplicationEndpoint is replaced by the channel's
				// generated base URL, whatever was parsed; this name match is case-sensitive,
				// unlike the policy fields.
				if(smpChannel!=null)
				{
					if (propertyInfo.getName().equals("ProxyApplicationEndpoint")) {
						property.setValue(smpChannel.generateSMPBaseURL());	
					}
				}
				
				appSettings.put(propertyInfo.getName(), property);
			}
		}

		return appSettings;
	}

	/**
	 * Maps the type code to the Edm name stored as a property's typeName. Codes not listed here,
	 * including the decimal, double and date codes that convertXScriptData handles, all come back
	 * as Edm.Complex. A runtime failure while reading the code is logged and rethrown as
	 * LogonCoreException.
	 */
	private String convertTypeFromXScript(DataType dataType)
			throws LogonCoreException {
		try {
			switch (dataType.getCode()) {
			case 1: // string
				return "Edm.String";
			case 3: // boolean
				return "Edm.Boolean";
			case 5: // byte
				return "Edm.Byte";
			case 2: // binary
				return "Edm.Binary";
			case 6: // short
				return "Edm.Int16";
			case 7: // int
				return "Edm.Int32";
			case 8: // long
				return "Edm.Int64";
			default:
				return "Edm.Complex";
			}
		} catch (RuntimeException e) {
			writeLog("unknown data type found: " + dataType.getName());
			throw new LogonCoreException(LOG_TAG, "unknown data type found: "
					+ dataType.getName(), e);
		}
	}

	/**
	 * Unwraps a library value into a plain Java object chosen by its type code; each cast needs
	 * the code and the value's class to match. Null input returns null, dates and times become
	 * Calendar objects, and the codes grouped at the end return null, so such properties carry no
	 * value. Any code not listed throws, and runtime failures such as a bad cast are logged and
	 * wrapped in LogonCoreException.
	 */
	private Object convertXScriptData(DataValue dataValue)
			throws LogonCoreException {
		if (dataValue == null)
			return null;
		try {

			switch (dataValue.getDataType().getCode()) {
			case 1:
				return ((StringValue) dataValue).getValue();
			case 2:
				return ((BinaryValue) dataValue).getValue();
			case 3:
				return ((BooleanValue) dataValue).getValue();
			case 5:
				return ((ByteValue) dataValue).getValue();
			case 6:
				return ((ShortValue) dataValue).getValue();
			case 7:
				return ((IntValue) dataValue).getValue();
			case 8:
				return ((LongValue) dataValue).getValue();
			case 9:
				return ((IntegerValue) dataValue).getValue();
			case 10:
				return ((DecimalValue) dataValue).getValue();
			case 11:
				return ((FloatValue) dataValue).getValue();
			case 12:
				return ((DoubleValue) dataValue).getValue();
			case 4:
				return ((CharValue) dataValue).getValue();
			case 13:
				return ((UnsignedByte) dataValue).getValue();

			case 22: // local date
				LocalDate localDate = (LocalDate) dataValue;
				Calendar calDate = Calendar.getInstance();
				// clear() drops the current time that getInstance filled in, so fields that aren't
				// set take their defaults, such as midnight for a plain date.
				calDate.clear();
				calDate.set(Calendar.YEAR, localDate.getYear());
				// The month read from the value goes down by one for Calendar's zero-based months:
				// 3 becomes 2, which is Calendar.MARCH.
				calDate.set(Calendar.MONTH, localDate.getMonth() - 1);
				calDate.set(Calendar.DATE, localDate.getDay());
				return calDate;

			case 24: // local date and time
				LocalDateTime localDateTime = (LocalDateTime) dataValue;
				Calendar calDateTime = Calendar.getInstance();
				calDateTime.clear();
				calDateTime.set(Calendar.YEAR, localDateTime.getYear());
				calDateTime.set(Calendar.MONTH, localDateTime.getMonth() - 1);
				calDateTime.set(Calendar.DATE, localDateTime.getDay());
				calDateTime.set(Calendar.DAY_OF_WEEK,
						localDateTime.getDayOfWeek());
				calDateTime.set(Calendar.DAY_OF_YEAR,
						localDateTime.getDayOfYear());
				calDateTime.set(Calendar.HOUR, localDateTime.getHour());
				calDateTime.set(Calendar.MINUTE, localDateTime.getMinute());
				calDateTime.set(Calendar.SECOND, localDateTime.getSecond());
				// Nanoseconds are cut down to whole milliseconds: 123456789 ns becomes 123 ms.
				calDateTime.set(Calendar.MILLISECOND,
						localDateTime.getNano() / 1000000);
				return calDateTime;

			case 23: // local time
				LocalTime localTime = (LocalTime) dataValue;
				Calendar calTime = Calendar.getInstance();
				calTime.clear();
				calTime.set(Calendar.HOUR_OF_DAY, localTime.getHour());
				calTime.set(Calendar.MINUTE, localTime.getMinute());
				calTime.set(Calendar.SECOND, localTime.getSecond());
				// The same nanosecond-to-millisecond division as above, applied to a time with no
				// date.
				calTime.set(Calendar.MILLISECOND, localTime.getNano() / 1000000);
				return calTime;

			case 25: // global date and time
				GlobalDateTime gDateTime = (GlobalDateTime) dataValue;
				Calendar calGDateTime = Calendar.getInstance();
				calGDateTime.clear();
				calGDateTime.set(Calendar.YEAR, gDateTime.getYear());
				// The same zero-based month shift as for a local date.
				calGDateTime.set(Calendar.MONTH, gDateTime.getMonth() - 1);
				calGDateTime.set(Calendar.DATE, gDateTime.getDay());
				calGDateTime.set(Calendar.DAY_OF_WEEK, gDateTime.getDayOfWeek());
				calGDateTime.set(Calendar.DAY_OF_YEAR,
						gDateTime.getDayOfYear());
				calGDateTime.set(Calendar.HOUR, gDateTime.getHour());
				calGDateTime.set(Calendar.MINUTE, gDateTime.getMinute());
				calGDateTime.set(Calendar.SECOND, gDateTime.getSecond());
				calGDateTime.set(Calendar.MILLISECOND,
						gDateTime.getNano() / 1000000);
				return calGDateTime;
			case 51:
			case 52:
				return null;
			case DataType.COMPLEX_LIST:
			case 63:
				return null;
			default:
				writeLog("Unrecognized data type: "
						+ dataValue.getDataType().getName());
				throw new LogonCoreException("Unrecognized data type", "type is: "
						+ dataValue.getDataType().getName());

			}
		} catch (RuntimeException e) {
			writeLog("Exception occured during parsing appsettings: "
					+ e.getMessage());
			throw new LogonCoreException(
					"Exception occured during parsing appsettings",
					e.getMessage(), e);
		}
	}
	
	/**
	 * Errors go to MAFLogger unless supportability is on, in which case the channel's logger is
	 * used, so that branch reads smpChannel.
	 */
	private void writeLog(String message) {
		if(!MAFLogonCoreSupportabilitySettings.getInstance().isUsingSupportability()) {
			MAFLogger.e(LOG_TAG, message);
		} else {
			smpChannel.smpLogger.logError(message);
		}
	}

	/**
	 * Gives the Atom and JSON readers their entity type, complex type and entity set lookups
	 * straight from the stored metadata; the format value is stored but not read within this
	 * class.
	 */
	class AppSettingsDefaultDataContext extends DataContext {
		private CsdlDocument csdl;
		private int format = 0;

		public AppSettingsDefaultDataContext(CsdlDocument csdl) {
			super(csdl);
			this.csdl = csdl;
		}

		public CsdlDocument getCsdl() {
			return csdl;
		}

		public int getFormat() {
			return format;
		}

		public void setFormat(int format) {
			this.format = format;
		}

		@Override
		public EntityType getEntityType(String entityTypeName) {
			return getCsdl().getEntityType(entityTypeName);
		}

		@Override
		public ComplexType getComplexType(String complexTypeName) {

			// Collection wrappers are stripped before lookup: for
			// "Collection(applications.FeatureVectorPolicy)" the text runs from index 11, just
			// after the 11-character prefix, up to the first ")", giving
			// applications.FeatureVectorPolicy.
			if (complexTypeName.startsWith("Collection("))
			{
				// Collection(applications.FeatureVectorPolicy)
				String cType = complexTypeName.substring(11,
						complexTypeName.indexOf(")", 11));
				return getCsdl().getComplexType(cType);
			}

			return getCsdl().getComplexType(complexTypeName);
		}

		@Override
		public EntitySet getEntitySet(String entitySetName) {
			return getCsdl().getEntitySet(entitySetName);
		}

		/**
		 * Returns null for every data type and input string.
		 */
		public Object getDocument(DataType dataType, String data) {
			return null;
		}
	}

}

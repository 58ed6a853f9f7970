/*
 * Builds a CsdlDocument from EDMX text in two passes over the Schema elements. The first pass
 * creates an empty ComplexType or EntityType for every declared name. The second pass gives each
 * type its properties through addProperties, which resolves type names with typeOf and, for
 * version 2 navigation, with associationEnd; it then registers the entity sets. Since names
 * resolve against the types of all schemas, a property may refer to a type declared in any schema
 * of the document.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.data.BasicType;
import com.sap.xscript.data.ComplexType;
import com.sap.xscript.data.DataType;
import com.sap.xscript.data.EntitySet;
import com.sap.xscript.data.EntityType;
import com.sap.xscript.data.PropertyInfo;
import com.sap.xscript.data.StructureType;
import com.sap.xscript.xml.XmlDocument;
import com.sap.xscript.xml.XmlElement;

import java.util.ArrayList;

/**
 * Reads EDMX metadata, version 2 or 4, into a CsdlDocument.
 */
public class CsdlParser {
    /**
     * the_url tells where the_text came from. Malformed metadata or an unknown type throws a
     * RuntimeException.
     */
    public CsdlDocument parse(String the_text, String the_url) {
        XmlElement edmx = XmlDocument.parse(the_text).getRootElement();
        XmlElement services = edmx.getChild("DataServices");
        String version = services.getAttribute("DataServiceVersion");
        CsdlDocument document = new CsdlDocument();
        // Uses DataServiceVersion when DataServices has it, and otherwise the root's Version
        // attribute: "2.0" gives 200 and "4.0" gives 400. Rounding keeps a product such as
        // 400.99999 from being cut down to 400.
        document.my_versionCode = (int) Math.round(100 * Double.parseDouble((version != null) ? version : edmx.getAttribute("Version")));
        ArrayList<XmlElement> schemas = services.getChildren("Schema");
        // every type first, so that a property may name a type declared after it
        for (XmlElement schema : schemas) {
            // Every name is prefixed with the namespace and a dot, so namespace "Model" and type
            // "Order" give the key "Model.Order".
            String namespace = schema.getAttribute("Namespace") + ".";
            for (XmlElement type : schema.getChildren("ComplexType")) {
                // Types start out empty; their properties are added in the second pass, once every
                // name can be looked up.
                document.my_complexTypes.put(namespace + type.getAttribute("Name"), new ComplexType(namespace + type.getAttribute("Name")));
            }
            for (XmlElement type : schema.getChildren("EntityType")) {
                document.my_entityTypes.put(namespace + type.getAttribute("Name"), new EntityType(namespace + type.getAttribute("Name")));
            }
        }
        for (XmlElement schema : schemas) {
            String namespace = schema.getAttribute("Namespace") + ".";
            for (XmlElement type : schema.getChildren("ComplexType")) {
                this.addProperties(document, schema, type, document.getComplexType(namespace + type.getAttribute("Name")));
            }
            for (XmlElement type : schema.getChildren("EntityType")) {
                this.addProperties(document, schema, type, document.getEntityType(namespace + type.getAttribute("Name")));
            }
            for (XmlElement container : schema.getChildren("EntityContainer")) {
                for (XmlElement set : container.getChildren("EntitySet")) {
                    // The key joins namespace, container name and set name, as in
                    // "Model.Container/Orders". The set's EntityType attribute must be a full
                    // "Namespace.Name" to be found.
                    document.my_entitySets.put(namespace + container.getAttribute("Name") + "/" + set.getAttribute("Name"),
                            new EntitySet(document.getEntityType(set.getAttribute("EntityType"))));
                }
            }
        }
        return document;
    }

    /**
     * Key properties are read-only; Nullable defaults to true.
     */
    private void addProperties(CsdlDocument the_document, XmlElement the_schema, XmlElement the_element, StructureType the_type) {
        // Complex types have no Key element, so their keys list stays empty and none of their
        // properties is marked as a key.
        ArrayList<String> keys = new ArrayList<String>();
        XmlElement key = the_element.getChild("Key");
        if (key != null) {
            for (XmlElement ref : key.getChildren("PropertyRef")) {
                keys.add(ref.getAttribute("Name"));
            }
        }
        for (XmlElement property : the_element.getChildren("Property")) {
            String name = property.getAttribute("Name");
            // Nullable is false only for the exact text "false"; an absent attribute or any other
            // text gives true. The fourth argument marks key properties and the fifth marks
            // navigation.
            the_type.addProperty(new PropertyInfo(name, this.typeOf(the_document, property.getAttribute("Type")),
                    !"false".equals(property.getAttribute("Nullable")), keys.contains(name), false));
        }
        for (XmlElement navigation : the_element.getChildren("NavigationProperty")) {
            String target = navigation.getAttribute("Type");
            // Version 4 navigation names its target in Type; version 2 has no Type attribute and
            // names an association instead.
            if (target == null) {
                target = this.associationEnd(the_schema, navigation);
            }
            else if (target.startsWith("Collection(")) {
                // Strips "Collection(" (eleven characters) and the closing parenthesis, so
                // "Collection(Model.Order)" gives "Model.Order".
                target = target.substring(11, target.length() - 1);
            }
            the_type.addProperty(new PropertyInfo(navigation.getAttribute("Name"), the_document.getEntityType(target),
                    !"false".equals(navigation.getAttribute("Nullable")), false, true));
        }
    }

    /**
     * Version 2: the type of the Association End that the navigation's ToRole names.
     */
    private String associationEnd(XmlElement the_schema, XmlElement the_navigation) {
        String relationship = the_navigation.getAttribute("Relationship");
        // Keeps the text after the last dot, so "Model.Order_Customer" gives "Order_Customer".
        // Without a dot the whole text is kept, because lastIndexOf returns -1.
        String association = relationship.substring(relationship.lastIndexOf('.') + 1);
        for (XmlElement element : the_schema.getChildren("Association")) {
            if (association.equals(element.getAttribute("Name"))) {
                for (XmlElement end : element.getChildren("End")) {
                    if (end.getAttribute("Role").equals(the_navigation.getAttribute("ToRole"))) {
                        return end.getAttribute("Type");
                    }
                }
            }
        }
        throw new RuntimeException("no association end for navigation property " + the_navigation.getAttribute("Name"));
    }

    /**
     * "Collection(T)" of a complex type T is a complex list.
     */
    private DataType typeOf(CsdlDocument the_document, String the_name) {
        // A collection counts as a complex list only when its element type is a known complex
        // type. "Collection(Edm.String)" falls through to the switch and throws there as an
        // unknown type.
        if (the_name.startsWith("Collection(") && the_document.getComplexType(the_name.substring(11, the_name.length() - 1)) != null) {
            return new DataType(DataType.COMPLEX_LIST, the_name);
        }
        if (the_document.getComplexType(the_name) != null) {
            // Returns the same object the first pass created, which is also the object that
            // receives that type's own properties in the second pass.
            return the_document.getComplexType(the_name);
        }
        // Names must match exactly, including the Edm prefix; any other primitive, such as
        // Edm.Guid, throws.
        switch (the_name) {
            case "Edm.String": return BasicType.STRING;
            case "Edm.Binary": return BasicType.BINARY;
            case "Edm.Boolean": return BasicType.BOOLEAN;
            case "Edm.Byte": return BasicType.BYTE;
            case "Edm.Int16": return BasicType.SHORT;
            case "Edm.Int32": return BasicType.INT;
            case "Edm.Int64": return BasicType.LONG;
            case "Edm.Decimal": return BasicType.DECIMAL;
            case "Edm.Single": return BasicType.FLOAT;
            case "Edm.Double": return BasicType.DOUBLE;
            case "Edm.Date": return BasicType.LOCAL_DATE;
            case "Edm.TimeOfDay": return BasicType.LOCAL_TIME;
            case "Edm.DateTime": return BasicType.LOCAL_DATE_TIME;
            case "Edm.DateTimeOffset": return BasicType.GLOBAL_DATE_TIME;
            case "Edm.Duration": return BasicType.DAY_TIME_DURATION;
            default: throw new RuntimeException("unknown type " + the_name);
        }
    }
}

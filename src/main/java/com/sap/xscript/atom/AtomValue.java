/*
 * Turns an Atom entry into an EntityValue, using the types of a DataContext. getEntity reads the
 * structural properties through readProperties, then fills each navigation property from an inline
 * feed. It calls itself for every nested entry, so the recursion goes as deep as the payload
 * nests. readProperties in turn recurses into the items of complex lists.
 */
package com.sap.xscript.atom;

import com.sap.xscript.data.BasicType;
import com.sap.xscript.data.ComplexType;
import com.sap.xscript.data.ComplexValue;
import com.sap.xscript.data.ComplexValueList;
import com.sap.xscript.data.DataContext;
import com.sap.xscript.data.DataType;
import com.sap.xscript.data.EntityType;
import com.sap.xscript.data.EntityValue;
import com.sap.xscript.data.EntityValueList;
import com.sap.xscript.data.PropertyInfo;
import com.sap.xscript.data.PropertyInfoList;
import com.sap.xscript.data.StructureValue;
import com.sap.xscript.xml.XmlElement;

/**
 * Reads the values of an Atom payload.
 */
public abstract class AtomValue {
    /**
     * Reads an entry: its properties from content/m:properties, or from m:properties directly
     * under the entry, and each navigation property from the m:inline feed of its link.
     */
    public static EntityValue getEntity(XmlElement the_entry, EntityType the_type, DataContext the_context) {
        EntityValue entity = new EntityValue(the_type);
        XmlElement content = the_entry.getChild("content");
        // When both exist, content/properties wins; an entry whose content has no properties falls
        // back to the properties directly under the entry.
        XmlElement properties = (content != null && content.getChild("properties") != null) ? content.getChild("properties") : the_entry.getChild("properties");
        // Only structural properties are read here; navigation properties are filled by the loop
        // below.
        AtomValue.readProperties(properties, entity, the_type.getStructuralProperties(), the_context);
        PropertyInfoList all = the_type.getPropertyList();
        for (int i = 0; i < all.length(); i++) {
            PropertyInfo property = all.get(i);
            if (!property.isNavigation()) {
                continue;
            }
            for (XmlElement link : the_entry.getChildren("link")) {
                XmlElement inline = link.getChild("inline");
                // The "/related/" prefix stops a partial name from matching: a rel ending in
                // "/related/LineItems" does not match a property named Items. A link without an
                // inline feed leaves the property unset.
                if (inline != null && inline.getChild("feed") != null
                        && link.getAttribute("rel").endsWith("/related/" + property.getName())) {
                    // The nested entries are read with the target entity type, which the context
                    // looks up by the navigation property's type name.
                    EntityType target = the_context.getEntityType(property.getType().getName());
                    EntityValueList entities = new EntityValueList();
                    for (XmlElement entry : inline.getChild("feed").getChildren("entry")) {
                        entities.add(AtomValue.getEntity(entry, target, the_context));
                    }
                    entity.setValue(property, entities);
                }
            }
        }
        return entity;
    }

    /**
     * A missing property or m:null="true" gives no value. The items of a complex list are its
     * d:element children, each of the complex type that its m:type names.
     */
    private static void readProperties(XmlElement the_properties, StructureValue the_value, PropertyInfoList the_list, DataContext the_context) {
        // Walks the declared property list rather than the XML, so any element the type does not
        // declare is ignored.
        for (int i = 0; i < the_list.length(); i++) {
            PropertyInfo property = the_list.get(i);
            XmlElement element = the_properties.getChild(property.getName());
            DataType type = property.getType();
            if (element == null || "true".equals(element.getAttribute("null"))) {
                continue;
            }
            if (type.isComplexList()) {
                ComplexValueList items = new ComplexValueList(type);
                for (XmlElement item : element.getChildren("element")) {
                    // Each item names its own complex type, so the items of one list may be of
                    // different types.
                    ComplexType itemType = the_context.getComplexType(item.getAttribute("type"));
                    ComplexValue value = new ComplexValue(itemType);
                    // The item element itself serves as the container of its members' elements.
                    AtomValue.readProperties(item, value, itemType.getStructuralProperties(), the_context);
                    items.add(value);
                }
                the_value.setValue(property, items);
            }
            else if (type instanceof BasicType) {
                the_value.setValue(property, ((BasicType) type).parseValue(element.getText()));
            }
        }
    }
}

/*
 * Turns a JSON object into an EntityValue by walking the entity type's property list. getEntity
 * creates the entity and hands it to readProperties, which sets one value for each property that
 * the JSON holds. A navigation property recurses into getEntity, with its target type looked up by
 * name in the DataContext. A complex list recurses into readProperties for each item. A scalar of
 * a BasicType is parsed from the element's text.
 */
package com.sap.xscript.json;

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

/**
 * Reads the values of a JSON payload.
 */
public abstract class JsonValue {
    /**
     * Reads every property, navigation ones included, so expanded nested entities are built
     * depth-first through the recursion below.
     */
    public static EntityValue getEntity(JsonObject the_object, EntityType the_type, DataContext the_context) {
        EntityValue entity = new EntityValue(the_type);
        JsonValue.readProperties(the_object, entity, the_type.getPropertyList(), the_context);
        return entity;
    }

    /**
     * A missing name or JSON null gives no value. Scalars come as numbers, booleans or strings; a
     * complex list as an array of objects; a navigation property as an array or as an object whose
     * "results" is one.
     */
    private static void readProperties(JsonObject the_object, StructureValue the_value, PropertyInfoList the_list, DataContext the_context) {
        for (int i = 0; i < the_list.length(); i++) {
            PropertyInfo property = the_list.get(i);
            JsonElement element = the_object.get(property.getName());
            DataType type = property.getType();
            // Skipping the property leaves it unset, so StructureValue.getValue later returns null
            // for it.
            if (element == null) {
                continue;
            }
            if (property.isNavigation()) {
                // A bare array is used as is; any other element is taken as an object whose
                // results array holds the entities, so {"results":[{…},{…}]} gives two entities.
                JsonArray array = (element instanceof JsonArray) ? (JsonArray) element : ((JsonObject) element).getArray("results");
                // The navigation property's type carries the target's name, and the context
                // resolves that name to the EntityType whose property list drives the nested read.
                EntityType target = the_context.getEntityType(type.getName());
                EntityValueList entities = new EntityValueList();
                for (int j = 0; j < array.length(); j++) {
                    entities.add(JsonValue.getEntity((JsonObject) array.get(j), target, the_context));
                }
                the_value.setValue(property, entities);
            }
            else if (type.isComplexList()) {
                JsonArray array = (JsonArray) element;
                ComplexType itemType = the_context.getComplexType(type.getName());
                // The list keeps the property's own list type, while each item is typed by the
                // complex type resolved from that list type's name.
                ComplexValueList items = new ComplexValueList(type);
                for (int j = 0; j < array.length(); j++) {
                    ComplexValue item = new ComplexValue(itemType);
                    JsonValue.readProperties((JsonObject) array.get(j), item, itemType.getPropertyList(), the_context);
                    items.add(item);
                }
                the_value.setValue(property, items);
            }
            else if (type instanceof BasicType) {
                // Scalars go through their text: the JSON number 30 becomes "30" and a boolean
                // becomes "true", and a JSON string gives its content without quotes. parseValue
                // then turns that text into the property's type. A property of any other type is
                // left unset.
                the_value.setValue(property, ((BasicType) type).parseValue(element.toString()));
            }
        }
    }
}

package com.sap.xscript.csdl;

import com.sap.xscript.data.ComplexType;
import com.sap.xscript.data.EntitySet;
import com.sap.xscript.data.EntityType;

import java.util.HashMap;

/**
 * The types and entity sets of a data service, as CsdlParser read them from its metadata.
 */
public class CsdlDocument {
    int my_versionCode;
    HashMap<String, ComplexType> my_complexTypes = new HashMap<String, ComplexType>();
    HashMap<String, EntityType> my_entityTypes = new HashMap<String, EntityType>();
    HashMap<String, EntitySet> my_entitySets = new HashMap<String, EntitySet>();

    /**
     * The data service version times 100: 200 for 2.0, 400 for 4.0.
     */
    public int getVersionCode() {
        return this.my_versionCode;
    }

    /**
     * Keyed "Namespace.ContainerName/SetName".
     */
    public HashMap<String, EntitySet> getEntitySets() {
        return this.my_entitySets;
    }

    /**
     * By its key in getEntitySets; null when there is none.
     */
    public EntitySet getEntitySet(String the_name) {
        return this.my_entitySets.get(the_name);
    }

    /**
     * By "Namespace.Name"; null when there is none.
     */
    public EntityType getEntityType(String the_name) {
        return this.my_entityTypes.get(the_name);
    }

    /**
     * By "Namespace.Name"; null when there is none.
     */
    public ComplexType getComplexType(String the_name) {
        return this.my_complexTypes.get(the_name);
    }
}

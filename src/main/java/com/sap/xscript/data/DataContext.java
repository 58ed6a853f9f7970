package com.sap.xscript.data;

import com.sap.xscript.csdl.CsdlDocument;

/**
 * What the Atom and JSON readers resolve type names through. A subclass may override the lookups.
 */
public class DataContext {
    private CsdlDocument my_csdl;
    private int my_versionCode;

    public DataContext(CsdlDocument the_csdl) {
        this.my_csdl = the_csdl;
    }

    public EntityType getEntityType(String the_name) {
        return this.my_csdl.getEntityType(the_name);
    }

    public ComplexType getComplexType(String the_name) {
        return this.my_csdl.getComplexType(the_name);
    }

    public EntitySet getEntitySet(String the_name) {
        return this.my_csdl.getEntitySet(the_name);
    }

    /**
     * The data service version of the payload, as CsdlDocument.getVersionCode gives it.
     */
    public void setVersionCode(int the_versionCode) {
        this.my_versionCode = the_versionCode;
    }

    /**
     * The context to read an entity of the_entitySet with: this one, whose lookups serve every set.
     */
    public DataContext forEntity(EntitySet the_entitySet) {
        return this;
    }
}

package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalExportObject;
import com.qualaro.client.common.internal.objects.InternalExportObjects;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * ExportObjects allows to read a list of {@link ExportObject} on the server. It
 * is implemented by a {@link Set}.
 * 
 * 
 */
public class ExportObjects implements UForgeClientObject {
    /**
     * Log4J logger.
     */
    private static final Logger logger = Logger.getLogger(ExportObjects.class);

    /**
     * ExportObject does not override equals or hashCode, so this set compares by identity: two
     * objects with identical fields are both kept.
     */
    private Set<ExportObject>    exportObjects;

    public ExportObjects() {
        exportObjects = new HashSet<>();
    }

    /**
     * @return the exportObjects
     */
    public Set<ExportObject> getExportObjects() {
        return exportObjects;
    }

    /**
     * @param blueprints
     *            the exportObjects to set
     */
    public void setExportObjects(Set<ExportObject> blueprints) {
        // The given set is stored without copying, so later changes made through either reference
        // are seen by both.
        this.exportObjects = blueprints;
    }

    /**
     * add an item to the list of ExportObjects
     * 
     * @param exportObject
     */
    public void addBlueprint(ExportObject exportObject) {
        getExportObjects().add(exportObject);
    }

    /**
     * @param blueprint
     */
    public void removeBlueprint(ExportObject blueprint) {
        // Removes only the very instance passed in, since membership is by identity.
        getExportObjects().remove(blueprint);
    }

    /**
     * Transforms an InternalExportObjects into a
     * com.qualaro.client.common.objects.ExportObjects
     * 
     * @param obj
     *            A InternalExportObjects
     * @return an ExportObjects
     */
    public static ExportObjects toApi(Object obj) {
        if (obj == null) {
            return null;
        }

        InternalExportObjects aInternal = (InternalExportObjects) obj;

        com.qualaro.client.common.objects.ExportObjects a = new com.qualaro.client.common.objects.ExportObjects();

        // A null internal entry becomes a null element here. fromApi drops it, and so does
        // toString, which goes through fromApi.
        for (InternalExportObject ai : aInternal.getObjects()) {
            a.getExportObjects().add(ExportObject.toApi(ai));
        }

        return a;
    }

    @Override
    public InternalExportObjects fromApi() {
        InternalExportObjects a = new InternalExportObjects();

        for (ExportObject bp : getExportObjects()) {
            if (bp != null) {
                a.getObjects().add(bp.fromApi());
            }
        }

        return a;
    }

    @Override
    public String toString() {
        // Builds a fresh internal copy on every call and prints that, so null elements never
        // appear in the output.
        return InternalGenericsUtils.toString(this.fromApi());
    }

    /**
     * Outputs an XML formatted dump of this object.
     * 
     * @return XML dump
     */
    public String xmlDump() {
        return PrintUtils.xmlDump(this);
    }

    /**
     * Outputs an JSON formatted dump of this object.
     * 
     * @return JSON dump
     */
    public String jsonDump() {
        return PrintUtils.jsonDump(this);
    }
}

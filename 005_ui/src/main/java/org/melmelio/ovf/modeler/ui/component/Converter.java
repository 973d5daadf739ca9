/*
 * Turns strings typed into form fields into the OVF model's wrapper types, and turns those
 * wrappers back into strings. Each factory creates a new wrapper and stores the string, or its
 * parsed BigInteger or Boolean, as the wrapper's value. toString reverses this for the wrapper
 * types it checks and maps null to "". OVFAttributeHandler uses the factories in setValue and
 * toString in getValue.
 */
package org.melmelio.ovf.modeler.ui.component;

import java.math.BigInteger;

import org.melmelio.ovf.model.CimBoolean;
import org.melmelio.ovf.model.CimString;
import org.melmelio.ovf.model.CimUnsignedLong;
import org.melmelio.ovf.model.MsgType;

public class Converter {
    public static org.melmelio.ovf.model.rasd.ResourceType resourceType(String value) {
        org.melmelio.ovf.model.rasd.ResourceType type = new org.melmelio.ovf.model.rasd.ResourceType();
        type.setValue(value);
        return type;
    }

    public static CimUnsignedLong cimUnsignedLong(String value) {
        CimUnsignedLong val = new CimUnsignedLong();
        // Parsing goes through BigInteger, so the text may exceed a signed long. "42" gives 42,
        // "18446744073709551615" is kept whole, and a non-number throws NumberFormatException.
        val.setValue(new BigInteger(value));
        return val;
    }

    public static CimBoolean cimBoolean(String value) {
        CimBoolean val = new CimBoolean();
        // Boolean.valueOf gives true only for "true" in any letter case; any other text, including
        // "" or null, gives false instead of an error.
        val.setValue(Boolean.valueOf(value));
        return val;
    }

    public static CimString cimString(String value) {
        CimString val = new CimString();
        val.setValue(value);
        return val;
    }

    public static MsgType msgType(String value) {
        MsgType val = new MsgType();
        val.setValue(value);
        return val;
    }

    public static org.melmelio.ovf.model.rasd.Caption rasdCaption(String value) {
        org.melmelio.ovf.model.rasd.Caption val = new org.melmelio.ovf.model.rasd.Caption();
        val.setValue(value);
        return val;
    }

    public static org.melmelio.ovf.model.vssd.Caption vssdCaption(String value) {
        org.melmelio.ovf.model.vssd.Caption val = new org.melmelio.ovf.model.vssd.Caption();
        val.setValue(value);
        return val;
    }

    public static String toString(Object o) {
        // Null maps to "" so a field bound to an unset attribute shows empty text.
        if(o == null) return "";
        if (o instanceof String) {
            return (String)o;
        }
        if(o instanceof CimString) {
            return ((CimString) o).getValue();
        }
        if(o instanceof CimUnsignedLong){
            BigInteger  bigInteger = ((CimUnsignedLong)o).getValue();
            return bigInteger.toString();
        }
        if(o instanceof MsgType){
            return ((MsgType)o).getValue();
        }
        if(o instanceof CimBoolean){
            // The flag goes through String.valueOf, so a set value comes out as "true" or "false",
            // which cimBoolean parses back.
            return String.valueOf(((CimBoolean)o).isValue());
        }
        // Any type not matched above is reported on standard error and rendered with its own
        // toString, so the result need not be text that a factory here can parse back.
        System.err.println("Unable to make toString() on objects "+o);
        return o.toString();
    }
}

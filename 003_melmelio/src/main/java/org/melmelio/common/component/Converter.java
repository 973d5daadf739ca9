/*
 * Static helpers that wrap plain strings into the OVF model's value types, and turn some of those
 * types back into text. The wrappers cover resource type, CIM string, boolean and unsigned long,
 * message type, and the Caption classes from the rasd and vssd packages. Each wrapper call builds
 * a new object.
 */
package org.melmelio.common.component;

import java.math.BigInteger;

import org.melmelio.ovf.model.CimBoolean;
import org.melmelio.ovf.model.CimString;
import org.melmelio.ovf.model.CimUnsignedLong;
import org.melmelio.ovf.model.MsgType;
import org.melmelio.ovf.model.rasd.Caption;
import org.melmelio.ovf.model.rasd.ResourceType;

public class Converter {
	
	public static ResourceType resourceType(String value) {
		ResourceType type = new ResourceType();
		type.setValue(value);
		return type;
	}
	
	public static CimUnsignedLong cimUnsignedLong(String value) {
		CimUnsignedLong val = new CimUnsignedLong();
		// Parsed as a BigInteger, so the text may exceed a signed long. Other text, including
		// null, throws an exception.
		val.setValue(new BigInteger(value));
		return val;
	}
	
	/**
	 * Boolean.valueOf gives true only for "true" in any letter case, so null, empty or any other
	 * text becomes false rather than failing.
	 */
	public static CimBoolean cimBoolean(String value) {
		CimBoolean val = new CimBoolean();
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
	
	public static Caption rasdCaption(String value) {
		Caption val = new Caption();
		val.setValue(value);
		return val;
	}
	
	public static org.melmelio.ovf.model.vssd.Caption vssdCaption(String value) {
		org.melmelio.ovf.model.vssd.Caption val = new org.melmelio.ovf.model.vssd.Caption();
		val.setValue(value);
		return val;
	}

	/**
	 * A null input gives "". String, CimString, CimUnsignedLong and MsgType are unwrapped to their
	 * value. Any other type is reported on standard error and falls back to the object's own
	 * toString.
	 */
	public static String toString(Object o) {
		if (o == null) {
			return "";
		}
		if(o instanceof String) {
			return (String)o;
		}
		else if (o instanceof CimString)
		{
			return ((CimString)o).getValue();
		}
		else if (o instanceof CimUnsignedLong)
		{
			BigInteger bigInteger = ((CimUnsignedLong) o).getValue();
			return bigInteger.toString();
		}
		else if (o instanceof MsgType)
		{
			return ((MsgType) o).getValue();
		}
		else {
			System.err.println("Unable to make toString() on objects " + o);
		}
		return o.toString();
	}
}

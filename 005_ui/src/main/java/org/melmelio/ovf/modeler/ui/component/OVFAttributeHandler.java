/*
 * Binds one named property of a model object to string values for UI fields, using reflection. The
 * constructor builds get and set method names by upper-casing the attribute's first letter. It
 * resolves the getter, which is required, and the first public one-argument setter with that name,
 * and records the type that incoming text must become. getValue reads through the getter and
 * renders the result with Converter.toString. setValue converts text to the recorded type, then
 * either calls the setter or, in singleton-list mode, replaces element 0 of the list the getter
 * returns.
 */
package org.melmelio.ovf.modeler.ui.component;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.List;

import org.melmelio.ovf.model.CimBoolean;
import org.melmelio.ovf.model.CimString;
import org.melmelio.ovf.model.CimUnsignedLong;
import org.melmelio.ovf.model.MsgType;
import org.melmelio.ovf.model.rasd.Caption;

public class OVFAttributeHandler {
    private final Object object;
    private final String attributeName;
    private final Method getter;
    /**
     * Stays null when no matching setter exists; the constructor allows that only in
     * singleton-list mode.
     */
    private Method setter;
    /**
     * The type setValue converts text into: the setter's parameter type, or in list mode the
     * list's element type when the getter's generic signature names a class.
     */
    private Class<?> setterParameter;
    /**
     * When true, the property is a List and only its first element is read and written.
     */
    private final boolean isSingletonList;

    public OVFAttributeHandler(Object object,String attributeName) {
        this(object,attributeName,false);
    }
    public OVFAttributeHandler(Object object,String attributeName,boolean isSingletonList) {
        this.object = object;
        this.attributeName = attributeName;
        this.isSingletonList = isSingletonList;

        // For "memory" this builds "getMemory"; an empty attribute name makes substring throw
        // StringIndexOutOfBoundsException.
        String getterName = "get".concat(attributeName.substring(0,1).toUpperCase()).concat(attributeName.substring(1));
        String setterName = "set".concat(attributeName.substring(0,1).toUpperCase()).concat(attributeName.substring(1));
        // find the getter
        try {
            this.getter = object.getClass().getMethod(getterName);
        } catch(NoSuchMethodException | SecurityException e) {
            throw new IllegalStateException("Unable to get the getter",e);
        }

        // find the setter
        Method[] methods = object.getClass().getMethods();
        // getMethods includes inherited public methods in no fixed order, so when several
        // one-argument overloads share the name, which one is taken is not determined.
        for(Method m:methods){
            if(setterName.equals(m.getName())
                    && m.getParameterTypes().length == 1){
                this.setter = m;
                this.setterParameter = m.getParameterTypes()[0];
                break;
            }
        }
        // In list mode the element type comes from the getter: a return type of List<CimString>
        // sets setterParameter to CimString.class, while a raw List or a non-class argument leaves
        // the setter's type, or null.
        if(isSingletonList){
            // check if the attribute is a list
            Class<?> returnClass = getter.getReturnType();
            if(List.class.isAssignableFrom(returnClass)){
                Type returnType = getter.getGenericReturnType();
                if (returnType instanceof ParameterizedType) {
                    ParameterizedType paramType = (ParameterizedType) returnType;
                    Type[] argTypes = paramType.getActualTypeArguments();
                    if (argTypes.length > 0 ) {
                        Object o = argTypes[0];
                        if(o instanceof Class<?>){
                            setterParameter = (Class<?>)o;
                        }
                    }
                }
            }
        }

        // A missing setter is fatal only outside list mode, because list mode writes into the List
        // object returned by the getter.
        if (setter == null
                && !isSingletonList) {
            throw new IllegalStateException("Unable to find the method name");
        }
    }


    /**
     * A null property reads as "", and so does an empty list in list mode.
     */
    public String getValue(){
        Object returnValue;
        if(isSingletonList){
            returnValue = getSingletonFromList();
        } else {
            try {
                returnValue = getter.invoke(object);
            } catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                throw new IllegalStateException("Unable to call the getter",e);
            }
        }
        if(returnValue != null){
            return Converter.toString(returnValue);
        }
        return "";
    }

    /**
     * Returns the first element, or null when the list is empty.
     */
    protected Object getSingletonFromList(){
        List list = getSingletonList();
        if(list.size() > 0){
            return list.get(0);
        }
        return null;
    }
    protected List getSingletonList(){
        Object val;
        try {
            val = getter.invoke(object);
        } catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw new IllegalStateException("Unable to call the getter",e);
        }
        // Returns null when the getter yields null or something other than a List.
        if(val != null && val instanceof List){
            return (List)val;
        }
        return null;
    }

    /**
     * With setterParameter CimUnsignedLong, "2048" becomes a wrapper holding 2048, and text that
     * is not a number throws NumberFormatException out of this method. An unmatched type is
     * logged, and the raw string is passed on.
     */
    public void setValue(String valueString){

        // convert the string to the type expected by the setter or the list
        Object value = valueString;
        if (valueString == null) {
            value = null;
        } else if (CimString.class.equals(setterParameter)) {
            value = Converter.cimString(valueString);
        } else if (CimUnsignedLong.class.equals(setterParameter)) {
            value = Converter.cimUnsignedLong(valueString);
        } else if (MsgType.class.equals(setterParameter)) {
            value = Converter.msgType(valueString);
        } else if (Caption.class.equals(setterParameter)) {
            value = Converter.rasdCaption(valueString);
        } else if (org.melmelio.ovf.model.vssd.Caption.class.equals(setterParameter)) {
            value = Converter.vssdCaption(valueString);
        } else if (String.class.equals(setterParameter)) {
            value = valueString;
        } else if (BigInteger.class.equals(setterParameter)) {
            value = new BigInteger(valueString);
        } else if (Long.class.equals(setterParameter)) {
            value = Long.valueOf(valueString);
        } else if (CimBoolean.class.equals(setterParameter)) {
            value = Converter.cimBoolean(valueString);
        } else {
            System.err.println("Unable to convert caller type"+setterParameter);
        }

        // The first element is replaced in place by removing it and inserting at 0, so later
        // elements keep their positions and an empty list gains one element. A null value is
        // inserted as a null element.
        if(isSingletonList){
            List list = getSingletonList();

            if(!list.isEmpty()){
                list.remove(0);
            }
            list.add(0,value);
        } else {
            // A null valueString reaches the setter as null.
            try {
                setter.invoke(object,value);
            } catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                throw new IllegalStateException("Unable to call the setter",e);
            }
        }
    }

}

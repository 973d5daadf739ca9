/*
 * Static reflection helpers for the Internal object classes. verifyFields runs from their static
 * blocks to check that registered field names exist and have the expected kind, logging warnings
 * rather than failing. retrieveField and retrieveMethod search declared members up the superclass
 * chain, and updateDigest and getLastModifed use that search to call methods reflectively.
 */
package com.qualaro.client.common.internal.objects;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public final class InternalReflectUtils {

	private static final Logger logger = Logger.getLogger(InternalReflectUtils.class);

	/**
	 * Canonical names treated like Java primitives by verifyFields, in addition to real primitive
	 * types.
	 */
	private static List<String> primitiveClasses = Arrays.asList("java.util.Date", "java.lang.String",
			"java.net.URI", "com.qualaro.client.common.internal.objects.UriList",
			"com.qualaro.client.common.internal.objects.InternalUriList");

	private InternalReflectUtils() {
		// Throwing here blocks reflective instantiation too.
		throw new UnsupportedOperationException();
	}

	public static void verifyFields(Class<?> c, HashMap<Class, HashSet<String>> fields) {
		try {
			// Mode choice: if the passed map equals the non_checked_db_fields map found on c or an
			// ancestor, fields must be primitive; otherwise they must not be.
			Field nc = retrieveField(c, "non_checked_db_fields", -1);
			boolean is_non_checked_vs_non_trivial = true;
			if (nc != null) {
				nc.setAccessible(true);
				if (nc.get(null).equals(fields)) {
					is_non_checked_vs_non_trivial = true;
				} else {
					is_non_checked_vs_non_trivial = false;
				}
			}

			// Only the entry for c itself is checked here; ancestors are reached through the loop
			// below.
			HashSet<String> hfields = fields.get(c);
			if (hfields != null) {
				for (String field : hfields) {
					try {
						Field f = retrieveField(c, field, -1);
						String c1 = f.getType().getCanonicalName();
						boolean prim = f.getType().isPrimitive() || primitiveClasses.contains(c1);

						if (is_non_checked_vs_non_trivial) {
							if (!prim) {
								logger.warn("NC Field " + field + " of class " + c.getCanonicalName() + " is not primitive: " + c1);
							}
						} else {
							if (prim) {
								logger.warn("NF Field " + field + " of class " + c.getCanonicalName() + " is primitive: " + c1);
							}
						}
					} catch (NoSuchFieldException e) {
						logger.warn("Field " + field + " does not exist in class " + c.getName() + ". Please verify your settings");
					}
				}
			}

			logger.trace("Verifying upper class");
			// Each recursive call walks its own superclasses too, so with C extends B extends A,
			// A's entry is checked twice.
			while ((c = c.getSuperclass()) != Object.class) {
				verifyFields(c, fields);
			}
		} catch (Exception e) {
			// Reached if non_checked_db_fields itself cannot be found, which also ends the
			// superclass walk.
			logger.error("Unable to find non_checked_db_fields for Class " + c.getCanonicalName(), e);
		}

	}

	/**
	 * Looks for a declared method of any visibility on c, then on up to depth superclasses; a
	 * negative depth sets no practical limit and 0 means c only. The search stops before Object,
	 * so methods declared only there are never found.
	 */
	public static Method retrieveMethod(Class<?> c, String name, int depth, Class<?>... parameterTypes) throws NoSuchMethodException {
		Method method = null;
		try {
			method = c.getDeclaredMethod(name, parameterTypes);
			return method;
		} catch (NoSuchMethodException e) {
			logger.trace(e + " will look in upper class");
			while (depth != 0 && (c = c.getSuperclass()) != Object.class) {
				depth--;
				try {
					method = c.getDeclaredMethod(name, parameterTypes);
				} catch (NoSuchMethodException ex) {
					logger.trace(ex + " will look in upper class");
					continue;
				}
				break;
			}
			// The thrown message names the last class tried, not the class first passed in.
			if (method == null) {
				logger.error("Can't find method " + name + " in class " + c.getCanonicalName(), e);
				throw new NoSuchMethodException(name + " in class " + c.getCanonicalName());
			}
			return method;
		}
	}

	/**
	 * Same search as retrieveMethod but for fields: for example depth 1 checks c and its direct
	 * superclass only.
	 */
	public static Field retrieveField(Class<?> c, String name, int depth) throws NoSuchFieldException {
		Field field = null;
		try {
			field = c.getDeclaredField(name);
			return field;
		} catch (NoSuchFieldException e) {
			logger.trace(e + " will look in upper class");
			while (depth != 0 && (c = c.getSuperclass()) != Object.class) {
				depth--;
				try {
					field = c.getDeclaredField(name);
				} catch (NoSuchFieldException ex) {
					logger.trace(ex + " will look in upper class");
					continue;
				}
				break;
			}
			if (field == null) {
				logger.error("Can't find field " + name + " in class " + c.getCanonicalName(), e);
				throw new NoSuchFieldException(name + " in class " + c.getCanonicalName());
			}
			return field;
		}
	}

	/**
	 * Joins the values of String fields of c whose names end in _FORMAT with commas, for example
	 * "x,y"; returns an empty string when there are none.
	 */
	public static String getStaticFormatsStringFields(Class<?> c) {
		String res = "";
		try {
            logger.debug("retrieving getStaticFormatsStringFields for class " + c.getSimpleName());
            for (Field field : c.getDeclaredFields()) {
                String s = "";
                field.setAccessible(true);
                if ("java.lang.String".equals(field.getType().getName()) && field.getName().endsWith("_FORMAT")) {
                    // The instance argument is ignored for static fields; a non-static match
                    // throws, ending the loop and returning the values joined so far.
                    String val = (String) field.get(s);
                    logger.debug("Got " + field.getName() +  ": " + val);
                    if (!res.isEmpty()) {
                        res += ",";
                    }
                    res += val;
                }
            }
		} catch (Exception e) {
			logger.warn("getStaticFormatsStringFields for class " + c.getSimpleName() + " :" + e);
		}
		return res;
	}

    /**
     * Calls the updateDigest found on o's class or an ancestor; a missing or failing method is
     * only logged.
     */
    public static void updateDigest(Object o) {
        logger.warn("updating Digest for class " + o.getClass().getSimpleName());
        try {
            Method m = InternalReflectUtils.retrieveMethod(o.getClass(), "updateDigest", -1);
            m.invoke(o);
        } catch (Exception e) {
            logger.warn("updateDigest for class " + o.getClass().getSimpleName() + " :" + e);
        }
    }

    /**
     * Returns the Date from a getLastModified method found on o's class or ancestors, or null for
     * a null object, a missing method, a failed call or a non-Date result.
     */
    public static Date getLastModifed(Object o) {
        if (o == null) {
            return null;
        }
        try {
            Method m = InternalReflectUtils.retrieveMethod(o.getClass(),
                    "getLastModified", -1);

            if (m == null) {
                return null;
            }
            return (Date) m.invoke(o);
        } catch (Exception e) {
            logger.warn("updateDigest for class " + o.getClass().getSimpleName() + " :" + e);
            return null;
        }
    }
}

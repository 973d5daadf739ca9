/*
 * Member-less marker for methods and fields, retained at runtime so reflective code can look it
 * up.
 */
package com.qualaro.client.common.internal.objects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface InternalNotToDocument {

}

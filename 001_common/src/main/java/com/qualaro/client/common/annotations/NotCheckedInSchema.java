/*
 * Declares an element-free marker annotation that can be placed on methods and fields.
 */
package com.qualaro.client.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Without RUNTIME retention, reflection calls such as isAnnotationPresent would never see this
 * mark.
 */
@Retention(RetentionPolicy.RUNTIME)
// fields & methods
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface NotCheckedInSchema {
	
}

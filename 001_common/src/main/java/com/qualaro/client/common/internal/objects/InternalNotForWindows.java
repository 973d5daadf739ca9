/*
 * Member-less marker allowed on methods only, retained at runtime so reflection can read it.
 */
package com.qualaro.client.common.internal.objects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface InternalNotForWindows {

}

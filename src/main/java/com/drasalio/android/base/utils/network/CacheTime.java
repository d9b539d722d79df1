/*
 * Marks a method with an integer cacheTime, kept at runtime so reflection can read it.
 */
package com.drasalio.android.base.utils.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheTime {
    int cacheTime();
}

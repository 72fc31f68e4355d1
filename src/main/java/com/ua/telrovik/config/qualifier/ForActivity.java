/*
 * Runtime-retained injection qualifier that tells apart bindings of one type.
 */
package com.ua.telrovik.config.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface ForActivity {
}

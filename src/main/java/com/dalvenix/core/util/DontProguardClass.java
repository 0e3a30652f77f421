package com.dalvenix.core.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class (and its members) that obfuscation must keep as named: beans read by reflection
 * or JSON.
 */
@Retention(RetentionPolicy.CLASS)
public @interface DontProguardClass {
}

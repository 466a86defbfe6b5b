// Stands in for com.huawei.agconnect.annotation.Singleton of Huawei's agconnect-core (not served by
// any registry): marks a service class of which AGConnect keeps one instance.
package com.huawei.agconnect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Singleton {
}

// Stand-in for the Qupai video SDK (outside code that no registry serves): marks methods the native part calls.
package com.duanqu.qupai.jni;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface CalledByNative {
}

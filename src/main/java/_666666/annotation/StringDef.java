/*
 * Meta-annotation for annotation types that lists allowed string values. Source retention drops it
 * at compile time.
 */
package _666666.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
public @interface StringDef {
    String[] value() default {};

    /**
     * Defaults to false, like value defaults to an empty array.
     */
    boolean open() default false;
}

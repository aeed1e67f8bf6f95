/*
 * Marker annotation with no members, kept only in source and dropped at compile time; it may tag
 * fields, locals, parameters, methods and constructors.
 */
package ir.talneto.gajmarket.utils.restrictions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface GenderDef {
}

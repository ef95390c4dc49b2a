/*
 * Runtime-visible field annotation carrying a ParseType, string by default, and a field name to
 * parse.
 */
package ad.gather.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ParseField {
    public ParseType fieldType() default ParseType.PARSE_TYPE_STRING;
    public String fieldName() default "aaa";
}

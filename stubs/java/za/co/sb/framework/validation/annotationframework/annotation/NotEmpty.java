// Stand-in for the bank's validation framework's rule that a getter's value is neither null nor blank.
package za.co.sb.framework.validation.annotationframework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** msgParams names the validated object's properties whose values are the message's parameters. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NotEmpty {
    String msgKey();

    String[] msgParams() default {};
}

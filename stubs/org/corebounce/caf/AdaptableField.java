// Stands in for the maker's application framework: marks a field that gets an input.
package org.corebounce.caf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AdaptableField {
	String name();

	/** Orders the fields of an object. */
	String prefix() default "";
}

// Stand-in for Retrofit's @Path annotation (obfuscated name l.n1.d); not the library's code.
package l.n1;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface d {

    /** the name */
    String value();
}

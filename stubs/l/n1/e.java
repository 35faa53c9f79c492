// Stand-in for Retrofit's @Query annotation (obfuscated name l.n1.e); not the library's code.
package l.n1;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface e {

    /** the name */
    String value();
}

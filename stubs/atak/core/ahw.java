// Stand-in of the map host: a marker annotation for a value that is never null.
package atak.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ahw {
}

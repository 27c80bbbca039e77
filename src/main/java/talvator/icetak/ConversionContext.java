package talvator.icetak;

import java.lang.annotation.Annotation;
import java.util.Collection;

/**
 * What a converter knows about the parameter or result it converts: its annotations.
 */
public interface ConversionContext {
    Collection<Annotation> getAnnotations();
}

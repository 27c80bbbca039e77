/*
 * Under native image, replaces both the holder's comparator field and its getter so that each
 * yields the pure-Java unsigned byte array comparator.
 */
package talvator.icetak;

import com.oracle.svm.core.annotate.Alias;
import com.oracle.svm.core.annotate.RecomputeFieldValue;
import com.oracle.svm.core.annotate.Substitute;
import com.oracle.svm.core.annotate.TargetClass;

import java.util.Comparator;

/**
 * Native-image substitution that makes the holder always use the pure-Java byte array comparator.
 */
@TargetClass(UnsignedByteUtil.ComparatorHolder.class)
final class ByteArrayComparatorSubstitution {
    /**
     * FromAlias recomputes the field at image build from this initializer, so the stored value
     * matches what getComparator returns.
     */
    @Alias
    @RecomputeFieldValue(kind = RecomputeFieldValue.Kind.FromAlias)
    static Comparator<byte[]> comparator = UnsignedByteUtil.pureJavaComparator();

    @Substitute
    static Comparator<byte[]> getComparator() {
        return UnsignedByteUtil.pureJavaComparator();
    }
}

/*
 * Combines several comparators into one ordering. It asks them in array order and returns the
 * first nonzero result, so each later comparator only breaks ties left by the earlier ones.
 * Equality and hash code follow the array's contents element by element, so two compounds built
 * from equal comparators in the same order are equal.
 */
package talvator.icetak;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

@GwtCompatible(serializable = true)
final class CompoundComparator<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0;
    final Comparator<? super T>[] comparators;

    /**
     * Primary goes first in the array, so secondary decides only when primary returns 0.
     */
    CompoundComparator(Comparator<? super T> primary, Comparator<? super T> secondary) {
        this.comparators = new Comparator[]{primary, secondary};
    }

    CompoundComparator(Iterable<? extends Comparator<? super T>> comparators) {
        this.comparators = Iterables.toArray(comparators, new Comparator[0]);
    }

    @Override
    public int compare(T left, T right) {
        // For example, with [byLength, natural], "ab" against "ac" ties on length and natural
        // returns negative. An empty array returns 0 at once.
        int i = 0;
        while (true) {
            Comparator<? super T>[] comparatorArr = this.comparators;
            if (i >= comparatorArr.length) {
                return 0;
            }
            int result = comparatorArr[i].compare(left, right);
            if (result != 0) {
                return result;
            }
            i++;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CompoundComparator) {
            CompoundComparator<?> that = (CompoundComparator) object;
            return Arrays.equals(this.comparators, that.comparators);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public String toString() {
        return "Ordering.compound(" + Arrays.toString(this.comparators) + ")";
    }
}

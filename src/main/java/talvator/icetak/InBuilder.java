package talvator.icetak;

import java.util.Arrays;

/**
 * Builds the right-hand side of an IN condition.
 */
public interface InBuilder<ResultT> {

    /**
     * Builds an IN condition with the given elements.
     */
    @NonNull2
    default ResultT in(@NonNull2 Path2... values) {
        // The varargs are wrapped as a list, so both overloads build the same condition.
        return in(Arrays.asList(values));
    }

    /**
     * Builds an IN condition with the given elements.
     */
    @NonNull2
    default ResultT in(@NonNull2 Iterable<Path2> values) {
        // Every IN overload reaches compare with " IN ", spaces included. Implementations splice
        // the comparator text as given.
        return compare(" IN ", Expressions.of(values));
    }

    /**
     * Builds an IN condition with the given expression.
     */
    @NonNull2
    default ResultT in(@NonNull2 Expression expression) {
        return compare(" IN ", expression);
    }

    /**
     * General comparator method, that the IN builders call.
     */
    @NonNull2
    ResultT compare(@NonNull2 String comparator, @Nullable2 Path2 rhs);
}

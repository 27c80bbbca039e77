/*
 * Builds a term that lists other terms inside parentheses, separated by commas. The terms are
 * copied into a read-only list when it is built, so later changes to the source iterable do not
 * change the term.
 */
package talvator.icetak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Terms built from other terms.
 */
public final class Expressions {
    private Expressions() {
    }

    /**
     * The list of the given terms, as the right-hand side of an IN relation: "(a,b,c)".
     */
    public static Expression of(Iterable<Path2> values) {
        // The iterable is walked once here. An empty one gives a list with no terms, which prints
        // as "()".
        List<Path2> terms = new ArrayList<>();
        for (Path2 value : values) {
            terms.add(value);
        }
        return new ListExpression(Collections.unmodifiableList(terms));
    }

    private static final class ListExpression implements Expression {
        private final List<Path2> terms;

        ListExpression(List<Path2> terms) {
            this.terms = terms;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("(");
            for (int i = 0; i < terms.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                // Each term prints through its own toString, and a null term prints as "null". For
                // example, terms a and b give "(a,b)".
                sb.append(terms.get(i));
            }
            return sb.append(')').toString();
        }
    }
}

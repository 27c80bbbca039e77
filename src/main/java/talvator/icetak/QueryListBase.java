package talvator.icetak;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An unmodifiable list of queries; a list derived from it is made by copyWith.
 */
abstract class QueryListBase extends AbstractList<Query> {
    private final List<Query> queries;

    protected QueryListBase(Collection<Query> queries) {
        this.queries = new ArrayList<>(queries);
    }

    protected abstract QueryListBase copyWith(Collection<Query> queries);

    @Override
    public Query get(int index) {
        return queries.get(index);
    }

    @Override
    public int size() {
        return queries.size();
    }
}

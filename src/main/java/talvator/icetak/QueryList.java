/*
 * copyWith rebuilds from the given queries, so copies remain QueryList instances.
 */
package talvator.icetak;

import java.util.Collection;

final class QueryList extends QueryListBase {
    QueryList(Collection<Query> queries) {
        super(queries);
    }

    @Override
    protected QueryList copyWith(Collection<Query> queries) {
        return new QueryList(queries);
    }
}

/*
 * Keeps Request2 entries grouped by datacenter in a concurrent map of copy-on-write sets. add and
 * remove go through ConcurrentHashMap.compute, so each change to one key's set is atomic, and an
 * AtomicBoolean written inside the lambda reports whether the set really changed. Reads use the
 * map without locking.
 */
package talvator.icetak;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * キー別の {@link Set} のレジストリ {@code GroupedSet}。
 *
 * <p>
 * キーごとに {@link CopyOnWriteArraySet} を保持し、登録・削除・取得と、
 * キーの列挙を提供する。{@code null} キーは空キー ({@code ""}) に正規化される。
 * </p>
 */
@TypeHandlerMarker
public class KeyedSetRegistry implements GroupedSet {
    private static final String EMPTY_KEY = "";

    private final Map<String, Set<Request2>> sets = new ConcurrentHashMap<>();

    private @NonNull String keyOf( final @NonNull Request2 tj ) {
        return nullToEmpty( tj.getDatacenter() );
    }

    private @NonNull String nullToEmpty( final @Nullable String key ) {
        return null != key ? key : EMPTY_KEY;
    }

    /**
     * Creates the set on a key's first use; the flag turns true only when tj was not already
     * present, so a duplicate add returns false.
     */
    private static Set addToSet( final Request2 tj, final AtomicBoolean ab, final String s, Set set ) {
        if ( null == set ) {
            set = new CopyOnWriteArraySet<>();
        }
        if ( set.add( tj ) ) {
            ab.set( true );
        }
        return set;
    }

    /**
     * Returns null for an absent key so compute creates no mapping; a set emptied by removal stays
     * mapped, so its key still appears in getGroupKeys.
     */
    private static Set removeFromSet( final Request2 tj, final AtomicBoolean ab, final String s, Set set ) {
        if ( null != set ) {
            if ( set.remove( tj ) ) {
                ab.set( true );
            }
        }
        return set;
    }

    @Override
    public @NonNull Set<Request2> getGroup( final @Nullable String type ) {
        return sets.getOrDefault( nullToEmpty( type ), Collections.emptySet() );
    }

    @Override
    public Set<String> getGroupKeys() {
        return sets.keySet();
    }

    @Override
    public boolean add( final @NonNull Request2 tj ) {
        // 初回登録かどうかを原子的に判定する。
        final AtomicBoolean ab = new AtomicBoolean();
        sets.compute( keyOf( tj ), ( s, set ) -> addToSet( tj, ab, s, set ) );
        return ab.get();
    }

    @Override
    public boolean remove( final @NonNull Request2 tj ) {
        // 実際に削除できたかを原子的に判定する。
        final AtomicBoolean ab = new AtomicBoolean();
        sets.compute( keyOf( tj ), ( s, set ) -> removeFromSet( tj, ab, s, set ) );
        return ab.get();
    }
}

/*
 * Holds an immutable one-to-one map in two hash tables of equal size, one bucketed by key hash and
 * one by value hash. Each entry object is linked into both chains, and an entries array in build
 * order drives size and iteration. create fills both tables in a single pass, checking each key
 * and value against the chain already in its bucket, and switches to ImmutableMapFallback when a
 * chain grows past eight. Forward get searches keyTable, while the lazily cached Inverse view
 * searches valueTable with the same mask and swaps key and value when iterating. The hash code is
 * computed once, during construction.
 */
package talvator.icetak;

import com.datastax.oss.driver.shaded.guava.errorprone.annotations.CanIgnoreReturnValue;
import com.datastax.oss.driver.shaded.guava.errorprone.annotations.concurrent.LazyInit;
import com.datastax.oss.driver.shaded.guava.j2objc.annotations.RetainedWith;

import java.io.Serializable;
import java.util.Map.Entry;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

@ClassTraits(emulated=true, serializable=true)
class RegularImmutableBiMap<K, V> extends ImmutableBiMapBase<K, V> {
   /**
    * Load factor of 1.2; create passes the same value as a literal to Hashing.chooseTableSize.
    */
   static final double LOAD_FACTOR = 1.2D;
   static final RegularImmutableBiMap<Object, Object> EMPTY;
   /**
    * Inverse view cached on the first call to inverse(). No lock guards it, so concurrent first
    * calls may each build one; Inverse keeps no fields of its own, so each such view reads the
    * same tables.
    */
   @LazyInit
   @RetainedWith
   private transient ImmutableBiMapBase<V, K> inverse;
   /**
    * Both tables are null only in EMPTY. Otherwise each holds tableSize buckets indexed by
    * Hashing.smear(hash) & valueMask, and each bucket's head is the most recently added entry for
    * it.
    */
   private final transient MapEntry<K, V>[] keyTable;
   private final transient MapEntry<K, V>[] valueTable;
   /**
    * Entries in the order given to create; the array's length is the map's size.
    */
   @Weak
   final transient Entry<K, V>[] entries;
   /**
    * Equals tableSize - 1 and serves as the index mask for both tables, not only the value table.
    */
   private final transient int valueMask;
   /**
    * Sum over all entries of key.hashCode() ^ value.hashCode(); for example, hash pairs (3,5) and
    * (1,1) give 6 + 0 = 6.
    */
   private final transient int hashCode;

   private RegularImmutableBiMap(MapEntry<K, V>[] keyTable, MapEntry<K, V>[] valueTable, Entry<K, V>[] entries, int valueMask, int hashCode) {
      this.keyTable = keyTable;
      this.valueTable = valueTable;
      this.entries = entries;
      this.valueMask = valueMask;
      this.hashCode = hashCode;
   }

   /**
    * Walks one value bucket from bucketHead, failing through Defaults.checkValueUnique when any
    * entry there already holds an equal value. Returns how many entries the chain had before the
    * new one, which create compares against 8.
    */
   @CanIgnoreReturnValue
   private static int valueChainLength(Object value, Entry<?, ?> entry, MapEntry<?, ?> bucketHead) {
      int length;
      MapEntry next;
      for(length = 0; bucketHead != null; bucketHead = next) {
         Defaults.checkValueUnique(!value.equals(bucketHead.getValue()), "value", entry, bucketHead);
         ++length;
         next = (MapEntry)bucketHead.getNextInChain();
      }

      return length;
   }

   static <K, V> ImmutableBiMapBase<K, V> of(Entry<K, V>... entries) {
      return create(entries.length, entries);
   }

   static <K, V> ImmutableBiMapBase<K, V> create(int count, Entry<K, V>[] entries) {
      // Requires 0 <= count <= entries.length; only the first count entries are used.
      Checks.checkPositionIndex(count, entries.length);
      int tableSize = Hashing.chooseTableSize(count, 1.2D);
      int mask = tableSize - 1;
      MapEntry[] keyBuckets = MapEntry.newArray(tableSize);
      MapEntry[] valueBuckets = MapEntry.newArray(tableSize);
      // When count covers the whole input, that array itself is reused and overwritten slot by
      // slot with the built entries; otherwise a new array of exactly count slots is made.
      Entry[] entryArray = count == entries.length ? entries : MapEntry.newArray(count);
      int hashSum = 0;

      for(int i = 0; i < count; ++i) {
         Entry entry = entries[i];
         Object key = entry.getKey();
         Object value = entry.getValue();
         EntryPreconditions.checkKeyValue(key, value);
         int keyHash = key.hashCode();
         int valueHash = value.hashCode();
         int keyIndex = Hashing.smear(keyHash) & mask;
         int valueIndex = Hashing.smear(valueHash) & mask;
         MapEntry keyBucketHead = keyBuckets[keyIndex];
         int keyChain = HashTableMap.keyChainLength(key, entry, keyBucketHead);
         MapEntry valueBucketHead = valueBuckets[valueIndex];
         int valueChain = valueChainLength(value, entry, valueBucketHead);
         // Too many hash collisions: fall back to another implementation
         if (keyChain > 8 || valueChain > 8) {
            // Chain lengths count entries already in the bucket, so this triggers when nine or
            // more earlier entries share a bucket; the whole input is then rebuilt by the
            // fallback.
            return ImmutableMapFallback.create(count, entries);
         }

         MapEntry newEntry;
         // An entry with nothing to link can come from HashTableMap.newEntry. If either bucket is
         // occupied, a ChainedEntry records both old heads, one of which may be null.
         if (valueBucketHead == null && keyBucketHead == null) {
            newEntry = HashTableMap.newEntry(entry, key, value);
         } else {
            newEntry = new MapEntry.ChainedEntry(key, value, keyBucketHead, valueBucketHead);
         }

         // The new entry becomes the head of both buckets, pushing earlier entries down their
         // chains.
         keyBuckets[keyIndex] = newEntry;
         valueBuckets[valueIndex] = newEntry;
         entryArray[i] = newEntry;
         hashSum += keyHash ^ valueHash;
      }

      return new RegularImmutableBiMap(keyBuckets, valueBuckets, entryArray, mask, hashSum);
   }

   @Override
   public ImmutableBiMapBase<V, K> inverse() {
      // An empty map returns the shared empty bimap instead of building an Inverse.
      if (this.isEmpty()) {
         return ImmutableBiMapBase.empty();
      } else {
         ImmutableBiMapBase inverseMap = this.inverse;
         if (inverseMap == null) {
            inverseMap = new Inverse();
            this.inverse = inverseMap;
         }

         return (ImmutableBiMapBase)inverseMap;
      }
   }

   @Override
   public void forEach(BiConsumer<? super K, ? super V> action) {
      Checks.checkNotNull(action);
      Entry<K, V>[] entryArray;
      int length = (entryArray = this.entries).length;

      for(int i = 0; i < length; ++i) {
         Entry<K, V> entry = entryArray[i];
         action.accept(entry.getKey(), entry.getValue());
      }

   }

   @Override
   public V get(Object key) {
      // Only EMPTY has a null keyTable, so lookups on it return null without hashing.
      MapEntry<K, V>[] table = this.keyTable;
      return table == null ? null : HashTableMap.getFromTable(key, table, this.valueMask);
   }

   @Override
   public int hashCode() {
      return this.hashCode;
   }

   @Override
   EmptyIterators<Entry<K, V>> createEntrySet() {
      return this.isEmpty() ? EmptyIterators.empty() : new EntrySetView.EntrySetTerminal<>(this, this.entries);
   }

   @Override
   EmptyIterators<K> createKeySet() {
      return new KeySet<>(this);
   }

   @Override
   boolean isHashCodeFast() {
      return true;
   }

   @Override
   boolean isPartialView() {
      return false;
   }

   @Override
   public int size() {
      return this.entries.length;
   }

   static {
      // EMPTY has no tables, a zero mask and a zero hash; get and Inverse.get check for the null
      // tables.
      EMPTY = new RegularImmutableBiMap((MapEntry[])null, (MapEntry[])null, Defaults.EMPTY_ENTRIES, 0, 0);
   }

   /**
    * Serialized form of an Inverse: only the forward map is written, and on reading, readResolve
    * turns it back into that map's inverse view.
    */
   private static class InverseSerialForm<K, V> implements Serializable {
      private static final long serialVersionUID = 1L;
      private final ImmutableBiMapBase<K, V> forward;

      InverseSerialForm(ImmutableBiMapBase<K, V> forward) {
         this.forward = forward;
      }

      Object readResolve() {
         return this.forward.inverse();
      }
   }

   private final class Inverse extends ImmutableBiMapBase<V, K> {
      @Override
      Object writeReplace() {
         return new InverseSerialForm(RegularImmutableBiMap.this);
      }

      @Override
      public ImmutableBiMapBase<K, V> inverse() {
         return RegularImmutableBiMap.this;
      }

      @Override
      public void forEach(BiConsumer<? super V, ? super K> action) {
         Checks.checkNotNull(action);
         RegularImmutableBiMap.this.forEach((key, value) -> {
            action.accept(value, key);
         });
      }

      @Override
      public K get(Object value) {
         // A null value, or the empty map's null valueTable, gives null. Otherwise the bucket
         // index uses the same smear and mask that create used for values, and the chain is walked
         // until an equal value is found.
         if (value != null && RegularImmutableBiMap.this.valueTable != null) {
            int index = Hashing.smear(value.hashCode()) & RegularImmutableBiMap.this.valueMask;

            for(MapEntry entry = RegularImmutableBiMap.this.valueTable[index]; entry != null; entry = (MapEntry)entry.getNextInChain()) {
               if (value.equals(entry.getValue())) {
                  return (K) entry.getKey();
               }
            }
         }

         return null;
      }

      @Override
      EmptyIterators<Entry<V, K>> createEntrySet() {
         return this.new InverseEntrySet();
      }

      @Override
      EmptyIterators<V> createKeySet() {
         return new KeySet<>(this);
      }

      @Override
      boolean isPartialView() {
         return false;
      }

      @Override
      public int size() {
         // Size equals the forward map's size, reached through inverse().
         return this.inverse().size();
      }

      final class InverseEntrySet extends EntrySetView<V, K> {
         @Override
         public int hashCode() {
            // Reusing the forward hash is valid because XOR is symmetric: value ^ key equals key ^
            // value for each entry, so the sums match.
            return RegularImmutableBiMap.this.hashCode;
         }

         @Override
         ImmutableList2<Entry<V, K>> createAsList() {
            return new ListAsEntries<Entry<V, K>>() {
               @Override
               IteratorWrapper<Entry<V, K>> delegate() {
                  return InverseEntrySet.this;
               }

               @Override
               public Entry<V, K> get(int index) {
                  // Index i of the inverse entry list is entries[i] with key and value swapped,
                  // built as a new immutable entry on each call.
                  Entry<K, V> entry = RegularImmutableBiMap.this.entries[index];
                  return Maps.immutableEntry(entry.getValue(), entry.getKey());
               }
            };
         }

         @Override
         Defaults<V, K> inverseView() {
            return Inverse.this;
         }

         @Override
         boolean isHashCodeFast() {
            return true;
         }

         @Override
         public UnmodifiableIterator<Entry<V, K>> iterator() {
            // Iteration goes through the list view above, so the order follows the forward entries
            // array.
            return this.entries().iterator();
         }

         @Override
         public void forEach(Consumer<? super Entry<V, K>> action) {
            this.entries().forEach(action);
         }
      }
   }
}

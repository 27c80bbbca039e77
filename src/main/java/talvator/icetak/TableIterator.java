/*
 * Iterates Table rows with a Cursor3 over table.slots, starting at start times
 * table.loadCapacity() truncated to long; seekTo repositions in the same way.
 */
package talvator.icetak;

import java.util.Iterator;

public class TableIterator implements Iterator<Row> {

  Table table;
  private final Cursor3 cursor;
  private final Row current;

  public TableIterator(Table table, double start) {
    this.table = table;
    cursor = new Cursor3(table.slots, (long) (start * table.loadCapacity()));
    current = new Row(cursor.head);
  }

  @Override
  public Row next() {
    // Every call returns the same Row object, built over cursor.head.
    cursor.next();
    return current;
  }

  public void seekTo(double factor) {
    cursor.seek((long) (factor * table.loadCapacity()));
  }

  @Override
  public boolean hasNext() {
    return cursor.hasNext();
  }

  @Override
  public void remove() {
    cursor.remove();
  }
}

/*
 * Iterator that yields a queue's elements in removal order and signals the end once the queue is
 * empty. The varargs constructor fills a new ArrayDeque, while the other constructor consumes the
 * queue it is given.
 */
package talvator.icetak;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;

@GwtCompatible
class QueueSupplier<T> extends AbstractIterator<T> {

    private final Queue<T> queue;

    QueueSupplier(T... elements) {
        queue = new ArrayDeque<T>(elements.length);
        Collections.addAll(queue, elements);
    }

    QueueSupplier(Queue<T> queue) {
        this.queue = Preconditions2.checkNotNull(queue);
    }

    @Override
    public T computeNext() {
        return queue.isEmpty() ? endOfData() : queue.remove();
    }
}

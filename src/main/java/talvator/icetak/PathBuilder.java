/*
 * Collects path segments in push order and turns them into a linked Path once. After build returns
 * a non-null result, any further push throws, and later build calls return that same Path.
 */
package talvator.icetak;

import java.util.Stack;

final class PathBuilder {
    private Path result;
    private final Stack<String> segments = new Stack<>();

    private void checkNotFinished() {
        if (result != null) {
            throw new ConfigError.BugOrBroken("Adding to PathBuilder after getting result");
        }
    }

    void push(String str) {
        checkNotFinished();
        segments.push(str);
    }

    /**
     * path must be non-null, since its first segment is read before any test; each segment is then
     * pushed from first to last.
     */
    void pushAll(Path path) {
        checkNotFinished();
        String last = path.first();
        Path rest = path.remainder();
        while (true) {
            segments.push(last);
            if (rest != null) {
                last = rest.first();
                rest = rest.remainder();
            } else {
                return;
            }
        }
    }

    Path build() {
        if (this.result == null) {
            Path tail = null;
            // The stack pops segments from last to first, so prepending each one restores push
            // order: pushing a and then b gives Path(a, Path(b, null)).
            while (!segments.isEmpty()) {
                String last = segments.pop();
                tail = new Path(last, tail);
            }
            this.result = tail;
        }
        return this.result;
    }
}

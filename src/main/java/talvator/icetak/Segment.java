package talvator.icetak;

import java.util.ArrayList;
import java.util.List;

/**
 * A range of the token ring, from start (excluded) to end (included); it may wrap around the
 * ring.
 */
public abstract class Segment {
    private final Point2 start;
    private final Point2 end;

    protected Segment(Point2 start, Point2 end) {
        this.start = start;
        this.end = end;
    }

    public Point2 getStart() {
        return start;
    }

    public Point2 getEnd() {
        return end;
    }

    /**
     * Splits the range into the given number of ranges of about the same size.
     */
    public List<Segment> splitEvenly(int numberOfSplits) {
        if (numberOfSplits < 1) {
            throw new IllegalArgumentException("numberOfSplits must be at least 1, was " + numberOfSplits);
        }
        List<Segment> segments = new ArrayList<>(numberOfSplits);
        Point2 from = start;
        for (Point2 point : splitPoints(start, end, numberOfSplits)) {
            segments.add(createSegment(from, point));
            from = point;
        }
        segments.add(createSegment(from, end));
        return segments;
    }

    protected abstract Segment createSegment(Point2 start, Point2 end);

    /**
     * The count - 1 tokens that cut the range from..to into count parts.
     */
    protected abstract List<Point2> splitPoints(Point2 from, Point2 to, int count);
}

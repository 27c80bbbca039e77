/*
 * Path made of segments, compared case-insensitively. The string constructor splits on "/" and
 * drops empty tokens. equals and hashCode both fold case, so equal paths hash alike; toString
 * wraps each segment in brackets.
 */
package talvator.icetak;

import java.util.ArrayList;
import java.util.List;

public class PathSpec {
    ArrayList<String> segments;

    public PathSpec() {
        segments = new ArrayList<String>();
    }

    public PathSpec(String path) {
        segments = new ArrayList<String>();

        if (path == null) {
            return;
        }

        String[] tokens = path.split("/");
        if (tokens == null) {
            return;
        }
        for (String token : tokens) {
            // "/a//b/" splits into "", "a", "", "b" (split drops trailing empties); skipping empty
            // tokens leaves [a, b].
            if (token.length() > 0) {
                segments.add(token);
            }
        }
    }

    public PathSpec(List<String> path) {
        segments = new ArrayList<String>();
        segments.addAll(path);
    }

    private boolean segmentEquals(String segment1, String segment2){
        return segment1.equalsIgnoreCase(segment2);
    }

    public PathSpec copy() {
        PathSpec p = new PathSpec();
        p.segments.addAll(this.segments);
        return p;
    }

    public String get(int index) {
        return segments.get(index);
    }

    public List<String> toList() {
        List<String> lst = new ArrayList<String>();
        lst.addAll(segments);

        return lst;
    }
    
    public String last(){
        if (!segments.isEmpty()){
            return segments.get(segments.size() - 1);
        }
        // An empty path yields null.
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof PathSpec)) {
            return false;
        }

        PathSpec rhs = (PathSpec)obj;
        // Different segment counts are unequal before any text is compared.
        if (rhs.size() != this.size()) {
            return false;
        }

        for (int i = 0, sz = this.size(); i < sz; ++i) {
            if (!segmentEquals(this.get(i), rhs.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        for (String seg : segments) {
            h = 31 * h + segmentHash(seg);
        }
        return h;
    }

    private int segmentHash(String seg) {
        // A null segment, which add accepts, hashes to 0.
        if (seg == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < seg.length(); ++i) {
            // Folds each character through upper then lower case, matching how equalsIgnoreCase
            // compares characters, so "Ab" and "aB" hash the same.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(seg.charAt(i)));
        }
        return h;
    }

    public void removeLast(){
        // Does nothing on an empty path.
        if (!segments.isEmpty()) {
            segments.remove(segments.size() - 1);
        }
    }

    public void add(String token) {
        segments.add(token);
    }

    public int size() {
        return segments.size();
    }

    protected String formatSegments() {
        StringBuilder sb = new StringBuilder();
        for (String seg : this.segments) {
            // Segments [a, b] format as "[a][b]"; an empty path gives "".
            sb.append('[').append(seg).append(']');
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return formatSegments();
    }
}

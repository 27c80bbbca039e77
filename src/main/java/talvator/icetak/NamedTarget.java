/*
 * Mutable holder that pairs a Target with a name; both start null and are set separately.
 */
package talvator.icetak;

public class NamedTarget {
    private Target target;

    public Target getTarget() {
        return target;
    }

    public String getName() {
        return name;
    }
    
    public void setTarget(Target target) {
        this.target = target;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    private String name;
}

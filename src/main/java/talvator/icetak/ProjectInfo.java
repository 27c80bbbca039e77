/*
 * Describes a project's title, description, link, version, comments and priority. withComments and
 * withPriority each return a ProjectInfo carrying the changed value.
 */
package talvator.icetak;

import java.net.URL;
import java.util.List;

public interface ProjectInfo {
    public String description();

    public List<String> comments();

    public String getTitle();

    public URL url();

    public String getVersion();

    public int getPriority();

    public ProjectInfo withComments(List<String> comments);

    public ProjectInfo withPriority(int priority);
}

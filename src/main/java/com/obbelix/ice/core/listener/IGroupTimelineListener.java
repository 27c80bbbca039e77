/*
 * Group timeline callbacks, each carrying the EngineGroup. A timeline event is reported when it
 * starts, updates and ends, each time with the EngineGroupTimeline.
 */
package com.obbelix.ice.core.listener;

import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupTimeline;
import com.obbelix.ice.core.data.engine.EngineGroupTimelineReport;

public interface IGroupTimelineListener {
    void onGroupTimelineEventStarted(EngineGroup engineGroup, EngineGroupTimeline timeline);
    void onGroupTimelineEventEnded(EngineGroup engineGroup, EngineGroupTimeline timeline);
    void onGroupTimelineEventUpdated(EngineGroup engineGroup, EngineGroupTimeline timeline);
    /**
     * A finished report comes with an EngineGroupTimelineReport, while a failed report carries
     * only the group.
     */
    void onGroupTimelineReport(EngineGroup engineGroup, EngineGroupTimelineReport report);
    void onGroupTimelineReportFailed(EngineGroup engineGroup);
}

/*
 * Holds one pair of RTP payload type numbers, engage and external, both null until set;
 * EngineGroupExtended uses a 0,0 pair as the default for audio groups.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupInboundRtpPayloadTypeTranslation {
    private Integer engage = null;
    private Integer external = null;

    public EngineGroupInboundRtpPayloadTypeTranslation() {
    }

    public EngineGroupInboundRtpPayloadTypeTranslation(Integer engage, Integer external) {
        this.engage = engage;
        this.external = external;
    }

    public Integer getEngage() {
        return engage;
    }

    public Integer getExternal() {
        return external;
    }

    public void setEngage(Integer engage) {
        this.engage = engage;
    }

    public void setExternal(Integer external) {
        this.external = external;
    }
}

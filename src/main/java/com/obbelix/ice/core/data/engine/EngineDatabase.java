/*
 * Holds database options. It is disabled by default, with type 2, an empty fixed file name, and
 * maintenance and space reclaiming switched off. The class gives no meaning to type values.
 * Constructors and setters store values unchecked, so a null or empty fixedFileName is kept as
 * given.
 */
package com.obbelix.ice.core.data.engine;

public class EngineDatabase {
    private boolean enabled = false;
    private int type = 2;
    private String fixedFileName = "";
    private boolean forceMaintenance = false;
    private boolean reclaimSpace = false;

    public EngineDatabase() {}

    /**
     * Arguments follow field order. The three boolean parameters are not next to each other, but
     * mixing up forceMaintenance and reclaimSpace would still compile.
     */
    public EngineDatabase(boolean enabled, int type, String fixedFileName, boolean forceMaintenance, boolean reclaimSpace) {
        this.enabled = enabled;
        this.type = type;
        this.fixedFileName = fixedFileName;
        this.forceMaintenance = forceMaintenance;
        this.reclaimSpace = reclaimSpace;
    }

    public String getFixedFileName() {
        return fixedFileName;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isForceMaintenance() {
        return forceMaintenance;
    }

    public boolean isReclaimSpace() {
        return reclaimSpace;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFixedFileName(String fixedFileName) {
        this.fixedFileName = fixedFileName;
    }

    public void setForceMaintenance(boolean forceMaintenance) {
        this.forceMaintenance = forceMaintenance;
    }

    public void setReclaimSpace(boolean reclaimSpace) {
        this.reclaimSpace = reclaimSpace;
    }

    public void setType(int type) {
        this.type = type;
    }
}

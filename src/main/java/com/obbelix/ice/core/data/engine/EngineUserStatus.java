/*
 * Mutable holder for a user's status: an emergency flag plus integer color and avatar codes. The
 * no-argument constructor starts the user out of emergency, with both codes at zero.
 */
package com.obbelix.ice.core.data.engine;

public class EngineUserStatus {
    private int avatar;
    private int color;
    private boolean inEmergency;

    public EngineUserStatus() {
        this.inEmergency = false;
        this.color = 0;
        this.avatar = 0;
    }

    /**
     * Stores all three values as given, with no range check on color or avatar.
     */
    public EngineUserStatus(boolean inEmergency, int color, int avatar) {
        this.inEmergency = inEmergency;
        this.color = color;
        this.avatar = avatar;
    }

    public int getAvatar() {
        return avatar;
    }

    public int getColor() {
        return color;
    }

    public boolean isInEmergency() {
        return inEmergency;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setInEmergency(boolean inEmergency) {
        this.inEmergency = inEmergency;
    }
}

/*
 * Holds three integer codes, level, source and state. The no-argument constructor sets all three
 * to zero, and nothing here checks the values; their meaning lies with the code that reads them.
 */
package com.obbelix.ice.core.data.engine;

public class EnginePower {
    private int level;
    private int source;
    private int state;

    public EnginePower() {
        level = 0;
        source = 0;
        state = 0;
    }
    public EnginePower(int level, int source, int state) {
        this.level = level;
        this.source = source;
        this.state = state;
    }

    public int getLevel() {
        return level;
    }

    public int getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }
}

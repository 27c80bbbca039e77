/*
 * Ties an Engine to an Android lifecycle: on the destroy event of the lifecycle it observes, it
 * stops the engine and then shuts it down.
 */
package com.obbelix.ice.core.channel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.rallytac.engage.engine.Engine;

public class EngineLifecycleObserver implements LifecycleObserver {
    Engine engine;

    public EngineLifecycleObserver(Engine engine){
        this.engine = engine;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        engine.engageStop();
        engine.engageShutdown();
    }
}

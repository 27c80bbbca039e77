package com.galdetix.android.icet.data.room;

import android.content.Intent;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.ipc.AtakBroadcast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * The stored missions. Room refuses queries on the main thread, while callers read on it, so
 * every call runs on the database executor and waits for its result.
 */
public class IceTakRepository {

    private final IceTakMissionDAO missionDao;

    public IceTakRepository() {
        missionDao = IceTakDatabase.getDatabase(IceTakUtil.context).missionDao();
    }

    /**
     * Stores the mission, replacing one with the same id, then tells the pane it was loaded: with
     * display false the pane offers to switch to it when another mission is active.
     */
    public static void saveMission(IceTakMission mission, boolean display) {
        IceTakRepository repository = new IceTakRepository();
        repository.run(() -> {
            repository.missionDao.insert(mission);
            return null;
        });
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.MISSION_LOADED")
                .putExtra("uid", mission.getId())
                .putExtra("display", display));
    }

    public boolean missionsIsEmpty() {
        Integer count = run(missionDao::getCount);
        return count == null || count == 0;
    }

    /**
     * Null when no mission has this id.
     */
    public IceTakMission getMission(String id) {
        return run(() -> missionDao.getMission(id));
    }

    public List<IceTakMission> getMissions() {
        return run(missionDao::getMissions);
    }

    public void deleteMission(String id) {
        run(() -> {
            missionDao.delete(id);
            return null;
        });
    }

    public void deleteAllMissions() {
        run(() -> {
            missionDao.deleteAll();
            return null;
        });
    }

    private <T> T run(Callable<T> task) {
        try {
            return IceTakDatabase.databaseWriteExecutor.submit(task).get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}

/*
 * One callback that receives a file path from which a mission is to be imported.
 */
package com.obbelix.ice.core.hwintegration.interfaces;

public interface IOpenFileListener {

    void openAppAndImportMissionFromFile(String path);
}

/*
 * Adapts the platform's ScanCallback to three single-method actions, one per scan event. Each
 * platform callback forwards its data unchanged to the matching action, so callers can supply
 * lambdas or method references.
 */
package com.obbelix.ice.core.hwintegration.bluetooth;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * Hands each scan event to the action given for it.
 */
public class BleScanCallback extends ScanCallback {

    public interface OnScanResultAction {
        void onScanResult(ScanResult result);
    }

    public interface OnBatchScanResultAction {
        void onBatchScanResults(List<ScanResult> results);
    }

    public interface OnScanFailedAction {
        void onScanFailed(int errorCode);
    }

    /**
     * None of the actions is checked for null; a null action throws only when its event arrives.
     */
    private final OnScanResultAction onScanResultAction;
    private final OnBatchScanResultAction onBatchScanResultAction;
    private final OnScanFailedAction onScanFailedAction;

    public BleScanCallback(OnScanResultAction onScanResultAction, OnBatchScanResultAction onBatchScanResultAction,
            OnScanFailedAction onScanFailedAction) {
        this.onScanResultAction = onScanResultAction;
        this.onBatchScanResultAction = onBatchScanResultAction;
        this.onScanFailedAction = onScanFailedAction;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // The callbackType argument is dropped; the action sees every single result the same way,
        // whatever triggered it.
        onScanResultAction.onScanResult(result);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        onBatchScanResultAction.onBatchScanResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        onScanFailedAction.onScanFailed(errorCode);
    }
}

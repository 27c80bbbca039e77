/*
 * Turns text codes from a Bluetooth classic button device into calls on an
 * IHardwareButtonListener. start() launches a ReaderThread that waits until the BluetoothManager
 * reports the device connected, opens an RFCOMM socket and matches each chunk it reads against the
 * code strings below. stop() cancels that thread by closing its socket and joins it, so stop
 * expects start to have run first. Emergency and multi-function presses arm one-second timers on a
 * main-looper Handler and releases cancel them, which separates short presses from long ones.
 * writeData sends text through whichever reader thread is current.
 */
package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RequiresPermission;

import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.bluetooth.BluetoothManager;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class BluetoothClassicListener implements IHWHandler {
    private static final String TAG = BluetoothClassicListener.class.getSimpleName();

    // Retry settings
    private static final int MAX_RETRIES = 10;
    /**
     * With MAX_RETRIES at 10, a device that is reported connected but keeps refusing the socket
     * gets ten connect attempts about 2000 ms apart. After that the thread only sleeps in 2000 ms
     * steps until the device is reported disconnected, which resets the count.
     */
    private static final int RETRY_SLEEP_INTERVAL = 2000;  // Sleep time between retries in milliseconds

    // Bluetooth button letter codes
    private static final String SECONDARY_PRESS = "+PTTS=P";
    private static final String SECONDARY_RELEASE = "+PTTS=R";
    /**
     * Codes are matched with String.contains on each chunk read, so other text around a code still
     * matches; none of these codes contains another, e.g. "+PTTS=P" does not contain "+PTT=P".
     */
    private static final String PTT_PRESS = "+PTT=P";
    private static final String PTT_RELEASE = "+PTT=R";
    private static final String EMERGENCY_PRESS = "+PTTE=P";
    private static final String EMERGENCY_RELEASE = "+PTTE=R";
    private static final String PREVIOUS_CHANNEL = "+PTTB1=P";
    private static final String NEXT_CHANNEL = "+PTTB2=P";
    private static final String EX02_MFB_PRESS = "MFB=P";
    private static final String EX02_MFB_RELEASE = "MFB=R";
    private static final String EX02_PREVIOUS_CHANNEL = "CH_DOWN=P";
    private static final String EX02_NEXT_CHANNEL = "CH_UP=P";
    private static final String EX02_SOS_PRESS = "SOS=P";
    private static final String EX02_SOS_RELEASE = "SOS=R";
    /**
     * These codes end in a NUL char, so they match only when the device itself sends a zero byte;
     * the zero that run() writes at buffer[bytes] lies outside the range decoded into the string.
     */
    private static final String INRICO_B01_PTT_PRESS = "1\000";
    private static final String INRICO_B01_PTT_RELEASE = "0\000";
    private static final String INRICO_B01_SOS = "C:SOS*\000";

    // Number of failed connection attempts
    private int retryCtr = 0;


    // ICE hardware button listener
    private IHardwareButtonListener hardwareButtonListener;
    /**
     * Bound to the main looper, so the long-press runnables and the listener calls they make run
     * on the main thread, while the reader thread posts and removes them.
     */
    private Handler longPressHandler = null;

    // Bluetooth manager
    private final BluetoothManager manager;

    // "dongle" Bluetooth device
    private final BluetoothDevice device;

    // Worker threads
    private ReaderThread readerThread = null;


    // Handles button "long press" checks --
    private static final int BUTTON_LONG_PRESS_TIME = 1000;

    // Emergency
    private boolean emergencyButtonLongPressHandled = true;
    /**
     * Posted one second after an emergency press and removed by the release, so only a hold of at
     * least BUTTON_LONG_PRESS_TIME sends the alert and a shorter press sends nothing.
     */
    private final Runnable emergencyButtonTimer = () -> {
        Log.d(TAG, "##HW## Emergency button long press received");
        emergencyButtonLongPressHandled = true;
        hardwareButtonListener.requestSendEmergencyAlert();
    };

    // Secondary
    private boolean secondaryButtonLongPressHandled = true;

    /**
     * Only sets the flag; neither this timer nor the secondary press and release branches call the
     * listener.
     */
    private final Runnable secondaryButtonTimer = () -> {
        Log.d(TAG, "##HW## Secondary button long press received");
        secondaryButtonLongPressHandled = true;
    };

    // Multi-function Button
    private boolean mfbButtonLongPressHandled = true;

    /**
     * Fires one second into a multi-function hold and rejects the call; setting the flag true here
     * keeps the later release from also calling requestAnswerHangupCall.
     */
    private final Runnable mfbButtonTimer = () -> {
        Log.d(TAG, "##HW## Multi-function button long press received");
        mfbButtonLongPressHandled = true;
        hardwareButtonListener.requestRejectCall();
    };
    /////////////////////////////////////////////////////////////////////////////


    public BluetoothClassicListener(IHardwareButtonListener hardwareButtonListener, BluetoothManager manager, BluetoothDevice device) {
        this.hardwareButtonListener = hardwareButtonListener;
        this.manager = manager;
        this.device = device;
        // Handler(Looper) does not need a looper on the calling thread, so this object can be
        // built on any thread.
        longPressHandler = new Handler(Looper.getMainLooper());
    }


    // IHWHandler override ------------------------------------------------------------------------
    // Initialize worker threads
    @Override
    public void start() {
        // Create & start the reader thread
        readerThread = new ReaderThread(device);
        // Each call makes a new ReaderThread and overwrites the field; stop() and writeData reach
        // only the one started last.
        readerThread.start();
    }


    // Shut down worker threads
    @Override
    public void stop() {

        // cancel() clears running and closes the socket so a blocked connect or read fails; join()
        // can then wait up to one RETRY_SLEEP_INTERVAL, because both failure paths sleep before
        // running is checked again.
        try {

            // Stop reader
            readerThread.cancel();
            readerThread.join();

        } catch (InterruptedException e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " in BluetoothClassicListener.stop: " + e.getMessage());
            e.printStackTrace();
        }

        // Clear reference to reader
        readerThread = null;
    }


    // Bluetooth ----------------------------------------------------------------------------------
    public void writeData(String data) {
        // The field is read once so a stop() on another thread that nulls it between the check and
        // the call cannot cause a NullPointerException.
        ReaderThread thread = readerThread;
        if (thread != null) {
            thread.writeData(data);
        } else {
            Log.e(TAG, "##HW## Error writing to Bluetooth socket because connection thread is null");
        }
    }
    /////////////////////////////////////////////////////////////////////////////


    // ReaderThread class -------------------------------------------------------------------------
    private class ReaderThread extends Thread {
        private final BluetoothDevice mmDevice;
        private BluetoothSocket mmSocket;
        private InputStream is = null;
        /**
         * Set after a successful connect and set to null on connect failure and in cancel();
         * writeData checks it before writing.
         */
        private OutputStream os = null;
        private boolean running = true;

        public ReaderThread(BluetoothDevice device) {
            this.mmDevice = device;
        }

        /**
         * Formats each byte as two uppercase hex digits and a colon: a nibble of 0 to 9 plus 0x30
         * gives '0' to '9', one of 10 to 15 plus 0x37 gives 'A' to 'F'. For example '+' (0x2B)
         * gives 2 -> '2' and 11 -> 'B', so "+P" becomes "2B:50:".
         */
        private String bytesToHex(byte[] barray) {
            char[] c = new char[barray.length * 3];

            byte b;
            for (int i = 0; i < barray.length; ++i) {
                b = ((byte) (barray[i] >> 4));
                c[i * 3] = (char) (b > 9 ? b + 0x37 : b + 0x30);
                b = ((byte) (barray[i] & 0xF));
                c[i * 3 + 1] = (char) (b > 9 ? b + 0x37 : b + 0x30);
                c[i * 3 + 2] = ':';
            }
            return new String(c);
        }

        /**
         * Called by stop() on another thread; closing the socket wakes a read blocked in run(),
         * which takes the read-failure path and then finds running false.
         */
        public void cancel() {
            running = false;

            if (mmSocket != null) {
                try {
                    is = null;
                    os = null;
                    mmSocket.close();
                } catch (IOException ex) {
                    Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " in BluetoothClassicListener.cancel while closing bluetooth socket: " + ex.getMessage());
                }
            }
        }

        @Override
        @RequiresPermission(android.Manifest.permission.BLUETOOTH_CONNECT)
        public void run() {
            byte[] buffer = new byte[1024];  // buffer store for the stream
            int bytes; // bytes returned from read()
            retryCtr = 0;
            while (running) {
                // Each pass handles one of three states: not connected, so reset the count and
                // wait; too many failed connects, so just wait; otherwise connect and read until
                // the socket fails.
                if (!manager.isBluetoothDeviceConnected(mmDevice)) {
                    try {
                        // Resetting here gives a device that disconnects and comes back a fresh
                        // set of MAX_RETRIES attempts.
                        retryCtr = 0;
                        Thread.sleep(RETRY_SLEEP_INTERVAL);
                    } catch (Exception ex) {
                        Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " in BluetoothClassicListener.run while sleeping because bluetooth device is not connected: " + ex.getMessage());
                    }
                } else if (retryCtr >= MAX_RETRIES) {
                    // Stays in this branch until the manager reports the device disconnected,
                    // because only the first branch resets retryCtr.
                    try {
                        Thread.sleep(RETRY_SLEEP_INTERVAL);
                    } catch (Exception ex) {
                        Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " in BluetoothClassicListener.run while sleeping due to too many retries: " + ex.getMessage());
                    }
                } else {

                    InputStream inputStream;
                    try {
                        // Connect the Bluetooth socket
                        Log.d(TAG, "##HW## Connecting to bluetooth socket " + mmDevice.toString());
                        // A fresh RFCOMM socket for BluetoothManager's service record UUID on each
                        // attempt, since the previous one has been closed.
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(BluetoothManager.BT_UUID_SECURE);
                        // Blocks until connected or failed; an IOException goes to the catch
                        // below, and cancel() closing mmSocket aborts it the same way.
                        mmSocket.connect();

                        // Get IO streams
                        inputStream = mmSocket.getInputStream();
                        // The output stream is kept in a field so writeData can use it from other
                        // threads; the input stream stays local to this loop.
                        os = mmSocket.getOutputStream();

                        Log.d(TAG, "##HW## Connected to bluetooth socket " + mmDevice);

                        // Stop if the thread was cancelled while connecting
                        if (!running) {
                            // cancel() may have run while connect was blocking; break leaves the
                            // outer loop without reading.
                            break;
                        }

                    } catch (IOException ex) {
                        os = null;
                        // Only failed connects count; on the tenth failure the sleep below is
                        // skipped and the next pass goes straight to the max-retries branch.
                        retryCtr++;
                        Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " in BluetoothClassicListener.run while creating bluetooth socket: " + ex.getMessage());
                        Log.d(TAG, "##HW## # attempts: " + retryCtr);

                        try {
                            Log.d(TAG, "##HW## closing bluetooth socket " + mmDevice);
                            if (mmSocket != null) {
                                mmSocket.close();
                            }
                        } catch (IOException innerEx) {
                            Log.e(TAG, "##HW## Exception " + innerEx.getClass().getSimpleName() + " in BluetoothClassicListener.run while closing bluetooth socket: " + innerEx.getMessage());
                        }

                        try {
                            // Sleep to allow more time for reconnects
                            if (retryCtr < MAX_RETRIES) {
                                Log.d(TAG, "##HW## Sleeping " + RETRY_SLEEP_INTERVAL + " ms after closing bluetooth socket " + mmDevice);

                                Thread.sleep(RETRY_SLEEP_INTERVAL);
                            } else {
                                Log.e(TAG, "##HW## Max connection retries exceeded. Giving up...");
                            }
                        } catch (Exception ex2) {
                            Log.e(TAG, "##HW## Exception " + ex2.getClass().getSimpleName() + " in BluetoothClassicListener.run while sleeping after closing bluetooth socket: " + ex2.getMessage());
                        }

                        // Continue while, skipping the code below if we had an exception
                        continue;
                    }

                    // Do work to manage the connection (in this case, simply read in a loop)
                    while (running) {
                        // read blocks until data arrives or the socket fails; each chunk is
                        // matched on its own, with nothing carried over to the next read.
                        try {

                            // Read from the InputStream
                            bytes = inputStream.read(buffer);
                            // A count of 0 or -1 dispatches nothing and the loop reads again.
                            if (bytes > 0) {
                                // Check if we are shutting down (even if there isn't an exception)
                                if (running) {
                                    // Transform buffer to String
                                    buffer[bytes] = 0;
                                    // Decodes exactly the bytes read as UTF-8; one chunk may hold
                                    // more than one code.
                                    final String writeMessage = new String(buffer, 0, bytes, StandardCharsets.UTF_8);

                                    // Log message with data in raw form
                                    Log.v(TAG, "##HW## Reading " + bytes + " bluetooth bytes [" + writeMessage + "]");

                                    // The if-else chain acts on at most one code per chunk, the
                                    // first in this order that it contains; a chunk "+PTT=P+PTT=R"
                                    // only calls requestPttOn.
                                    if (writeMessage.contains(PTT_PRESS)) {
                                        Log.d(TAG, "##HW## PTT button pressed");

                                        hardwareButtonListener.requestPttOn();

                                    } else if (writeMessage.contains(PTT_RELEASE)) {
                                        Log.d(TAG, "##HW## PTT button released");

                                        hardwareButtonListener.requestPttOff();

                                    } else if (writeMessage.contains(EMERGENCY_PRESS) || writeMessage.contains(EX02_SOS_PRESS)) {
                                        Log.d(TAG, "##HW## Emergency button pressed");
                                        // removeCallbacks before posting makes a repeated press
                                        // restart the one-second count instead of queuing a second
                                        // timer.
                                        emergencyButtonLongPressHandled = false;
                                        if (longPressHandler != null) {
                                            longPressHandler.removeCallbacks(emergencyButtonTimer);
                                            longPressHandler.postDelayed(emergencyButtonTimer, BUTTON_LONG_PRESS_TIME);
                                        }
                                    } else if (writeMessage.contains(EMERGENCY_RELEASE) || writeMessage.contains(EX02_SOS_RELEASE)) {
                                        Log.d(TAG, "##HW## Emergency button released");

                                        // Remove emergency button timer
                                        if (longPressHandler != null) {
                                            longPressHandler.removeCallbacks(emergencyButtonTimer);
                                        }
                                        emergencyButtonLongPressHandled = true;
                                    } else if (writeMessage.contains(SECONDARY_PRESS)) {
                                        Log.d(TAG, "##HW## Secondary button pressed");
                                        secondaryButtonLongPressHandled = false;
                                        if (longPressHandler != null) {
                                            longPressHandler.postDelayed(secondaryButtonTimer, BUTTON_LONG_PRESS_TIME);
                                        }
                                    } else if (writeMessage.contains(SECONDARY_RELEASE)) {
                                        Log.d(TAG, "##HW## Secondary button released");

                                        // Remove secondary button timer
                                        if (longPressHandler != null) {
                                            longPressHandler.removeCallbacks(secondaryButtonTimer);
                                        }
                                        secondaryButtonLongPressHandled = true;
                                    } else if (writeMessage.contains(EX02_MFB_PRESS)) {
                                        Log.d(TAG, "##HW## Multi-function button pressed");
                                        mfbButtonLongPressHandled = false;
                                        if (longPressHandler != null) {
                                            longPressHandler.removeCallbacks(mfbButtonTimer);
                                            longPressHandler.postDelayed(mfbButtonTimer, BUTTON_LONG_PRESS_TIME);
                                        }
                                    } else if (writeMessage.contains(EX02_MFB_RELEASE)) {
                                        Log.d(TAG, "##HW## Multi-function button released");

                                        // Remove multi-function button timer
                                        if (longPressHandler != null) {
                                            longPressHandler.removeCallbacks(mfbButtonTimer);
                                        }

                                        // Still false only if the release beat the timer: press at
                                        // 0 ms and release at 400 ms answers or hangs up; a
                                        // release at 1500 ms finds the timer ran at 1000 ms,
                                        // rejected the call and set the flag, so nothing more
                                        // happens.
                                        if (!mfbButtonLongPressHandled) {
                                            hardwareButtonListener.requestAnswerHangupCall();
                                        }

                                        mfbButtonLongPressHandled = true;
                                    } else if (writeMessage.contains(PREVIOUS_CHANNEL) || writeMessage.contains(EX02_PREVIOUS_CHANNEL)) {
                                        Log.d(TAG, "##HW## Previous channel pressed");
                                        hardwareButtonListener.channelSelectPrevious();
                                    } else if (writeMessage.contains(NEXT_CHANNEL) || writeMessage.contains(EX02_NEXT_CHANNEL)) {
                                        Log.d(TAG, "##HW## Next channel pressed");
                                        hardwareButtonListener.channelSelectNext();
                                    } else if (writeMessage.contains(INRICO_B01_PTT_PRESS)) {
                                        Log.d(TAG, "##HW## PTT button pressed");

                                        hardwareButtonListener.requestPttOn();
                                    } else if (writeMessage.contains(INRICO_B01_PTT_RELEASE)) {
                                        Log.d(TAG, "##HW## PTT button released");

                                        hardwareButtonListener.requestPttOff();
                                    } else if (writeMessage.contains(INRICO_B01_SOS)) {
                                        Log.d(TAG, "##HW## PTT button released");

                                        // The Inrico SOS code sends the alert at once, with no
                                        // long-press timer, unlike the +PTTE and SOS= codes.
                                        hardwareButtonListener.requestSendEmergencyAlert();
                                    }
                                }
                            }
                        } catch (Exception ex) {

                            // Any read failure, including the socket being closed by cancel, ends
                            // the read loop and closes the socket. The outer loop then exits if
                            // cancelled, or reconnects without counting this as a retry.
                            Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " in BluetoothClassicListener.run while reading from bluetooth socket: " + ex.getMessage());
                            try {
                                // Closes only the socket; os keeps its stream until the next
                                // connect or cancel, so a writeData in between gets an
                                // IOException, which it logs.
                                mmSocket.close();
                            } catch (IOException closeEx) {
                                Log.e(TAG, "##HW## Exception " + closeEx.getClass().getSimpleName() + " in BluetoothClassicListener.run while closing bluetooth socket: " + closeEx.getMessage());
                            }
                            try {
                                // Spaces reconnect attempts after a dropped link by
                                // RETRY_SLEEP_INTERVAL before the outer loop checks running and
                                // the connection state again.
                                Thread.sleep(RETRY_SLEEP_INTERVAL);
                            } catch (Exception ex2) {
                                Log.e(TAG, "##HW## Exception " + ex2.getClass().getSimpleName() + " in BluetoothClassicListener.run while sleeping because bluetooth device is not connected: " + ex2.getMessage());
                            }
                            break;
                        }
                    }
                }
            }

            Log.d(TAG, "##HW## Exiting bluetooth classic listener thread");
        }

        /**
         * Runs on the caller's thread; it writes only once a connect has set os, and logs instead
         * of throwing when os is null or the write fails.
         */
        public void writeData(String chunk) {
            try {
                if (os != null) {
                    // getBytes() uses the platform default charset, UTF-8 on Android, matching how
                    // run() decodes input.
                    byte[] bytes = chunk.getBytes();

                    Log.d(TAG, "##HW## Writing '" + chunk + "' (" + bytes.length + " bytes): " + bytesToHex(bytes));

                    // Write to the stream
                    os.write(bytes);
                } else {
                    Log.e(TAG, "##HW## Error writing to Bluetooth socket because output stream is null");
                }
            } catch (IOException e) {
                Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " in writeData(byte[] chunk): " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
    /////////////////////////////////////////////////////////////////////////////
}

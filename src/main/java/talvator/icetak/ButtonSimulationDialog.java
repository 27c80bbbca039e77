/*
 * Shows a list dialog of media key simulations and passes the chosen row to MediaButtonSimulator,
 * either as a single key code or as a multi-button device scenario. A new dialog is built on each
 * call and no state is kept between calls.
 */
package talvator.icetak;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog for simulating media button presses
 */
public class ButtonSimulationDialog {

    /**
     * Show a dialog with available button simulations
     */
    public static void showButtonDialog(Context context) {
        // The position of each label is the case number it triggers in the switch below, so
        // inserting or moving a label shifts every later action.
        String[] buttons = new String[] {
            "Play/Pause Button",
            "Stop Button",
            "Next Button",
            "Previous Button",
            "Fast Forward Button",
            "Rewind Button",
            "--- Common Scenarios ---",
            "Play/Pause + Stop (2-button device)",
            "Play/Pause + Stop + Next (3-button device)",
            "Full 6-button device"
        };

        new AlertDialog.Builder(context)
            .setTitle("Simulate Button Press")
            .setItems(buttons, (DialogInterface dialog, int which) -> {
                // `which` is the zero-based position of the tapped row, and a tap on any row also
                // closes the dialog, as setItems does by default.
                switch (which) {
                    case 0: // Play/Pause
                        MediaButtonSimulator.simulateButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        break;
                    case 1: // Stop
                        MediaButtonSimulator.simulateButton(KeyEvent.KEYCODE_MEDIA_STOP);
                        break;
                    case 2: // Next
                        MediaButtonSimulator.simulateButton(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                    case 3: // Previous
                        MediaButtonSimulator.simulateButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 4: // Fast Forward
                        MediaButtonSimulator.simulateButton(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
                        break;
                    case 5: // Rewind
                        MediaButtonSimulator.simulateButton(KeyEvent.KEYCODE_MEDIA_REWIND);
                        break;
                    // The separator row can still be tapped; it only closes the dialog without
                    // simulating anything.
                    case 6: // Separator
                        break;
                    case 7: // Play/Pause + Stop (2-button)
                        MediaButtonSimulator.simulateTwoButtonDevice();
                        break;
                    case 8: // Play/Pause + Stop + Next (3-button)
                        MediaButtonSimulator.simulateThreeButtonDevice();
                        break;
                    case 9: // Full 6-button
                        MediaButtonSimulator.simulateSixButtonDevice();
                        break;
                }
            })
            .setNegativeButton("Cancel", null)
            .show();
    }
}

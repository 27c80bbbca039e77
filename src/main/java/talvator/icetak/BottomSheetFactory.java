package talvator.icetak;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.view.IceTakQRUtils;
import com.obbelix.ice.core.data.ActiveConfiguration;

/**
 * Makes the sheet that shares a mission: its QR code, and a button that exports it as a file.
 */
public class BottomSheetFactory {

    public static DialogFragment createShareSheet(ActiveConfiguration config) {
        ShareSheet sheet = new ShareSheet();
        sheet.config = config;
        return sheet;
    }

    /**
     * A sheet recreated by the system has lost its mission and closes.
     */
    public static class ShareSheet extends DialogFragment {

        private ActiveConfiguration config;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (config == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            ImageView qr = new ImageView(requireContext());
            qr.setAdjustViewBounds(true);
            qr.setImageBitmap(IceTakQRUtils.generateQrCodeBitmap(config, "", ""));
            return new AlertDialog.Builder(requireContext())
                    .setTitle(config.getMissionName())
                    .setView(qr)
                    .setPositiveButton(R.string.share_export, (dialog, which) -> IceTakQRUtils.exportMissionFile(config, "", ""))
                    .setNegativeButton(R.string.button_close, null)
                    .create();
        }
    }
}

/*
 * Runs one camera capture or gallery pick for chat, chosen by the launching intent's action, and
 * reports the outcome only through AtakBroadcast: MEDIA_SELECTED with a content URI string and
 * MIME type, or MEDIA_CANCELLED. onCreate hands the action to dispatch. If the needed runtime
 * permission is missing, dispatch requests it, and onRequestPermissionsResult calls dispatch again
 * once it is granted. Camera captures write into a MediaStore entry created before launch, while
 * gallery picks are copied into a new MediaStore entry on a background thread. The output URI,
 * pending action and audio-suspension flag are kept in instance state, so a result that arrives
 * after the activity is recreated can still be handled.
 */
package com.galdetix.android.icet.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetix.android.icet.service.HardwareService;
import com.galdetix.android.ipc.AtakBroadcast;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity that handles camera capture and gallery picking for chat.
 * The result is sent back as a broadcast.
 */
public class IceMediaPickerActivity extends Activity {

    /**
     * Intent actions accepted by onCreate. Any other action, or none at all, makes the activity
     * finish without sending any broadcast.
     */
    public static final String ACTION_IMAGE_CAMERA  = "com.galdetix.android.icet.chat.PICK_IMAGE_CAMERA";
    public static final String ACTION_IMAGE_GALLERY = "com.galdetix.android.icet.chat.PICK_IMAGE_GALLERY";
    public static final String ACTION_VIDEO_CAMERA  = "com.galdetix.android.icet.chat.PICK_VIDEO_CAMERA";
    public static final String ACTION_VIDEO_GALLERY = "com.galdetix.android.icet.chat.PICK_VIDEO_GALLERY";

    /**
     * Broadcast actions sent through AtakBroadcast. A selection carries EXTRA_CONTENT_URI as a
     * string, not a Uri, together with EXTRA_MIME_TYPE.
     */
    public static final String BROADCAST_MEDIA_SELECTED  = "com.galdetix.android.icet.chat.MEDIA_SELECTED";
    public static final String BROADCAST_MEDIA_CANCELLED = "com.galdetix.android.icet.chat.MEDIA_CANCELLED";

    public static final String EXTRA_CONTENT_URI = "content_uri";
    public static final String EXTRA_MIME_TYPE   = "mime_type";

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell camera from
     * gallery and image from video.
     */
    private static final int REQ_IMAGE_GALLERY = 10;
    private static final int REQ_IMAGE_CAMERA  = 11;
    private static final int REQ_VIDEO_GALLERY = 12;
    private static final int REQ_VIDEO_CAMERA  = 13;

    /**
     * Permission request codes. onRequestPermissionsResult does not check them; it simply runs
     * dispatch again on the saved action.
     */
    private static final int REQ_PERM_CAMERA   = 20;
    private static final int REQ_PERM_MEDIA    = 21;

    private static final String TAG = IceMediaPickerActivity.class.getSimpleName();

    /**
     * Bundle keys for the three fields below, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_CAMERA_URI   = "camera_output_uri";
    private static final String KEY_PENDING_ACTION = "pending_action";
    private static final String KEY_SUSPENDED_AUDIO = "suspended_audio_mode";

    /**
     * MediaStore entry the camera app writes into. It is set by launchCamera and cleared when a
     * cancelled capture's entry is deleted.
     */
    private Uri           cameraOutputUri;
    /**
     * Action from the launching intent, kept so dispatch can run again after a permission grant,
     * including after recreation.
     */
    private String        pendingAction;
    /**
     * True while the HardwareService audio mode is suspended for a video capture, so
     * onActivityResult restores it exactly once.
     */
    private boolean       suspendedAudioMode = false;

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation only the saved fields are restored and nothing is dispatched, so no second
        // camera, gallery or permission request starts. The outstanding result is then handled
        // using the restored fields.
        if (savedInstanceState != null) {
            // Restore state saved before the activity was recreated
            String saved = savedInstanceState.getString(KEY_CAMERA_URI);
            if (saved != null) cameraOutputUri = Uri.parse(saved);
            pendingAction = savedInstanceState.getString(KEY_PENDING_ACTION);
            suspendedAudioMode = savedInstanceState.getBoolean(KEY_SUSPENDED_AUDIO, false);
            Log.d(TAG, "onCreate: restored cameraOutputUri=" + cameraOutputUri);
            return;
        }

        // Fresh start: the intent action decides the flow, and a launch with no action finishes
        // without a broadcast.
        pendingAction = getIntent().getAction();
        if (pendingAction == null) {
            finish();
            return;
        }

        dispatch(pendingAction);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null URI or action is not written, so onCreate reads back null for it.
        if (cameraOutputUri != null) {
            outState.putString(KEY_CAMERA_URI, cameraOutputUri.toString());
        }
        if (pendingAction != null) {
            outState.putString(KEY_PENDING_ACTION, pendingAction);
        }
        outState.putBoolean(KEY_SUSPENDED_AUDIO, suspendedAudioMode);
    }

    // =========================================================================
    // Dispatch
    // =========================================================================

    private void dispatch(String action) {
        // Each branch either launches at once when the permission is already held, or requests it
        // and waits for onRequestPermissionsResult to call back here with the same action.
        switch (action) {
            case ACTION_IMAGE_CAMERA:
            case ACTION_VIDEO_CAMERA:
                // Only CAMERA is checked, since the output goes to a MediaStore entry this
                // activity inserts itself.
                if (checkSelfPermission(Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    launchCamera(action);
                } else {
                    requestPermissions(
                            new String[]{ Manifest.permission.CAMERA }, REQ_PERM_CAMERA);
                }
                break;
            case ACTION_IMAGE_GALLERY:
            case ACTION_VIDEO_GALLERY:
                // The gallery permission depends on the platform level. hasMediaPermission and
                // mediaPermissionsFor must name the same permission, or a grant would never
                // satisfy the check.
                if (hasMediaPermission(action)) {
                    launchGallery(action);
                } else {
                    requestPermissions(mediaPermissionsFor(action), REQ_PERM_MEDIA);
                }
                break;
            default:
                finish();
                break;
        }
    }

    // =========================================================================
    // Launch intents
    // =========================================================================

    private void launchCamera(String action) {
        // The MediaStore row is created first so the camera app has a content URI to write into
        // through EXTRA_OUTPUT. The display name is ICE_ plus a local timestamp to the second and
        // a fixed .mp4 or .jpg extension.
        boolean isVideo = ACTION_VIDEO_CAMERA.equals(action);
        ContentValues values = new ContentValues();
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        if (isVideo) {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, "ICE_" + ts + ".mp4");
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            cameraOutputUri = getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "ICE_" + ts + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraOutputUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // insert can return null. In that case the flow ends at once with a cancellation broadcast
        // instead of launching a camera with no output target.
        if (cameraOutputUri == null) {
            Log.e(TAG, "launchCamera: could not create MediaStore entry");
            AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
            finish();
            return;
        }

        // For video capture, leave MODE_IN_COMMUNICATION while the camera app runs.
        if (isVideo) {
            // This runs only after the MediaStore row exists, so an early failure above never
            // leaves the audio mode suspended. The flag is saved in instance state for
            // onActivityResult.
            suspendedAudioMode = suspendCommunicationModeIfNeeded();
        }

        Intent intent = new Intent(isVideo
                ? MediaStore.ACTION_VIDEO_CAPTURE
                : MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into this URI, so the result intent's data is not used for camera
        // requests.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        startActivityForResult(intent, isVideo ? REQ_VIDEO_CAMERA : REQ_IMAGE_CAMERA);
    }

    private void launchGallery(String action) {
        boolean isVideo = ACTION_VIDEO_GALLERY.equals(action);
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for URIs that can be opened as streams,
        // which copyToMediaStoreAndBroadcast relies on. The chooser is given no title.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(isVideo ? "video/*" : "image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, null),
                isVideo ? REQ_VIDEO_GALLERY : REQ_IMAGE_GALLERY);
    }

    // =========================================================================
    // Permission helpers
    // =========================================================================

    private boolean hasMediaPermission(String action) {
        // From API 33 (TIRAMISU), the per-type READ_MEDIA_VIDEO or READ_MEDIA_IMAGES grant is
        // checked. Earlier levels check READ_EXTERNAL_STORAGE for both media types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String perm = ACTION_VIDEO_GALLERY.equals(action)
                    ? Manifest.permission.READ_MEDIA_VIDEO
                    : Manifest.permission.READ_MEDIA_IMAGES;
            return checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
        }
        return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the single permission that hasMediaPermission checks, so a grant here makes that
     * check pass on the next dispatch.
     */
    private String[] mediaPermissionsFor(String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    ACTION_VIDEO_GALLERY.equals(action)
                            ? Manifest.permission.READ_MEDIA_VIDEO
                            : Manifest.permission.READ_MEDIA_IMAGES
            };
        }
        return new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for exactly one permission, so only the first result matters. An empty
        // array, which the platform returns when the request is interrupted, or a denial ends with
        // a cancellation.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
            finish();
            return;
        }
        // pendingAction is the original intent action, restored from the bundle if the activity
        // was recreated in the meantime.
        dispatch(pendingAction);
    }

    // =========================================================================
    // Result handling
    // =========================================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode=" + requestCode
                + " resultCode=" + resultCode
                + " cameraOutputUri=" + cameraOutputUri);

        // Restore MODE_IN_COMMUNICATION now that the camera activity has returned.
        if (suspendedAudioMode) {
            restoreCommunicationMode();
            suspendedAudioMode = false;
        }

        if (resultCode != RESULT_OK) {
            // The camera may have written the file even though the result is not OK.
            // Accept the capture if the MediaStore URI already has content.
            if ((requestCode == REQ_IMAGE_CAMERA || requestCode == REQ_VIDEO_CAMERA)
                    && cameraOutputUri != null
                    && mediaStoreUriHasContent(cameraOutputUri)) {
                Log.d(TAG, "resultCode=" + resultCode + " but MediaStore URI has content" +
                        " — treating as success");
                // The MIME passed on here is only a fallback, because resolveContentUri prefers
                // the type the resolver reports for the URI.
                boolean isVideo = requestCode == REQ_VIDEO_CAMERA;
                finalizeCameraCapture(cameraOutputUri,
                        isVideo ? "video/mp4" : "image/jpeg", isVideo);
                finish();
                return;
            }
            // All other cancellations (user pressed back, or no file written).
            cleanupCancelledCameraUri(requestCode);
            AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
            finish();
            return;
        }

        // RESULT_OK
        switch (requestCode) {
            // Camera cases broadcast cameraOutputUri, and finalizeCameraCapture turns a null URI
            // into a cancellation.
            case REQ_IMAGE_CAMERA:
                Log.d(TAG, "REQ_IMAGE_CAMERA: finalizing cameraOutputUri=" + cameraOutputUri);
                finalizeCameraCapture(cameraOutputUri, "image/jpeg", false);
                break;
            case REQ_VIDEO_CAMERA:
                Log.d(TAG, "REQ_VIDEO_CAMERA: finalizing cameraOutputUri=" + cameraOutputUri);
                finalizeCameraCapture(cameraOutputUri, "video/mp4", true);
                break;
            case REQ_IMAGE_GALLERY:
            case REQ_VIDEO_GALLERY:
                // A gallery picker returns its URI in data; no URI means nothing was picked. The
                // copy runs off the main thread, as a large video takes long to copy.
                if (data != null && data.getData() != null) {
                    final Uri picked = data.getData();
                    final boolean isVideo = requestCode == REQ_VIDEO_GALLERY;
                    new Thread(() -> copyToMediaStoreAndBroadcast(picked, isVideo), "ICE-TAK Media Copy").start();
                } else {
                    AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
                }
                break;
        }

        // Every RESULT_OK code reaches this line, and a request code outside the four cases gets
        // no broadcast. For gallery picks the activity finishes while the copy thread may still be
        // running; that thread sends the broadcast later.
        finish();
    }

    /**
     * Deletes the empty MediaStore row made by launchCamera when a capture is cancelled. Gallery
     * request codes are skipped because no row was inserted for them. Delete failures are
     * swallowed, and the field is cleared either way.
     */
    private void cleanupCancelledCameraUri(int requestCode) {
        if ((requestCode == REQ_IMAGE_CAMERA || requestCode == REQ_VIDEO_CAMERA)
                && cameraOutputUri != null) {
            try {
                getContentResolver().delete(cameraOutputUri, null, null);
            } catch (Exception ignored) {}
            cameraOutputUri = null;
        }
    }

    /**
     * Streams a gallery-picked file into a new MediaStore entry and broadcasts
     * the content URI of that entry.
     */
    private void copyToMediaStoreAndBroadcast(Uri sourceUri, boolean isVideo) {
        // Runs on a worker thread: it picks the MIME type, inserts a row, streams the bytes, then
        // broadcasts. Any failure after the insert deletes the row and sends a cancellation.
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        try {
            String defaultMime = isVideo ? "video/mp4" : "image/jpeg";
            String mime = getContentResolver().getType(sourceUri);
            // The resolver's type wins, and the default applies only when the source reports none.
            // The display name keeps the fixed extension, so a picked image/png is stored as
            // ICE_<timestamp>.jpg with MIME image/png.
            if (mime == null) mime = defaultMime;

            ContentValues values = new ContentValues();
            Uri mediaStoreUri;
            if (isVideo) {
                values.put(MediaStore.Video.Media.DISPLAY_NAME, "ICE_" + ts + ".mp4");
                values.put(MediaStore.Video.Media.MIME_TYPE, mime);
                mediaStoreUri = getContentResolver().insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "ICE_" + ts + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                mediaStoreUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }

            if (mediaStoreUri == null) {
                Log.e(TAG, "copyToMediaStoreAndBroadcast: could not create MediaStore entry");
                AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
                return;
            }

            try (InputStream in = getContentResolver().openInputStream(sourceUri);
                 OutputStream out = getContentResolver().openOutputStream(mediaStoreUri)) {
                // Either stream may be null. The new row is then deleted, and returning here still
                // closes whichever stream did open.
                if (in == null || out == null) {
                    getContentResolver().delete(mediaStoreUri, null, null);
                    AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
                    return;
                }
                // Copies in 64 KiB chunks. n is the count actually read, so only that many bytes
                // are written on each pass, until read returns -1 at end of stream.
                byte[] buf = new byte[65536];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                // The streams are already closed when this runs. It removes the partial row, then
                // rethrows so the outer catch logs the error and broadcasts the cancellation.
                getContentResolver().delete(mediaStoreUri, null, null);
                throw e;
            }

            Log.d(TAG, "copyToMediaStoreAndBroadcast: copied to " + mediaStoreUri + " mime=" + mime);
            Intent result = new Intent(BROADCAST_MEDIA_SELECTED);
            // The URI of the new copy is sent, as a string, rather than the URI of the picked
            // source.
            result.putExtra(EXTRA_CONTENT_URI, mediaStoreUri.toString());
            result.putExtra(EXTRA_MIME_TYPE, mime);
            AtakBroadcast.getInstance().sendBroadcast(result);
        } catch (Exception e) {
            Log.e(TAG, "copyToMediaStoreAndBroadcast failed: " + e.getMessage());
            AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
        }
    }

    /**
     * Takes the audio mode out of MODE_IN_COMMUNICATION before video capture.
     * Returns true if the mode was communication before this call.
     */
    private boolean suspendCommunicationModeIfNeeded() {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Only MODE_IN_COMMUNICATION is suspended. Any other mode, or no AudioManager, returns
        // false so nothing is restored later.
        if (am != null && am.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            Log.d(TAG, "Suspending MODE_IN_COMMUNICATION for video capture");
            HardwareService.suspendAudioMode();
            return true;
        }
        return false;
    }

    /** Restores MODE_IN_COMMUNICATION after the video camera app closes. */
    private void restoreCommunicationMode() {
        Log.d(TAG, "Restoring MODE_IN_COMMUNICATION after video capture");
        HardwareService.restoreAudioMode();
    }

    /** Returns true if the MediaStore URI currently has at least one readable byte. */
    private boolean mediaStoreUriHasContent(@NonNull Uri uri) {
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            // Reads a single byte. A non-null stream that does not reach end of stream at once
            // means the camera wrote something; any open or read error counts as empty.
            return is != null && is.read() != -1;
        } catch (Exception e) {
            Log.w(TAG, "mediaStoreUriHasContent: " + e.getMessage());
            return false;
        }
    }

    /**
     * Broadcasts the captured camera URI, or a cancellation if the URI was lost.
     */
    private void finalizeCameraCapture(@Nullable Uri uri,
                                       @NonNull String mimeType,
                                       boolean isVideo) {
        // A null URI means cameraOutputUri was never set or was not restored, and it becomes a
        // cancellation broadcast.
        if (uri == null) {
            Log.e(TAG, "finalizeCameraCapture: uri is null — Activity was probably recreated");
            AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
            return;
        }
        resolveContentUri(uri, isVideo);
    }

    /** Broadcasts the URI together with its MIME type. */
    private void resolveContentUri(@NonNull Uri uri, boolean isVideo) {
        Log.d(TAG, "resolveContentUri: uri=" + uri + " isVideo=" + isVideo);
        try {
            // Starts from the caller's default and replaces it with the resolver's type when one
            // is known. A resolver exception becomes a cancellation broadcast.
            String mime = isVideo ? "video/mp4" : "image/jpeg";
            String resolvedMime = getContentResolver().getType(uri);
            if (resolvedMime != null) mime = resolvedMime;
            Log.d(TAG, "resolveContentUri: broadcasting uri=" + uri + " mime=" + mime);
            Intent result = new Intent(BROADCAST_MEDIA_SELECTED);
            result.putExtra(EXTRA_CONTENT_URI, uri.toString());
            result.putExtra(EXTRA_MIME_TYPE, mime);
            AtakBroadcast.getInstance().sendBroadcast(result);
        } catch (Exception e) {
            Log.e(TAG, "resolveContentUri failed: " +
                    e.getClass().getSimpleName() + ": " + e.getMessage());
            AtakBroadcast.getInstance().sendBroadcast(new Intent(BROADCAST_MEDIA_CANCELLED));
        }
    }
}

package com.obbelix.ice.core.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdetix.android.icet.IceTakDropDownReceiver;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakPreferenceKeys;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;

/**
 * The login, in the form of its login type; the user can change to the other type.
 * The enterprise login: server, user name and password. Empty fields and a server address that is
 * not an http(s) URL are caught before anything is sent; the server's refusal is shown as it
 * gives it. A stored session token logs in again without asking. The tactical login needs no
 * server: it runs on the plug-in's missions (the active one, or the missions screen to import or
 * pick one), and with auto login on it logs in again without asking. After the login the pane
 * shows its main view.
 */
public class LoginFragment extends Fragment {

    private Bundle extras;
    private LoginType loginType;
    private TextView title;
    private EditText server;
    private EditText username;
    private EditText password;
    private TextView error;
    private Button loginButton;
    private Button switchButton;

    /** The extras of the request to show the login: the form of its LOGIN_TYPE, else of the saved login type. */
    public void refresh(Bundle extras) {
        this.extras = extras;
        String type = extras == null ? null : extras.getString("LOGIN_TYPE");
        loginType = LoginType.valueOf(type != null ? type
                : Globals.getSharedPreferences().getString(PreferenceKeys.USER_LOGIN_TYPE, Constants.DEF_USER_LOGIN_TYPE));
        if (title != null) {
            showForm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater li = (LayoutInflater) IceTakUtil.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = li.inflate(R.layout.login_fragment, container, false);
        title = root.findViewById(R.id.login_title);
        switchButton = root.findViewById(R.id.login_switch);
        server = root.findViewById(R.id.login_server);
        username = root.findViewById(R.id.login_username);
        password = root.findViewById(R.id.login_password);
        error = root.findViewById(R.id.login_error);
        loginButton = root.findViewById(R.id.login_button);
        server.setText(Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_SERVER, ""));
        username.setText(Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_USERNAME, ""));
        loginButton.setOnClickListener(v -> onLoginClicked());
        switchButton.setOnClickListener(v -> {
            loginType = loginType == LoginType.TACTICAL ? LoginType.ENTERPRISE : LoginType.TACTICAL;
            showForm();
        });
        if (loginType == null) {
            refresh(extras);
        }
        showForm();

        if (loginType == LoginType.TACTICAL) {
            if (Utils.isAutoLogin()) {
                loginTactical();
            }
            return root;
        }
        String token = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_TOKEN, null);
        if (Utils.isAutoLogin() && !Utils.isEmptyString(token)) {
            setBusy(true);
            IceTakUtil.mapComponent.getChatManager().loginWithToken(token, ok -> {
                setBusy(false);
                if (ok) {
                    onLoggedIn();
                }
            });
        }
        return root;
    }

    private void showForm() {
        boolean enterprise = loginType == LoginType.ENTERPRISE;
        title.setText(IceTakUtil.getString(enterprise ? R.string.login_title : R.string.login_title_tactical));
        switchButton.setText(IceTakUtil.getString(enterprise ? R.string.login_switch_tactical : R.string.login_switch_enterprise));
        int fields = enterprise ? View.VISIBLE : View.GONE;
        server.setVisibility(fields);
        username.setVisibility(fields);
        password.setVisibility(fields);
        showError(null);
    }

    private void onLoginClicked() {
        if (loginType == LoginType.TACTICAL) {
            loginTactical();
            return;
        }
        String url = server.getText().toString().trim();
        String user = username.getText().toString().trim();
        String pw = password.getText().toString();
        String mistake = check(url, user, pw);
        if (mistake != null) {
            showError(mistake);
            return;
        }
        showError(null);
        setBusy(true);
        IceTakUtil.mapComponent.getChatManager().login(url, user, pw, reason -> {
            setBusy(false);
            if (reason == null) {
                onLoggedIn();
            } else {
                showError(reason);
            }
        });
    }

    /** The harmless mistakes caught before sending, or null. */
    private static String check(String url, String user, String pw) {
        if (url.isEmpty()) {
            return IceTakUtil.getString(R.string.login_server_missing);
        }
        Uri uri = Uri.parse(url);
        if (!("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) || Utils.isEmptyString(uri.getHost())) {
            return IceTakUtil.getString(R.string.login_server_invalid);
        }
        if (user.isEmpty()) {
            return IceTakUtil.getString(R.string.login_username_missing);
        }
        if (pw.isEmpty()) {
            return IceTakUtil.getString(R.string.login_password_missing);
        }
        return null;
    }

    private void loginTactical() {
        IceTakUtil.mapComponent.getChatManager().loginTactical();
        onLoggedIn();
        if (!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            IceTakUtil.mapComponent.runInBackground(LoginFragment::openActiveMission);
        }
    }

    /** The active tactical mission where it is stored, else the missions screen to import or pick one. */
    private static void openActiveMission() {
        String uid = IceTakUtil.preferences.getString(IceTakPreferenceKeys.getActiveMissionIdKey(LoginType.TACTICAL), null);
        if (uid != null && new IceTakRepository().getMission(uid) != null) {
            IceTakUtil.mapComponent.getDropDownReceiver().selectMissionById(uid, false);
        } else {
            AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.SHOW_TACTICAL_VIEW_ACTION));
        }
    }

    private void onLoggedIn() {
        password.setText("");
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.SHOW_PLUGIN"));
    }

    private void showError(String message) {
        error.setText(message);
        error.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    private void setBusy(boolean busy) {
        loginButton.setEnabled(!busy);
    }
}

/*
 * Bridges analytics settings to a web view's script under the name "settingsService". getInitJson
 * reports whether tracking is on. call opens the native settings screen for one method name and
 * logs a warning for any other. onActivate subscribes to tracking changes, so each later change is
 * pushed to the script as an "analytics" update.
 */
package pl.evdedex.aleh.android.jsapi;

import android.app.Activity;
import android.content.Intent;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.library.settings.SettingsActivity;
import pl.evdedex.aleh.android.signal.Signal;

public class SettingsApi extends JsApiService{
    private TrackerService _trackerService;
    private Signal.Handler<Boolean> _changeHandler = null;

    @Inject
    public SettingsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson() {
        // Builds {"path": name, "update": {"analytics": {"update": {"isEnabled": flag,
        // "isSupported": true}}}}, and on a JSON error returns null rather than a partial object.
        JSONObject json = null;
        try{
            json= new JSONObject();
            JSONObject data = new JSONObject();
            json.put("path",getName());
            JSONObject info = new JSONObject();
            // Read from the tracker when the payload is built, while isSupported is fixed at true.
            info.put("isEnabled", _trackerService.getTrackerEnabled());
            info.put("isSupported", true);
            JSONObject analytics = new JSONObject();
            analytics.put("update", info);
            data.put("analytics", analytics);
            json.put("update",data);

        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }
        return json;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            // A missing "method" key throws JSONException and lands in the catch below, so no
            // screen is opened.
            if (action.data.getString("method").equals("displaySettingsDialog")) {
                Activity activity = MainApplication.getCurrentActivity();
                Intent displaySettingsScreenIntent = new Intent(activity,SettingsActivity.class);
                // Reorder-to-front brings an existing settings activity forward instead of
                // stacking a second copy.
                displaySettingsScreenIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivityForResult( displaySettingsScreenIntent,0);
            }
            else{
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    @Override
    public JSONObject onActivate() {
        _changeHandler = new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean enabled) {
                // Sends a smaller payload than getInitJson, {"path": name, "update": {"isEnabled":
                // flag}}, tagged "analytics" through sendUpdate.
                JSONObject json = new JSONObject();
                JSONObject data = new JSONObject();
                try {
                    json.put("path", getName());
                    data.put("isEnabled", enabled);
                    json.put("update", data);
                    sendUpdate(json, "analytics");
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _trackerService.getTrackerEnabledSignal().add(_changeHandler);
        return super.onActivate();
    }
}

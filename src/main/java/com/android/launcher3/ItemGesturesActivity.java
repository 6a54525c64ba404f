/*
 * Lets the user assign a tap, swipe-up and swipe-down action to the item held in
 * AppState.pendingItem, and stores the choices in GesturePrefs under keys that end with the item
 * id. onCreate loads each gesture's saved action and its app or shortcut details into fields, then
 * selects the matching entry in each of three spinners. Later spinner selections update those
 * fields and may open the app picker (request 1) or the shortcut picker chain (request 4, then 5).
 * onActivityResult copies picker results back into the fields, and updateDetailViews shows them.
 * Nothing is written until OK is pressed, and both OK and Cancel clear pendingItem and finish.
 */
package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LauncherUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.launcher3.settings.GesturePrefs;
import com.android.launcher3.settings.LauncherSettings;
import com.os.phone.ilauncher.theme.R;

public class ItemGesturesActivity extends android.support.v7.app.j implements View.OnClickListener {

    /**
     * Action values compared against the spinner selection; only these two carry extra details, an
     * app or a shortcut, that are saved alongside the action.
     */
    private static final String ACTION_LAUNCH_APP = "LAUNCH_APP";
    private static final String ACTION_LAUNCH_SHORTCUT = "LAUNCH_SHORTCUT";

    /**
     * Item being configured, taken from AppState.pendingItem in onCreate; its id is appended to
     * every preference key used here.
     */
    ItemInfo item;
    private TextView titleView;

    private GesturePrefs prefs;

    Spinner tapSpinner;
    Spinner swipeUpSpinner;
    Spinner swipeDownSpinner;

    /**
     * Per-gesture working copies: the action, the app, intent and component from the app picker,
     * and the shortcut name and intent URI from the shortcut picker. They are loaded from prefs in
     * onCreate, replaced by picker results, and written back only in onClick.
     */
    String tapAction;
    String tapApp;
    String tapIntent;
    String tapComponent;
    private String tapShortcutName;
    private String tapShortcutIntent;

    String swipeUpAction;
    String swipeUpApp;
    String swipeUpIntent;
    String swipeUpComponent;
    private String swipeUpShortcutName;
    private String swipeUpShortcutIntent;

    String swipeDownAction;
    String swipeDownApp;
    String swipeDownIntent;
    String swipeDownComponent;
    private String swipeDownShortcutName;
    private String swipeDownShortcutIntent;

    private Button okButton;
    private Button cancelButton;

    /**
     * Parallel arrays: actionLabels[i] is shown in the spinners and actionValues[i] is the stored
     * action, so one spinner position indexes both.
     */
    private CharSequence[] actionLabels;
    CharSequence[] actionValues;
    private TextView tapDetailView;
    private TextView swipeUpDetailView;
    private TextView swipeDownDetailView;

    /**
     * Preference key of the gesture that started the shortcut picker; onActivityResult uses its
     * prefix to decide which gesture receives the returned shortcut.
     */
    private String pendingShortcutKey = "";

    /**
     * Set when the app picker returns for that gesture; onClick writes the app fields only when
     * the flag is set.
     */
    private boolean tapAppChosen = false;
    private boolean swipeUpAppChosen = false;
    private boolean swipeDownAppChosen = false;

    /**
     * Cleared after each spinner's first onActionSelected call; while the flag is still true, that
     * call records the action but launches no picker.
     */
    boolean tapSpinnerInitialized = true;
    boolean swipeUpSpinnerInitialized = true;
    boolean swipeDownSpinnerInitialized = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applyTheme();
        // Turns a requested reset into a pending one and clears the request flag before anything
        // else on this screen runs.
        if (LauncherSettings.getInstance().resetRequested) {
            LauncherSettings.getInstance().resetPending = true;
            LauncherSettings.getInstance().resetRequested = false;
        }
        // Without an item there is nothing to configure, so the activity closes before inflating
        // its layout.
        if (AppState.getInstance().pendingItem == null) {
            finish();
            return;
        }
        item = (ItemInfo) AppState.getInstance().pendingItem;
        setContentView(R.layout.item_gestures);

        okButton = (Button) findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(this.item.title == null ? "" : this.item.title);

        tapDetailView = (TextView) findViewById(R.id.tap_action_detail);
        swipeUpDetailView = (TextView) findViewById(R.id.swipe_up_action_detail);
        swipeDownDetailView = (TextView) findViewById(R.id.swipe_down_action_detail);

        actionLabels = LauncherUtils.getGestureActionLabels(this, true);
        actionValues = LauncherUtils.getGestureActionValues(true);

        // For folders the label at position 1 is replaced with the open-this-folder text; only the
        // label changes, and actionValues[1] stays the same.
        if (AppState.getInstance().pendingItem instanceof FolderInfo) {
            actionLabels[1] = this.getString(R.string.open_this_folder);
        }

        tapSpinner = (Spinner) findViewById(R.id.tap_action);
        swipeUpSpinner = (Spinner) findViewById(R.id.swipe_up_action);
        swipeDownSpinner = (Spinner) findViewById(R.id.swipe_down_action);

        prefs = new GesturePrefs(this);

        // Each gesture's action comes from its GesturePrefs getter, and its detail strings come
        // from keys such as tap_app_<id>; any detail that was never saved stays null.
        tapAction = prefs.getTapAction(this.item.id);
        tapApp = prefs.getString("tap_app_" + item.id, null);
        tapIntent = prefs.getString("tap_intent_" + item.id, null);
        tapComponent = prefs.getString("tap_component_" + item.id, null);
        tapShortcutName = prefs.getString("tap_shortcut_name_" + item.id, null);
        tapShortcutIntent = prefs.getString("tap_shortcut_intent_" + item.id, null);

        swipeUpAction = prefs.getSwipeUpAction(this.item.id);
        swipeUpApp = prefs.getString("swipe_up_app_" + item.id, null);
        swipeUpIntent = prefs.getString("swipe_up_intent_" + item.id, null);
        swipeUpComponent = prefs.getString("swipe_up_component_" + item.id, null);
        swipeUpShortcutName = prefs.getString("swipe_up_shortcut_name_" + item.id, null);
        swipeUpShortcutIntent = prefs.getString("swipe_up_shortcut_intent_" + item.id, null);

        swipeDownAction = prefs.getSwipeDownAction(this.item.id);
        swipeDownApp = prefs.getString("swipe_down_app_" + item.id, null);
        swipeDownIntent = prefs.getString("swipe_down_intent_" + item.id, null);
        swipeDownComponent = prefs.getString("swipe_down_component_" + item.id, null);
        swipeDownShortcutName = prefs.getString("swipe_down_shortcut_name_" + item.id, null);
        swipeDownShortcutIntent = prefs.getString("swipe_down_shortcut_intent_" + item.id, null);

        // Each spinner gets its own clone of the label array. The selection is set before the
        // listener is attached, so the start position is the saved action mapped through
        // findActionIndex.
        ArrayAdapter<CharSequence> actionArrayAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, actionLabels.clone());
        tapSpinner.setAdapter(actionArrayAdapter);
        tapSpinner.setSelection(findActionIndex(this.tapAction));
        tapSpinner.setOnItemSelectedListener(new TapSelectListener(this));

        ArrayAdapter<CharSequence> swipeUpActionAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, actionLabels.clone());
        swipeUpSpinner.setAdapter(swipeUpActionAdapter);
        swipeUpSpinner.setSelection(findActionIndex(this.swipeUpAction));
        swipeUpSpinner.setOnItemSelectedListener(new SwipeUpSelectListener(this));

        ArrayAdapter<CharSequence> swipeDownActionAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, actionLabels.clone());
        swipeDownSpinner.setAdapter(swipeDownActionAdapter);
        swipeDownSpinner.setSelection(findActionIndex(this.swipeDownAction));
        swipeDownSpinner.setOnItemSelectedListener(new SwipeDownSelectListener(this));

        // Shows the loaded app or shortcut names before the user does anything.
        updateDetailViews();
    }

    /**
     * Linear search of actionValues for the stored action; an action that is not in the array
     * selects position 0, and if LAUNCH_APP sits at index 2 the result is 2.
     */
    private int findActionIndex(String action) {
        for (int i = 0; i < actionValues.length; i++) {
            if (action.equals(actionValues[i])) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // OK first writes each gesture's action, then its details. App fields are written only
        // when the app picker returned for that gesture. Shortcut fields are written whenever the
        // action is a shortcut, which rewrites the loaded values if no new shortcut was picked.
        // Stored details of other action types are left untouched.
        if (v.equals(this.okButton)) {
            this.prefs.putString("tap_" + this.item.id, this.tapAction);
            if (ACTION_LAUNCH_APP.equals(this.tapAction) && this.tapAppChosen) {
                prefs.putString("tap_component_" + item.id, tapComponent);
                prefs.putString("tap_app_" + item.id, tapApp);
                prefs.putString("tap_intent_" + item.id, tapIntent);
            } else if (ACTION_LAUNCH_SHORTCUT.equals(this.tapAction)) {
                prefs.putString("tap_shortcut_name_" + item.id, tapShortcutName);
                prefs.putString("tap_shortcut_intent_" + item.id, tapShortcutIntent);
            }
            this.prefs.putString("swipe_up_" + this.item.id, this.swipeUpAction);
            if (ACTION_LAUNCH_APP.equals(this.swipeUpAction) && this.swipeUpAppChosen) {
                prefs.putString("swipe_up_component_" + item.id, swipeUpComponent);
                prefs.putString("swipe_up_app_" + item.id, swipeUpApp);
                prefs.putString("swipe_up_intent_" + item.id, swipeUpIntent);
            } else if (ACTION_LAUNCH_SHORTCUT.equals(this.swipeUpAction)) {
                prefs.putString("swipe_up_shortcut_name_" + item.id, swipeUpShortcutName);
                prefs.putString("swipe_up_shortcut_intent_" + item.id, swipeUpShortcutIntent);
            }
            this.prefs.putString("swipe_down_" + this.item.id, this.swipeDownAction);
            if (ACTION_LAUNCH_APP.equals(this.swipeDownAction) && this.swipeDownAppChosen) {
                prefs.putString("swipe_down_component_" + item.id, swipeDownComponent);
                prefs.putString("swipe_down_app_" + item.id, swipeDownApp);
                prefs.putString("swipe_down_intent_" + item.id, swipeDownIntent);
            } else if (ACTION_LAUNCH_SHORTCUT.equals(this.swipeDownAction)) {
                prefs.putString("swipe_down_shortcut_name_" + item.id, swipeDownShortcutName);
                prefs.putString("swipe_down_shortcut_intent_" + item.id, swipeDownShortcutIntent);
            }
        } else if (!v.equals(this.cancelButton)) {
            return;
        }
        // With pendingItem cleared, a later onCreate that has no new item finishes at once.
        AppState.getInstance().pendingItem = null;
        finish();
    }

    /**
     * Takes the spinner and the chosen position, maps the position to an action value and stores
     * it for that spinner's gesture. After the initial selection it also launches the matching
     * picker, and in every case it refreshes the detail lines.
     */
    static void onActionSelected(ItemGesturesActivity activity, Spinner spinner, int position) {
        // The first selection of each spinner comes from setSelection during setup and opens no picker.
        if (spinner == activity.tapSpinner) {
            // The action is recorded even when no picker opens, so switching away from an app or
            // shortcut action takes effect on OK.
            activity.tapAction = activity.actionValues[position].toString();
            if (!activity.tapSpinnerInitialized) {
                if (ACTION_LAUNCH_APP.equals(activity.tapAction)) {
                    // The keys travel with the current values so the key comes back in the result,
                    // where onActivityResult matches it by prefix.
                    activity.startAppPicker("tap_app_" + activity.item.id, activity.tapApp,
                            "tap_intent_" + activity.item.id, activity.tapIntent,
                            "tap_component_" + activity.item.id, activity.tapComponent);
                } else if (ACTION_LAUNCH_SHORTCUT.equals(activity.tapAction)) {
                    activity.startShortcutPicker("tap_shortcut_name_" + activity.item.id);
                }
            }
            activity.tapSpinnerInitialized = false;
        } else if (spinner == activity.swipeUpSpinner) {
            activity.swipeUpAction = activity.actionValues[position].toString();
            if (!activity.swipeUpSpinnerInitialized) {
                if (ACTION_LAUNCH_APP.equals(activity.swipeUpAction)) {
                    activity.startAppPicker("swipe_up_app_" + activity.item.id, activity.swipeUpApp,
                            "swipe_up_intent_" + activity.item.id, activity.swipeUpIntent,
                            "swipe_up_component_" + activity.item.id, activity.swipeUpComponent);
                } else if (ACTION_LAUNCH_SHORTCUT.equals(activity.swipeUpAction)) {
                    activity.startShortcutPicker("swipe_up_shortcut_name_" + activity.item.id);
                }
            }
            activity.swipeUpSpinnerInitialized = false;
        } else if (spinner == activity.swipeDownSpinner) {
            activity.swipeDownAction = activity.actionValues[position].toString();
            if (!activity.swipeDownSpinnerInitialized) {
                if (ACTION_LAUNCH_APP.equals(activity.swipeDownAction)) {
                    activity.startAppPicker("swipe_down_app_" + activity.item.id, activity.swipeDownApp,
                            "swipe_down_intent_" + activity.item.id, activity.swipeDownIntent,
                            "swipe_down_component_" + activity.item.id, activity.swipeDownComponent);
                } else if (ACTION_LAUNCH_SHORTCUT.equals(activity.swipeDownAction)) {
                    activity.startShortcutPicker("swipe_down_shortcut_name_" + activity.item.id);
                }
            }
            activity.swipeDownSpinnerInitialized = false;
        }
        activity.updateDetailViews();
    }

    /**
     * Stores the target key, then opens ShortcutPicker with a CREATE_SHORTCUT intent as its extra.
     * The picked activity comes back as request 4 and is started from onActivityResult.
     */
    final void startShortcutPicker(String prefKey) {
        this.pendingShortcutKey = prefKey;
        Intent pickIntent = new Intent("android.intent.action.PICK_ACTIVITY");
        pickIntent.setClassName(this, ShortcutPicker.class.getName());
        pickIntent.putExtra("android.intent.extra.INTENT", new Intent("android.intent.action.CREATE_SHORTCUT"));
        pickIntent.putExtra("android.intent.extra.TITLE", getText(R.string.title_select_shortcut));
        startActivityForResult(pickIntent, 4);
    }

    /**
     * For each gesture this shows the app name if the action is LAUNCH_APP and an app is set,
     * otherwise the shortcut name if the action is LAUNCH_SHORTCUT and one is set. In any other
     * case the line is hidden with INVISIBLE, which keeps its layout space.
     */
    final void updateDetailViews() {
        if (ACTION_LAUNCH_APP.equals(tapAction) && !TextUtils.isEmpty(tapApp)) {
            tapDetailView.setText(tapApp);
            tapDetailView.setVisibility(View.VISIBLE);
        } else if (ACTION_LAUNCH_SHORTCUT.equals(tapAction) && !TextUtils.isEmpty(tapShortcutName)) {
            tapDetailView.setText(tapShortcutName);
            tapDetailView.setVisibility(View.VISIBLE);
        } else {
            tapDetailView.setVisibility(View.INVISIBLE);
        }

        if (ACTION_LAUNCH_APP.equals(swipeUpAction) && !TextUtils.isEmpty(swipeUpApp)) {
            swipeUpDetailView.setText(swipeUpApp);
            swipeUpDetailView.setVisibility(View.VISIBLE);
        } else if (ACTION_LAUNCH_SHORTCUT.equals(swipeUpAction) && !TextUtils.isEmpty(swipeUpShortcutName)) {
            swipeUpDetailView.setText(swipeUpShortcutName);
            swipeUpDetailView.setVisibility(View.VISIBLE);
        } else {
            swipeUpDetailView.setVisibility(View.INVISIBLE);
        }

        if (ACTION_LAUNCH_APP.equals(swipeDownAction) && !TextUtils.isEmpty(swipeDownApp)) {
            swipeDownDetailView.setText(swipeDownApp);
            swipeDownDetailView.setVisibility(View.VISIBLE);
        } else if (ACTION_LAUNCH_SHORTCUT.equals(swipeDownAction) && !TextUtils.isEmpty(swipeDownShortcutName)) {
            swipeDownDetailView.setText(swipeDownShortcutName);
            swipeDownDetailView.setVisibility(View.VISIBLE);
        } else {
            swipeDownDetailView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the three preference keys and their current values to SelectAppActivity as paired
     * extras; the answer returns as request 1.
     */
    final void startAppPicker(String prefKey, String prefVal, String prefIntentKey, String prefIntentVal, String prefComponentKey, String componentVal) {
        Intent intent = new Intent(this, SelectAppActivity.class);
        intent.putExtra(IntentExtras.EXTRA_KEY, prefKey);
        intent.putExtra(IntentExtras.EXTRA_VALUE, prefVal);
        intent.putExtra(IntentExtras.EXTRA_COMPONENT_KEY, prefComponentKey);
        intent.putExtra(IntentExtras.EXTRA_COMPONENT_KEY_VALUE, componentVal);
        intent.putExtra(IntentExtras.EXTRA_INTENT_KEY, prefIntentKey);
        intent.putExtra(IntentExtras.EXTRA_INTENT_KEY_VALUE, prefIntentVal);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results go straight to the superclass and leave every field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // The returned key picks the gesture by prefix, and any key not starting with
                    // tap_app_ or swipe_up_app_ goes to swipe down. An exception while reading the
                    // result is swallowed and the previous choice stays.
                    String key = data.getStringExtra(IntentExtras.EXTRA_KEY);
                    String value = data.getStringExtra(IntentExtras.EXTRA_VALUE);
                    String intentValue = data.getStringExtra(IntentExtras.EXTRA_INTENT_KEY_VALUE);
                    String componentValue = data.getStringExtra(IntentExtras.EXTRA_COMPONENT_KEY_VALUE);

                    if (!TextUtils.isEmpty(key)) {
                        if (key.startsWith("tap_app_")) {
                            tapApp = value;
                            tapIntent = intentValue;
                            tapComponent = componentValue;
                            tapAppChosen = true;
                        } else if (key.startsWith("swipe_up_app_")) {
                            swipeUpApp = value;
                            swipeUpIntent = intentValue;
                            swipeUpComponent = componentValue;
                            swipeUpAppChosen = true;
                        } else {
                            swipeDownApp = value;
                            swipeDownIntent = intentValue;
                            swipeDownComponent = componentValue;
                            swipeDownAppChosen = true;
                        }
                        updateDetailViews();
                    }
                } catch (Exception ignored) {
                }
            } else if (requestCode == 4) {
                try {
                    // The intent returned by the shortcut picker is started to build the shortcut
                    // itself, and its result comes back as request 5; this branch returns without
                    // calling the superclass.
                    startActivityForResult(data, 5);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                } catch (SecurityException e2) {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }
                return;
            } else if (requestCode == 6 || requestCode == 5) {
                // Requests 5 and 6 both carry a shortcut intent and a name; a result missing
                // either one leaves the stored shortcut as it was.
                Intent shortcutIntent = (Intent) data.getParcelableExtra("android.intent.extra.shortcut.INTENT");
                String name = data.getStringExtra("android.intent.extra.shortcut.NAME");
                if (shortcutIntent != null && name != null) {
                    // A privileged call action is replaced by the plain call action before the
                    // intent is stored.
                    if ("android.intent.action.CALL_PRIVILEGED".equals(shortcutIntent.getAction())) {
                        shortcutIntent.setAction("android.intent.action.CALL");
                    }
                    // The slot follows pendingShortcutKey's prefix, and any other prefix,
                    // including the initial empty key, lands in swipe down; the intent is kept as
                    // a URI string.
                    if (pendingShortcutKey.startsWith("tap_shortcut_name_")) {
                        tapShortcutName = name;
                        tapShortcutIntent = shortcutIntent.toUri(0);
                    } else if (pendingShortcutKey.startsWith("swipe_up_shortcut_name_")) {
                        swipeUpShortcutName = name;
                        swipeUpShortcutIntent = shortcutIntent.toUri(0);
                    } else {
                        swipeDownShortcutName = name;
                        swipeDownShortcutIntent = shortcutIntent.toUri(0);
                    }
                }
                updateDetailViews();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

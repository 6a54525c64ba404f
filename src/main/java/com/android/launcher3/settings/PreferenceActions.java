/*
 * Connects settings preferences to actions and routes the results back into a PreferenceStore.
 * Preferences bound with bindPreferenceChange send changes to onPreferenceChange. For LAUNCH_APP
 * it opens an action picker as request 1; for LAUNCH_SHORTCUT it opens a shortcut picker as
 * request 2, whose chosen activity is started again as request 3. The host activity must forward
 * its results to handleActivityResult, which writes names, components and intents into the store,
 * or saves a picked folder background image for request 5. startShortcutPicker keeps the target
 * keys in fields that the later shortcut result reads, so a second call before that result arrives
 * redirects where it is stored.
 */
package com.android.launcher3.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.android.launcher3.ShortcutPicker;
import com.android.launcher3.IntentExtras;
import com.android.launcher3.AppState;
import com.android.settings.MaterialListPreference;
import com.os.phone.ilauncher.theme.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class PreferenceActions
  implements Preference.OnPreferenceChangeListener
{
  /**
   * Host activity used for string lookups, for starting pickers and for receiving their results.
   */
  public Activity activity;
  private boolean initialized = false;
  /**
   * Package-private so AppListAdapter can inflate its rows with it.
   */
  LayoutInflater inflater;
  PackageManager packageManager;
  /**
   * Holds only the most recent preference passed to bindPreference.
   */
  Preference preference;
  /**
   * Target keys for the pending shortcut result; set by startShortcutPicker and read when request
   * 3 or 4 returns.
   */
  private String shortcutIntentKey;
  private String shortcutNameKey;
  public PreferenceStore store;

  public PreferenceActions(Activity paramActivity, PreferenceStore paramPreferenceStore)
  {
    new Handler();
    this.activity = paramActivity;
    this.store = paramPreferenceStore;
    this.packageManager = paramActivity.getPackageManager();
    // layout_inflater is the string value of Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater)paramActivity.getSystemService("layout_inflater"));
  }

  @Override
  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    boolean bool = true;
    String str = paramPreference.getKey();
    // Each gesture or button key maps to its own family of store keys. This listener runs before
    // the new value is saved, so a picker opens while the list still holds its old value.
    if (str.equals(this.activity.getString(R.string.pref_folder_preview_background_key)))
    {
      // 99 selects a custom image from the gallery
      if (99 == Integer.parseInt(String.valueOf(paramObject)))
      {
        Intent imageIntent = new Intent("android.intent.action.GET_CONTENT");
        imageIntent.setType("image/*");
        // Request code 5 brings the chosen image back to handleActivityResult.
        this.activity.startActivityForResult(Intent.createChooser(imageIntent, this.activity.getString(R.string.select_icon)), 5);
      }
    }
    else if (str.equals(this.activity.getString(R.string.pref_home_button_action_key)))
    {
      // LAUNCH_APP passes name, component and intent keys, while LAUNCH_SHORTCUT passes only name
      // and intent keys; any other value is simply accepted and saved.
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("home_button_action_app_name", "home_button_action_app_component", "home_button_action_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("home_button_action_shortcut_name", "home_button_action_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_menu_button_action_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("menu_button_action_app_name", "menu_button_action_app_component", "menu_button_action_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("menu_button_action_shortcut_name", "menu_button_action_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_longpress_menu_button_action_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("long_press_menu_action_app_name", "long_press_menu_action_app_component", "long_press_menu_action_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("long_press_menu_action_shortcut_name", "long_press_menu_action_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_pinch_in_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("pinch_in_app_name", "pinch_in_app_component", "pinch_in_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("pinch_in_shortcut_name", "pinch_in_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_pinch_out_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("pinch_out_app_name", "pinch_out_app_component", "pinch_out_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("pinch_out_shortcut_name", "pinch_out_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_swipe_up_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("swipe_up_app_name", "swipe_up_app_component", "swipe_up_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("swipe_up_shortcut_name", "swipe_up_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_swipe_down_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("swipe_down_app_name", "swipe_down_app_component", "swipe_down_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("swipe_down_shortcut_name", "swipe_down_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_swipe_up_two_fingers_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("two_fingers_swipe_up_app_name", "two_fingers_swipe_up_app_component", "two_fingers_swipe_up_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("two_fingers_swipe_up_shortcut_name", "two_fingers_swipe_up_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_swipe_down_two_fingers_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("two_fingers_swipe_down_app_name", "two_fingers_swipe_down_app_component", "two_fingers_swipe_down_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("two_fingers_swipe_down_shortcut_name", "two_fingers_swipe_down_shortcut_intent");
    }
    else if (str.equals(this.activity.getString(R.string.pref_double_tap_key)))
    {
      if ("LAUNCH_APP".equals(String.valueOf(paramObject)))
        startActionSelection("double_tap_app_name", "double_tap_app_component", "double_tap_app_intent");
      else if ("LAUNCH_SHORTCUT".equals(String.valueOf(paramObject)))
        startShortcutPicker("double_tap_shortcut_name", "double_tap_shortcut_intent");
    }
    else
      bool = false;
    // Returning false rejects the change, so a key bound to this listener but not matched above
    // keeps its old value.
    return bool;
  }

  /**
   * Only RESULT_OK is handled, so a cancelled pick leaves the stored values unchanged.
   */
  public final void handleActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == Activity.RESULT_OK)
    {
      // For request 1, the action picker echoes back each key with its chosen value. A pair is
      // stored only when its key is non-empty, and an exception skips the writes that remain.
      if (requestCode == 1)
        try
        {
          String nameKey = data.getStringExtra(IntentExtras.EXTRA_NAME_KEY);
          String nameValue = data.getStringExtra(IntentExtras.EXTRA_NAME_VALUE);
          if (!TextUtils.isEmpty(nameKey))
            this.store.putString(nameKey, nameValue);
          String componentKey = data.getStringExtra(IntentExtras.EXTRA_COMPONENT_KEY);
          String componentValue = data.getStringExtra(IntentExtras.EXTRA_COMPONENT_VALUE);
          if (!TextUtils.isEmpty(componentKey))
            this.store.putString(componentKey, componentValue);
          String intentKey = data.getStringExtra(IntentExtras.EXTRA_INTENT_KEY);
          String intentValue = data.getStringExtra(IntentExtras.EXTRA_INTENT_VALUE);
          if (!TextUtils.isEmpty(intentKey))
            this.store.putString(intentKey, intentValue);
        }
        catch (Exception localException2)
        {
        }
      else if (requestCode == 5)
      {
        // For request 5, the picked image is decoded and written as a PNG to
        // files/images/folder_background.png, replacing any earlier file there.
        Uri localUri = data.getData();
        if (localUri != null)
        {
          Bitmap localBitmap = android.support.v4.app.LauncherUtils.decodeBitmap(this.activity, localUri);
          if (localBitmap != null)
          {
            BufferedOutputStream localBufferedOutputStream = null;
            try
            {
              File imagesDir = new File(this.activity.getFilesDir(), "images");
              // mkdirs creates the images directory the first time it is needed.
              if (!imagesDir.exists())
                imagesDir.mkdirs();
              File imageFile = new File(imagesDir, "folder_background.png");
              localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(imageFile));
              // The quality argument of 100 has no effect for PNG, which is lossless.
              localBitmap.compress(Bitmap.CompressFormat.PNG, 100, localBufferedOutputStream);
              // The flag is raised only after compress returns without throwing, and it is never
              // cleared here.
              AppState.getInstance().folderBackgroundChanged = true;
            }
            catch (Exception localException1)
            {
            }
            finally
            {
              // The stream is closed even when writing failed, and any error from close is
              // ignored.
              if (localBufferedOutputStream != null)
              {
                try
                {
                  localBufferedOutputStream.close();
                }
                catch (Exception localException3)
                {
                }
              }
            }
            // The bitmap is recycled only after the stream is closed, since nothing here uses it
            // after that point.
            localBitmap.recycle();
          }
        }
      }
      else if (requestCode == 2)
      {
        // Request 2 returns an intent for the chosen shortcut-creating activity; starting it as
        // request 3 lets that activity build the shortcut.
        this.activity.startActivityForResult(data, 3);
      }
      else if ((requestCode == 4) || (requestCode == 3))
      {
        // Requests 3 and 4 are handled alike: both the shortcut intent and its name must be
        // present, or nothing is stored.
        Intent shortcutIntent = (Intent)data.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        String shortcutName = data.getStringExtra("android.intent.extra.shortcut.NAME");
        if ((shortcutIntent != null) && (shortcutName != null))
        {
          // Store a plain call action instead of the privileged one
          if ("android.intent.action.CALL_PRIVILEGED".equals(shortcutIntent.getAction()))
          {
            shortcutIntent.setAction("android.intent.action.CALL");
          }
          // Written under the keys saved by the most recent startShortcutPicker call; the intent
          // is stored in the string form produced by toUri(0).
          this.store.putString(this.shortcutNameKey, shortcutName);
          this.store.putString(this.shortcutIntentKey, shortcutIntent.toUri(0));
        }
      }
    }
  }

  // Without the full version only the first two entries can be chosen
  public static void trimPreferenceEntries(Preference paramPreference, int paramInt)
  {
    if ((!AppState.getInstance().fullVersion) && ((paramPreference instanceof MaterialListPreference)))
    {
      MaterialListPreference localMaterialListPreference = (MaterialListPreference)paramPreference;
      CharSequence[] arrayOfString1 = localMaterialListPreference.getEntries();
      CharSequence[] arrayOfString2 = localMaterialListPreference.getEntryValues();
      // Lists with two or fewer entries are left unchanged; a five-entry list keeps its first two
      // labels and its first two values, so the pairs still match.
      if ((arrayOfString1.length > 2) && (arrayOfString2.length > 2))
      {
        CharSequence[] arrayOfString3 = new CharSequence[2];
        for (int j = 0; j < 2; j++)
          arrayOfString3[j] = arrayOfString1[j];
        localMaterialListPreference.setEntries(arrayOfString3);
        CharSequence[] arrayOfString4 = new CharSequence[2];
        for (int k = 0; k < 2; k++)
          arrayOfString4[k] = arrayOfString2[k];
        localMaterialListPreference.setEntryValues(arrayOfString4);
      }
    }
  }

  public final void bindPreference(Preference paramPreference)
  {
    if (paramPreference != null)
    {
      // Only the last preference bound here is kept in the field.
      this.preference = paramPreference;
      paramPreference.setOnPreferenceClickListener(new PreferenceClickListener(this));
    }
  }

  public final void bindActionClick(Preference paramPreference)
  {
    if (paramPreference != null)
      paramPreference.setOnPreferenceClickListener(new ActionClickListener(this));
  }

  public final void applySummary(Preference paramPreference)
  {
    if (paramPreference != null)
      paramPreference.setSummary(this.store.getPreferenceSummary());
  }

  public final void bindInfoClick(Preference paramPreference)
  {
    if (paramPreference != null)
      paramPreference.setOnPreferenceClickListener(new InfoClickListener(this));
  }

  public final void setTitleWithVersion(Preference paramPreference, String paramString)
  {
    if (paramPreference != null)
    {
      // Without the full version, the given title is replaced by the application name; the result
      // is that title, a space, then the package's version name.
      if (!AppState.getInstance().fullVersion)
        paramString = this.activity.getString(R.string.application_name);
      paramPreference.setTitle(paramString + " " + getVersionName(this.activity, this.activity.getPackageName()));
    }
  }

  public final void bindOpenUrl(Preference paramPreference)
  {
    if (paramPreference != null)
      paramPreference.setOnPreferenceClickListener(new OpenUrlClickListener(this));
  }

  public final void bindResetClick(Preference paramPreference)
  {
    if (paramPreference != null)
      paramPreference.setOnPreferenceClickListener(new ResetClickListener(this));
  }

  public final void updateActionSummary(PreferenceManager paramPreferenceManager, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    // paramString1 is the current action value. LAUNCH_APP shows the app name stored under
    // paramString2, and LAUNCH_SHORTCUT shows the shortcut name stored under paramString3; either
    // becomes null when nothing is stored. Any other value shows the list's selected entry label.
    Preference localPreference = paramPreferenceManager.findPreference(this.activity.getString(paramInt));
    if (localPreference != null)
      if ("LAUNCH_APP".equals(paramString1))
        localPreference.setSummary(this.store.getString(paramString2, null));
      else if ("LAUNCH_SHORTCUT".equals(paramString1))
        localPreference.setSummary(this.store.getString(paramString3, null));
      else
        updateSummary(paramPreferenceManager.findPreference(this.activity.getString(paramInt)));
  }

  public final void setupListPreference(PreferenceManager paramPreferenceManager, int paramInt)
  {
    MaterialListPreference localMaterialListPreference = (MaterialListPreference)paramPreferenceManager.findPreference(this.activity.getString(paramInt));
    if (localMaterialListPreference != null)
    {
      // Labels and values are replaced together from LauncherUtils, and both are requested with
      // the same false argument.
      localMaterialListPreference.setEntries(android.support.v4.app.LauncherUtils.getGestureActionLabels(this.activity, false));
      localMaterialListPreference.setEntryValues(android.support.v4.app.LauncherUtils.getGestureActionValues(false));
    }
    // The change listener is bound even when the lookup above found nothing; bindPreferenceChange
    // does its own null check.
    bindPreferenceChange(paramPreferenceManager, paramInt);
  }

  public final void bindShortcutClick(PreferenceManager paramPreferenceManager, String paramString1, String paramString2)
  {
    // paramString1 serves as the lookup key and is also handed to the listener together with
    // paramString2.
    Preference localPreference = paramPreferenceManager.findPreference(paramString1);
    if (localPreference != null)
      localPreference.setOnPreferenceClickListener(new ShortcutClickListener(this, paramString1, paramString2));
  }

  private void startActionSelection(String paramString1, String paramString2, String paramString3)
  {
    // The picker is pre-filled with whatever is already stored under the three keys, with null for
    // any key that has no value.
    startActionPicker(paramString1, this.store.getString(paramString1, null), paramString2, this.store.getString(paramString2, null), paramString3, this.store.getString(paramString3, null));
  }

  public final void startActionPicker(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    Intent localIntent = new Intent(this.activity, AppState.getInstance().actionPickerClass);
    // The name and intent pairs are optional and are skipped for empty keys, but the component
    // pair is always sent; handleActivityResult stores only pairs whose keys come back non-empty.
    if (!TextUtils.isEmpty(paramString1))
    {
      localIntent.putExtra(IntentExtras.EXTRA_NAME_KEY, paramString1);
      localIntent.putExtra(IntentExtras.EXTRA_NAME_VALUE, paramString2);
    }
    localIntent.putExtra(IntentExtras.EXTRA_COMPONENT_KEY, paramString3);
    localIntent.putExtra(IntentExtras.EXTRA_COMPONENT_VALUE, paramString4);
    if (!TextUtils.isEmpty(paramString5))
    {
      localIntent.putExtra(IntentExtras.EXTRA_INTENT_KEY, paramString5);
      localIntent.putExtra(IntentExtras.EXTRA_INTENT_VALUE, paramString6);
    }
    // Request code 1 routes the picker's result to the first branch of handleActivityResult.
    this.activity.startActivityForResult(localIntent, 1);
  }

  private void startShortcutPicker(String paramString1, String paramString2)
  {
    // Kept for the result of request 3 or 4; a later call overwrites both keys.
    this.shortcutNameKey = paramString1;
    this.shortcutIntentKey = paramString2;
    // PICK_ACTIVITY with a CREATE_SHORTCUT template asks ShortcutPicker to list activities that
    // create shortcuts; the choice comes back as request 2.
    Intent localIntent = new Intent("android.intent.action.PICK_ACTIVITY");
    localIntent.setClassName(this.activity, ShortcutPicker.class.getName());
    localIntent.putExtra("android.intent.extra.INTENT", new Intent("android.intent.action.CREATE_SHORTCUT"));
    localIntent.putExtra("android.intent.extra.TITLE", this.activity.getText(R.string.title_select_shortcut));
    this.activity.startActivityForResult(localIntent, 2);
  }

  public final void bindPreferenceChange(PreferenceManager paramPreferenceManager, int paramInt)
  {
    Preference localPreference = paramPreferenceManager.findPreference(this.activity.getString(paramInt));
    if (localPreference != null)
      localPreference.setOnPreferenceChangeListener(this);
  }

  /**
   * Returns null when the package lookup throws, for example for a package name that is not
   * installed.
   */
  private static String getVersionName(Context paramContext, String paramString)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    String str = null;
    try
    {
      str = localPackageManager.getPackageInfo(paramString, 0).versionName;
    }
    catch (Exception localException1)
    {
    }
    return str;
  }

  /**
   * Any launch failure, including no matching activity, shows a short toast instead of
   * propagating.
   */
  static void startActivitySafely(PreferenceActions paramPreferenceActions, Intent paramIntent)
  {
    try
    {
      paramPreferenceActions.activity.startActivity(paramIntent);
    }
    catch (Exception localException)
    {
      Toast.makeText(paramPreferenceActions.activity, "Error", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Shows the selected entry's label and leaves other preference types untouched; for a
   * ListPreference with no selection, getEntry is null and the summary is cleared.
   */
  public static void updateSummary(Preference paramPreference)
  {
    if ((paramPreference instanceof ListPreference))
      paramPreference.setSummary(((ListPreference)paramPreference).getEntry());
    else if ((paramPreference instanceof MaterialListPreference))
      paramPreference.setSummary(((MaterialListPreference)paramPreference).getEntry());
  }
}

/*
 * Acts as a Cordova plugin that stores the settings sent by the bootstrap JavaScript in static
 * fields shared by every instance: a main URL split into scheme, host and port, a host whitelist,
 * a module list and connection information. execute sends each known action to its handler, and
 * every action except invalidateModuleList is then also passed to the base class. isFeatureEnabled
 * decides whether a plugin may run by combining a fixed set of mandatory plugins, the module list
 * and a URL policy. onMessage applies the same URL policy after each page load, posts the result
 * and may show a limited number of toasts. Whitelist state is guarded by lockWhiteListUris, and
 * the private checks isUrlAllowed and checkForWhitelist rely on their callers holding it.
 */
package com.sap.mp.settingsexchange;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import com.sap.mp.cordova.plugins.core.SMPBasePlugin;
import com.sap.smp.client.supportability.ClientLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles settings exchanges between the bootstrap code and the plugins
 */
public class SettingsExchange extends SMPBasePlugin
{

    /**
     * Set in initialize and shared by all instances; getActivity returns null until initialize has
     * run.
     */
    private static CordovaActivity cordovaActivity = null;
    /**
     * Upper bound for the toast counter kept in default shared preferences under "toastTimes", so
     * the limit holds across app launches.
     */
    private static final int MAX_TOAST_TIMES = 3;
    /**
     * True when the plugin manager has a plugin named "FioriClient"; only then does a blocked page
     * show a toast.
     */
    private static boolean isFioriClient;
    // Fiori URL
    private static String m_FioriURL;
    // scheme remained from URL saved
    private static String m_fioriURLScheme;
    // host remained from URL saved
    private static String m_fioriURLHost;
    // port remained from URL saved
    private static int m_fioriURLPort;
    /**
     * Entries added by setWhiteList, created on first use and emptied on "smp-reset-data"; read
     * and written only under lockWhiteListUris.
     */
    private static ArrayList<String> whiteListUris = null;
    // SMP Logger
    public static ClientLogger clientLogger = null;
    /**
     * Parsed from invalidateModuleList; while null no module is disabled, otherwise any module
     * name present as a key is disabled by isFeatureEnabled.
     */
    private static JSONObject moduleList = null;
    private static final Object lockWhiteListUris = new Object();
    /**
     * Whole argument array from setConnectionInfo; getConnectionInfo returns only its first
     * element.
     */
    private static JSONArray connectionInformation = null;

    // Plugins that are always enabled, regardless of module list and URL policy.
    private static HashMap mandatoryPlugins = null;
    /**
     * Set by a "*" whitelist entry and cleared only by "smp-reset-data"; while set,
     * checkForWhitelist accepts every URL.
     */
    private static boolean isAllUrlAllowed;
    private static SharedPreferences sharedPrefs = null;

    static String LOGGER_TAG = "SMP_SETTINGS";

    /**
     * The logger is static, so the static checks that log through it need initialize to have run
     * first.
     */
    @Override
    public void initialize(final CordovaInterface cordova, CordovaWebView webView)
    {
        super.initialize(cordova, webView);

        // Get the SMP logger object and save for future uses
        clientLogger = super.getLogger(LOGGER_TAG);

        cordovaActivity = (CordovaActivity) cordova.getActivity();
        isFioriClient = webView.getPluginManager().getPlugin("FioriClient") != null;
    }

    @Override
    public boolean execute(String action, JSONArray data,
            CallbackContext callbackContext) throws JSONException
    {
        // Returns true without calling the base class; the other actions run their handler and
        // then fall through, so the base execute result decides whether Cordova treats the action
        // as handled, including for unknown actions.
        if (action.equalsIgnoreCase("invalidateModuleList"))
        {
            invalidateModuleList(data, callbackContext);
            return true;
        }
        else
        {
            if (action.equalsIgnoreCase("setFioriURL"))
            {
                setFioriURL(data, callbackContext);
            }
            else if (action.equalsIgnoreCase("setWhiteList"))
            {
                setWhiteList(data, callbackContext);
            }
            else if (action.equalsIgnoreCase("getScreenSize"))
            {
                getScreenSize(callbackContext);
            }
            else if (action.equalsIgnoreCase("getConnectionInfo"))
            {
                getConnectionInfo(data, callbackContext);
            }
            else if (action.equalsIgnoreCase("setConnectionInfo"))
            {
                setConnectionInfo(data, callbackContext);
            }
        }

        return super.execute(action, data, callbackContext);
    }

    public void getConnectionInfo(JSONArray args, CallbackContext callbackContext)
    {
        if (connectionInformation != null)
        {
            try
            {
                // Fails with the exception text when the first element is missing or is not a JSON
                // object.
                callbackContext.success(connectionInformation.getJSONObject(0));
            }
            catch (JSONException e)
            {
                callbackContext.error(e.toString());
            }
        }
        else
        {
            // Nothing has been stored yet, so the error callback gets the literal text "{}".
            callbackContext.error("{}");
        }
    }

    public void setConnectionInfo(JSONArray data, CallbackContext callbackContext)
    {
        connectionInformation = data;
        callbackContext.success();
    }

    public void getScreenSize(CallbackContext callbackContext)
    {
        CordovaActivity activity = getActivity();
        DisplayMetrics metrics;
        metrics = activity.getResources().getDisplayMetrics();
        // Example: 1080 by 1920 pixels at 480 dpi on both axes gives 2.25 by 4 inches, a diagonal
        // of about 4.59, rounded up and sent as "5.0".
        float width = metrics.widthPixels / metrics.xdpi; // inches
        float height = metrics.heightPixels / metrics.ydpi; // inches
        double screenSize = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        String size = Double.toString(Math.ceil(screenSize));
        callbackContext.success(size);
    }

    public static boolean compareUrls(String url1, String url2)
    {
        if (!url1.matches("^([a-zA-Z])+://(.+)"))
        {
            url1 = "http://" + url1;
        }
        if (!url2.matches("^([a-zA-Z])+://(.+)"))
        {
            url2 = "http://" + url2;
        }
        String url1Host = null;
        String url2Host = null;
        Uri u1 = Uri.parse(url1);
        Uri u2 = Uri.parse(url2);
        if (u1 != null)
        {
            url1Host = u1.getHost();
        }
        if (u2 != null)
        {
            url2Host = u2.getHost();
        }

        // A URL without a parsable host never matches anything.
        if ((u1 == null) || (u2 == null) || (url1Host == null) || (url2Host == null))
        {
            return false;
        }

        return (url1Host.compareToIgnoreCase(url2Host) == 0);
    }

    @Override
    public Object onMessage(String id, Object data) 	
    {
        // Reset empties the whitelist and clears the wildcard but leaves the main URL, module list
        // and connection information in place.
        if (id.equals("smp-reset-data"))
        {
            synchronized (lockWhiteListUris) {
                if (whiteListUris != null) {
                    whiteListUris.clear();
                }
                isAllUrlAllowed = false;
            }
        } else if (id.equals("onPageFinished")) {
            boolean allowed;
            synchronized (lockWhiteListUris) {
                // An empty plugin name keeps isUrlAllowed from logging an error for page loads.
                allowed = isUrlAllowed(webView.getUrl(), "");
            }
            webView.postMessage("updateNoBridge", allowed);
            if (!allowed && isFioriClient) {
                sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.cordova.getActivity());
                // The counter is stored after each toast and this class never lowers it, so at
                // most three toasts appear in total.
                int timesToastShowed = this.sharedPrefs.getInt("toastTimes", 0);
                if (timesToastShowed < MAX_TOAST_TIMES) {
                    Toast toast = Toast.makeText(getActivity(), this.cordova.getActivity().getString(R.string.toastMsg), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 100);
                    toast.show();
                    timesToastShowed += 1;
                    SharedPreferences.Editor editor = this.sharedPrefs.edit();
                    editor.putInt("toastTimes", timesToastShowed);
                    editor.apply();
                }
            }
        }
        return super.onMessage(id, data);
    }

    public void setWhiteList(JSONArray args, CallbackContext callbackContext)
    {
        synchronized (lockWhiteListUris)
        {
            String anchor = null;
            try
            {
                // Only the first argument is read, so each call adds at most one entry; adding the
                // same string again stores a duplicate.
                anchor = args.getString(0);
            }
            catch (JSONException e)
            {
                callbackContext.error("White list enforcment failed with exception");
                return;
            }

            if (whiteListUris == null)
            {
                whiteListUris = new ArrayList<String>();
            }

            // Success is reported before the entry is stored, but the whole update still happens
            // inside the lock.
            callbackContext.success();
            if (anchor != null)
            {
                if (anchor.equalsIgnoreCase("*"))
                {
                    isAllUrlAllowed = true;
                }
                else
                {
                    whiteListUris.add(anchor);
                }
            }
        }
    }

    /**
     * @exclude
     */
    public void setFioriURL(JSONArray args, CallbackContext callbackContext)
    {
        try
        {
            m_FioriURL = args.getString(0);

            // split the URL into scheme, host and port
            Uri u = Uri.parse(m_FioriURL);
            m_fioriURLScheme = (u != null) ? u.getScheme() : null;
            m_fioriURLHost = (u != null) ? u.getHost() : null;
            int port = (u != null) ? u.getPort() : -1;
            // With no explicit port and a scheme other than http or https, the previous port value
            // stays; with no scheme, -1 is stored.
            if ((port == -1) && (m_fioriURLScheme != null))
            {
                if (m_fioriURLScheme.compareToIgnoreCase("http") == 0)
                {
                    m_fioriURLPort = 80;
                }
                else if (m_fioriURLScheme.compareToIgnoreCase("https") == 0)
                {
                    m_fioriURLPort = 443;
                }
            }
            else
            {
                m_fioriURLPort = port;
            }
            callbackContext.success();
        }
        catch (JSONException e)
        {
            clientLogger.logDebug("Invalid paramenter in seFioriURL");
            callbackContext.error("Invalid paramenter in seFioriURL");
        }
    }

    /**
     * @exclude
     */
    public static String getFioriURL()
    {
        return m_FioriURL;
    }

    /**
     * @exclude
     */
    public static String getFiroriURLScheme()
    {
        return m_fioriURLScheme;
    }

    /**
     * @exclude
     */
    public static String getFioriURLHost()
    {
        return m_fioriURLHost;
    }

    /**
     * @exclude
     */
    public static int getFioriURLPort()
    {
        return m_fioriURLPort;
    }

    /**
     * @exclude
     */
    public static CordovaActivity getActivity()
    {
        return cordovaActivity;
    }

    /**
     * @return Returns the mandatoryPlugin.
     */
    public static HashMap getMandatoryPlugin()
    {
        // Built on first use; keys equal values and callers only test containsKey.
        // isFeatureEnabled calls it while holding lockWhiteListUris.
        if (mandatoryPlugins == null)
        {
            mandatoryPlugins = new HashMap<String, String>();
            mandatoryPlugins.put("Logging", "Logging");
            mandatoryPlugins.put("toolbar", "toolbar");
            mandatoryPlugins.put("CoreAndroid", "CoreAndroid");
            mandatoryPlugins.put("Whitelist", "Whitelist");
            mandatoryPlugins.put("Device", "Device");
            mandatoryPlugins.put("File", "File");
        }
        return mandatoryPlugins;
    }

    public static boolean compareUrlWithRegEx(String testUrl, String regExUrl)
    {
        Uri u1 = null;
        String url1Host = null;
        u1 = Uri.parse(testUrl);

        // escape dots and turn "*." into an optional subdomain group
        regExUrl = regExUrl.replaceAll("\\.", "\\\\.");
        regExUrl = regExUrl.replaceAll("\\*\\\\.", "([^\\\\.]*\\\\.)?");

        if (u1 != null)
        {
            url1Host = u1.getHost();
        }

        // A missing or empty host returns false before any pattern is compiled; unlike
        // compareUrls, no scheme is added to testUrl first.
        if (((url1Host != null) ? url1Host.length() : 0) <= 0)
        {
            return false;
        }

        Pattern p = Pattern.compile(regExUrl, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url1Host);

        return (m.matches());
    }

    private static boolean checkForWhitelist(String url)
    {
        // Must be called while holding lockWhiteListUris. Each entry is tried in turn as an exact
        // string match, then as a host match, then as a host pattern.
        if (isAllUrlAllowed)
        {
            return true;
        }

        if (whiteListUris != null)
        {
            int size = whiteListUris.size();
            for (int i = 0; i < size; i++)
            {
                if (whiteListUris.get(i).equalsIgnoreCase(url))
                {
                    return true;
                }

                if (SettingsExchange.compareUrls(url, whiteListUris.get(i))
                        || SettingsExchange.compareUrlWithRegEx(url, whiteListUris.get(i)))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isUrlAllowed(String url, String pluginName)
    {
        if (url != null)
        {
            Uri u = Uri.parse(url);
            String scheme = (u != null) ? u.getScheme() : null;

            if ((u != null) && (scheme != null)
                    && (scheme.compareToIgnoreCase("file") != 0))
            {
                if (getFioriURL() != null)
                {
                    if (!SettingsExchange.compareUrls(url, getFioriURL()))
                    {
                        if (!pluginName.equals(""))
                        {
                            String errorMsg = "plugin " + pluginName
                                    + " is disabled by fioriURL security policy";
                            clientLogger.logError(errorMsg);
                        }

                        return checkForWhitelist(url);
                    }
                }
            }
        }
        return true;
    }

    /**
     * @exclude
     */
    public static boolean isFeatureEnabled(String moduleName, String url)
    {
        synchronized (lockWhiteListUris)
        {
            boolean urlEnabled = true;
            // Mandatory plugins skip both the URL policy and the module list.
            if (!getMandatoryPlugin().containsKey(moduleName))
            {
                urlEnabled = isUrlAllowed(url, moduleName);
            }
            boolean featureEnabled = true;
            try
            {
                if (!getMandatoryPlugin().containsKey(moduleName))
                {
                    // JSONObject.get throws when the key is absent, and the empty catch then
                    // leaves featureEnabled true, so only modules named in the list are disabled.
                    if (moduleList == null)
                    {
                        featureEnabled = true;
                    }
                    else if (moduleList.get(moduleName) != null)
                    {
                        featureEnabled = false;
                    }
                }
            }
            catch (JSONException e)
            {
            }

            if (featureEnabled)
            {
                clientLogger.logDebug("For plugin [" + moduleName
                        + "] The feature is enabled");
            }
            else
            {
                clientLogger.logDebug("For plugin [" + moduleName
                        + "] The feature is disabled");
            }

            if (urlEnabled)
            {
                clientLogger.logDebug("For plugin [" + moduleName + "] The Url is enabled");
            }
            else
            {
                clientLogger.logDebug("For plugin [" + moduleName + "] The Url is disabled");
            }

            return featureEnabled && urlEnabled;
        }
    }

    /**
     * Invalidates all FUTs and sets all required FUT variables to null. after
     * which future execution of FUT function will fail
     * 
     */
    public void invalidateModuleList(JSONArray args, CallbackContext callbackContext)
    {
        // Each value must be an array whose items are comma-separated JavaScript names; each name
        // is set to null, in reverse order, with one script sent per module. Example:
        // {"cam":["a.b,c"]} sends "c=null;a.b=null;". moduleList is replaced before the loop, so
        // on a later JSONException it holds the new list and scripts for earlier modules have
        // already been sent.
        try
        {
            Iterator<String> keys;
            String moduleName;

            String moduleListString = args.getString(0);
            moduleList = new JSONObject(moduleListString);
            if (moduleList != null)
            {
                keys = moduleList.keys();
                for (; keys.hasNext();)
                {
                    moduleName = keys.next();
                    JSONArray services = moduleList.getJSONArray(moduleName);
                    int size = services.length();
                    String strCmd = "";
                    for (int i = 0; i < size; i++)
                    {
                        String cmd = (String) services.get(i);
                        String cmds[] = cmd.split(",");
                        for (String element : cmds)
                        {
                            strCmd = element + "=null;" + strCmd;
                        }
                    }
                    webView.sendJavascript(strCmd);
                }
            }

            callbackContext.success("Feature vector enforcement completed");
        }
        catch (JSONException e)
        {
            callbackContext.error("Feature vector enforcment failed with exception");
        }
    }
}

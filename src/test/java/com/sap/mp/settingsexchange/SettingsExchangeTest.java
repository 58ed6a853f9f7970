/*
 * Tests the SettingsExchange Cordova plug-in end to end under Robolectric. Each test starts the
 * host activity, takes the web view's JavaScript bridge object and opens it with the secret a page
 * would get. It then sends actions through that object just as cordova.exec would. Replies are
 * checked in Cordova's bridge wire format, and the effects on the Fiori URL, whitelist and module
 * list are read back through SettingsExchange's static accessors. Page loads are simulated by
 * calling the web view client's callbacks by hand, and the policy message each load posts is read
 * from a recording plug-in.
 */
package com.sap.mp.settingsexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.apache.cordova.ExposedJsApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the plug-in the way a page does, inside the Cordova host that plugin.xml registers it with.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsExchangeTest
{
    /**
     * A JSON array whose one argument is itself a JSON string, mapping module names to the
     * JavaScript objects they expose: Camera has one, File has none.
     */
    private static final String CAMERA_MODULES = "[\"{\\\"Camera\\\":[\\\"navigator.camera\\\"],\\\"File\\\":[]}\"]";
    private HostActivity activity;
    private WebView webView;
    private ExposedJsApi api;
    private int secret;

    @Before
    public void setUp() throws Exception
    {
        // the plug-in keeps its state in static fields
        for (String name : new String[] {"m_FioriURL", "whiteListUris", "moduleList", "connectionInformation", "isAllUrlAllowed"})
        {
            Field field = SettingsExchange.class.getDeclaredField(name);
            field.setAccessible(true);
            // A primitive boolean field cannot be set to null (Field.set would throw), so it is
            // reset to false instead.
            field.set(null, (field.getType() == boolean.class) ? Boolean.FALSE : null);
        }
        // Runs after the reset so the new activity starts from cleared plug-in state.
        start(new Intent());
    }

    private void start(Intent intent)
    {
        // setup() drives create, start and resume, and idle() then runs whatever those posted to
        // the main looper before the web view is read.
        activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = (WebView) activity.getAppView().getView();
        // This is the object the page's cordova.js calls, so calling it here goes through the same
        // secret check and message queue.
        api = (ExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        openBridge();
    }

    private void openBridge()
    {
        // cordova.js opens the bridge with prompt("gap_init:0") and gets its secret back
        final String[] answer = new String[1];
        // The JsPromptResult callback receives the confirmed prompt value, and that value is the
        // bridge secret.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "file:///android_asset/www/index.html", "", "gap_init:0",
                new JsPromptResult(result -> answer[0] = ((JsPromptResult) result).getStringResult()));
        secret = Integer.parseInt(answer[0]);
    }

    /**
     * What the page receives for cordova.exec(ok, fail, "SettingsExchange", action, args).
     */
    private String exec(String action, String args) throws Exception
    {
        // "cb" is the callback id, so every reply carries it; a reply such as "10 S01 cb sOK" is a
        // length prefix (S01 cb sOK has 10 characters), S or F for success or failure, the
        // keep-callback flag, the status (1 ok, 9 error), the id and a payload where a leading s
        // marks a string.
        return api.exec(secret, "SettingsExchange", action, "cb", args);
    }

    /**
     * Loads url and gives the messages that the plug-ins got, as the recorder named service saw them.
     */
    private HashMap<String, Object> loadPage(String service, String url)
    {
        webView.loadUrl(url);
        // Robolectric's web view does not really load pages, so the client's start and finish
        // callbacks are called directly to trigger the plug-in's per-page work.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        // A page start resets Cordova's bridge, so it is reopened for a fresh secret before exec
        // is used again.
        openBridge();
        return ((HostActivity.Recorder) activity.getAppView().getPluginManager().getPlugin(service)).messages;
    }

    @Test
    public void setFioriUrlSplitsTheUrl() throws Exception
    {
        exec("setFioriURL", "[\"https://fiori.example.com/sap/bc\"]");
        assertEquals("https://fiori.example.com/sap/bc", SettingsExchange.getFioriURL());
        // The https URL has no port, so the default 443 is derived from the scheme; the second URL
        // shows an explicit port winning.
        assertEquals("https", SettingsExchange.getFiroriURLScheme());
        assertEquals("fiori.example.com", SettingsExchange.getFioriURLHost());
        assertEquals(443, SettingsExchange.getFioriURLPort());
        exec("setFioriURL", "[\"http://fiori.example.com:8080/\"]");
        assertEquals(8080, SettingsExchange.getFioriURLPort());
    }

    @Test
    public void setWhiteListAllowsTheAnchorThenEveryUrlUntilReset() throws Exception
    {
        exec("setFioriURL", "[\"https://fiori.example.com\"]");
        assertFalse(SettingsExchange.isFeatureEnabled("Camera", "https://other.example.com/"));
        assertEquals("10 S01 cb sOK", exec("setWhiteList", "[\"*.example.com\"]"));
        assertTrue(SettingsExchange.isFeatureEnabled("Camera", "https://other.example.com/"));
        assertFalse(SettingsExchange.isFeatureEnabled("Camera", "https://evil.test/"));
        // The wildcard must match the end of the host, so a host that merely contains example.com
        // is still refused.
        assertFalse(SettingsExchange.isFeatureEnabled("Camera", "https://other.example.com.evil.test/"));
        exec("setWhiteList", "[\"*\"]");
        assertTrue(SettingsExchange.isFeatureEnabled("Camera", "https://evil.test/"));
        // The reset message clears the whitelist, including "*", as the next assertion shows.
        activity.getAppView().getPluginManager().postMessage("smp-reset-data", null);
        assertFalse(SettingsExchange.isFeatureEnabled("Camera", "https://evil.test/"));
    }

    @Test
    public void invalidateModuleListClearsTheModulesOnThePage() throws Exception
    {
        String reply = exec("invalidateModuleList", CAMERA_MODULES);
        // The reply first carries a J message, which the page evaluates as JavaScript, nulling the
        // listed object: "Jnavigator.camera=null;" is 23 characters.
        assertTrue(reply, reply.startsWith("23 Jnavigator.camera=null;"));
        assertTrue(reply, reply.endsWith(" S01 cb sFeature vector enforcement completed"));
        assertFalse(SettingsExchange.isFeatureEnabled("Camera", "file:///android_asset/www/index.html"));
        // Text that is not JSON gives an error reply with status 9 rather than an exception.
        assertTrue(exec("invalidateModuleList", "[\"not json\"]").endsWith(" F09 cb sFeature vector enforcment failed with exception"));
    }

    @Test
    public void getScreenSizeGivesTheDiagonalRoundedUp() throws Exception
    {
        // Robolectric's default screen: 320 x 470 pixels at 160 dpi, a diagonal of 3.6 inches
        assertEquals("11 S01 cb s4.0", exec("getScreenSize", "[]"));
    }

    @Test
    public void connectionInfoComesBackAsSet() throws Exception
    {
        // With nothing set, the reply is an error carrying "{}" as a string; once set, the object
        // comes back as JSON, without the s prefix.
        assertTrue(exec("getConnectionInfo", "[]").endsWith(" F09 cb s{}"));
        exec("setConnectionInfo", "[{\"user\":\"u1\"}]");
        assertTrue(exec("getConnectionInfo", "[]").endsWith(" S01 cb {\"user\":\"u1\"}"));
    }

    @Test
    public void pageLoadPostsThePolicyAndToastsAtMostThreeTimes() throws Exception
    {
        exec("setFioriURL", "[\"https://fiori.example.com\"]");
        for (int i = 0; i < 4; i++)
        {
            // Four loads of a host that is neither the Fiori host nor whitelisted each post false.
            assertEquals(false, loadPage("FioriClient", "https://other.example.com/").get("updateNoBridge"));
        }
        // The toast is capped at three even though four pages were refused.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.toastMsg), ShadowToast.getTextOfLatestToast());
        assertEquals(true, loadPage("FioriClient", "https://fiori.example.com/index.html").get("updateNoBridge"));
        exec("setWhiteList", "[\"other.example.com\"]");
        assertEquals(true, loadPage("FioriClient", "https://other.example.com/").get("updateNoBridge"));
        activity.getAppView().getPluginManager().postMessage("smp-reset-data", null);
        assertEquals(false, loadPage("FioriClient", "https://other.example.com/").get("updateNoBridge"));
        // The count is still three, so the reset clears the whitelist but not the toast cap.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void pageLoadShowsNoToastWithoutFioriClient() throws Exception
    {
        // The noFioriClient extra restarts the host so that the policy is read from the plug-in
        // named Recorder, and no toast is expected at all.
        start(new Intent().putExtra("noFioriClient", true));
        exec("setFioriURL", "[\"https://fiori.example.com\"]");
        assertEquals(false, loadPage("Recorder", "https://other.example.com/").get("updateNoBridge"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void isFeatureEnabledKeepsMandatoryPluginsOnAndListedModulesOff() throws Exception
    {
        exec("setFioriURL", "[\"https://fiori.example.com\"]");
        exec("invalidateModuleList", CAMERA_MODULES);
        // File is listed with no objects, yet it stays enabled even on an untrusted host.
        assertTrue(SettingsExchange.isFeatureEnabled("File", "https://evil.test/"));
        assertFalse(SettingsExchange.isFeatureEnabled("Camera", "https://fiori.example.com/"));
        // Barcode is not listed, so it follows the page origin, and the host comparison ignores
        // case.
        assertTrue(SettingsExchange.isFeatureEnabled("Barcode", "https://FIORI.example.com/app"));
        assertTrue(SettingsExchange.isFeatureEnabled("Barcode", "file:///android_asset/www/index.html"));
        assertFalse(SettingsExchange.isFeatureEnabled("Barcode", "https://evil.test/"));
    }
}

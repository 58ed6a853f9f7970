package com.sap.mp.settingsexchange;

import android.os.Bundle;
import android.util.Xml;

import java.io.FileReader;
import java.util.HashMap;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginEntry;
import org.xmlpull.v1.XmlPullParser;

/**
 * Test host: a Cordova app whose config holds the feature that plugin.xml registers.
 */
public class HostActivity extends CordovaActivity
{
    /**
     * Plays the host app's FioriClient plug-in (named Recorder with the extra "noFioriClient")
     * and keeps the last data of each message posted to the plug-ins.
     */
    public static class Recorder extends CordovaPlugin
    {
        public final HashMap<String, Object> messages = new HashMap<String, Object>();

        @Override
        public Object onMessage(String id, Object data)
        {
            messages.put(id, data);
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }

    @Override
    protected void loadConfig()
    {
        ConfigXmlParser parser = new ConfigXmlParser();
        try (FileReader reader = new FileReader("plugin.xml"))
        {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(reader);
            parser.parse(xml);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        preferences = parser.getPreferences();
        preferences.set("LoadUrlTimeoutValue", 0);
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        pluginEntries.add(new PluginEntry(getIntent().hasExtra("noFioriClient") ? "Recorder" : "FioriClient", new Recorder()));
    }

    public CordovaWebView getAppView()
    {
        return appView;
    }
}

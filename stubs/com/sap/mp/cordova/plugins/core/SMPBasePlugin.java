/*
 * Stand-in for the SMP base plug-in, which no registry serves: only the members
 * SettingsExchange calls.
 */
package com.sap.mp.cordova.plugins.core;

import com.sap.smp.client.supportability.ClientLogger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SMPBasePlugin extends CordovaPlugin
{
    public ClientLogger getLogger(String tag)
    {
        return new ClientLogger(tag);
    }

    /**
     * Answers true: the subclass has handled the action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException
    {
        return true;
    }
}

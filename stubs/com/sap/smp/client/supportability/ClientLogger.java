/*
 * Stand-in for the SMP supportability client logger, which no registry serves:
 * writes through java.util.logging under its tag.
 */
package com.sap.smp.client.supportability;

import java.util.logging.Logger;

public class ClientLogger
{
    private final Logger logger;

    public ClientLogger(String tag)
    {
        logger = Logger.getLogger(tag);
    }

    public void logDebug(String message)
    {
        logger.fine(message);
    }

    public void logError(String message)
    {
        logger.severe(message);
    }
}

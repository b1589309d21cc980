package app.core;

import com.telmero.bwallet.app.App;

import api.ApiService;

public final class AppHelper
{
    // Sets the service field of the given application.
    public static void setComponent(App app, ApiService service)
    {
        // Overwrites any earlier value, and a null service is stored as given.
        app.mAccountService = service;
    }
}

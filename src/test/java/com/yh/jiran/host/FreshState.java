package com.yh.jiran.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test, as Robolectric makes the app anew: an empty backend and IM service, so no
 * test sees what another one made.
 */
public class FreshState implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AppHost.fresh();
    }
}

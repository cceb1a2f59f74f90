// Stand-in for Fabric Loader's launch in tests: boots Mixin before any test class touches game classes.
package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * JUnit picks this listener up only through a ServiceLoader registration.
 */
public class MixinSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Loader.boot();
    }
}

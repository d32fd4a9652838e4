package net.weltavel.scgextra;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import net.minecraftforge.fml.loading.mixin.TransformingClassLoader;

/**
 * Has JUnit load the test classes, and through them the game and the mod, with the transforming class loader,
 * so the mod's mixins apply in tests as in the example.
 */
public class TransformingLoaderListener implements LauncherSessionListener {
    private ClassLoader previous;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        previous = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(TransformingClassLoader.get());
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(previous);
    }
}

// Stand-in for Forge's launcher (ModLauncher's TransformingClassLoader and FML's Mixin start-up).
package net.minecraftforge.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

/**
 * Defines the classes of the game, the mods and their stand-ins itself, each run through the real Mixin
 * transformer, so the mixin configs that mods.toml names apply; Java, the libraries and this launcher come
 * from the parent. One per process, as Mixin's state is global.
 */
public final class TransformingClassLoader extends ClassLoader {
    private static final List<String> GAME = List.of("net.minecraft.", "net.minecraftforge.", "com.mojang.",
            "software.bernie.", "top.", "net.weltavel.");
    private static final String LAUNCHER = TransformingClassLoader.class.getPackageName() + ".";
    private static final Pattern MIXIN_CONFIG = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static TransformingClassLoader instance;

    private final IMixinTransformer transformer;

    private TransformingClassLoader(ClassLoader parent) throws IOException {
        super("transforming", parent);
        MixinServiceStandalone service = (MixinServiceStandalone) MixinService.getService();
        service.loader = this;
        MixinBootstrap.init();
        // Forge's launcher reads the mixin configs from each mod's mods.toml before any game class loads.
        for (URL toml : Collections.list(parent.getResources("META-INF/mods.toml"))) {
            try (InputStream in = toml.openStream()) {
                Matcher matcher = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    Mixins.addConfiguration(matcher.group(1));
                }
            }
        }
        transformer = service.start();
        // MixinExtras adds its injectors to the transformer, before the configs are read at the first class.
        MixinExtrasBootstrap.init();
    }

    /** The loader of this process, made on first use. */
    public static synchronized TransformingClassLoader get() {
        if (instance == null) {
            try {
                instance = new TransformingClassLoader(TransformingClassLoader.class.getClassLoader());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    /**
     * Runs {@code main(args)} of the given class loaded through this loader, unless the class already came
     * from it. Returns whether it did, so that the caller's own main can return.
     */
    public static boolean relaunch(Class<?> main, String[] args) throws Exception {
        if (main.getClassLoader() instanceof TransformingClassLoader) {
            return false;
        }
        TransformingClassLoader loader = get();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName(main.getName(), true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception cause) {
                throw cause;
            }
            throw (Error) e.getCause();
        }
        return true;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith(LAUNCHER) || GAME.stream().noneMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                loaded = findClass(name);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = MixinServiceStandalone.readClass(getParent(), name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        // Mixin applies the mixins that target the class, or makes the class when it is one it generates.
        bytes = transformer.transformClassBytes(name, name, bytes);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }
}

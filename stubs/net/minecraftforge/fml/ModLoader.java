// Stand-in for Forge's mod loader: finds the mod as Forge does (the @Mod class of the id that
// META-INF/mods.toml names, in the same jar or folder), builds it with its mod event bus, and fires
// the loading events in Forge's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Builds a single mod per process, from the first modId in mods.toml, whereas Forge loads every
 * mod it lists; the gun mod it depends on is set up on this same mod event bus, whereas Forge
 * gives each mod a bus of its own.
 */
public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"");
    private static final String[] VANILLA_REGISTRY_CLASSES = {"net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.entity.schedule.Activity", "net.minecraft.world.entity.ai.memory.MemoryModuleType",
            "net.minecraft.world.entity.ai.sensing.SensorType", "net.minecraft.core.particles.ParticleTypes"};
    private static ModLoader loaded;

    public final String modId;
    public final IEventBus modEventBus = new EventBus();
    public Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    private ModLoader(Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher matcher = MOD_ID.matcher(text);
        if (!matcher.find()) {
            throw new IllegalStateException("mods.toml names no modId");
        }
        modId = matcher.group(1);
        String className = findModClass(toml, modId);
        // Minecraft's own entries are in their registries before any mod is built, as its
        // Bootstrap does.
        for (String vanilla : VANILLA_REGISTRY_CLASSES) {
            Class.forName(vanilla, true, ModLoader.class.getClassLoader());
        }
        // The gun mod this mod builds on is loaded first, as Forge orders a mod's dependencies.
        ModLoadingContext.get().activeModId = top.ribs.scguns.ScGuns.MOD_ID;
        top.ribs.scguns.ScGuns.init(modEventBus);
        ModLoadingContext.get().activeModId = modId;
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modEventBus));
        Class.forName(className).getConstructor().newInstance();
        FMLJavaModLoadingContext.set(null);
    }

    /** Loads the mod once for this process and fires its loading events; later calls return it. */
    public static synchronized ModLoader load(Dist dist) {
        // The dist argument counts only on the first call; later calls return the mod built then.
        if (loaded == null) {
            try {
                loaded = new ModLoader(dist);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to build the mod", e);
            }
            loaded.fireLoadEvents();
        }
        return loaded;
    }

    public static ModLoader get() {
        return loaded;
    }

    public void post(Event event) {
        modEventBus.post(event);
    }

    private void fireLoadEvents() {
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            post(new RegisterEvent(registry));
        }
        post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        post(new SpawnPlacementRegisterEvent());
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            try {
                // Every registered config is read from the config folder here, at startup; Forge
                // reads server configs from each world as it loads.
                config.getSpec().load(Path.of("config", config.getFileName()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            post(new ModConfigEvent.Loading(config));
        }
        post(new FMLCommonSetupEvent());
        // Client setup and renderers happen only once here; the game builds its renderers again on
        // every resource reload.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            post(new FMLClientSetupEvent());
            // The client builds every registered renderer once, as the game does when resources load.
            renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context());
        }
    }

    /** A data run: hands the data generator to the mods, then writes what their providers made. */
    public void runData(Path outputFolder) {
        DataGenerator generator = new DataGenerator(outputFolder);
        post(new GatherDataEvent(generator, true));
        generator.m_123917_();
    }

    /** Reads the classes beside mods.toml, without loading them, for the @Mod of this id. */
    private static String findModClass(URL toml, String modId) throws Exception {
        Path root;
        FileSystem jar = null;
        if (toml.getProtocol().equals("jar")) {
            jar = FileSystems.newFileSystem(Path.of(toml.toURI().getSchemeSpecificPart().replaceFirst("^file:", "").split("!")[0]), (ClassLoader) null);
            root = jar.getPath("/");
        } else {
            root = Path.of(toml.toURI()).getParent().getParent();
        }
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = modClassName(file, modId);
                if (name != null) {
                    found.add(name);
                }
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
        if (found.size() != 1) {
            throw new IllegalStateException("Expected one @Mod(\"" + modId + "\") class, found " + found);
        }
        return found.get(0);
    }

    private static String modClassName(Path file, String modId) throws IOException {
        Map<String, Object> values = new HashMap<>();
        String[] name = new String[1];
        new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public void visit(int version, int access, String className, String signature, String superName, String[] interfaces) {
                name[0] = className.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!descriptor.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                    return null;
                }
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) {
                        values.put(key, value);
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return modId.equals(values.get("value")) ? name[0] : null;
    }
}

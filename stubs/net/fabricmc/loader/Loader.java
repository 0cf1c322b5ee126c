// Fabric Loader stand-in: the system class loader; weaves the mods' mixin configs with the real Mixin library and calls their entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Loader extends ClassLoader {
    private static IMixinTransformerFactory transformerFactory;
    private static IMixinTransformer transformer;
    private static boolean booting;
    private static final List<JsonObject> MODS = new ArrayList<>();

    public Loader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            // Classes in the class path's folders (the game, the mods, their tests) are woven here; the JDK, the jars,
            // this loader and Fabric's api are the parent's.
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            if (url == null || !url.getProtocol().equals("file") || name.startsWith("net.fabricmc.") && !name.startsWith("net.fabricmc.fabric.")) {
                return super.loadClass(name, resolve);
            }
            byte[] bytes;
            try (InputStream in = url.openStream()) {
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (transformer == null && !booting) {
                boot();
            }
            if (transformer != null) {
                bytes = transformer.transformClassBytes(name, name, bytes);
            }
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    private static void boot() {
        booting = true;
        try {
            MixinBootstrap.init();
            for (JsonObject mod : mods()) {
                // A mod without a mixins list, or with a config given as an object, fails here;
                // Fabric Loader accepts both.
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            // The side is always CLIENT here, whereas Fabric Loader sets it from the environment
            // it runs in.
            MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            transformer = transformerFactory.createTransformer();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            booting = false;
        }
    }

    static {
        try {
            for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    MODS.add(new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static List<JsonObject> mods() {
        return MODS;
    }

    public static void launch() throws ReflectiveOperationException {
        for (String kind : new String[] {"main", "client"}) {
            for (JsonObject mod : mods()) {
                // A mod missing this key, or naming an entrypoint as an object with an adapter,
                // fails here; Fabric Loader treats entrypoints as optional and accepts that form.
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                    Object initializer = getSystemClassLoader().loadClass(entrypoint.getAsString()).getConstructor().newInstance();
                    // A ModInitializer is run as such even when listed under client, and anything
                    // else is cast to ClientModInitializer; Fabric Loader checks each entrypoint
                    // against the type its key requires.
                    if (initializer instanceof ModInitializer common) {
                        common.onInitialize();
                    } else {
                        ((ClientModInitializer) initializer).onInitializeClient();
                    }
                }
            }
        }
    }

    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

        private record Key(String name) implements IPropertyKey {
        }

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) {
                transformerFactory = factory;
            }
            super.offer(internal);
        }

        @Override
        protected ILogger createLogger(String name) {
            return new LoggerAdapterConsole(name) {
                @Override
                public void log(Level level, String message, Object... params) {
                    if (level.compareTo(Level.WARN) <= 0) {
                        super.log(level, message, params);
                    }
                }
            };
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return getClassNode(name, runTransformers, 0);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
            return getClassNode(name, true, 0);
        }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, getSystemClassLoader());
        }

        @Override
        public Class<?> findClass(String name) throws ClassNotFoundException {
            return findClass(name, true);
        }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return findClass(name, initialize);
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return Loader.class.getClassLoader().getResourceAsStream(name);
        }

        @Override public String getName() { return "Loader"; }
        @Override public boolean isValid() { return true; }
        @Override public IClassProvider getClassProvider() { return this; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public URL[] getClassPath() { return new URL[0]; }

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
        @Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
        @Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
        @Override public String getPropertyString(IPropertyKey key, String fallback) { return PROPERTIES.containsKey(key) ? String.valueOf(PROPERTIES.get(key)) : fallback; }
    }
}

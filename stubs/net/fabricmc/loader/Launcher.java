// Stand-in for Fabric Loader, the game client and Mixin's service. Run with player names: prints
// each one's display name, then its coloured parts.
package net.fabricmc.loader;

import java.io.*;
import java.lang.invoke.MethodHandles;
import java.util.*;

import com.google.gson.Gson;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class Launcher extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {

    private static final Map<IPropertyKey, Object> properties = new HashMap<>();

    record Mod(Map<String, List<String>> entrypoints, List<String> mixins) {}

    public static void main(String[] names) throws Exception {
        // Entrypoints are read only as plain class-name lists, and a missing main or client key
        // throws here, whereas Fabric Loader also accepts entries written as objects and tolerates
        // absent keys.
        Mod mod = new Gson().fromJson(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json")), Mod.class);
        applyMixins(mod.mixins());
        for (String main : mod.entrypoints().get("main")) ((ModInitializer) create(main)).onInitialize();
        for (String client : mod.entrypoints().get("client")) ((ClientModInitializer) create(client)).onInitializeClient();

        class_310 client = new class_310();
        client.field_1724 = new class_1657("Player");
        // The client ticks exactly 40 times, 50 ms apart, with a player already set, rather than
        // running until the game closes.
        for (int tick = 0; tick < 40; tick++) { // 2 s at 20 ticks a second
            ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(client));
            Thread.sleep(50);
        }
        for (String name : names) {
            class_2561 display = new class_1657(name).method_5476();
            System.out.println(display.getString());
            printColours(display);
        }
    }

    /** Defines class_1657 transformed, before anything loads it. */
    private static void applyMixins(List<String> configs) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        configs.forEach(Mixins::addConfiguration);
        var transformer = ((Launcher) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        MixinExtrasBootstrap.init();
        String player = "net.minecraft.class_1657";
        // Only class_1657 goes through Mixin here, while Fabric Loader passes each game class
        // through it.
        byte[] bytes = transformer.transformClassBytes(player, player, new ClassReader(player).b);
        MethodHandles.privateLookupIn(class_310.class, MethodHandles.lookup()).defineClass(bytes);
    }

    private static void printColours(class_2561 text) {
        class_5250 part = (class_5250) text;
        if (part.style.color() != null) System.out.printf("  %s #%06X%n", part.text, part.style.color());
        part.siblings.forEach(Launcher::printColours);
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public String getName() { return "Launcher"; }
    public boolean isValid() { return true; }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return Launcher.class.getResourceAsStream("/" + name); }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(name).accept(node, readerFlags);
        return node;
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }

    private record Key(String name) implements IPropertyKey {}

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
}

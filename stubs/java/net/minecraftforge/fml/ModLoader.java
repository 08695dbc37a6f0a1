package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

// Stand-in for Forge's mod loading: finds the mod by its META-INF/mods.toml, marks the given mods
// and it loaded, constructs its @Mod class and posts the common setup to its mod bus subscribers.
public final class ModLoader {
	private ModLoader() {
	}

	public static void start(String... otherMods) throws Exception {
		URL toml = ClassLoader.getSystemResource("META-INF/mods.toml");
		Path root = Path.of(toml.toURI()).getParent().getParent();
		List<Class<?>> mods = new ArrayList<>();
		List<Class<?>> subscribers = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				// Forge reads the annotations from the bytes; only the classes that carry one are loaded.
				String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
				if (!bytes.contains("Lnet/minecraftforge/fml/common/Mod"))
					continue;
				String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
				Class<?> type = Class.forName(name, false, ClassLoader.getSystemClassLoader());
				if (type.isAnnotationPresent(Mod.class))
					mods.add(type);
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD)
					subscribers.add(type);
			}
		}
		List<String> loaded = new ArrayList<>(List.of(otherMods));
		for (Class<?> mod : mods)
			loaded.add(mod.getAnnotation(Mod.class).value());
		ModList.get().setLoaded(loaded);
		for (Class<?> mod : mods)
			mod.getDeclaredConstructor().newInstance();
		Event event = new FMLCommonSetupEvent();
		// Only the static methods of MOD bus subscriber classes get the event here, while Forge
		// also calls listeners added to the mod bus.
		for (Class<?> subscriber : subscribers)
			for (Method method : subscriber.getMethods())
				if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
						&& method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
					method.invoke(null, event);
	}
}

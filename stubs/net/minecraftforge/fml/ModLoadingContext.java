// Host stand-in.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.*;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

/** Also the host's own API: loads @Mod classes and their server configs. */
public class ModLoadingContext {
	/** The vanilla functional-blocks tab and the mods' tabs. */
	public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();

	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	private static final Set<String> LOADED = new HashSet<>();

	private final Map<String, IConfigSpec<?>> serverConfigs = new LinkedHashMap<>();
	private String activeModId;

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
		serverConfigs.put(activeModId + "-server.toml", spec);
	}

	/**
	 * Loads a mod once per process: reads its en_us lines, constructs it, fires the registry events on
	 * the mod bus and builds every creative tab.
	 */
	public static synchronized void load(Class<?> modClass) throws Exception {
		String modId = modClass.getAnnotation(Mod.class).value();
		if (!LOADED.add(modId)) {
			return;
		}
		try (InputStream lang = modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
			var line = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"")
					.matcher(new String(lang.readAllBytes(), StandardCharsets.UTF_8));
			while (line.find()) {
				MutableComponent.LANGUAGE.put(line.group(1), line.group(2));
			}
		}
		INSTANCE.activeModId = modId;
		modClass.getConstructor().newInstance();
		var modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		TABS.putIfAbsent(CreativeModeTabs.f_256791_, CreativeModeTab.builder().m_257652_());
		for (ResourceKey<?> registry : List.of(ForgeRegistries.BLOCKS.getRegistryKey(),
				ForgeRegistries.ITEMS.getRegistryKey(), Registries.f_279569_)) {
			var event = new RegisterEvent(registry);
			modEventBus.post(event);
			if (registry == Registries.f_279569_) {
				event.registered.forEach((id, tab) -> TABS.put(ResourceKey.m_135785_(Registries.f_279569_, id),
						(CreativeModeTab) tab));
			}
		}
		TABS.forEach((key, tab) -> tab.buildContents(key, modEventBus));
	}

	/** Loads each server config from its TOML file in dir, empty where it is missing. */
	public void loadServerConfigs(Path dir) throws IOException {
		Files.createDirectories(dir);
		for (var entry : serverConfigs.entrySet()) {
			var config = CommentedFileConfig.of(dir.resolve(entry.getKey()));
			config.load();
			entry.getValue().acceptConfig(config);
		}
	}

	public void unloadServerConfigs() {
		serverConfigs.values().forEach(spec -> spec.acceptConfig(null));
	}
}

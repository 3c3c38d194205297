// The example: loads the mod the way the stand-in host does, prints what it registered and runs
// some ticks of an empty world with one player.
package standin;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Example {
	public static void main(String[] args) {
		Host.load();
		System.out.println("mod " + Host.modId + ": " + Host.mod.getClass().getName() + ", " + Host.SUBSCRIBERS.size() + " event subscribers");
		print("items", BuiltInRegistries.ITEM);
		print("entity types", BuiltInRegistries.ENTITY_TYPE);
		print("sound events", BuiltInRegistries.SOUND_EVENT);
		print("particle types", BuiltInRegistries.PARTICLE_TYPE);
		print("menus", BuiltInRegistries.MENU);
		print("creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB);
		System.out.println(Host.PAYLOADS.size() + " payload ids " + Host.PAYLOADS.keySet());
		System.out.println(Host.RENDERERS.size() + " entity renderers, " + Host.LAYERS.size() + " model layers, " + Host.SCREENS.size() + " screens, "
				+ Host.PARTICLE_PROVIDERS.size() + " particle providers, " + ItemProperties.PROPERTIES.size() + " item properties");
		// newWorld sets Host.serverLevel and the player on each side; Host.tick reads serverLevel
		// and the client level, so the world must exist before the loop.
		Host.newWorld();
		for (int i = 0; i < 20; i++) Host.tick();
		// Counts only the server level's players, so the figure printed is the number of players
		// rather than of all entities.
		System.out.println("ran 20 ticks; entities in the world: " + Host.serverLevel.players().size() + " player(s)");
	}

	private static void print(String what, Registry<?> registry) {
		// Keeps only ids whose namespace equals the loaded mod id, so vanilla entries such as
		// minecraft:stone in the same registry are left out.
		var ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(Host.modId)).toList();
		System.out.println(ids.size() + " " + what + " " + ids);
	}
}

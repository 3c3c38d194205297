/*
 * Carries a press of a SARA module screen button from client to server, with a block position and
 * the screen's text fields, and runs that button's action on the server thread. STREAM_CODEC
 * writes the four ints and the text map in a fixed order and reads them back in that same order.
 * registerMessage hands TYPE, the codec and handleData to FsaMod during common setup. handleData
 * queues handleButtonAction, which first merges the text into the menu's shared guistate and then
 * acts on the button ID.
 */
package net.mivenix.fsa.network;

import java.util.HashMap;
import java.util.Map;

import net.mivenix.fsa.FsaMod;
import net.mivenix.fsa.procedures.GiveHelpProcedure;
import net.mivenix.fsa.utils.SoundUtils;
import net.mivenix.fsa.world.inventory.SaraModuleGUIMenu;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record SaraModuleGUIButtonMessage(int buttonID, int x, int y, int z, HashMap<String, String> textstate) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<SaraModuleGUIButtonMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("fsa", "sara_module_gui_buttons"));

	/**
	 * The encoder and decoder must stay in step: four ints, then the map size and that many UTF
	 * pairs. A new field has to go into both lambdas at the same position.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, SaraModuleGUIButtonMessage> STREAM_CODEC = StreamCodec.of(
		(buffer, message) -> {
			buffer.writeInt(message.buttonID);
			buffer.writeInt(message.x);
			buffer.writeInt(message.y);
			buffer.writeInt(message.z);
			// The text state goes as its size, then key and value pairs.
			buffer.writeInt(message.textstate.size());
			for (Map.Entry<String, String> entry : message.textstate.entrySet()) {
				buffer.writeUtf(entry.getKey());
				buffer.writeUtf(entry.getValue());
			}
		},
		buffer -> {
			// Java runs these initialisers left to right, so the reads match the order the encoder
			// wrote.
			int buttonID = buffer.readInt(), x = buffer.readInt(), y = buffer.readInt(), z = buffer.readInt();
			HashMap<String, String> textstate = new HashMap<>();
			// A size of zero or less leaves the map empty, and a key repeated in the stream keeps
			// the last value read.
			for (int size = buffer.readInt(); size > 0; size--)
				textstate.put(buffer.readUtf(), buffer.readUtf());
			return new SaraModuleGUIButtonMessage(buttonID, x, y, z, textstate);
		}
	);

	@Override
	public CustomPacketPayload.Type<SaraModuleGUIButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final SaraModuleGUIButtonMessage message, final IPayloadContext context) {
		// Only client-to-server presses run here.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// The action runs as queued main-thread work, not on the network thread. If that work
			// completes exceptionally, the sender is disconnected with the exception's message as
			// the reason.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z, message.textstate)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Button 0 prints the help lines, button 1 plays SARA's version line. Both act on the server
	 * only, so the screen's own call on the client does nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
		// guistate is static and shared by every SaraModuleGUIMenu, so keys from earlier presses
		// stay until the same key is overwritten.
		SaraModuleGUIMenu.guistate.putAll(textstate);
		if (buttonID == 0) {
			GiveHelpProcedure.execute(entity);
		}
		// Any other button ID only updates guistate.
		if (buttonID == 1) {
			SoundUtils.playServerSound(entity.level(), ResourceLocation.parse("fsa:sara_version1"), entity.position(), 1, 1);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		FsaMod.addNetworkMessage(TYPE, STREAM_CODEC, SaraModuleGUIButtonMessage::handleData);
	}
}

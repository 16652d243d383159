/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a chat or action bar text. */
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutChat implements Packet {

	private IChatBaseComponent a;
	private ChatMessageType b;

	@Override
	public String toString() {
		return (b == ChatMessageType.GAME_INFO ? "actionbar: " : "chat: ") + a;
	}
}

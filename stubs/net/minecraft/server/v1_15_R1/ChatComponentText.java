/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a plain chat text. */
package net.minecraft.server.v1_15_R1;

public class ChatComponentText implements IChatBaseComponent {

	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}

/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: the tab list's header and footer. */
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {

	private IChatBaseComponent header, footer;

	@Override
	public String toString() {
		return "tablist: " + header + " | " + footer;
	}
}

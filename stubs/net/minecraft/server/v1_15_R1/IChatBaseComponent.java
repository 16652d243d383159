/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a chat text. */
package net.minecraft.server.v1_15_R1;

public interface IChatBaseComponent {
}

/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: where a chat packet shows. */
package net.minecraft.server.v1_15_R1;

public enum ChatMessageType {

	CHAT, SYSTEM, GAME_INFO
}

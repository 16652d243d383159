/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a human entity. */
package net.minecraft.server.v1_15_R1;

public abstract class EntityHuman {
}

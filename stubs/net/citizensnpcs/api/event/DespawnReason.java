// Stand-in for Citizens' DespawnReason (stubs/, not in the plug-in jar): why an NPC leaves the world.
package net.citizensnpcs.api.event;

public enum DespawnReason {
	REMOVAL
}

// Stand-in for Citizens' NPC (stubs/, not in the plug-in jar): an NPC of the console server, by id and name.
package net.citizensnpcs.api.npc;

import net.citizensnpcs.api.event.DespawnReason;

public class NPC {
	private final int id;
	private final String name;
	private boolean spawned = true;

	public NPC(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSpawned() {
		return spawned;
	}

	public void despawn(DespawnReason reason) {
		spawned = false;
		System.out.println(name + " despawned (" + reason + ")");
	}

	public void destroy() {
		spawned = false;
		System.out.println(name + " destroyed");
	}
}

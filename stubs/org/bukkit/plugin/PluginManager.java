// Stand-in for Bukkit's PluginManager (stubs/, not in the plug-in jar): hands each event to every @EventHandler that takes it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/** What a handler throws is printed, as a server does, and the other handlers still run. */
	public void callEvent(Event event) {
		for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet()) {
			for (Method method : entry.getKey().getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
								+ entry.getValue().getClass().getSimpleName());
						(e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
					}
				}
			}
		}
	}
}

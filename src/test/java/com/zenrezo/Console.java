package com.zenrezo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;

/** The stand-in server with the plug-in loaded on a test's folder; run gives what the console printed. */
class Console {
	final Server server;

	Console(File folder) throws Exception {
		server = new Server(folder);
	}

	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.line(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}
}

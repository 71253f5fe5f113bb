/*
 * Checks that typed commands pass through the plug-in's blocked list: cancelled ones never reach
 * dispatch, and the rest are run.
 */
package com.zenrezo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlockedCommandsTest {
	@TempDir
	File folder;

	@Test
	void blockedCommandIsCancelledAndOthersRun() throws Exception {
		// /FLY now is cancelled despite its case and argument, while /flying, which only starts
		// with fly, runs.
		String out = new Console(folder).run("Steve: /fly", "Steve: /FLY now", "Steve: /flying", "Steve: /spawn");
		assertTrue(out.contains("Steve's command /fly was cancelled"), out);
		assertTrue(out.contains("Steve's command /FLY now was cancelled"), out);
		assertTrue(out.contains("Steve issued server command: /flying"), out);
		assertTrue(out.contains("Steve issued server command: /spawn"), out);
		assertFalse(out.contains("command: /fly\n"), out);
	}
}

/*
 * Client entry point whose initialization hook does nothing.
 */
package net.brilatro.recomposted;

import net.fabricmc.api.ClientModInitializer;

public class RecompostedClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}

/*
 * Mod entry point: at startup it loads the block registry, then registers the default
 * recompostable items with the recomposter block.
 */
package net.brilatro.recomposted;

import net.fabricmc.api.ModInitializer;
import net.brilatro.recomposted.block.RecomposterBlock;
import net.brilatro.recomposted.block.RecomposterBlockRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Recomposted implements ModInitializer {
	public static final String MOD_ID = "recomposted";
	/**
	 * Shared logger named after the mod id, also used by the registry.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		RecomposterBlockRegistry.registerModBlocks();
		RecomposterBlock.registerDefaultRecompostableItems();
	}
}

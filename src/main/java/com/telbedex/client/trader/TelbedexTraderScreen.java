/*
 * Draws the trader's container screen and adds a button that asks the server to open slate fusion.
 * Sizes and positions come from TelbedexTraderMenu static members, so the screen stays aligned
 * with the menu's slot layout. Each frame the button's enabled state is refreshed from the menu
 * before drawing. The background is painted as a flat framed panel with framed trader slots rather
 * than a texture.
 */
package com.telbedex.client.trader;

import com.telbedex.network.OpenSlateFusionPayload;
import com.telbedex.trader.TelbedexTraderMenu;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class TelbedexTraderScreen extends AbstractContainerScreen<TelbedexTraderMenu> {
	private static final int PANEL_COLOR = 0xC0101010;
	private static final int BORDER_LIGHT = 0xFF4A4A52;
	private static final int BORDER_DARK = 0xFF1A1A1E;
	private static final int SLOT_COLOR = 0xFF2A2A30;
	private static final int SLOT_EDGE = 0xFF15151A;
	
	private Button fusionButton;
	
	public TelbedexTraderScreen(TelbedexTraderMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, TelbedexTraderMenu.IMAGE_WIDTH, TelbedexTraderMenu.imageHeight());
		// Places the inventory label 11 pixels above where the player's inventory rows start.
		inventoryLabelY = TelbedexTraderMenu.playerRowsY() - 11;
	}
	
	@Override
	protected void init() {
		super.init();
		// Clicking sends one shared payload instance; the bounds are offsets from leftPos and
		// topPos, which super.init() has just set.
		fusionButton = Button.builder(Component.translatable("screen.telbedex_fantasy.trader.slate_fusion"), button -> ClientPlayNetworking.send(OpenSlateFusionPayload.INSTANCE))
								.bounds(leftPos + TelbedexTraderMenu.FUSION_BUTTON_X, topPos + TelbedexTraderMenu.fusionButtonY(),
										TelbedexTraderMenu.FUSION_BUTTON_WIDTH, TelbedexTraderMenu.FUSION_BUTTON_HEIGHT)
								.build();
		addRenderableWidget(fusionButton);
	}
	
	@Override
	public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
		// The button exists only after init, and it greys out once the menu reports that fusion
		// has been used.
		if (fusionButton != null) {
			fusionButton.active = !menu.fusionUsed();
		}
		
		super.extractRenderState(extractor, mouseX, mouseY, partialTick);
	}
	
	public void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
		extractBlurredBackground(extractor);
		extractMenuBackground(extractor);
		
		int left = leftPos;
		int top = topPos;
		
		// Fills one pixel past the panel on every side first; the panel fill then covers the
		// middle, leaving a one-pixel dark outline.
		extractor.fill(left - 1, top - 1, left + imageWidth + 1, top + imageHeight + 1, BORDER_DARK);

		extractor.fill(left, top, left + imageWidth, top + imageHeight, PANEL_COLOR);
		
		extractor.fill(left, top, left + imageWidth, top + 1, BORDER_LIGHT);
		
		// Only the trader's own slots (the first nine) get a drawn frame
		for (Slot slot : menu.slots) {
			if (menu.slots.indexOf(slot) >= TelbedexTraderMenu.SLOTS) {
				continue;
			}
			
			int x = left + slot.x;
			int y = top + slot.y;
			
			// With slot.x 8 this spans 7 to 25, a one-pixel edge around the 16-pixel slot fill
			// drawn next.
			extractor.fill(x - 1, y - 1, x + 17, y + 17, SLOT_EDGE);
			
			extractor.fill(x, y, x + 16, y + 16, SLOT_COLOR);
		}
	}
}

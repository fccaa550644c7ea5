package com.telbedex.client.skill;

import com.telbedex.artifact.skill.SkillSlots;
import com.telbedex.client.tabs.TelbedexTab;
import com.telbedex.client.tabs.TelbedexTabs;
import com.telbedex.network.AssignArtifactSkillPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * The Artifact Skills tab: the skills of the carried artifacts on the left, the six skill slots on
 * the right. Pressing a slot puts the next carried skill in it; after the last one, the slot is
 * emptied. Everything shown is what the server last sent.
 */
public class ArtifactSkillScreen extends Screen {
    private static final int TAB_Y = 14;
    private static final int TITLE_Y = 38;
    private static final int FIRST_ROW_Y = 60;
    private static final int ROW_HEIGHT = 22;
    private static final int COLUMN_GAP = 10;
    private static final int SLOT_WIDTH = 160;
    private static final int SLOT_HEIGHT = 20;

    private static final int TITLE_COLOUR = 0xFFFFE29B;
    private static final int HEADER_COLOUR = 0xFFAAAAAA;
    private static final int TEXT_COLOUR = 0xFFE0E0E0;

    private final List<Button> slotButtons = new ArrayList<>();

    public ArtifactSkillScreen() {
        super(Component.translatable("screen.telbedex_fantasy.artifact_skills"));
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (Minecraft.getInstance().options.keyInventory.matches(event)) {
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    protected void init() {
        TelbedexTabs.add(this, (this.width - TelbedexTabs.width()) / 2, TAB_Y, TelbedexTab.ARTIFACT_SKILLS);
        // init runs again on a resize, so the old buttons are dropped first.
        slotButtons.clear();
        for (int i = 0; i < SkillSlots.COUNT; i++) {
            int slot = i;
            Button button = Button.builder(slotMessage(slot), b -> ClientPlayNetworking.send(
                            new AssignArtifactSkillPayload(slot, nextSkill(ClientArtifactSkills.slot(slot)))))
                    .bounds(this.width / 2 + COLUMN_GAP, FIRST_ROW_Y + slot * ROW_HEIGHT, SLOT_WIDTH, SLOT_HEIGHT)
                    .build();
            slotButtons.add(addRenderableWidget(button));
        }
    }

    /** The carried skill after {@code current}; "" (empty) after the last, or with none carried. */
    private static String nextSkill(String current) {
        List<String> skills = ClientArtifactSkills.skills();
        // A skill no longer carried gives -1 here, so the slot moves to the first carried skill.
        int next = skills.indexOf(current) + 1;
        return next < skills.size() ? skills.get(next) : "";
    }

    private static Component slotMessage(int slot) {
        String skill = ClientArtifactSkills.slot(slot);
        return Component.translatable("screen.telbedex_fantasy.artifact_skills.slot", slot + 1,
                skill.isEmpty() ? Component.translatable("screen.telbedex_fantasy.artifact_skills.empty") : skillName(skill));
    }

    private static Component skillName(String id) {
        return Component.translatable("skill.telbedex_fantasy." + id);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(this.font, this.title, (this.width - this.font.width(this.title)) / 2, TITLE_Y, TITLE_COLOUR);
        int left = this.width / 2 - COLUMN_GAP - SLOT_WIDTH;
        graphics.text(this.font, Component.translatable("screen.telbedex_fantasy.artifact_skills.carried"),
                left, FIRST_ROW_Y - 12, HEADER_COLOUR);
        List<String> skills = ClientArtifactSkills.skills();
        for (int i = 0; i < skills.size(); i++) {
            graphics.text(this.font, skillName(skills.get(i)), left, FIRST_ROW_Y + 6 + i * ROW_HEIGHT, TEXT_COLOUR);
        }
        // The server's reply may land after init, so the slot labels are read again each frame.
        for (int i = 0; i < slotButtons.size(); i++) {
            slotButtons.get(i).setMessage(slotMessage(i));
        }
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}

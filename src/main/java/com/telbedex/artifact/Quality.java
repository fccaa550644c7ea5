package com.telbedex.artifact;

/** Something that has an artifact rarity. */
public interface Quality {

    /**
     * Takes no level, so an implementer's rarity cannot depend on level.
     */
    ArtifactRarity rarity();
}

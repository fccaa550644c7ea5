package com.telbedex.artifact;

import java.util.List;

/** An item that is an artifact: it has a rarity, a level cap and the combos it counts toward. */
public interface TelbedexArtifact {

    ArtifactRarity rarity();

    /** Highest level a copy can reach; levels count from 0. */
    int maxLevel();

    /** Every combo this artifact counts toward; empty when it belongs to none. */
    List<ArtifactCombo> combos();
}

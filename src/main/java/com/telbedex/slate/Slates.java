/*
 * Defines a fixed catalogue of shared constant patterns. Each pattern is an immutable List of
 * PatternSlateItem.Cell, and each Cell is built from three int arguments: a pair whose parts stay
 * within -8..8, and a third value drawn from -1, 1, 2, 3 and 5. No list includes the pair (0, 0),
 * and no pair appears twice within a list. Short lists touch only pairs one or two steps from (0,
 * 0). Long lists run straight lines out to distance 8 along one axis, along both axes or along a
 * diagonal. All lists are built once when the class initializes, and callers can read them but not
 * change them.
 */
package com.telbedex.slate;

import java.util.List;

/**
 * Declared final so no subclass can extend the catalogue.
 */
public final class Slates {
    /**
     * Private and the only constructor, so the class is never instantiated from outside and serves
     * purely as a holder of static constants.
     */
    private Slates() {}
    /**
     * Three entries sit at second argument -1 across first arguments -1..1, plus one at (-1, 0),
     * and all have third value 1. List.of keeps this declaration order and throws
     * UnsupportedOperationException on any add, remove or set.
     */
    public static final List<PatternSlateItem.Cell> FUTURE = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(1, -1, 1),
            new PatternSlateItem.Cell(-1, 0, 1)
    );

    /**
     * The four pairs one step from (0, 0) each have value 1. (0, -2) has value 2, so the negative
     * second-argument side reaches two steps out.
     */
    public static final List<PatternSlateItem.Cell> OATH = List.of(
            new PatternSlateItem.Cell(0, -2, 2),
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(0, 1, 1)
    );

    /**
     * A single entry carrying 5, the largest third value in the class. BURN_THE_BOATS reuses this
     * same pair and value as its first entry.
     */
    public static final List<PatternSlateItem.Cell> BELIEF = List.of(
            new PatternSlateItem.Cell(0, -1, 5)
    );

    /**
     * A row of three at second argument -1 whose middle entry is doubled, so the third values read
     * 1, 2, 1 from first argument -1 to 1.
     */
    public static final List<PatternSlateItem.Cell> ENTRANCE = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(0, -1, 2),
            new PatternSlateItem.Cell(1, -1, 1)
    );

    /**
     * Mixes signs: two -1 entries at second argument -1 and a 3 on the opposite side at (0, 1).
     * The third values sum to 1 (-1 - 1 + 3).
     */
    public static final List<PatternSlateItem.Cell> COMPETITION = List.of(
            new PatternSlateItem.Cell(-1, -1, -1),
            new PatternSlateItem.Cell(0, -1, -1),
            new PatternSlateItem.Cell(0, 1, 3)
    );

    /**
     * The two neighbours on the negative sides, (0, -1) and (-1, 0), each have value 2.
     */
    public static final List<PatternSlateItem.Cell> RALLY = List.of(
            new PatternSlateItem.Cell(0, -1, 2),
            new PatternSlateItem.Cell(-1, 0, 2)
    );

    /**
     * (0, -1) and (1, 0), both at -1, flank the diagonal pair (1, -1) at 3, forming a corner of
     * three pairs.
     */
    public static final List<PatternSlateItem.Cell> WAVE = List.of(
            new PatternSlateItem.Cell(0, -1, -1),
            new PatternSlateItem.Cell(1, 0, -1),
            new PatternSlateItem.Cell(1, -1, 3)
    );

    /**
     * Two entries, each two steps out on opposite sides along the second argument, with value 2.
     * The adjacent (0, ±1) pairs are skipped.
     */
    public static final List<PatternSlateItem.Cell> DOUBLE_STAR = List.of(
            new PatternSlateItem.Cell(0, -2, 2),
            new PatternSlateItem.Cell(0, 2, 2)
    );

    /**
     * Same two cells in the same order as DROUGHT; the two lists hold equal values but are
     * separate instances.
     */
    public static final List<PatternSlateItem.Cell> HANDSHAKE = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(0, 1, 1)
    );

    /**
     * Positive 3s sit on the second-argument neighbours and -1s on the first-argument neighbours.
     * The third values sum to 4 (3 + 3 - 1 - 1).
     */
    public static final List<PatternSlateItem.Cell> SEVERANCE = List.of(
            new PatternSlateItem.Cell(0, -1, 3),
            new PatternSlateItem.Cell(0, 1, 3),
            new PatternSlateItem.Cell(-1, 0, -1),
            new PatternSlateItem.Cell(1, 0, -1)
    );

    /**
     * A single diagonal entry, (-1, -1) with value 3.
     */
    public static final List<PatternSlateItem.Cell> WEDGE = List.of(
            new PatternSlateItem.Cell(-1, -1, 3)
    );

    /**
     * All four diagonals, with (-1, -1) and (1, 1) at 1 and the other two at 2, plus -1 on both
     * first-argument neighbours. The third values sum to 4 (1 + 1 + 2 + 2 - 1 - 1).
     */
    public static final List<PatternSlateItem.Cell> DEFENSE = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(1, 1, 1),
            new PatternSlateItem.Cell(1, -1, 2),
            new PatternSlateItem.Cell(-1, 1, 2),
            new PatternSlateItem.Cell(-1, 0, -1),
            new PatternSlateItem.Cell(1, 0, -1)
    );

    public static final List<PatternSlateItem.Cell> DROUGHT = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(0, 1, 1)
    );

    /**
     * Opposite signs on either side along the first argument: -1 at (-1, 0) and 1 at (1, 0).
     */
    public static final List<PatternSlateItem.Cell> EXPLOITATION = List.of(
            new PatternSlateItem.Cell(-1, 0, -1),
            new PatternSlateItem.Cell(1, 0, 1)
    );

    /**
     * Value 1 sits at (0, 1) and (1, 0), and value -1 at (-1, 0) and (0, -1), so the signs split
     * along the diagonal through (0, 0) and sum to 0.
     */
    public static final List<PatternSlateItem.Cell> UNITY = List.of(
            new PatternSlateItem.Cell(0, 1, 1),
            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(-1, 0, -1),
            new PatternSlateItem.Cell(0, -1, -1)
    );

    /**
     * Both first-argument neighbours have value 3.
     */
    public static final List<PatternSlateItem.Cell> PEACE = List.of(
            new PatternSlateItem.Cell(-1, 0, 3),
            new PatternSlateItem.Cell(1, 0, 3)
    );

    /**
     * All four diagonal neighbours have value 2. These are the same pairs as OFFERING, with every
     * value doubled.
     */
    public static final List<PatternSlateItem.Cell> DAYDREAM = List.of(
            new PatternSlateItem.Cell(1, -1, 2),
            new PatternSlateItem.Cell(-1, -1, 2),
            new PatternSlateItem.Cell(-1, 1, 2),
            new PatternSlateItem.Cell(1, 1, 2));

    /**
     * Sixteen entries on the diagonal where both arguments are equal, k from -8 to 8 skipping 0,
     * giving 8 on each side, each with value 1. The positive side is listed first. COURAGE holds
     * the same 16 pairs with the negative side first.
     */
    public static final List<PatternSlateItem.Cell> REBELLION = List.of(
            new PatternSlateItem.Cell(1, 1, 1),
            new PatternSlateItem.Cell(2, 2, 1),
            new PatternSlateItem.Cell(3, 3, 1),
            new PatternSlateItem.Cell(4, 4, 1),
            new PatternSlateItem.Cell(5, 5, 1),
            new PatternSlateItem.Cell(6, 6, 1),
            new PatternSlateItem.Cell(7, 7, 1),
            new PatternSlateItem.Cell(8, 8, 1),
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(-2, -2, 1),
            new PatternSlateItem.Cell(-3, -3, 1),
            new PatternSlateItem.Cell(-4, -4, 1),
            new PatternSlateItem.Cell(-5, -5, 1),
            new PatternSlateItem.Cell(-6, -6, 1),
            new PatternSlateItem.Cell(-7, -7, 1),
            new PatternSlateItem.Cell(-8, -8, 1)
    );

    /**
     * Two arms of three that meet at (0, 0) without including it: second argument -1..-3 at first
     * 0, and first argument 1..3 at second 0, all with value 1.
     */
    public static final List<PatternSlateItem.Cell> JUNCTION = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(0, -2, 1),
            new PatternSlateItem.Cell(0, -3, 1),
            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(2, 0, 1),
            new PatternSlateItem.Cell(3, 0, 1));

    /**
     * A full line along the first argument from -8 to 8, skipping 0, with every value 3. It is
     * declared as the inner block ±1..4 and then the outer block ±5..8, so iteration order differs
     * from numeric order.
     */
    public static final List<PatternSlateItem.Cell> GRATITUDE = List.of(
            new PatternSlateItem.Cell(-1, 0, 3),
            new PatternSlateItem.Cell(-2, 0, 3),
            new PatternSlateItem.Cell(-3, 0, 3),
            new PatternSlateItem.Cell(-4, 0, 3),
            new PatternSlateItem.Cell(1, 0, 3),
            new PatternSlateItem.Cell(2, 0, 3),
            new PatternSlateItem.Cell(3, 0, 3),
            new PatternSlateItem.Cell(4, 0, 3),
            new PatternSlateItem.Cell(-5, 0, 3),
            new PatternSlateItem.Cell(-6, 0, 3),
            new PatternSlateItem.Cell(-7, 0, 3),
            new PatternSlateItem.Cell(-8, 0, 3),
            new PatternSlateItem.Cell(5, 0, 3),
            new PatternSlateItem.Cell(6, 0, 3),
            new PatternSlateItem.Cell(7, 0, 3),
            new PatternSlateItem.Cell(8, 0, 3));

    /**
     * Two steps out on each side along the second argument: value 1 on the negative side and -1 on
     * the positive side.
     */
    public static final List<PatternSlateItem.Cell> ARRIVAL = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(0, -2, 1),
            new PatternSlateItem.Cell(0, 1, -1),
            new PatternSlateItem.Cell(0, 2, -1)
    );

    /**
     * Two entries, (0, -1) and (1, 0), each with value 1. THREE_HEADS also holds both of them with
     * the same values.
     */
    public static final List<PatternSlateItem.Cell> APPROXIMATION = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(1, 0, 1)
    );

    /**
     * Shares its first three entries, the row at second argument -1, with NOURISHMENT. Here the -1
     * values sit on the first-argument neighbours (±1, 0).
     */
    public static final List<PatternSlateItem.Cell> MISCHIEF = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(1, -1, 1),
            new PatternSlateItem.Cell(-1, 0, -1),
            new PatternSlateItem.Cell(1, 0, -1)
    );

    /**
     * The same row of three 1s as MISCHIEF, with the -1 values placed below at (0, 1) and (0, 2)
     * instead.
     */
    public static final List<PatternSlateItem.Cell> NOURISHMENT = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(1, -1, 1),
            new PatternSlateItem.Cell(0, 1, -1),
            new PatternSlateItem.Cell(0, 2, -1)
    );

    /**
     * A single diagonal entry, (-1, -1) with value 1. WEDGE uses the same pair with value 3.
     */
    public static final List<PatternSlateItem.Cell> WISDOM = List.of(
            new PatternSlateItem.Cell(-1, -1, 1)
    );

    /**
     * (-1, -2) is the only pair in the class that lies on neither an axis nor a diagonal through
     * (0, 0). HONOR also uses it, with the same value.
     */
    public static final List<PatternSlateItem.Cell> CHIVALRY = List.of(
            new PatternSlateItem.Cell(-1, -2, 1)
    );

    public static final List<PatternSlateItem.Cell> FATE = List.of(
            new PatternSlateItem.Cell(0, 1, 1)
    );

    /**
     * Opposite diagonal ends with opposite signs: 1 at (-1, -1) and -1 at (1, 1).
     */
    public static final List<PatternSlateItem.Cell> GAZE = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(1, 1, -1)
    );

    /**
     * Both first-argument neighbours have value 1. PEACE holds the same pairs with value 3.
     */
    public static final List<PatternSlateItem.Cell> GOODWILL = List.of(
            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(1, 0, 1)
    );

    public static final List<PatternSlateItem.Cell> HOPE = List.of(
            new PatternSlateItem.Cell(1, 0, 1)
    );

    public static final List<PatternSlateItem.Cell> CHEER = List.of(
            new PatternSlateItem.Cell(0, -1, 1)
    );

    /**
     * Mirrors ENTRANCE across the first-argument axis: the same 1, 2, 1 row, placed at second
     * argument 1.
     */
    public static final List<PatternSlateItem.Cell> EXIT = List.of(
            new PatternSlateItem.Cell(-1, 1, 1),
            new PatternSlateItem.Cell(0, 1, 2),
            new PatternSlateItem.Cell(1, 1, 1)
    );

    /**
     * A corner block in which the diagonal (-1, -1) carries 2 and its two neighbours toward (0, 0)
     * carry 1.
     */
    public static final List<PatternSlateItem.Cell> PROGRESS = List.of(
            new PatternSlateItem.Cell(-1, -1, 2),
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(-1, 0, 1)
    );

    /**
     * Three of the four neighbours held by DISTRIBUTION, omitting (0, 1). All values are 1.
     */
    public static final List<PatternSlateItem.Cell> THREE_HEADS = List.of(
            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(1, 0, 1)
    );

    /**
     * Opposite diagonal ends: (-1, -1) at 1 and (1, 1) at 2.
     */
    public static final List<PatternSlateItem.Cell> PREPARATION = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(1, 1, 2)
    );

    /**
     * All four orthogonal neighbours have value 1, listed in the order up, left, down, right by
     * second argument.
     */
    public static final List<PatternSlateItem.Cell> DISTRIBUTION = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(0, 1, 1),
            new PatternSlateItem.Cell(1, 0, 1)
    );

    /**
     * A 2x2 block covering first arguments -1..0 and second arguments -2..-1, listed in a loop
     * around the block, with every value 1.
     */
    public static final List<PatternSlateItem.Cell> STACK = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(-1, -2, 1),
            new PatternSlateItem.Cell(0, -2, 1),
            new PatternSlateItem.Cell(0, -1, 1)
    );

    /**
     * Pairs the off-line (-1, -2) entry at 1 with (0, -1) at 2.
     */
    public static final List<PatternSlateItem.Cell> HONOR = List.of(
            new PatternSlateItem.Cell(-1, -2, 1),
            new PatternSlateItem.Cell(0, -1, 2)
    );

    /**
     * (1, 0), plus the row at second argument -1 listed from first argument 1 down to -1, all with
     * value 1.
     */
    public static final List<PatternSlateItem.Cell> PAST = List.of(
            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(1, -1, 1),
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(-1, -1, 1)
    );

    /**
     * The vertical arm of JUNCTION on its own: second argument -1..-3 at first 0.
     */
    public static final List<PatternSlateItem.Cell> ADVANCE = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(0, -2, 1),
            new PatternSlateItem.Cell(0, -3, 1)
    );

    /**
     * All four diagonal neighbours with value 1, the same pairs as DAYDREAM.
     */
    public static final List<PatternSlateItem.Cell> OFFERING = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(-1, 1, 1),
            new PatternSlateItem.Cell(1, 1, 1),
            new PatternSlateItem.Cell(1, -1, 1)
    );

    public static final List<PatternSlateItem.Cell> DESIRE = List.of(
            new PatternSlateItem.Cell(0, -1, 2)
    );
    /**
     * The same value as DESIRE, placed two steps out at (0, -2) instead of one.
     */
    public static final List<PatternSlateItem.Cell> AGITATION = List.of(
            new PatternSlateItem.Cell(0, -2, 2)
    );

    /**
     * Both second-argument neighbours have value 2.
     */
    public static final List<PatternSlateItem.Cell> HARVEST = List.of(
            new PatternSlateItem.Cell(0, -1, 2),
            new PatternSlateItem.Cell(0, 1, 2)
    );

    /**
     * Thirty-two entries. Both arms of the second argument (±1..±8) carry -1, and both arms of the
     * first argument carry 1, so the values sum to 0 (16 × -1 + 16 × 1). In the positive
     * first-argument block, 4 is listed before 3, so any code walking the list meets them in that
     * order.
     */
    public static final List<PatternSlateItem.Cell> TRANSFER = List.of(
            new PatternSlateItem.Cell(0, -8, -1),
            new PatternSlateItem.Cell(0, -7, -1),
            new PatternSlateItem.Cell(0, -6, -1),
            new PatternSlateItem.Cell(0, -5, -1),
            new PatternSlateItem.Cell(0, -4, -1),
            new PatternSlateItem.Cell(0, -3, -1),
            new PatternSlateItem.Cell(0, -2, -1),
            new PatternSlateItem.Cell(0, -1, -1),

            new PatternSlateItem.Cell(0, 1, -1),
            new PatternSlateItem.Cell(0, 2, -1),
            new PatternSlateItem.Cell(0, 3, -1),
            new PatternSlateItem.Cell(0, 4, -1),
            new PatternSlateItem.Cell(0, 5, -1),
            new PatternSlateItem.Cell(0, 6, -1),
            new PatternSlateItem.Cell(0, 7, -1),
            new PatternSlateItem.Cell(0, 8, -1),

            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(-2, 0, 1),
            new PatternSlateItem.Cell(-3, 0, 1),
            new PatternSlateItem.Cell(-4, 0, 1),
            new PatternSlateItem.Cell(-5, 0, 1),
            new PatternSlateItem.Cell(-6, 0, 1),
            new PatternSlateItem.Cell(-7, 0, 1),
            new PatternSlateItem.Cell(-8, 0, 1),

            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(2, 0, 1),
            new PatternSlateItem.Cell(4, 0, 1),
            new PatternSlateItem.Cell(3, 0, 1),
            new PatternSlateItem.Cell(5, 0, 1),
            new PatternSlateItem.Cell(6, 0, 1),
            new PatternSlateItem.Cell(7, 0, 1),
            new PatternSlateItem.Cell(8, 0, 1)
    );
    /**
     * Sixteen entries covering second argument -8..8 without 0, each with value 1: the same pairs
     * and values as SIMULTANEITY. The declaration order runs -4..-1, -5..-8, 1..3, 8, 7, 5, 6, 4,
     * so only order-independent consumers treat the two as equal.
     */
    public static final List<PatternSlateItem.Cell> JUSTICE = List.of(
            new PatternSlateItem.Cell(0, -4, 1),
            new PatternSlateItem.Cell(0, -3, 1),
            new PatternSlateItem.Cell(0, -2, 1),
            new PatternSlateItem.Cell(0, -1, 1),

            new PatternSlateItem.Cell(0, -5, 1),
            new PatternSlateItem.Cell(0, -6, 1),
            new PatternSlateItem.Cell(0, -7, 1),
            new PatternSlateItem.Cell(0, -8, 1),

            new PatternSlateItem.Cell(0, 1, 1),
            new PatternSlateItem.Cell(0, 2, 1),
            new PatternSlateItem.Cell(0, 3, 1),

            new PatternSlateItem.Cell(0, 8, 1),
            new PatternSlateItem.Cell(0, 7, 1),
            new PatternSlateItem.Cell(0, 5, 1),
            new PatternSlateItem.Cell(0, 6, 1),
            new PatternSlateItem.Cell(0, 4, 1)
    );
    /**
     * The row at second argument 1 runs from first argument -8 to 8 including 0, giving 9 + 8 = 17
     * entries, each with value -1. One 3 sits on the opposite side at (0, -1). The values sum to
     * -14 (17 × -1 + 3).
     */
    public static final List<PatternSlateItem.Cell> GATHERING = List.of(
            new PatternSlateItem.Cell(0, 1, -1),
            new PatternSlateItem.Cell(-1, 1, -1),
            new PatternSlateItem.Cell(-2, 1, -1),
            new PatternSlateItem.Cell(-3, 1, -1),
            new PatternSlateItem.Cell(-4, 1, -1),
            new PatternSlateItem.Cell(-5, 1, -1),
            new PatternSlateItem.Cell(-6, 1, -1),
            new PatternSlateItem.Cell(-7, 1, -1),
            new PatternSlateItem.Cell(-8, 1, -1),

            new PatternSlateItem.Cell(1, 1, -1),
            new PatternSlateItem.Cell(2, 1, -1),
            new PatternSlateItem.Cell(3, 1, -1),
            new PatternSlateItem.Cell(4, 1, -1),
            new PatternSlateItem.Cell(5, 1, -1),
            new PatternSlateItem.Cell(6, 1, -1),
            new PatternSlateItem.Cell(7, 1, -1),
            new PatternSlateItem.Cell(8, 1, -1),

            new PatternSlateItem.Cell(0, -1, 3)
    );
    /**
     * Values climb 1, 2, 3 along first argument 1..3 at second 0. (0, -1) adds a 1 and (0, 1) adds
     * a -1.
     */
    public static final List<PatternSlateItem.Cell> BANNER = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(2, 0, 2),
            new PatternSlateItem.Cell(3, 0, 3),
            new PatternSlateItem.Cell(0, 1, -1));
    /**
     * The full second-argument line from -8 to 8 without 0, listed in numeric order out from each
     * side, with every value 1.
     */
    public static final List<PatternSlateItem.Cell> SIMULTANEITY = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(0, -2, 1),
            new PatternSlateItem.Cell(0, -3, 1),
            new PatternSlateItem.Cell(0, -4, 1),
            new PatternSlateItem.Cell(0, -5, 1),
            new PatternSlateItem.Cell(0, -6, 1),
            new PatternSlateItem.Cell(0, -7, 1),
            new PatternSlateItem.Cell(0, -8, 1),

            new PatternSlateItem.Cell(0, 1, 1),
            new PatternSlateItem.Cell(0, 2, 1),
            new PatternSlateItem.Cell(0, 3, 1),
            new PatternSlateItem.Cell(0, 4, 1),
            new PatternSlateItem.Cell(0, 5, 1),
            new PatternSlateItem.Cell(0, 6, 1),
            new PatternSlateItem.Cell(0, 7, 1),
            new PatternSlateItem.Cell(0, 8, 1));
    /**
     * BELIEF's (0, -1, 5) entry plus -1 on the other three orthogonal neighbours. The values sum
     * to 2 (5 - 3).
     */
    public static final List<PatternSlateItem.Cell> BURN_THE_BOATS = List.of(
            new PatternSlateItem.Cell(0, -1, 5),
            new PatternSlateItem.Cell(1, 0, -1),
            new PatternSlateItem.Cell(0, 1, -1),
            new PatternSlateItem.Cell(-1, 0, -1));
    /**
     * The full first-argument line from -8 to 8 without 0, each with value 1. The declaration
     * order swaps -3/-2, 4/3 and 7/6 relative to numeric order.
     */
    public static final List<PatternSlateItem.Cell> FOUNDATION = List.of(
            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(-3, 0, 1),
            new PatternSlateItem.Cell(-2, 0, 1),
            new PatternSlateItem.Cell(-4, 0, 1),
            new PatternSlateItem.Cell(-5, 0, 1),
            new PatternSlateItem.Cell(-6, 0, 1),
            new PatternSlateItem.Cell(-7, 0, 1),
            new PatternSlateItem.Cell(-8, 0, 1),

            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(2, 0, 1),
            new PatternSlateItem.Cell(4, 0, 1),
            new PatternSlateItem.Cell(3, 0, 1),
            new PatternSlateItem.Cell(5, 0, 1),
            new PatternSlateItem.Cell(7, 0, 1),
            new PatternSlateItem.Cell(6, 0, 1),
            new PatternSlateItem.Cell(8, 0, 1));
    /**
     * The same pair as WEDGE's value, 3, but placed straight up at (0, -1) rather than on the
     * diagonal.
     */
    public static final List<PatternSlateItem.Cell> AUTHORITY = List.of(
            new PatternSlateItem.Cell(0, -1, 3)
    );
    /**
     * A column at first argument 0 whose values rise toward (0, 0): 1 at -3, 2 at -2 and 3 at -1.
     */
    public static final List<PatternSlateItem.Cell> COMPRESSION = List.of(
            new PatternSlateItem.Cell(0, -3, 1),
            new PatternSlateItem.Cell(0, -2, 2),
            new PatternSlateItem.Cell(0, -1, 3)
    );
    /**
     * Both full axes, 32 entries, all with value 1: the union of FOUNDATION's pairs and
     * SIMULTANEITY's pairs. The positive second-argument block is listed in the order 1, 3, 2, 4,
     * 6, 7, 5, 8.
     */
    public static final List<PatternSlateItem.Cell> MIRACLE = List.of(
            new PatternSlateItem.Cell(0, -1, 1),
            new PatternSlateItem.Cell(0, -2, 1),
            new PatternSlateItem.Cell(0, -3, 1),
            new PatternSlateItem.Cell(0, -4, 1),
            new PatternSlateItem.Cell(0, -5, 1),
            new PatternSlateItem.Cell(0, -6, 1),
            new PatternSlateItem.Cell(0, -7, 1),
            new PatternSlateItem.Cell(0, -8, 1),

            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(-2, 0, 1),
            new PatternSlateItem.Cell(-3, 0, 1),
            new PatternSlateItem.Cell(-4, 0, 1),
            new PatternSlateItem.Cell(-5, 0, 1),
            new PatternSlateItem.Cell(-6, 0, 1),
            new PatternSlateItem.Cell(-7, 0, 1),
            new PatternSlateItem.Cell(-8, 0, 1),

            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(2, 0, 1),
            new PatternSlateItem.Cell(3, 0, 1),
            new PatternSlateItem.Cell(4, 0, 1),
            new PatternSlateItem.Cell(5, 0, 1),
            new PatternSlateItem.Cell(6, 0, 1),
            new PatternSlateItem.Cell(7, 0, 1),
            new PatternSlateItem.Cell(8, 0, 1),

            new PatternSlateItem.Cell(0, 1, 1),
            new PatternSlateItem.Cell(0, 3, 1),
            new PatternSlateItem.Cell(0, 2, 1),
            new PatternSlateItem.Cell(0, 4, 1),
            new PatternSlateItem.Cell(0, 6, 1),
            new PatternSlateItem.Cell(0, 7, 1),
            new PatternSlateItem.Cell(0, 5, 1),
            new PatternSlateItem.Cell(0, 8, 1));

    /**
     * A ring of all eight neighbours, each with value 1 except (0, -1) and (0, 1), which have 2.
     * The values sum to 10.
     */
    public static final List<PatternSlateItem.Cell> THORNS = List.of(
            new PatternSlateItem.Cell(0, -1, 2),

            new PatternSlateItem.Cell(1, -1, 1),
            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(1, 1, 1),

            new PatternSlateItem.Cell(0, 1, 2),

            new PatternSlateItem.Cell(-1, 1, 1),
            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(-1, -1, 1));

    /**
     * Eighteen entries: the full first-argument line at 1, with -6 listed before -5, plus (0, -1)
     * and (0, 1) at 2.
     */
    public static final List<PatternSlateItem.Cell> RADIANCE = List.of(
            new PatternSlateItem.Cell(-1, 0, 1),
            new PatternSlateItem.Cell(-2, 0, 1),
            new PatternSlateItem.Cell(-3, 0, 1),
            new PatternSlateItem.Cell(-4, 0, 1),
            new PatternSlateItem.Cell(-6, 0, 1),
            new PatternSlateItem.Cell(-5, 0, 1),
            new PatternSlateItem.Cell(-7, 0, 1),
            new PatternSlateItem.Cell(-8, 0, 1),

            new PatternSlateItem.Cell(1, 0, 1),
            new PatternSlateItem.Cell(2, 0, 1),
            new PatternSlateItem.Cell(3, 0, 1),
            new PatternSlateItem.Cell(4, 0, 1),
            new PatternSlateItem.Cell(5, 0, 1),
            new PatternSlateItem.Cell(6, 0, 1),
            new PatternSlateItem.Cell(7, 0, 1),
            new PatternSlateItem.Cell(8, 0, 1),

            new PatternSlateItem.Cell(0, -1, 2),
            new PatternSlateItem.Cell(0, 1, 2));

    /**
     * Eighteen entries: REBELLION's 16 diagonal pairs, listed with the negative side first, plus
     * the anti-diagonal neighbours (1, -1) and (-1, 1) at 2.
     */
    public static final List<PatternSlateItem.Cell> COURAGE = List.of(
            new PatternSlateItem.Cell(-1, -1, 1),
            new PatternSlateItem.Cell(-2, -2, 1),
            new PatternSlateItem.Cell(-3, -3, 1),
            new PatternSlateItem.Cell(-4, -4, 1),
            new PatternSlateItem.Cell(-5, -5, 1),
            new PatternSlateItem.Cell(-6, -6, 1),
            new PatternSlateItem.Cell(-7, -7, 1),
            new PatternSlateItem.Cell(-8, -8, 1),

            new PatternSlateItem.Cell(1, 1, 1),
            new PatternSlateItem.Cell(2, 2, 1),
            new PatternSlateItem.Cell(3, 3, 1),
            new PatternSlateItem.Cell(4, 4, 1),
            new PatternSlateItem.Cell(5, 5, 1),
            new PatternSlateItem.Cell(6, 6, 1),
            new PatternSlateItem.Cell(7, 7, 1),
            new PatternSlateItem.Cell(8, 8, 1),

            new PatternSlateItem.Cell(1, -1, 2),
            new PatternSlateItem.Cell(-1, 1, 2));

}
